/*
 * Holds one pending bonus entry as six public strings: type, obtain, date, id, bottom text and
 * cash.
 */
package com.velvarex.emirinfotech.evm.models;

public class PendingBonusModal {
    public String type, obtain,pendingDate,pendingId,pendingBottomText,cash;
    /**
     * Arguments are stored in the order type, obtain, pending date, pending id, bottom text, cash.
     * All six are strings, so swapped arguments compile and land in the wrong fields.
     */
    public PendingBonusModal(String type, String obtain, String pendingDate, String pendingId, String pendingBottomText,String cash){
        this.type=type;
        this.obtain=obtain;
        this.pendingDate=pendingDate;
        this.pendingId=pendingId;
        this.pendingBottomText=pendingBottomText;
        this.cash=cash;

    }

    /**
     * Leaves all six fields null so the setters or direct field writes can fill them.
     */
    public PendingBonusModal() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getObtain() {
        return obtain;
    }

    public void setObtain(String obtain) {
        this.obtain = obtain;
    }

    public String getPendingDate() {
        return pendingDate;
    }

    public void setPendingDate(String pendingDate) {
        this.pendingDate = pendingDate;
    }

    public String getPendingId() {
        return pendingId;
    }

    public void setPendingId(String pendingId) {
        this.pendingId = pendingId;
    }

    public String getPendingBottomText() {
        return pendingBottomText;
    }

    public void setPendingBottomText(String pendingBottomText) {
        this.pendingBottomText = pendingBottomText;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }
}
