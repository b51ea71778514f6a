/*
 * Plain holder for one reward row: ref_id, date and reward, each readable and writable as a
 * String.
 */
package com.velvarex.emirinfotech.evm.models;

public class Generation_bonus_model {

    String ref_id;
    String date;
    String reward;

    public String getRef_id() {
        return ref_id;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }
}
