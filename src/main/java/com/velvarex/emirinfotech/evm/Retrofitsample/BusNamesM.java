/*
 * Wraps availableTrips as a plain Object, so Gson keeps whatever shape arrives: an ArrayList for
 * an array, a LinkedTreeMap for an object, a Double for a number.
 */
package com.velvarex.emirinfotech.evm.Retrofitsample;

import com.google.gson.annotations.SerializedName;

public class BusNamesM {

    @SerializedName("availableTrips")
    private Object mAvailableTrips = null;

    public Object getmAvailableTrips() {
        return mAvailableTrips;
    }

    public void setmAvailableTrips(Object mAvailableTrips) {
        this.mAvailableTrips = mAvailableTrips;
    }
}
