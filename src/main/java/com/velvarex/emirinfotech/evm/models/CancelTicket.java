/*
 * Holds a ticket cancellation result that Gson maps from JSON using the @SerializedName keys
 * cancellationCharge, refundAmount, seatsToCancel and tin.
 */
package com.velvarex.emirinfotech.evm.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CancelTicket {
    @SerializedName("cancellationCharge")
    private String cancellationCharge;

    /**
     * The JSON key, not the field name, decides the mapping, so fields can be renamed freely as
     * long as these annotation strings stay the same.
     */
    @SerializedName("refundAmount")
    private String mRefundAmount;

    @SerializedName("seatsToCancel")
    private List<String> mSeatsToCancel;

    @SerializedName("tin")
    private String mTin;


    /**
     * The getter keeps the field's m prefix, unlike getTin and getSeatsToCancel.
     */
    public String getmRefundAmount() {
        return mRefundAmount;
    }

    public void setmRefundAmount(String mRefundAmount) {
        this.mRefundAmount = mRefundAmount;
    }


    public String getCancellationCharge() {
        return cancellationCharge;
    }

    public void setCancellationCharge(String cancellationCharge) {
        this.cancellationCharge = cancellationCharge;
    }

    public List<String> getSeatsToCancel() {
        return mSeatsToCancel;
    }

    public void setSeatsToCancel(List<String> m_seatsToCancel) {
        this.mSeatsToCancel = m_seatsToCancel;
    }

    public String getTin() {
        return mTin;
    }

    public void setTin(String tin) {
        this.mTin = tin;
    }
}
