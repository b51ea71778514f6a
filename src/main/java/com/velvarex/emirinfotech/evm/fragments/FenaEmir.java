/*
 * Shows a fixed screen: it inflates fragment_fena_emir into the given container without attaching
 * it, and holds no state or logic of its own.
 */
package com.velvarex.emirinfotech.evm.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.velvarex.emirinfotech.evm.R;

public class FenaEmir extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fena_emir, container, false);
        return view;
    }
}
