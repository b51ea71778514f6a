/*
 * Holds one booking row as sixteen strings for the history list built by upcoming_history. That
 * fragment fills it through the no-argument constructor and setters. It sets status, id,
 * totalbusfare, pickup time, date of journey and img from each booking, then busType,
 * destinationCity, sourceCity, inventoryId and tin from the booking's first BusOtherData entry.
 * Travels, dropLocation, dropTime, pickUpLocationAddress and pickuplocation are not set there and
 * stay null. The sixteen-argument constructor fills every field at once.
 */
package com.velvarex.emirinfotech.evm.models;

public class BusHistoryAllType {
    String totalbusfare,DateofJrney,id, status, img,Travels,busType,destinationCity,dropLocation,dropTime,inventoryId,
        pickUpLocationAddress,pickupTime,pickuplocation,sourceCity,tin;

    /**
     * Arguments are positional and all strings: busfare goes to totalbusfare and dateofjrny to
     * DateofJrney, and the rest follow field order. Swapping two arguments therefore compiles and
     * stores values in the wrong fields.
     */
    public BusHistoryAllType(String busfare, String dateofjrny, String id, String status, String img,
                             String travels, String busType, String destinationCity, String dropLocation,
                             String dropTime, String inventoryId, String pickUpLocationAddress,String pickupTime,
                             String pickuplocation, String sourceCity, String tin) {
        totalbusfare = busfare;
        DateofJrney = dateofjrny;
        this.id = id;
        this.status = status;
        this.img = img;
        Travels = travels;
        this.busType = busType;
        this.destinationCity = destinationCity;
        this.dropLocation = dropLocation;
        this.dropTime = dropTime;
        this.inventoryId = inventoryId;
        this.pickUpLocationAddress = pickUpLocationAddress;
        this.pickupTime = pickupTime;
        this.pickuplocation = pickuplocation;
        this.sourceCity = sourceCity;
        this.tin = tin;
    }

    /**
     * Used by upcoming_history, which then sets eleven of the sixteen fields.
     */
    public BusHistoryAllType() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDateofJrney() {
        return DateofJrney;
    }

    /**
     * The parameter dateofJrney differs from the field DateofJrney only in the case of its first
     * letter. If the two names matched, this line would assign the parameter to itself.
     */
    public void setDateofJrney(String dateofJrney) {
        DateofJrney = dateofJrney;
    }

    /**
     * upcoming_history fills this with getString, so it holds the server's value as text rather
     * than as a number.
     */
    public String getTotalbusfare() {
        return totalbusfare;
    }

    public void setTotalbusfare(String totalbusfare) {
        this.totalbusfare = totalbusfare;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTravels() {
        return Travels;
    }

    public void setTravels(String travels) {
        Travels = travels;
    }

    public String getBusType() {
        return busType;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

    public String getDestinationCity() {
        return destinationCity;
    }

    public void setDestinationCity(String destinationCity) {
        this.destinationCity = destinationCity;
    }

    public String getDropLocation() {
        return dropLocation;
    }

    public void setDropLocation(String dropLocation) {
        this.dropLocation = dropLocation;
    }

    public String getDropTime() {
        return dropTime;
    }

    public void setDropTime(String dropTime) {
        this.dropTime = dropTime;
    }

    public String getInventoryId() {
        return inventoryId;
    }

    public void setInventoryId(String inventoryId) {
        this.inventoryId = inventoryId;
    }

    public String getPickUpLocationAddress() {
        return pickUpLocationAddress;
    }

    public void setPickUpLocationAddress(String pickUpLocationAddress) {
        this.pickUpLocationAddress = pickUpLocationAddress;
    }

    public String getPickupTime() {
        return pickupTime;
    }

    public void setPickupTime(String pickupTime) {
        this.pickupTime = pickupTime;
    }

    public String getPickuplocation() {
        return pickuplocation;
    }

    public void setPickuplocation(String pickuplocation) {
        this.pickuplocation = pickuplocation;
    }

    public String getSourceCity() {
        return sourceCity;
    }

    public void setSourceCity(String sourceCity) {
        this.sourceCity = sourceCity;
    }

    public String getTin() {
        return tin;
    }

    public void setTin(String tin) {
        this.tin = tin;
    }
}
