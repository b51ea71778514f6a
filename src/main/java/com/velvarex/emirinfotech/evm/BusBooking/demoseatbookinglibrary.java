/*
 * Opens a screen that only inflates activity_demoseatbookinglibrary and has no other behaviour.
 */
package com.velvarex.emirinfotech.evm.BusBooking;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.velvarex.emirinfotech.evm.R;

public class demoseatbookinglibrary extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demoseatbookinglibrary);

    }
}
