/*
 * Holds one element of an AvailableTrip's boardingTimes array, which Gson fills by reflection
 * without calling the setters. Every value, mBpId and mTime included, is a String, so a numeric id
 * or time from the server arrives as its text. Keys missing from an element leave their fields
 * null.
 */
package com.velvarex.emirinfotech.evm.Retrofitsample;

import com.google.gson.annotations.SerializedName;

public class BoardingTime {

    @SerializedName("address")
    private String mAddress;
    @SerializedName("bpId")
    private String mBpId;
    @SerializedName("bpName")
    private String mBpName;
    /**
     * Kept as text, so leading zeros or a plus sign survive; converting the value to a numeric
     * type would drop them.
     */
    @SerializedName("contactNumber")
    private String mContactNumber;
    @SerializedName("landmark")
    private String mLandmark;
    @SerializedName("location")
    private String mLocation;
    @SerializedName("prime")
    private String mPrime;
    @SerializedName("time")
    private String mTime;

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public String getBpId() {
        return mBpId;
    }

    public void setBpId(String bpId) {
        mBpId = bpId;
    }

    public String getBpName() {
        return mBpName;
    }

    public void setBpName(String bpName) {
        mBpName = bpName;
    }

    public String getContactNumber() {
        return mContactNumber;
    }

    public void setContactNumber(String contactNumber) {
        mContactNumber = contactNumber;
    }

    public String getLandmark() {
        return mLandmark;
    }

    public void setLandmark(String landmark) {
        mLandmark = landmark;
    }

    public String getLocation() {
        return mLocation;
    }

    public void setLocation(String location) {
        mLocation = location;
    }

    public String getPrime() {
        return mPrime;
    }

    public void setPrime(String prime) {
        mPrime = prime;
    }

    public String getTime() {
        return mTime;
    }

    public void setTime(String time) {
        mTime = time;
    }

}
