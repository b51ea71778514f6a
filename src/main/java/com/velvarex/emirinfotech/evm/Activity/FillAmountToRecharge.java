/*
 * Confirms a wallet top-up amount passed in the "refillamt" extra and forwards it, together with
 * the "CASE" extra, to the money-loading screen. Leaving backwards by either the on-screen arrow
 * or the system back clears the static lowerselectedIds list in LowerDeckFragment.
 */
package com.velvarex.emirinfotech.evm.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.fragments.LowerDeckFragment;

public class FillAmountToRecharge extends AppCompatActivity {

    Button mNext;
    TextView mtextamount;
    Intent inti;
    ImageView mbackbutton;
    Float amt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_amount_to_recharge);

        mNext=findViewById(R.id.next);
        mtextamount=findViewById(R.id.textamount);
        mbackbutton=findViewById(R.id.backbutton);
        String response = getIntent().getStringExtra("refillamt");

        inti = getIntent();
        // Without the extra the Next button is disabled, so the forwarding below runs only when an
        // amount was supplied. For example, "500" shows "Add Rs. 500 to your wallet ".
        if (inti.hasExtra("refillamt"))
        {
            mtextamount.setText("Add Rs. " + response + " to your wallet ");
        }else {
            Log.d("conso","novalue");
            mNext.setEnabled(false);
            Toast.makeText(this, "No Value has passed to Refill", Toast.LENGTH_SHORT).show();
        }

        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(), HomeLoadMoney.class);
                // The amount is passed on under the key "passRechrgeamt". Calling finish removes
                // this page, so going back from the next screen skips it.
                intent.putExtra("passRechrgeamt",getIntent().getStringExtra("refillamt"));
                intent.putExtra("CASE",getIntent().getStringExtra("CASE"));
                startActivity(intent);
                finish();
            }
        });

        mbackbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onBackPressed already clears the list; this second clear runs after it, and the
                // list ends up empty either way.
                FillAmountToRecharge.this.onBackPressed();
                LowerDeckFragment.lowerselectedIds.clear();
            }
        });
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The list is cleared after super, once the activity has begun finishing.
        LowerDeckFragment.lowerselectedIds.clear();
    }
}
