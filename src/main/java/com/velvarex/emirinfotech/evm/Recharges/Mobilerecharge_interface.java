/*
 * Callback contract with one method for a successful payment's ID and one for an error.
 */
package com.velvarex.emirinfotech.evm.Recharges;

public interface Mobilerecharge_interface {

    public void onPaymentSuccess(String razorpayPaymentID);

    public void onPaymentError(int i, String s);
}
