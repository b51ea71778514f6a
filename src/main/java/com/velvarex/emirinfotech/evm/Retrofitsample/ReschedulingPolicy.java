/*
 * Gson-mapped holder for the nested "reschedulingPolicy" object inside TicketInformation, keeping
 * its charge and window time as unparsed text behind getter and setter pairs.
 */
package com.velvarex.emirinfotech.evm.Retrofitsample;

import com.google.gson.annotations.SerializedName;

public class ReschedulingPolicy {

	@SerializedName("reschedulingCharge")
	private String mReschedulingCharge;

	@SerializedName("windowTime")
	private String mWindowTime;

	public String getReschedulingCharge(){
		return mReschedulingCharge;
	}

	public void setReschedulingCharge(String reschedulingCharge){
		this.mReschedulingCharge = reschedulingCharge;
	}

	public String getWindowTime(){
		return mWindowTime;
	}

	public void setWindowTime(String windowTime){
		this.mWindowTime = windowTime;
	}
}
