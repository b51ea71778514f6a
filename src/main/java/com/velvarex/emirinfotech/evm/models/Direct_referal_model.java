/*
 * Carries one direct referral entry as four strings: a primary key, an amount, a date and a
 * referral id.
 */
package com.velvarex.emirinfotech.evm.models;

public class Direct_referal_model {
    String pk_id,bonus_amount,date,ref_id;

    public String getPk_id() {
        return pk_id;
    }

    public void setPk_id(String pk_id) {
        this.pk_id = pk_id;
    }

    /**
     * The reward-amount getter and setter read and write the bonus_amount field, because no
     * separate reward field exists.
     */
    public String getReward_amount() {
        return bonus_amount;
    }

    public void setReward_amount(String bonus_amount) {
        this.bonus_amount = bonus_amount;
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
