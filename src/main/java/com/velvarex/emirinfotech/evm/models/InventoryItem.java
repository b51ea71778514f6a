/*
 * Describes one seat in a booking request: its fare, ladies-seat flag, seat name and the Passenger
 * in it. Gson sends each value under the annotated JSON key.
 */
package com.velvarex.emirinfotech.evm.models;

import com.google.gson.annotations.SerializedName;

public class InventoryItem {

    @SerializedName("fare")
    private String mFare;
    /**
     * The flag is a string, not a boolean, so Gson writes whatever text is set.
     */
    @SerializedName("ladiesSeat")
    private String mLadiesSeat;
    /**
     * Serialized as a nested JSON object that uses Passenger's own annotated keys.
     */
    @SerializedName("passenger")
    private Passenger mPassenger;
    @SerializedName("seatName")
    private String mSeatName;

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

}
