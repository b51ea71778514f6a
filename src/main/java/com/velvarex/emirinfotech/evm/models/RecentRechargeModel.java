/*
 * One recharge row. RecentsFragment fills it from the reply keys pk_id, mobile, amount, date,
 * payment_method, recharge_status and mode.
 */
package com.velvarex.emirinfotech.evm.models;

public class RecentRechargeModel {

    String date;
    String phone;
    String payment_method;
    String recharge_status;
    String amt;
    String mode;
    /**
     * Holds the reply's "pk_id" value.
     */
    String pkid;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    public String getRecharge_status() {
        return recharge_status;
    }

    public void setRecharge_status(String recharge_status) {
        this.recharge_status = recharge_status;
    }

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getPkid() {
        return pkid;
    }

    public void setPkid(String pkid) {
        this.pkid = pkid;
    }
}
