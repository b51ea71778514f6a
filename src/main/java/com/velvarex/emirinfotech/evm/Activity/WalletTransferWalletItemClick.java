package com.velvarex.emirinfotech.evm.Activity;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

/**
 * Wallet-to-wallet transfers of the session user (EarningHistory's wallet transfer row).
 */
public class WalletTransferWalletItemClick extends BinaryBonusWalletItemClick {

    @Override
    protected String getDetailsUrl() {
        return Urls.walletTransferDetails;
    }

    @Override
    protected String getScreenTitle() {
        return "Wallet Transfer";
    }
}
