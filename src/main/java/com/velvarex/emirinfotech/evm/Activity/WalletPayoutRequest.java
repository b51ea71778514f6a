/*
 * Shows the payable total passed in the "total" extra and, on a tap, posts it with the session
 * user id to the payout endpoint. The button disables itself before the request and is enabled
 * again on every failure path, so at most one request is in flight; a reply whose data.response is
 * TRUE closes the screen. Messages from the server, or a fixed fallback, are shown as centred
 * toasts, and a non-cancelable progress dialog covers the request.
 */
package com.velvarex.emirinfotech.evm.Activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.velvarex.emirinfotech.evm.AppConfig.Urls;
import com.velvarex.emirinfotech.evm.Class.DbConnect;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.Singleton.AppController;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Payout of the wallet's payable balance. Wallet opens it with the "total" the server allows; the
 * button asks the server to pay that amount out to the user's bank account.
 */
public class WalletPayoutRequest extends AppCompatActivity {
    /**
     * total is kept as the extra's string and sent unchanged as the amount; for example, "1500"
     * shows as ₹1500 and posts amount=1500.
     */
    String gotsessionuserid, gotsessionrefid, total;
    public HashMap<String, String> user;
    public DbConnect db;
    Toolbar mtoolbar;
    TextView mpayouttotal;
    Button mrequestbutton;
    ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_payout_request);
        mpayouttotal = findViewById(R.id.payouttotal);
        mrequestbutton = findViewById(R.id.payoutrequestbutton);
        db = new DbConnect(this);
        user = new HashMap<>();
        user = db.getUserDetails();
        gotsessionuserid = user.get("uid");
        gotsessionrefid = user.get("refid");

        total = getIntent().getStringExtra("total");
        // Without a total there is nothing to pay, so the button stays disabled and the screen
        // only shows the toast.
        if (total != null) {
            mpayouttotal.setText("\u20B9" + total);
        } else {
            mrequestbutton.setEnabled(false);
            showPopupMessage("No amount available for payout");
        }

        mtoolbar = findViewById(R.id.idtoolbar);
        setSupportActionBar(mtoolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.leftarrownew);
        getSupportActionBar().setTitle("Payout Request");
        mtoolbar.setTitleTextColor(Color.BLACK);
        mtoolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        mrequestbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button first stops a second tap from posting a duplicate payout
                // while the first is pending.
                mrequestbutton.setEnabled(false);
                sendPayoutRequest();
            }
        });
    }

    private void sendPayoutRequest() {
        showProgressDialog();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Urls.payment_request,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The dialog is hidden before parsing so a JSON error can't leave it on
                        // screen.
                        hideProgressDialog();
                        Log.d("payoutrequest", response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            JSONObject obj2 = obj.getJSONObject("data");
                            showPopupMessage(obj2.getString("message"));
                            // TRUE in any letter case closes the screen; the toast above still
                            // shows because it uses the application context.
                            if (obj2.getString("response").equalsIgnoreCase("TRUE")) {
                                finish();
                            } else {
                                // A refused request re-enables the button so the user can try
                                // again after reading the message.
                                mrequestbutton.setEnabled(true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // An unreadable reply shows no toast and only re-enables the button.
                            mrequestbutton.setEnabled(true);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideProgressDialog();
                        mrequestbutton.setEnabled(true);
                        try {
                            // The server's data.message is shown when the error body carries one;
                            // no body, or a non-JSON body, gives the fixed text.
                            if (error.networkResponse != null && error.networkResponse.data != null) {
                                String problem = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                                JSONObject obj = new JSONObject(problem);
                                showPopupMessage(obj.getJSONObject("data").getString("message"));
                            } else {
                                showPopupMessage("Payout request failed");
                            }
                        } catch (JSONException e) {
                            showPopupMessage("Payout request failed");
                        }
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("X-API-KEY", "YOUR_API_KEY");
                params.put("log_tabl_id", gotsessionuserid);
                params.put("amount", total);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    private void showProgressDialog() {
        // The dialog is created once on first use and reused for later requests; the user can't
        // dismiss it, only hideProgressDialog can.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("Loading");
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.show();
    }

    private void hideProgressDialog() {
        // The isShowing check makes this harmless to call when no dialog is up.
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
    }

    private void showPopupMessage(final String strMessage) {
        // Toasts are posted to the UI thread, so callers on any thread can use this.
        this.runOnUiThread(new Runnable() {
            public void run() {
                Toast toast = Toast.makeText(getApplicationContext(), strMessage, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }
}
