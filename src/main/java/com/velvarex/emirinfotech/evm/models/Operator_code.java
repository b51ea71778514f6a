/*
 * Fixed id and country pair, set only in the constructor. It has no setters.
 */
package com.velvarex.emirinfotech.evm.models;

public class Operator_code {

    String id, country;

    public Operator_code(String id, String country) {
        this.id = id;
        this.country = country;
    }

    public String getId() {
        return id;
    }

    public String getCountry() {
        return country;
    }

    /** Spinners show this text. */
    @Override
    public String toString() {
        // Used as the display text by adapters that call toString.
        return country;
    }
}
