/*
 * Shows a static offers screen: it only inflates the fragment_offers layout and returns it, with
 * no data loading or listeners.
 */
package com.velvarex.emirinfotech.evm.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.velvarex.emirinfotech.evm.R;

public class OffersFragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Passing false leaves attaching the view to the container to the fragment manager.
        View view=inflater.inflate(R.layout.fragment_offers, container, false);

        // Inflate the layout for this fragment
        return  view;
    }
}
