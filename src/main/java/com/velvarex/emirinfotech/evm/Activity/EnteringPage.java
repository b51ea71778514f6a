/*
 * Shows a full-screen page with a title-less, undimmed success dialog for four seconds, then
 * dismisses the dialog and opens the verification guide activity. The delayed step is a Runnable
 * kept in a field so onDestroy can cancel it. If the activity is destroyed within the four
 * seconds, the navigation never happens and the dialog is closed. The activity is not finished
 * after the next screen starts, so it stays on the back stack.
 */
package com.velvarex.emirinfotech.evm.Activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.velvarex.emirinfotech.evm.R;

import java.util.Objects;

public class EnteringPage extends AppCompatActivity {
    LottieAnimationView img1;
    private Dialog dialog;
    /**
     * Created on the main thread while the activity is constructed, so posted runnables run on the
     * main looper, where dialog and activity calls must happen.
     */
    private final Handler handler = new Handler();
    /**
     * Kept so that onDestroy can remove exactly this pending callback and no other.
     */
    private Runnable openNext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entering_page);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialog = new Dialog(EnteringPage.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Clearing the dim flag keeps the page behind the dialog at full brightness;
        // requireNonNull throws if the dialog has no window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Objects.requireNonNull(dialog.getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        dialog.setContentView(R.layout.success_dialog);
        dialog.show();

        img1 = dialog.findViewById(R.id.suc_anim);

        // After 4000 milliseconds the dialog is dismissed first, and then the next screen is
        // started from the application context.
        handler.postDelayed(openNext = new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                Intent i = new Intent(getApplicationContext(), VerifyGuidePopUp.class);
                startActivity(i);


            }
        }, 4000);
    }

    @Override
    protected void onDestroy() {
        // Without this removal, a destroyed activity would still dismiss its dialog and start the
        // next screen when the delay ends.
        handler.removeCallbacks(openNext);
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }



    public void openDialog(){
        AlertDialog alertDialog = new AlertDialog.Builder(EnteringPage.this).create();
        alertDialog.setContentView(R.layout.activity_entering_page);
        TextView t1 = new TextView(this);
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "CANCEL",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        Dialog dialog = new Dialog(getApplicationContext());

        alertDialog.show();
    }
}
