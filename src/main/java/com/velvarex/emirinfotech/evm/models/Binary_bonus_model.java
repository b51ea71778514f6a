/*
 * Plain holder for one bonus row: ref_id, date and reward_amount.
 */
package com.velvarex.emirinfotech.evm.models;

public class Binary_bonus_model {

    String ref_id;
    String date;
    String reward_amount;

    public String getRef_id() {
        return ref_id;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }

    /**
     * The date has a setter but no getter in this class, so it can be stored but not read back
     * through it.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public String getReward_amount() {
        return reward_amount;
    }

    public void setReward_amount(String reward_amount) {
        this.reward_amount = reward_amount;
    }
}
