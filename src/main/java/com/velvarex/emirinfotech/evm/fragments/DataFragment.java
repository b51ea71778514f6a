package com.velvarex.emirinfotech.evm.fragments;

/**
 * "2G/3G/4G Data" tab of MobilerechargePlans: FullTalktime's list with rechapi plan type 3G.
 */
public class DataFragment extends FullTalktime {

    public DataFragment() {
    }

    @Override
    protected String planType() {
        return "3G";
    }
}
