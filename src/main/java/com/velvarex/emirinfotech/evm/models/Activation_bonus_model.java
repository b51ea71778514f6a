/*
 * Holds one activation bonus record as four strings (pk_id, reward_amount, date, ref_id), each
 * stored and read through a plain getter and setter with no parsing or checks.
 */
package com.velvarex.emirinfotech.evm.models;

public class Activation_bonus_model {

    /**
     * Package-private, so classes in this package can read these fields directly; amounts and
     * dates stay as text.
     */
    String reward_amount, date, ref_id,pk_id;

    public String getPk_id() {
        return pk_id;
    }

    public void setPk_id(String pk_id) {
        this.pk_id = pk_id;
    }

    public String getReward_amount() {
        return reward_amount;
    }

    public void setReward_amount(String reward_amount) {
        this.reward_amount = reward_amount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRef_id() {
        return ref_id;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }
}
