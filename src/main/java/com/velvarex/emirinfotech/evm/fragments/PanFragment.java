package com.velvarex.emirinfotech.evm.fragments;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;
import com.velvarex.emirinfotech.evm.R;

/** "1. Pan" tab of UpdateKYC: PAN number and PAN card photo. */
public class PanFragment extends KycProofFragment {
    public PanFragment() {
        super(Urls.panStatus, Urls.updateKycPan, "pan_no", "pan_img", R.string.kyc_pan_hint);
    }
}
