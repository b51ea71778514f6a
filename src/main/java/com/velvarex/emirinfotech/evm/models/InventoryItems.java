/*
 * Keeps one seat's ladies flag, fare and seat name together with a list of PassengerInfoModal
 * entries. Unlike InventoryItem it carries no Gson annotations, so any JSON made from it uses the
 * raw field names.
 */
package com.velvarex.emirinfotech.evm.models;

import java.util.List;

public class InventoryItems {

    String ladiesorNot,busFare,seatNames;
    List<PassengerInfoModal> passengerList;

    public InventoryItems() {
    }

    public InventoryItems(String ladiesorNot,String busFare, String seatNames, List<PassengerInfoModal> passengerList) {
        this.ladiesorNot=ladiesorNot;
        this.busFare=busFare;
        this.seatNames=seatNames;
        this.passengerList=passengerList;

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

    /**
     * The passenger-details getter and setter use the passengerList field. The list reference is
     * shared with the caller rather than copied.
     */
    public List<PassengerInfoModal> getPassengerdetailsListPassed() {
        return passengerList;
    }

    public void setPassengerdetailsListPassed(List<PassengerInfoModal> passengerList) {
        this.passengerList = passengerList;
    }
}
