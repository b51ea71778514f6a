/*
 * Supplies a page with no fields or logic of its own, existing only to display the
 * fragment_sigup_advertisement_one layout.
 */
package com.velvarex.emirinfotech.evm.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.velvarex.emirinfotech.evm.R;

public class sigupAdvertisementOne extends Fragment {


    public sigupAdvertisementOne() {
        // Required empty public constructor
    }


    /**
     * The false argument keeps inflate from attaching the view, since the fragment manager places
     * the returned view into the container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_sigup_advertisement_one, container, false);
    }
}
