/*
 * Holds the fields of a seat-blocking request for one trip. Gson serializes it under the JSON keys
 * in each annotation rather than the m-prefixed field names. A caller fills the trip id, boarding
 * point, dropping point, source, destination and a list of InventoryItem entries through the
 * setters before the object is converted.
 */
package com.velvarex.emirinfotech.evm.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BlockTicketRequest {

    @SerializedName("availableTripId")
    private String mAvailableTripId;
    @SerializedName("boardingPointId")
    private String mBoardingPointId;
    @SerializedName("destination")
    private String mDestination;
    /**
     * Gson reads fields directly, so this value is serialized whether or not any code reads it
     * back through a getter.
     */
    @SerializedName("droppingPointId")
    private String mDroppingPointId;
    @SerializedName("inventoryItems")
    private List<InventoryItem> mInventoryItems;
    @SerializedName("source")
    private String mSource;

    public String getAvailableTripId() {
        return mAvailableTripId;
    }

    public void setAvailableTripId(String availableTripId) {
        mAvailableTripId = availableTripId;
    }

    public String getBoardingPointId() {
        return mBoardingPointId;
    }

    public void setBoardingPointId(String boardingPointId) {
        mBoardingPointId = boardingPointId;
    }

    public void setDroppingPointId(String droppingPointId) {
        mDroppingPointId = droppingPointId;
    }

    public String getDestination() {
        return mDestination;
    }

    public void setDestination(String destination) {
        mDestination = destination;
    }

    public List<InventoryItem> getInventoryItems() {
        return mInventoryItems;
    }

    /**
     * The setter keeps the caller's list reference, so later changes to that list show up here,
     * and a null list stays null.
     */
    public void setInventoryItems(List<InventoryItem> inventoryItems) {
        mInventoryItems = inventoryItems;
    }

    public String getSource() {
        return mSource;
    }

    public void setSource(String source) {
        mSource = source;
    }

}
