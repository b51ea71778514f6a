/*
 * Holds the details of one bus booking as sixteen strings, including route, drop and pickup
 * fields. It can be built in one step with the sixteen-argument constructor, or field by field
 * through setters after the no-argument constructor, which leaves every field null. The names
 * busType, sourceCity, destinationCity, inventoryId and tin match keys that upcoming_history reads
 * from BusOtherData entries, though that fragment copies them into BusHistoryAllType instead.
 */
package com.velvarex.emirinfotech.evm.models;

public class BusAllOtherData {
        /**
         * Field names mix their casing (Travels, pickuplocation, pickUpLocationAddress), and the
         * accessors keep the same spelling, so search by the exact name when changing one.
         */
        String Travels,busType,dateOfJourney,dropLocation,dropLocationId,dropTime,tin
            ,sourceCity,destinationCity,status,inventoryId;
        String pickupContactno,pickuplocation,pickupLandmark,pickupTime,pickUpLocationAddress;

    /**
     * Takes sixteen strings positionally, in the same order the fields are declared. Because every
     * parameter is a String, swapping two arguments still compiles and silently stores values in
     * the wrong fields, e.g. a drop time passed where droplocationid is expected.
     */
    public BusAllOtherData(String Travels, String busType, String dateofJrny, String droplocation, String
            droplocationid, String droptime, String tin, String sourcecity, String
                                   destcity, String status,String inventoryId,String picupcontact, String picuplocation,
                           String picuplandmark, String pickuptime, String pickuplocationaddress) {
        this.Travels = Travels;
        this.busType = busType;
        this.dateOfJourney = dateofJrny;
        this.dropLocation = droplocation;
        this.dropLocationId = droplocationid;
        this.dropTime = droptime;
        this.tin = tin;
        this.sourceCity = sourcecity;
        this.destinationCity = destcity;
        this.status = status;
        this.inventoryId = inventoryId;
        this.pickupContactno = picupcontact;
        this.pickuplocation = picuplocation;
        this.pickupLandmark = picuplandmark;
        this.pickupTime = pickuptime;
        this.pickUpLocationAddress = pickuplocationaddress;

    }

    public BusAllOtherData() {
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

    public String getTravels() {
        return Travels;
    }

    /**
     * The parameter is lowercase travels, so the bare name Travels refers to the field. Naming the
     * parameter Travels would turn this line into a self-assignment and leave the field unchanged.
     */
    public void setTravels(String travels) {
        Travels = travels;
    }

    public String getBusType() {
        return busType;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

    public String getDateOfJourney() {
        return dateOfJourney;
    }

    public void setDateOfJourney(String dateOfJourney) {
        this.dateOfJourney = dateOfJourney;
    }

    public String getDropLocation() {
        return dropLocation;
    }

    public void setDropLocation(String dropLocation) {
        this.dropLocation = dropLocation;
    }

    public String getDropLocationId() {
        return dropLocationId;
    }

    public void setDropLocationId(String dropLocationId) {
        this.dropLocationId = dropLocationId;
    }

    public String getDropTime() {
        return dropTime;
    }

    public void setDropTime(String dropTime) {
        this.dropTime = dropTime;
    }

    public String getTin() {
        return tin;
    }

    public void setTin(String tin) {
        this.tin = tin;
    }

    public String getSourceCity() {
        return sourceCity;
    }

    public void setSourceCity(String sourceCity) {
        this.sourceCity = sourceCity;
    }

    public String getDestinationCity() {
        return destinationCity;
    }

    public void setDestinationCity(String destinationCity) {
        this.destinationCity = destinationCity;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPickupContactno() {
        return pickupContactno;
    }

    public void setPickupContactno(String pickupContactno) {
        this.pickupContactno = pickupContactno;
    }

    public String getPickuplocation() {
        return pickuplocation;
    }

    public void setPickuplocation(String pickuplocation) {
        this.pickuplocation = pickuplocation;
    }

    public String getPickupLandmark() {
        return pickupLandmark;
    }

    public void setPickupLandmark(String pickupLandmark) {
        this.pickupLandmark = pickupLandmark;
    }

    public String getPickupTime() {
        return pickupTime;
    }

    public void setPickupTime(String pickupTime) {
        this.pickupTime = pickupTime;
    }
}
