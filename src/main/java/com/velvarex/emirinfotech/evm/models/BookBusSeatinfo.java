/*
 * Holds one seat's booking info as three strings: the ladiesorNot flag, the fare and the seat
 * name.
 */
package com.velvarex.emirinfotech.evm.models;

public class BookBusSeatinfo {
    String ladiesorNot,busFare,seatNames;

    public BookBusSeatinfo() {
    }
    /**
     * Arguments map in order: ladies to ladiesorNot, seatfare to busFare, seatname to seatNames.
     * Because all three are strings, a swapped order still compiles and stores values in the wrong
     * fields.
     */
    public BookBusSeatinfo(String ladies, String seatfare, String seatname) {
        this.ladiesorNot = ladies;
        this.busFare = seatfare;
        this.seatNames = seatname;
    }

    public String getLadiesorNot() {
        return ladiesorNot;
    }

    public void setLadiesorNot(String ladiesorNot) {
        this.ladiesorNot = ladiesorNot;
    }

    public String getBusFare() {
        return busFare;
    }

    public void setBusFare(String busFare) {
        this.busFare = busFare;
    }

    public String getSeatNames() {
        return seatNames;
    }

    public void setSeatNames(String seatNames) {
        this.seatNames = seatNames;
    }
}
