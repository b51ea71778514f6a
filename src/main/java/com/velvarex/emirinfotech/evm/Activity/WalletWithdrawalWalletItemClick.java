package com.velvarex.emirinfotech.evm.Activity;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

/**
 * Withdrawals from the session user's wallet (EarningHistory's withdrawal row).
 */
public class WalletWithdrawalWalletItemClick extends BinaryBonusWalletItemClick {

    @Override
    protected String getDetailsUrl() {
        return Urls.walletwithdrawalDetails;
    }

    @Override
    protected String getScreenTitle() {
        return "Wallet Withdrawal";
    }
}
