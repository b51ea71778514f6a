/*
 * Plain holder for one wallet history detail: sender, amount, date and bv, all as Strings.
 */
package com.velvarex.emirinfotech.evm.models;

public class WalletHistoryItemClickModal {

    String sender;
    String amount;
    String date;
    String bv;

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getBv() {
        return bv;
    }

    public void setBv(String bv) {
        this.bv = bv;
    }
}
