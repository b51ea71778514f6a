/*
 * Shows the screen users are sent to when the server stops the app for them, with the server's
 * reason text when Splash passes one in the "reasonText" extra.
 */
package com.velvarex.emirinfotech.evm.Activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvarex.emirinfotech.evm.R;

public class StopApp extends AppCompatActivity {

    TextView mtext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing_page);

        mtext=(TextView)findViewById(R.id.text);
        if (getIntent().hasExtra("reasonText")) {
            mtext.setText(getIntent().getStringExtra("reasonText"));
        }
    }
}
