/*
 * Plain holder for one plan: its content text, price and validity, all kept as Strings.
 */
package com.velvarex.emirinfotech.evm.models;

public class MobilePlans {

    String content;
    String price;
    String validity;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }
}
