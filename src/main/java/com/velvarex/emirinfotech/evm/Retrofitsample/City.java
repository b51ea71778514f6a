/*
 * Gson model for one city, with the SerializedName annotations mapping the JSON keys id, name,
 * state and stateId onto the fields. Only id and name have getters, so state and stateId can be
 * set but not read back here.
 */
package com.velvarex.emirinfotech.evm.Retrofitsample;

import com.google.gson.annotations.SerializedName;

/** One entry of "cities" in the sources/destinations answer. */
public class City {

	@SerializedName("id")
	private String mId;
	@SerializedName("name")
	private String mName;
	@SerializedName("state")
	private String mState;
	@SerializedName("stateId")
	private String mStateId;

	public String getId(){
		return mId;
	}

	public void setId(String id){
		this.mId = id;
	}

	public String getName(){
		return mName;
	}

	public void setName(String name){
		this.mName = name;
	}

	public void setState(String state){
		this.mState = state;
	}

	public void setStateId(String stateId){
		this.mStateId = stateId;
	}
}
