/*
 * Groups an e-wallet's figures as plain strings with getter and setter pairs. No arithmetic
 * happens here, so totals, deductions and charges arrive already computed, and the caller must
 * parse them before doing any maths.
 */
package com.velvarex.emirinfotech.evm.models;

public class EwalletDetailsModel {
    /**
     * Amounts are kept as text, so an empty or non-numeric value passes through unchanged until
     * someone parses it.
     */
    String evm_cash,evm_bonus,tds,after_service_charge,paisa,total_balance,payout_balance;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    /**
     * These three fields belong to the same instance as those declared above. Declaring them
     * between methods does not change their default, which is null like every other field here.
     */
    String response,service_charge,gst;

    public String getPayout_balance() {
        return payout_balance;
    }

    public void setPayout_balance(String payout_balance) {
        this.payout_balance = payout_balance;
    }

    public String getTotal_balance() {
        return total_balance;
    }

    public void setTotal_balance(String total_balance) {
        this.total_balance = total_balance;
    }

    public String getPaisa() {
        return paisa;
    }

    public void setPaisa(String paisa) {
        this.paisa = paisa;
    }

    public String getEvm_bonus() {
        return evm_bonus;
    }

    public void setEvm_bonus(String evm_bonus) {
        this.evm_bonus = evm_bonus;
    }

    public String getEvm_cash() {
        return evm_cash;
    }

    public void setEvm_cash(String evm_cash) {
        this.evm_cash = evm_cash;
    }

    public String getAfter_service_charge() {
        return after_service_charge;
    }

    public void setAfter_service_charge(String after_service_charge) {
        this.after_service_charge = after_service_charge;
    }

    public String getTds() {
        return tds;
    }

    public void setTds(String tds) {
        this.tds = tds;
    }

    public String getGst() {
        return gst;
    }

    public void setGst(String gst) {
        this.gst = gst;
    }

    public String getService_charge() {
        return service_charge;
    }

    public void setService_charge(String service_charge) {
        this.service_charge = service_charge;
    }
}
