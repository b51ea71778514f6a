/*
 * Holds one contact entry as three strings: an image reference, a display name and a reference id.
 */
package com.velvarex.emirinfotech.evm.models;

public class GenerationLayer {
    String circularimage;
    String contactName;
    String contactRefId;

    /**
     * Fills all three fields at once and stores each argument as given, including null.
     */
    public GenerationLayer(String circularimage, String contactName, String contactRefId) {
        this.circularimage=circularimage;
        this.contactName=contactName;
        this.contactRefId=contactRefId;


    }

    /**
     * Leaves every field null so the setters can fill them one at a time.
     */
    public GenerationLayer() {
    }

    public String getCircularimage() {
        return circularimage;
    }

    public void setCircularimage(String circularimage) {
        this.circularimage = circularimage;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactRefId() {
        return contactRefId;
    }

    public void setContactRefId(String contactRefId) {
        this.contactRefId = contactRefId;
    }
}
