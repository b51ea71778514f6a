/*
 * Only inflates the vendor layout; it has no behaviour of its own.
 */
package com.velvarex.emirinfotech.evm.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.velvarex.emirinfotech.evm.R;

public class Vendor extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendor);
    }
}
