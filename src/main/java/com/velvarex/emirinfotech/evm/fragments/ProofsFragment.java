package com.velvarex.emirinfotech.evm.fragments;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;
import com.velvarex.emirinfotech.evm.R;

/** "2. ID" tab of UpdateKYC: ID proof number and a photo of the ID card. */
public class ProofsFragment extends KycProofFragment {
    public ProofsFragment() {
        super(Urls.idStatus, Urls.UpdateKycID, "id_no", "id_img", R.string.kyc_id_hint);
    }
}
