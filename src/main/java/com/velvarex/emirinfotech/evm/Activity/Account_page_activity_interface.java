/*
 * Callback contract for a payment's outcome: a reference on success, or an error code and
 * description on failure.
 */
package com.velvarex.emirinfotech.evm.Activity;

public interface Account_page_activity_interface {

    void onPaymentSuccess(String reference);
    void onPaymentError(int errorCode, String description);
}
