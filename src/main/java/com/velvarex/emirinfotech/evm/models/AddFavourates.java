/*
 * Plain holder for one contact entry: reference id, name, image and an int check flag. All values
 * stay null or 0 until their setters run.
 */
package com.velvarex.emirinfotech.evm.models;

public class AddFavourates {
    String referenceId, name, image;
    /**
     * An int field starts at 0, so an entry counts as a plain contact until setCheckedstatus is
     * called.
     */
    int checkedstatus;

    public AddFavourates() {
    }

    public String getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * 1 marks a favourite, 0 a plain contact.
     */
    public int getCheckedstatus() {
        return checkedstatus;
    }

    public void setCheckedstatus(int checkedstatus) {
        this.checkedstatus = checkedstatus;
    }
}
