package com.velvarex.emirinfotech.evm.Activity;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

/**
 * Welcome bonus entries of the session user (EarningHistory's welcome row).
 */
public class WalletHistoryItemClickActivity extends BinaryBonusWalletItemClick {

    @Override
    protected String getDetailsUrl() {
        return Urls.welcomeBonusDetails;
    }

    @Override
    protected String getScreenTitle() {
        return "Welcome Bonus";
    }
}
