/*
 * Holds one image link String, null until set.
 */
package com.velvarex.emirinfotech.evm.models;

public class ImageModel {

    String imagelink;

    public String getImagelink() {
        return imagelink;
    }

    public void setImagelink(String imagelink) {
        this.imagelink = imagelink;
    }
}
