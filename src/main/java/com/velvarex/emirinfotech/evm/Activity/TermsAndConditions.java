/*
 * Shows the terms and, when Agree is tapped, hides the terms block and shows a full-height dialog
 * with an animation layout and a success message. After 4000 ms it dismisses the dialog and opens
 * EnteringPage. The handler holds that delayed step, and onDestroy clears it so that it cannot run
 * after the activity is gone.
 */
package com.velvarex.emirinfotech.evm.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvarex.emirinfotech.evm.R;

import java.util.zip.Inflater;

public class TermsAndConditions extends AppCompatActivity {
    Button agree, mcancel;
    TextView texttv;
    String buttonvalue;
    ImageView imageanimation;
    Inflater inflater;
    LinearLayout mlinear,mlinearagree;
    Dialog mydialog;
    /**
     * Bound to the looper of the thread that creates the activity, so the delayed step runs there.
     */
    private final Handler mhandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mydialog = new Dialog(this, R.style.FullHeightDialog);
        setContentView(R.layout.activity_terms_and_conditions);
        agree = (Button) findViewById(R.id.agree);
        mcancel = (Button) findViewById(R.id.cancel);
        mlinear = (LinearLayout) findViewById(R.id.linear);
        mlinearagree=(LinearLayout)findViewById(R.id.linagree);



        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                popUpTickMark();
                // The dialog stays up for 4000 ms before the next screen opens; this activity is
                // not finished, so it stays under EnteringPage.
                mhandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mydialog.dismiss();
                        Intent intent = new Intent(getApplicationContext(), EnteringPage.class);
                        startActivity(intent);
                    }
                },4000);
                }
            });


    }


    /**
     * Sets the animation layout as the dialog's content each time and gives the window a
     * transparent background, so only the layout's own drawing shows.
     */
    private void popUpTickMark() {
        mlinear.setVisibility(View.GONE);
        mydialog.setContentView(R.layout.terms_anim);
        imageanimation = (ImageView) mydialog.findViewById(R.id.suc_anim);
        TextView textdetails = (TextView) mydialog.findViewById(R.id.textdetails);
        textdetails.setText("CONGRATULATIONS,Your account has been created");
        mydialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        mydialog.show();
    }

    @Override
    protected void onDestroy() {
        // Removing every pending callback stops a queued EnteringPage start from running after
        // destruction; dismiss then closes the dialog if it is still showing.
        mhandler.removeCallbacksAndMessages(null);
        mydialog.dismiss();
        super.onDestroy();
    }

}
