/*
 * Holds one passenger's details as a Gson-mapped data object: each private field is filled from
 * the JSON key named in its @SerializedName annotation and exposed through a plain getter and
 * setter pair, with no validation or conversion in between.
 */
package com.velvarex.emirinfotech.evm.Retrofitsample;

import com.google.gson.annotations.SerializedName;

public class Passenger {
	
	/**
	 * Every field is a String, so Gson stores a JSON number or boolean as its text (an age sent as
	 * 30 arrives as "30"), and a key absent from the JSON leaves the field null.
	 */
	@SerializedName("age")
	private String mAge;

	@SerializedName("email")
	private String mEmail;

	@SerializedName("gender")
	private String mGender;

	@SerializedName("idType")
	private String mIdType;

	@SerializedName("mobile")
	private String mMobile;

	@SerializedName("name")
	private String mName;

	/**
	 * Kept as text like every other field, so any yes or no meaning in primary or singleLadies
	 * must be read by string comparison.
	 */
	@SerializedName("primary")
	private String mPrimary;

	@SerializedName("singleLadies")
	private String mSingleLadies;

	@SerializedName("title")
	private String mTitle;

	public String getAge(){
		return mAge;
	}

	public void setAge(String age){
		this.mAge = age;
	}

	public String getEmail(){
		return mEmail;
	}

	public void setEmail(String email){
		this.mEmail = email;
	}

	public String getGender(){
		return mGender;
	}

	public void setGender(String gender){
		this.mGender = gender;
	}

	public String getIdType(){
		return mIdType;
	}

	public void setIdType(String idType){
		this.mIdType = idType;
	}

	public String getMobile(){
		return mMobile;
	}

	public void setMobile(String mobile){
		this.mMobile = mobile;
	}

	public String getName(){
		return mName;
	}

	public void setName(String name){
		this.mName = name;
	}

	public String getPrimary(){
		return mPrimary;
	}

	public void setPrimary(String primary){
		this.mPrimary = primary;
	}

	public String getSingleLadies(){
		return mSingleLadies;
	}

	public void setSingleLadies(String singleLadies){
		this.mSingleLadies = singleLadies;
	}

	public String getTitle(){
		return mTitle;
	}

	public void setTitle(String title){
		this.mTitle = title;
	}
}
