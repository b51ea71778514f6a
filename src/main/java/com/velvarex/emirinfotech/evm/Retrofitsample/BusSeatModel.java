/*
 * Holds a maximum seats-per-ticket value as text, which must be parsed before use ("6" to 6). It
 * also holds the seats array, mapped element by element onto Seat objects and left null when the
 * key is absent.
 */
package com.velvarex.emirinfotech.evm.Retrofitsample;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BusSeatModel {

    @SerializedName("maxSeatsPerTicket")
    private String mMaxSeatsPerTicket;
    @SerializedName("seats")
    private List<Seat> mSeats;

    public String getMaxSeatsPerTicket() {
        return mMaxSeatsPerTicket;
    }

    public void setMaxSeatsPerTicket(String maxSeatsPerTicket) {
        mMaxSeatsPerTicket = maxSeatsPerTicket;
    }

    public List<Seat> getSeats() {
        return mSeats;
    }

    public void setSeats(List<Seat> seats) {
        mSeats = seats;
    }

}
