package com.velvarex.emirinfotech.evm.Activity;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

/**
 * Bus booking bonus entries of the session user (EarningHistory's bus row).
 */
public class WalletHistoryItemClickBus extends BinaryBonusWalletItemClick {

    @Override
    protected String getDetailsUrl() {
        return Urls.busbonus_details;
    }

    @Override
    protected String getScreenTitle() {
        return "Bus Bonus";
    }
}
