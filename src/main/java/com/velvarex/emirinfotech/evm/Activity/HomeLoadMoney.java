/*
 * Runs a two-step top-up. The button handler validates a whole-rupee amount, remembers it in
 * loadAmount and opens the checkout with the amount in paise; the checkout then reports back
 * through onPaymentSuccess or onPaymentError. Only on success does loadMoney post the payment id,
 * the session uid and the remembered amount to the server, and only a TRUE answer leads to
 * afterLoad, which routes by the CASE extra and closes this screen. loadAmount is shared between
 * the click and the later callback, which is why it is saved and restored across re-creation. A
 * modal progress dialog covers the server call, and every message goes out through
 * showPopupMessage.
 */
package com.velvarex.emirinfotech.evm.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.velvarex.emirinfotech.evm.AppConfig.Urls;
import com.velvarex.emirinfotech.evm.BusBooking.BusConfirmation;
import com.velvarex.emirinfotech.evm.Class.DbConnect;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.Singleton.AppController;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads money into the wallet: the amount is paid through Razorpay checkout, and only a payment
 * id from a successful checkout is sent to the load-money endpoint. "passRechrgeamt" pre-fills the
 * amount; "CASE" says where to go afterwards ("Bus_booking" → BusConfirmation, a recharge's CASE →
 * ConfirmRecharge, none → back to the wallet).
 */
