/*
 * Holds a list of boarding places in a Serializable object; the constructor keeps the given list
 * reference and getBoardingpoints returns that same reference.
 */
package com.velvarex.emirinfotech.evm.BusBooking;

import com.velvarex.emirinfotech.evm.models.BusBoardingPlaces;

import java.io.Serializable;
import java.util.List;

public class DataWrapper implements Serializable {
    List<BusBoardingPlaces> passBoardinglist;



    public DataWrapper(List<BusBoardingPlaces> passBoardinglist) {
        this.passBoardinglist = passBoardinglist;
    }

    public List<BusBoardingPlaces> getBoardingpoints() {
        return passBoardinglist;
    }
}
