/*
 * Shows a guide with three images loaded from server URLs. Skip opens MainActivity, the
 * verification image DisplayProfile and the activation image Activeprofile, and none of the taps
 * finish this screen.
 */
package com.velvarex.emirinfotech.evm.Activity;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.velvarex.emirinfotech.evm.MainActivity;
import com.velvarex.emirinfotech.evm.R;

public class VerifyGuidePopUp extends AppCompatActivity {
    TextView mskip;
    ImageView mverification,mactivation,mtrophy;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_guide_pop_up);
        mskip=(TextView)findViewById(R.id.skipguid);
        mverification=(ImageView)findViewById(R.id.verification);
        mactivation=(ImageView)findViewById(R.id.actiavtion);
        mtrophy=(ImageView)findViewById(R.id.trophy);

        // Glide loads with the application context, so these loads are not tied to this activity's
        // lifecycle.
        Glide.with(getApplicationContext())
                .load(Urls.trophy_img)
                .into(mtrophy);

        Glide.with(getApplicationContext())
                .load(Urls.cut1_img)
                .into(mactivation);

        Glide.with(getApplicationContext())
                .load(Urls.cut2_img)
                .into(mverification);

        // The trophy image has no click handler; only these three views react to taps.
        mskip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
            }

        });
        mverification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), DisplayProfile.class);
                startActivity(intent);
            }
        });
        mactivation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records that Activeprofile was reached from this guide; the preferences name,
                // leading space included, and the key must match exactly wherever the flag is
                // read.
                SharedPreferences prefs = getApplicationContext().getSharedPreferences(" Selection of Active or Upgrade", MODE_PRIVATE);
                SharedPreferences.Editor edit = prefs.edit();
                edit.putString("buttonshared","FromGuideButtonPressed");
                // apply writes to disk in the background, but the new value is already in memory
                // when Activeprofile starts.
                edit.apply();
                Intent intent = new Intent(getApplicationContext(), Activeprofile.class);
                startActivity(intent);

            }
        });
    }
}
