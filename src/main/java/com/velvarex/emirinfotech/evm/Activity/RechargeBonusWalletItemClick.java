package com.velvarex.emirinfotech.evm.Activity;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

/**
 * Recharge bonus entries of the session user (EarningHistory's recharge row).
 */
public class RechargeBonusWalletItemClick extends BinaryBonusWalletItemClick {

    @Override
    protected String getDetailsUrl() {
        return Urls.rechargeIncomeDetails;
    }

    @Override
    protected String getScreenTitle() {
        return "Recharge Bonus";
    }
}
