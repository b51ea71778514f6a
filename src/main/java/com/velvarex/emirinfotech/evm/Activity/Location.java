/*
 * Plain screen that only inflates activity_location as its content, with no further logic or
 * state.
 */
package com.velvarex.emirinfotech.evm.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.velvarex.emirinfotech.evm.R;

public class Location extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
    }
}
