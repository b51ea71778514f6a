/*
 * Shows a title and a message naming the pending part from the "class_name" extra, with one button
 * that closes the screen.
 */
package com.velvarex.emirinfotech.evm.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvarex.emirinfotech.evm.R;

/**
 * Dialog-style notice shown over a profile part that is under verification. The extra
 * "class_name" names the part ("Address Details", "Nominee Details").
 */
public class PendingPopUp extends AppCompatActivity {
    TextView mtitle, mmessage;
    Button mok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_pop_up);
        mtitle = findViewById(R.id.pendingtitle);
        mmessage = findViewById(R.id.pendingmessage);
        mok = findViewById(R.id.pendingok);

        String className = getIntent().getStringExtra("class_name");
        // Without the extra, both the title and the message use "Details".
        if (className == null) {
            className = "Details";
        }
        mtitle.setText(className);
        // The part name fills the format argument of the pending_popup_message string resource.
        mmessage.setText(getString(R.string.pending_popup_message, className));
        mok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing just finishes this activity, returning to whatever opened it.
                finish();
            }
        });
    }
}
