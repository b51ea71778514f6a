/*
 * Describes one traveller for a booking: address, age, email, gender, id number, id type, mobile,
 * name, primary flag and title. Gson writes each value under the key in its annotation. An
 * InventoryItem nests one instance under its passenger key.
 */
package com.velvarex.emirinfotech.evm.models;

import com.google.gson.annotations.SerializedName;

public class Passenger {

    @SerializedName("address")
    private String mAddress;
    /**
     * Age is stored as text, so Gson writes it as a JSON string, not a number.
     */
    @SerializedName("age")
    private String mAge;
    @SerializedName("email")
    private String mEmail;
    @SerializedName("gender")
    private String mGender;
    /**
     * The id number and id type are separate strings, and nothing here checks that the number fits
     * the type.
     */
    @SerializedName("idNumber")
    private String mIdNumber;
    @SerializedName("idType")
    private String mIdType;
    @SerializedName("mobile")
    private String mMobile;
    @SerializedName("name")
    private String mName;
    /**
     * This flag is also a string, so Gson writes whatever text is set, with no check that it is a
     * true or false value.
     */
    @SerializedName("primary")
    private String mPrimary;
    @SerializedName("title")
    private String mTitle;

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public String getAge() {
        return mAge;
    }

    public void setAge(String age) {
        mAge = age;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public String getGender() {
        return mGender;
    }

    public void setGender(String gender) {
        mGender = gender;
    }

    public String getIdNumber() {
        return mIdNumber;
    }

    public void setIdNumber(String idNumber) {
        mIdNumber = idNumber;
    }

    public String getIdType() {
        return mIdType;
    }

    public void setIdType(String idType) {
        mIdType = idType;
    }

    public String getMobile() {
        return mMobile;
    }

    public void setMobile(String mobile) {
        mMobile = mobile;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getPrimary() {
        return mPrimary;
    }

    public void setPrimary(String primary) {
        mPrimary = primary;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

}
