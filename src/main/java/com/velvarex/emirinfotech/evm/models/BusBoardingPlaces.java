/*
 * Holds one boarding or dropping point as an id, a place name, a time and a checked flag;
 * BusNamesData keeps two lists of these.
 */
package com.velvarex.emirinfotech.evm.models;

public class BusBoardingPlaces {
    /**
     * Public, so code can read or assign these fields directly, bypassing the accessors.
     */
    public String id,placeName,Time;
    boolean checkedstatus;

    /**
     * The time is the last argument, coming after the boolean flag.
     */
    public BusBoardingPlaces(String id, String placeName, boolean checked, String tym) {
        this.id = id;
        this.placeName = placeName;
        this.checkedstatus = checked;
        this.Time = tym;
    }

    public BusBoardingPlaces() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public boolean isCheckedstatus() {
        return checkedstatus;
    }

    public void setCheckedstatus(boolean checkedstatus) {
        this.checkedstatus = checkedstatus;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }
}
