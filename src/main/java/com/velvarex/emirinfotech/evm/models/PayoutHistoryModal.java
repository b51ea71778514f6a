/*
 * Holds one payout record as public strings: account number, created and updated dates, status and
 * amount.
 */
package com.velvarex.emirinfotech.evm.models;

public class PayoutHistoryModal {
    /**
     * Every field starts null. Values arrive only through the setters or by writing the public
     * fields directly.
     */
    public String account_number, createdDate, updatedDate,payOutstatus,payAmount;
    public PayoutHistoryModal(){
        this.account_number=account_number;
        this.createdDate=createdDate;
        this.updatedDate=updatedDate;
        this.payOutstatus=payOutstatus;
        this.payAmount=payAmount;

    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getAccount_number() {
        return account_number;
    }

    public void setAccount_number(String account_number) {
        this.account_number = account_number;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public String getPayOutstatus() {
        return payOutstatus;
    }

    public void setPayOutstatus(String payOutstatus) {
        this.payOutstatus = payOutstatus;
    }
}
