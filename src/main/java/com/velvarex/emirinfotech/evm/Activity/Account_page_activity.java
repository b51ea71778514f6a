package com.velvarex.emirinfotech.evm.Activity;

import android.content.Intent;

/**
 * Address page for an ACTIVATION order: the same form, extras and checks as
 * Upgrade_Account_page_Activity, but it continues to PaymentTypeActiveAccountActivity (order)
 * instead of PaymentTypeUpgradeActivity (upgrade).
 */
public class Account_page_activity extends Upgrade_Account_page_Activity {

    @Override
    public void startActivity(Intent intent) {
        if (intent.getComponent() != null
                && intent.getComponent().getClassName().equals(PaymentTypeUpgradeActivity.class.getName())) {
            intent.setClass(this, PaymentTypeActiveAccountActivity.class);
        }
        super.startActivity(intent);
    }
}
