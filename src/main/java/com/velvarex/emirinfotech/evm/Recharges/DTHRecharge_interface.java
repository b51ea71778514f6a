/*
 * Callback contract reporting either a payment ID on success or an error.
 */
package com.velvarex.emirinfotech.evm.Recharges;

public interface DTHRecharge_interface {

    public void onPaymentSuccess(String razorpayPaymentID);

    public void onPaymentError(int i, String s);
}
