/*
 * Maps the "status" extra to an icon and a headline, shows the amount with a rupee sign and the
 * server's message, and sends both the Done button and Back to MainActivity.
 */
package com.velvarex.emirinfotech.evm.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvarex.emirinfotech.evm.MainActivity;
import com.velvarex.emirinfotech.evm.R;

/**
 * Outcome of a wallet recharge (rechargenew): extras "status" (SUCCESS, PENDING or anything else
 * for failed), "amount" and the server's "message". Done or back goes home.
 */
public class RechargeResults extends AppCompatActivity {
    ImageView mresultIcon;
    TextView mresultStatus, mresultAmount, mresultMessage;
    Button mdone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_results);

        mresultIcon = findViewById(R.id.result_icon);
        mresultStatus = findViewById(R.id.result_status);
        mresultAmount = findViewById(R.id.result_amount);
        mresultMessage = findViewById(R.id.result_message);
        mdone = findViewById(R.id.result_done);

        String status = getIntent().getStringExtra("status");
        String amount = getIntent().getStringExtra("amount");
        String message = getIntent().getStringExtra("message");

        // Comparing from the literal side keeps a null status safe from exceptions; null falls to
        // the failed branch, as does any value other than SUCCESS or PENDING in any letter case.
        if ("SUCCESS".equalsIgnoreCase(status)) {
            mresultIcon.setImageResource(R.drawable.checkednew);
            mresultStatus.setText("Recharge successful");
        } else if ("PENDING".equalsIgnoreCase(status)) {
            mresultIcon.setImageResource(R.drawable.warning);
            mresultStatus.setText("Recharge pending");
        } else {
            mresultIcon.setImageResource(R.drawable.rejected);
            mresultStatus.setText("Recharge failed");
        }
        // A missing amount shows just the ₹ sign, and a missing message shows an empty line.
        mresultAmount.setText("₹" + (amount == null ? "" : amount));
        mresultMessage.setText(message == null ? "" : message);

        mdone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goHome();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back is overridden so it takes the same route home as Done instead of going to the
        // previous screen.
        goHome();
    }

    private void goHome() {
        Intent home = new Intent(getApplicationContext(), MainActivity.class);
        // CLEAR_TOP closes any screens above an existing MainActivity in the task, and finish()
        // also removes this screen.
        home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(home);
        finish();
    }
}
