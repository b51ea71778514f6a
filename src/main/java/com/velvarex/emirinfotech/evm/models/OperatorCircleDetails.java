/*
 * Pairs a circle name with its circle code, both held in public string fields.
 */
package com.velvarex.emirinfotech.evm.models;

public class OperatorCircleDetails {
    public String Name,circleCode;
    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public OperatorCircleDetails() {
    }

    public OperatorCircleDetails(String Name, String circleCode) {

        this.Name = Name;
        this.circleCode=circleCode;
    }

    /**
     * The circle-id accessors read and write the Name field, so setCircleId and setName overwrite
     * each other.
     */
    public String getCircleId() {
        return Name;
    }

    public void setCircleId(String circleId) {
        this.Name = circleId;
    }

    public String getCircleCode() {
        return circleCode;
    }

    public void setCircleCode(String circleCode) {
        this.circleCode = circleCode;
    }
}
