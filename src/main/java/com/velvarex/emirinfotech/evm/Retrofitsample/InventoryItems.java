/*
 * Holds one seat's entry: fare, service tax and operator service charge as text, ladies and males
 * seat values, the seat name, and a nested Passenger. The @SerializedName values govern both
 * directions. Reading maps these keys onto fields, and serializing with Gson writes the same keys
 * back, leaving out null fields by default.
 */
package com.velvarex.emirinfotech.evm.Retrofitsample;

import com.google.gson.annotations.SerializedName;

public class InventoryItems {

    @SerializedName("fare")
    private String mFare;
    /**
     * mLadiesSeat and mMalesSeat are separate strings, and nothing in this class keeps them
     * exclusive, so both can be set at once.
     */
    @SerializedName("ladiesSeat")
    private String mLadiesSeat;
    @SerializedName("malesSeat")
    private String mMalesSeat;
    @SerializedName("operatorServiceCharge")
    private String mOperatorServiceCharge;
    @SerializedName("passenger")
    private Passenger mPassenger;
    @SerializedName("seatName")
    private String mSeatName;
    @SerializedName("serviceTax")
    private String mServiceTax;

    public String getFare() {
        return mFare;
    }

    public void setFare(String fare) {
        mFare = fare;
    }

    public String getLadiesSeat() {
        return mLadiesSeat;
    }

    public void setLadiesSeat(String ladiesSeat) {
        mLadiesSeat = ladiesSeat;
    }

    public String getMalesSeat() {
        return mMalesSeat;
    }

    public void setMalesSeat(String malesSeat) {
        mMalesSeat = malesSeat;
    }

    public String getOperatorServiceCharge() {
        return mOperatorServiceCharge;
    }

    public void setOperatorServiceCharge(String operatorServiceCharge) {
        mOperatorServiceCharge = operatorServiceCharge;
    }

    public Passenger getPassenger() {
        return mPassenger;
    }

    public void setPassenger(Passenger passenger) {
        mPassenger = passenger;
    }

    public String getSeatName() {
        return mSeatName;
    }

    public void setSeatName(String seatName) {
        mSeatName = seatName;
    }

    public String getServiceTax() {
        return mServiceTax;
    }

    public void setServiceTax(String serviceTax) {
        mServiceTax = serviceTax;
    }

}
