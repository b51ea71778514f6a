package com.velvarex.emirinfotech.evm.Activity;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

/**
 * Activation bonus entries of the session user (EarningHistory's activation row).
 */
public class ActivationBonusWalletItemClick extends BinaryBonusWalletItemClick {

    @Override
    protected String getDetailsUrl() {
        return Urls.activationBonusDetails;
    }

    @Override
    protected String getScreenTitle() {
        return "Activation Bonus";
    }
}
