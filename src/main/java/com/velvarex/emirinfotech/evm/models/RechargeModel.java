/*
 * Plain holder for one recharge plan: amount, validity, talktime, description and type, all as
 * Strings.
 */
package com.velvarex.emirinfotech.evm.models;

public class RechargeModel {

    String amt;
    String validity;
    String talktime;
    String desc;
    String type;

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getTalktime() {
        return talktime;
    }

    public void setTalktime(String talktime) {
        this.talktime = talktime;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
