/*
 * Holds one fare breakdown from a fareDetails array, mapped by Gson from JSON keys onto String
 * fields. Several charges come as both an absolute and a percentage field. Nothing here computes
 * one from the other or checks that the parts add up to mTotalFare. Amounts stay as text, so a
 * JSON 450.5 becomes "450.5", and callers must parse before any sum.
 */
package com.velvarex.emirinfotech.evm.Retrofitsample;

import com.google.gson.annotations.SerializedName;

public class FareDetail {

    @SerializedName("baseFare")
    private String mBaseFare;
    @SerializedName("bookingFee")
    private String mBookingFee;
    @SerializedName("markupFareAbsolute")
    private String mMarkupFareAbsolute;
    @SerializedName("markupFarePercentage")
    private String mMarkupFarePercentage;
    /**
     * Stored independently of mOperatorServiceChargePercentage; whether the pair agree depends
     * only on what the server sends.
     */
    @SerializedName("operatorServiceChargeAbsolute")
    private String mOperatorServiceChargeAbsolute;
    @SerializedName("operatorServiceChargePercentage")
    private String mOperatorServiceChargePercentage;
    @SerializedName("serviceTaxAbsolute")
    private String mServiceTaxAbsolute;
    @SerializedName("serviceTaxPercentage")
    private String mServiceTaxPercentage;
    /**
     * For money sums, parse with new BigDecimal(getTotalFare()) rather than Double, because a
     * binary double cannot hold 0.1 exactly. new BigDecimal(null) throws NullPointerException when
     * the key was absent.
     */
    @SerializedName("totalFare")
    private String mTotalFare;

    public String getBaseFare() {
        return mBaseFare;
    }

    public void setBaseFare(String baseFare) {
        mBaseFare = baseFare;
    }

    public String getBookingFee() {
        return mBookingFee;
    }

    public void setBookingFee(String bookingFee) {
        mBookingFee = bookingFee;
    }

    public String getMarkupFareAbsolute() {
        return mMarkupFareAbsolute;
    }

    public void setMarkupFareAbsolute(String markupFareAbsolute) {
        mMarkupFareAbsolute = markupFareAbsolute;
    }

    public String getMarkupFarePercentage() {
        return mMarkupFarePercentage;
    }

    public void setMarkupFarePercentage(String markupFarePercentage) {
        mMarkupFarePercentage = markupFarePercentage;
    }

    public String getOperatorServiceChargeAbsolute() {
        return mOperatorServiceChargeAbsolute;
    }

    public void setOperatorServiceChargeAbsolute(String operatorServiceChargeAbsolute) {
        mOperatorServiceChargeAbsolute = operatorServiceChargeAbsolute;
    }

    public String getOperatorServiceChargePercentage() {
        return mOperatorServiceChargePercentage;
    }

    public void setOperatorServiceChargePercentage(String operatorServiceChargePercentage) {
        mOperatorServiceChargePercentage = operatorServiceChargePercentage;
    }

    public String getServiceTaxAbsolute() {
        return mServiceTaxAbsolute;
    }

    public void setServiceTaxAbsolute(String serviceTaxAbsolute) {
        mServiceTaxAbsolute = serviceTaxAbsolute;
    }

    public String getServiceTaxPercentage() {
        return mServiceTaxPercentage;
    }

    public void setServiceTaxPercentage(String serviceTaxPercentage) {
        mServiceTaxPercentage = serviceTaxPercentage;
    }

    public String getTotalFare() {
        return mTotalFare;
    }

    public void setTotalFare(String totalFare) {
        mTotalFare = totalFare;
    }

}
