/*
 * Builds the More tab as a list of entries through the shared TabEntries helper, each entry
 * pairing a string label with the activity class it opens. The tab holds no state and makes no
 * requests.
 */
package com.velvarex.emirinfotech.evm.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.velvarex.emirinfotech.evm.Activity.AccountDetailsDisplay;
import com.velvarex.emirinfotech.evm.Activity.DisplayProfile;
import com.velvarex.emirinfotech.evm.Activity.FAQ;
import com.velvarex.emirinfotech.evm.Activity.Location;
import com.velvarex.emirinfotech.evm.Activity.TermsandConditionDEMo;
import com.velvarex.emirinfotech.evm.R;

import static com.velvarex.emirinfotech.evm.fragments.TabEntries.entry;

/**
 * More tab: profile (address, nominee, KYC), account, location, FAQ and terms.
 */
public class More extends Fragment {

    public More() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike Home's request-money entry, none of these entries passes extra strings.
        return TabEntries.inflate(inflater, container,
                entry(R.string.tab_entry_profile, DisplayProfile.class),
                entry(R.string.tab_entry_account, AccountDetailsDisplay.class),
                entry(R.string.tab_entry_location, Location.class),
                entry(R.string.tab_entry_faq, FAQ.class),
                entry(R.string.tab_entry_terms, TermsandConditionDEMo.class));
    }
}