public class HomeLoadMoney extends AppCompatActivity implements PaymentResultListener {
    String gotsessionuserid, gotsessionrefid;
    public HashMap<String, String> user;
    public DbConnect db;
    Toolbar mtoolbar;
    EditText mloadamount;
    Button mloadbutton;
    ProgressDialog mProgressDialog;
    /**
     * passCase is fixed at creation from the intent. loadAmount holds whole rupees as text, for
     * example "250", and stays null until a valid amount is entered or restored.
     */
    String passCase, loadAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_load_money);
        mloadamount = findViewById(R.id.loadamount);
        mloadbutton = findViewById(R.id.loadmoneybutton);
        db = new DbConnect(this);
        user = new HashMap<>();
        user = db.getUserDetails();
        gotsessionuserid = user.get("uid");
        gotsessionrefid = user.get("refid");

        passCase = getIntent().getStringExtra("CASE");
        // The checkout runs in its own activity, so this one may be re-created before the result.
        if (savedInstanceState != null) {
            // Restores the amount that loadMoney sends once the checkout reports success.
            loadAmount = savedInstanceState.getString("loadAmount");
        }
        // The prefilled text is only a starting value; it goes through the same parsing when the
        // button is pressed.
        if (getIntent().hasExtra("passRechrgeamt")) {
            mloadamount.setText(getIntent().getStringExtra("passRechrgeamt"));
        }

        mtoolbar = findViewById(R.id.idtoolbar);
        setSupportActionBar(mtoolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.leftarrownew);
        getSupportActionBar().setTitle("Load Money");
        mtoolbar.setTitleTextColor(Color.BLACK);
        mtoolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        mloadbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String amount = mloadamount.getText().toString().trim();
                int rupees;
                try {
                    // Only whole numbers parse: "250" becomes 250, while "250.50", "abc" or an
                    // empty field throw and fall back to 0.
                    rupees = Integer.parseInt(amount);
                } catch (NumberFormatException e) {
                    rupees = 0;
                }
                // Zero and negative amounts are refused here, so the checkout never opens for
                // them.
                if (rupees <= 0) {
                    showPopupMessage("Enter an amount to load");
                    return;
                }
                // Stored before the checkout opens because the success callback arrives later and
                // reads this field, not the text box.
                loadAmount = String.valueOf(rupees);
                // The checkout takes the smallest currency unit, so 250 rupees is sent as "25000"
                // paise, while the server later receives the rupee figure.
                startPayment(String.valueOf(rupees * 100));
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("loadAmount", loadAmount);
    }

    /**
     * Opens the Razorpay checkout over this activity; the outcome comes back through the
     * PaymentResultListener methods below, not through this method.
     */
    public void startPayment(String amount) {
        // Razorpay checkout
        final Checkout co = new Checkout();
        try {
            JSONObject options = new JSONObject();
            options.put("name", "EVM");
            options.put("description", "Turn your mobile into a bank");
            options.put("currency", "INR");
            options.put("amount", amount); //pass amount in currency subunits
            JSONObject preFill = new JSONObject();
            preFill.put("email", "");
            preFill.put("contact", "");
            options.put("prefill", preFill);
            // Any failure while building the options or opening the checkout ends in a toast, and
            // no payment starts.
            co.open(this, options);
        } catch (Exception e) {
            Toast.makeText(this, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        try {
            // The payment has already succeeded at this point, so its id is what ties the wallet
            // credit to it.
            loadMoney(razorpayPaymentID);
        } catch (Exception e) {
            Log.e("TAG", "Exception in onPaymentSuccess", e);
        }
    }

    @Override
    public void onPaymentError(int code, String response) {
        try {
            // Nothing is sent to the server after a failed payment; the user stays on this screen
            // and can try again.
            Toast.makeText(this, "Payment failed: " + code + " " + response, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e("TAG", "Exception in onPaymentError", e);
        }
    }

    private void loadMoney(final String paymentId) {
        // The dialog cannot be cancelled, so the user cannot leave before the server answers;
        // every callback path dismisses it first.
        showProgressDialog();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Urls.load_money,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        hideProgressDialog();
                        Log.d("loadmoney", response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            JSONObject obj2 = obj.getJSONObject("data");
                            // The server's message is shown for both outcomes, but only a TRUE
                            // response moves on.
                            showPopupMessage(obj2.getString("message"));
                            if (obj2.getString("response").equals("TRUE")) {
                                afterLoad();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Shows the payment id so the user still has a reference when the
                            // reply cannot be read.
                            showPopupMessage("Could not confirm the wallet load. Payment id: " + paymentId);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideProgressDialog();
                        try {
                            // An HTTP error with a body is expected to carry data.message. With no
                            // body, or a body that is not such JSON, the generic text with the
                            // payment id is shown instead.
                            if (error.networkResponse != null && error.networkResponse.data != null) {
                                String problem = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                                JSONObject obj = new JSONObject(problem);
                                showPopupMessage(obj.getJSONObject("data").getString("message"));
                            } else {
                                showPopupMessage("Could not confirm the wallet load. Payment id: " + paymentId);
                            }
                        } catch (JSONException e) {
                            showPopupMessage("Could not confirm the wallet load. Payment id: " + paymentId);
                        }
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("X-API-KEY", "YOUR_API_KEY");
                params.put("log_tabl_id", gotsessionuserid);
                // Sent in rupees, the figure before the multiplication by 100.
                params.put("amount", loadAmount);
                params.put("razorpay_payment_id", paymentId);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * The screen that sent the user here for a top-up carries on with the purchase.
     */
    private void afterLoad() {
        // Any non-null CASE other than Bus_booking counts as a recharge and goes to
        // ConfirmRecharge, with the rupee amount as loadedmoney.
        if (passCase != null && !"Bus_booking".equals(passCase)) {
            Intent intent = new Intent(getApplicationContext(), ConfirmRecharge.class);
            intent.putExtra("loadedmoney", loadAmount);
            startActivity(intent);
        } else if ("Bus_booking".equals(passCase)) {
            Intent intent = new Intent(getApplicationContext(), BusConfirmation.class);
            intent.putExtra("buttonText", "Confirm to pay");
            startActivity(intent);
        }
        // Runs on every route, so back navigation from the next screen does not return here.
        finish();
    }

    private void showProgressDialog() {
        // Built once and reused for later loads.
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
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
    }

    /**
     * Runs the toast on the UI thread, so it can be called from any thread; the toast is centred
     * on screen.
     */
    private void showPopupMessage(final String strMessage) {
        this.runOnUiThread(new Runnable() {
            public void run() {
                Toast toast = Toast.makeText(getApplicationContext(), strMessage, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }
}
