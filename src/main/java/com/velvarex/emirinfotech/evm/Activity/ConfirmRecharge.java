/*
 * Shows a recharge waiting for confirmation, with the user's wallet balance, and on confirmation
 * sends it to a recharge endpoint. The recharge details come from a shared preferences file and
 * the session from DbConnect. onCreate copies both into fields before any request reads them. The
 * submit button picks one of two request paths by whether an STD code was stored. The rechapi
 * paths then call callApi with the operator's order id, and the screen that follows is chosen by
 * the recharge mode. The stored details are wiped with a synchronous commit after cancel, back,
 * and every reply from RechargeNew or callApi.
 */
package com.velvarex.emirinfotech.evm.Activity;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.velvarex.emirinfotech.evm.Class.DbConnect;
import com.velvarex.emirinfotech.evm.MainActivity;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.Recharges.DTHRecharge;
import com.velvarex.emirinfotech.evm.Recharges.MobileRecharge;
import com.velvarex.emirinfotech.evm.Recharges.PostPaidRecharge;
import com.velvarex.emirinfotech.evm.Recharges.TelephoneRecharge;
import com.velvarex.emirinfotech.evm.Singleton.AppController;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that holds one recharge between its summary screen and the server replies. Every
 * request callback runs on the main thread through the AppController queue, so callbacks can touch
 * views directly.
 */
public class ConfirmRecharge extends AppCompatActivity {
    /**
     * Summary views filled once in onCreate, except mwalletamt, which the wallet reply fills
     * later.
     */
    TextView mrechmobile, mrechoperator, mrechstate, mrechamt,mwalletamt;
    /**
     * Session row from DbConnect. It is replaced in onCreate, and HashMap.get returns null for any
     * key the row lacks.
     */
    public HashMap<String, String> user;
    /**
     * Preferences file "Recharge after refill wallet" that supplies the recharge being confirmed.
     * It is cleared after cancel, back and each server reply.
     */
    SharedPreferences sharedPref;
    /**
     * Copied from sharedPref once in onCreate, so these keep their values after the file is
     * cleared. rechargeAmt is the stored int turned into text, and "0" when the key is missing.
     */
    String mno, rand, operatorid, rechargeAmt;
    TextView recharge_dialog_text;
    /**
     * Blocking progress dialog reused by every recharge path. Its text is set just before each
     * show.
     */
    Dialog progressstartpayment;
    /**
     * Holds "default" when no STD code was stored. That value decides the request path, the
     * displayed number and the number field sent by callApi.
     */
    String stdcode;
    Button msubmitrecharge, mcancel;
    SharedPreferences historypref;
    /**
     * Recharge mode read from "Recharge history mode", or "" when unset. Cancel and back compare
     * it in lower case, callApi compares it with exact case.
     */
    String confirmpayFor;
    TextView msuccesstext;
    public DbConnect db;
    ProgressDialog mProgressDialog;
    /**
     * Session values pulled from the user map. gotsessionuserid is sent as user_id and log_tabl_id
     * in the POST bodies.
     */
    String gotsessionrefid, gotsessionuserid, otpread, statusresult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_recharge);

        // Two separate preference files: one carries the pending recharge, the other only the mode
        // key.
        sharedPref = getBaseContext().getSharedPreferences("Recharge after refill wallet", Context.MODE_PRIVATE);
        historypref = getBaseContext().getSharedPreferences("Recharge history mode", Context.MODE_PRIVATE);
        confirmpayFor = historypref.getString("mode", "");
        Log.d("modeeeeeee", confirmpayFor);
        // The dialog is built once here so the request methods can show and dismiss the same
        // instance.
        progressstartpayment = new Dialog(this, R.style.ThemeOverlay_AppCompat_Dialog_Alert);
        progressstartpayment.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressstartpayment.setContentView(R.layout.progress_bar_dialog);
        recharge_dialog_text = progressstartpayment.findViewById(R.id.tv_recharge_dialog);
        msuccesstext = findViewById(R.id.successtext);
        mrechmobile = findViewById(R.id.rechmobile);
        mrechoperator = findViewById(R.id.rechoperator);
        mrechstate = findViewById(R.id.rechstate);
        mrechamt = findViewById(R.id.rechamt);
        mwalletamt = findViewById(R.id.walletamt);
        msubmitrecharge = findViewById(R.id.submitrecharge);
        mcancel = findViewById(R.id.cancel);
        db = new DbConnect(getApplicationContext());
        user = new HashMap<String, String>();
        // getUserDetails replaces the empty map made on the line above, so the session keys below
        // are read from the DbConnect row.
        user = db.getUserDetails();
        gotsessionuserid = user.get("uid");
        gotsessionrefid = user.get("refid");
        otpread = user.get("otp");
        statusresult = user.get("status");

        // Must follow the read of gotsessionuserid, because the wallet request's getParams sends
        // that value as user_id.
        loadWalletBalance();



        Log.d("operatorNAme", sharedPref.getString("operatorId", "default"));
        Log.d("circelnaaame", sharedPref.getString("circleName", "default"));
        Log.d("opeeeee", sharedPref.getString("operatorname", "default"));
        Log.d("operatorId", sharedPref.getString("operatorId", "default"));

        Log.d("circleId", sharedPref.getString("circleId", "default"));
        Log.d("mobile", sharedPref.getString("mobile", "default"));
        Log.d("rand", sharedPref.getString("rand", "default"));

        Log.d("stdcode", sharedPref.getString("stdcode", "default"));


        Log.d("amtttt",String.valueOf(sharedPref.getInt("rechamt", 0)));
        // String keys fall back to "default" and the amount to 0. For example, a stored rechamt of
        // 199 makes rechargeAmt "199".
        stdcode = sharedPref.getString("stdcode", "default");
        mno = sharedPref.getString("mobile", "default");
        rechargeAmt = String.valueOf(sharedPref.getInt("rechamt", 0));
        operatorid = sharedPref.getString("operatorId", "default");
        rand = sharedPref.getString("rand", "default");

        // With stdcode "022" and mobile "12345678" the summary shows "02212345678". Without a code
        // only the mobile is shown.
        if (stdcode.equals("default")){
            Log.d("gadsgg",stdcode+mno);
            mrechmobile.setText(mno);

        }else {
            mrechmobile.setText(stdcode + mno);
        }



        // The success banner is set only when the caller passed a loadedmoney extra. Otherwise a
        // short toast appears and the banner keeps its layout text.
        if (getIntent().hasExtra("loadedmoney")) {

            msuccesstext.setText("You have sucessfully added Rs." + getIntent().getStringExtra("loadedmoney") + " into your EVM account");
        } else {
            Toast.makeText(this, "loade money not passed", Toast.LENGTH_SHORT).show();
        }


        mrechamt.setText(String.valueOf(rechargeAmt));
        mrechoperator.setText(sharedPref.getString("operatorname", "default"));
        mrechstate.setText(sharedPref.getString("circleName", "default"));
        mrechamt.setText(String.valueOf(sharedPref.getInt("rechamt", 0)));
        // Cancel is disabled first so the stored details can't be wiped while a request is in
        // flight. The failure handlers of the rechapi paths and RechargeNew's parse failure
        // re-enable it.
        msubmitrecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mcancel.setEnabled(false);
                // "default" means no STD code, so the recharge goes to RechargeNew. Any other
                // value sends the recharge through rechapi with the code as opvalue1.
                if (stdcode.equals("default")) {

                  RechargeNew();
                } else {
                    Toast.makeText(ConfirmRecharge.this, "std code passed", Toast.LENGTH_SHORT).show();
                    startpaymentViaRechApiWithStdcode(stdcode);
                }
            }
        });
        mcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // commit writes synchronously, so the file is empty before the next screen reads
                // it.
                sharedPref.edit().clear().commit();
                // The comparison is done in lower case, so "DTH" and "dth" both match. A mode that
                // matches no branch, including "", leaves the user on this screen with the details
                // already cleared.
                String payFor = confirmpayFor.toLowerCase();

                if (payFor.equals("dth")) {
                    Intent iredirect = new Intent(getApplicationContext(), DTHRecharge.class);
                    iredirect.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(iredirect);
                    finish();
                } else if (payFor.equals("prepaid")) {
                    Intent iredirect = new Intent(getApplicationContext(), MobileRecharge.class);
                    iredirect.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(iredirect);

                    finish();
                } else if (payFor.equals("landline")) {
                    Intent iredirect = new Intent(getApplicationContext(), TelephoneRecharge.class);
                    iredirect.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(iredirect);
                    finish();

                } else if (payFor.equals("postpaid")) {
                    Intent iredirect = new Intent(getApplicationContext(), PostPaidRecharge.class);
                    iredirect.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(iredirect);
                    finish();

                }
            }
        });

    }




    /**
     * POSTs the recharge as form fields to Urls.rechargenew. From the reply's data object it reads
     * message and response, then opens RechargeResults with message, amount and status extras and
     * finishes this activity.
     */
    private void RechargeNew() {
        Log.d("calledrecharge","apifirattime");
        recharge_dialog_text.setText("Connecting to operator, Please wait...");
        progressstartpayment.setCancelable(false);
        progressstartpayment.show();
        StringRequest mstorequest = new StringRequest(Request.Method.POST, Urls.rechargenew, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("responszdse",response);
                progressstartpayment.dismiss();
                // The file is cleared before parsing, so even a reply that cannot be read leaves
                // no stored recharge behind.
                sharedPref.edit().clear().commit();
                try{
                    JSONObject jsonResponseopertaor = new JSONObject(response);
                    // The reply must contain a data object with message and response strings. Any
                    // missing key throws JSONException and lands in the catch below.
                    JSONObject jsonarrayoperator = jsonResponseopertaor.getJSONObject("data");

                    Toast.makeText(ConfirmRecharge.this, jsonarrayoperator.getString("message"), Toast.LENGTH_LONG).show();
                    Intent iredirect = new Intent(getApplicationContext(), RechargeResults.class);
                    iredirect.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    iredirect.putExtra("message",jsonarrayoperator.getString("message"));
                    iredirect.putExtra("amount", rechargeAmt);
                    iredirect.putExtra("status",jsonarrayoperator.getString("response"));
                    startActivity(iredirect);

                    finish();
                }catch (JSONException ex){
                    ex.printStackTrace();
                    mcancel.setEnabled(true);
                    Toast.makeText(ConfirmRecharge.this, "Unable to read recharge status, please check your recharge history", Toast.LENGTH_LONG).show();

                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressstartpayment.dismiss();
                sharedPref.edit().clear().commit();
                Intent iredirect = new Intent(getApplicationContext(), MobileRecharge.class);
                iredirect.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(iredirect);
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> map = new HashMap<>();
                map.put("X-API-KEY", "YOUR_API_KEY");
                map.put("type", "recharge");
                map.put("mode", confirmpayFor);
                map.put("operatorId", operatorid);
                map.put("mobile", mno);
                map.put("amount", rechargeAmt);
                // log_tabl_id carries the session uid read from DbConnect in onCreate.
                map.put("log_tabl_id", gotsessionuserid);
                Map<String,String> logged = new HashMap<>(map);
                logged.remove("X-API-KEY");
                Log.d("paramsaa", logged.toString());

                return map;
            }
        };
        AppController.getInstance().addToRequestQueue(mstorequest);
    }

    /**
     * POSTs user_id to Urls.ewallet and shows rechargeWallet from the data array. Each element
     * overwrites the text, so the last one wins. An empty array leaves the view unchanged.
     */
    private void loadWalletBalance() {

        StringRequest mstorequest = new StringRequest(Request.Method.POST, Urls.ewallet, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.d("responsereceiverdatas", response);
                try {

                    JSONObject jsonobjectJob = new JSONObject(response);
                    JSONArray jsonArray = jsonobjectJob.getJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonobject = jsonArray.getJSONObject(i);
                       mwalletamt.setText(jsonobject.getString("rechargeWallet"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The generic error message is toasted first, before any attempt to read a server
                // body.
                Toast.makeText(ConfirmRecharge.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                if (error != null) {
                    try {
                        // networkResponse is null when no HTTP reply arrived, for example after a
                        // timeout. Then only the toast above is shown.
                        if (error.networkResponse != null && error.networkResponse.data != null) {
                            // The error body is decoded as UTF-8 and read for data.message. When
                            // that is present, the message is shown and MainActivity is opened.
                            String responseBody = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                            JSONObject jobject = new JSONObject(responseBody);
                            JSONObject jsonarrayoperator = jobject.getJSONObject("data");
                            Toast.makeText(ConfirmRecharge.this, jsonarrayoperator.getString("message"), Toast.LENGTH_LONG).show();
                            Intent iredirect = new Intent(getApplicationContext(), MainActivity.class);
                            startActivity(iredirect);
                        }
                    } catch (JSONException e) {
                        // A malformed error body is ignored.
                    }
                }




            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> map = new HashMap<>();
                map.put("X-API-KEY", "YOUR_API_KEY");
                map.put("user_id", gotsessionuserid);
                Map<String,String> logged = new HashMap<>(map);
                logged.remove("X-API-KEY");
                Log.d("walletasASasAS", String.valueOf(logged));

                return map;
            }
        };
        AppController.getInstance().addToRequestQueue(mstorequest);
    }


    /**
     * Sends the recharge to the rechapi recharge.php endpoint as a GET query built by
     * concatenating the fields read in onCreate. It then records the order through callApi with a
     * 2% surcharge added to the amount.
     */
    private void startpaymentViaRechApi()
    {
        recharge_dialog_text.setText("Connecting to operator, Please wait...");
        progressstartpayment.setCancelable(false);
        progressstartpayment.show();

        Log.d("opCode",sharedPref.getString("operatorId", "default"));
        Log.d("circleCd",sharedPref.getString("circleId", "default"));
        Log.d("payedAmount",String.valueOf(sharedPref.getInt("rechamt", 12)));
        Log.d("mno",sharedPref.getString("mobile", "default"));
        Log.d("rand",sharedPref.getString("rand", "default"));
        Log.d("opidValue","1");
        Log.d("Link",  "&mobile="+mno+"&amount="+rechargeAmt+"&opid="+operatorid+"&urid="+rand);

        // The query joins mobile, amount, operator id and rand as urid. The empty getParams below
        // adds no body to this GET.
        StringRequest mstorerechreq = new StringRequest(Request.Method.GET, Urls.rechapi + "recharge.php?format=json&token=YOUR_RECHAPI_TOKEN"+"&mobile="+mno+"&amount="+rechargeAmt+"&opid="+operatorid+"&urid="+rand, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.d("responserechApi",response);
                progressstartpayment.dismiss();
                try {
                    JSONObject jobject = new JSONObject(response);
                    JSONObject jsonarrayoperator = jobject.getJSONObject("data");
                    String status = jsonarrayoperator.getString("status");
                    String orderId = jsonarrayoperator.getString("orderId");

                    // 2% is added on top of the recharge amount
                    Float cal = Float.parseFloat(rechargeAmt) * 2 / 100;
                    // rechargeAmt always holds the text of an int, so parseFloat succeeds. For
                    // example, "100" gives cal 2.0 and totalamount 102.0, passed on as "102.0".
                    Float totalamount = cal + Float.parseFloat(rechargeAmt);
                    Log.d("percalltfronconf", String.valueOf(cal));
                    Log.d("totalamoumtconf", String.valueOf(totalamount));
                    Log.d("rounpercageconf", String.valueOf(Math.round(cal)));

                    // callApi runs before the status is checked, so the order is recorded for
                    // SUCCESS, PENDING, FAILED and any other status alike. The next screen is
                    // decided by callApi's reply.
                    callApi(confirmpayFor, String.valueOf(totalamount),orderId);

                    // These branches only show toasts. The operatorId read under SUCCESS is kept
                    // in a local and not passed on.
                    if(status.equals("SUCCESS")){
                        String response1 = jsonarrayoperator.getString("operatorId");
                        Toast.makeText(ConfirmRecharge.this, "Succes recharge response", Toast.LENGTH_SHORT).show();
                    }else if(status.equals("PENDING"))
                    {
                        Toast.makeText(ConfirmRecharge.this, "pending toast", Toast.LENGTH_SHORT).show();

                    }else if(status.equals("FAILED")){
                        Toast.makeText(ConfirmRecharge.this, "Failed Recharge Toast", Toast.LENGTH_SHORT).show();

                    }
                    else
                    {
                        Toast.makeText(ConfirmRecharge.this, "success else case", Toast.LENGTH_SHORT).show();

                    }



                }
                catch (JSONException e)
                {
                    // A reply without data, status or orderId ends here, and callApi is never
                    // reached.
                    e.printStackTrace();
                    mcancel.setEnabled(true);
                    Toast.makeText(ConfirmRecharge.this, "Unable to read recharge status, please check your recharge history", Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressstartpayment.dismiss();
                mcancel.setEnabled(true);
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        })

        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> params = new HashMap<>();
                return params;
            }
        };
        // Timeout per attempt is 90 seconds, with Volley's default retry count and backoff, so a
        // timed-out GET can be sent again.
        mstorerechreq.setRetryPolicy(new DefaultRetryPolicy(90000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(mstorerechreq);

    }
    /**
     * Same flow as startpaymentViaRechApi, except that the STD code is appended as opvalue1 and
     * callApi receives rechargeAmt unchanged, with no 2% added.
     */
    private void startpaymentViaRechApiWithStdcode(String stdcode) {
        recharge_dialog_text.setText("Connecting to operator, Please wait...");
        progressstartpayment.setCancelable(false);
        progressstartpayment.show();

        Log.d("opCode",sharedPref.getString("operatorId", "default"));
        Log.d("circleCd",sharedPref.getString("circleId", "default"));
        Log.d("payedAmount",String.valueOf(sharedPref.getInt("rechamt", 12)));
        Log.d("mno",sharedPref.getString("mobile", "default"));
        Log.d("rand",sharedPref.getString("rand", "default"));
        Log.d("stdcode",stdcode);


        Log.d("Link",  "&mobile="+mno+"&amount="+rechargeAmt+"&opid="+operatorid+"&urid="+rand+"&opvalue1="+stdcode);

        // The STD code goes only into opvalue1. The mobile parameter stays the bare number.
        StringRequest mstorerechreq = new StringRequest(Request.Method.GET, Urls.rechapi + "recharge.php?format=json&token=YOUR_RECHAPI_TOKEN"+"&mobile="+mno+"&amount="+rechargeAmt+"&opid="+operatorid+"&urid="+rand+"&opvalue1="+stdcode, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.d("responserechApi",response);
                progressstartpayment.dismiss();
                try {
                    JSONObject jobject = new JSONObject(response);
                    JSONObject jsonarrayoperator = jobject.getJSONObject("data");
                    String status = jsonarrayoperator.getString("status");
                    String orderId = jsonarrayoperator.getString("orderId");

                    // The amount goes through as stored, so "500" is sent to callApi as "500".
                    callApi(confirmpayFor, rechargeAmt,orderId);


                    if(status.equals("SUCCESS")){
                        String response1 = jsonarrayoperator.getString("operatorId");
                        Toast.makeText(ConfirmRecharge.this, "Succes recharge response", Toast.LENGTH_SHORT).show();
                    }else if(status.equals("PENDING"))
                    {
                        Toast.makeText(ConfirmRecharge.this, "pending toast", Toast.LENGTH_SHORT).show();

                    }else if(status.equals("FAILED")){
                        Toast.makeText(ConfirmRecharge.this, "Failed Recharge Toast", Toast.LENGTH_SHORT).show();

                    }
                    else
                    {
                        Toast.makeText(ConfirmRecharge.this, "success else case", Toast.LENGTH_SHORT).show();

                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    mcancel.setEnabled(true);
                    Toast.makeText(ConfirmRecharge.this, "Unable to read recharge status, please check your recharge history", Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressstartpayment.dismiss();
                mcancel.setEnabled(true);
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        })

        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> params = new HashMap<>();
                return params;
            }
        };
        mstorerechreq.setRetryPolicy(new DefaultRetryPolicy(90000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(mstorerechreq);
    }

    /**
     * POSTs the completed recharge to Urls.rechargeLevel_income with the order id from rechapi. On
     * reply it clears the stored recharge, shows data.message and opens a recharge screen picked
     * by Mode.
     */
    private void callApi(String Mode, String rechamtreceive,String orderIdreceived) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Urls.rechargeLevel_income, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("responsestr", response);
                // Cleared before parsing, like RechargeNew, so any reply ends the stored recharge.
                sharedPref.edit().clear().commit();

                String res = response;
                try {
                    JSONObject jsonResponse = new JSONObject(response);
                    JSONObject jsonarray = jsonResponse.getJSONObject("data");
                        Toast.makeText(ConfirmRecharge.this, jsonarray.getString("message"), Toast.LENGTH_LONG).show();

                    // Mode is matched case-sensitively against "DTH", "Prepaid", "Landline" and
                    // "Postpaid". Any other value opens no screen. No branch finishes this
                    // activity.
                    if (Mode.equals("DTH")) {
                        Intent iredirect = new Intent(getApplicationContext(), DTHRecharge.class);
                        iredirect.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                        startActivity(iredirect);
                    } else if (Mode.equals("Prepaid")) {
                        Intent iredirect = new Intent(getApplicationContext(), MobileRecharge.class);
                        iredirect.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                        startActivity(iredirect);
                    } else if (Mode.equals("Landline")) {
                        Intent iredirect = new Intent(getApplicationContext(), TelephoneRecharge.class);
                        iredirect.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                        startActivity(iredirect);
                    } else if (Mode.equals("Postpaid")) {
                        Intent iredirect = new Intent(getApplicationContext(), PostPaidRecharge.class);
                        iredirect.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                        startActivity(iredirect);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // On failure the stored recharge is cleared and MobileRecharge is opened whatever
                // Mode holds.
                sharedPref.edit().clear().commit();
                Intent iredirect = new Intent(getApplicationContext(), MobileRecharge.class);
                iredirect.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(iredirect);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("X-API-KEY", "YOUR_API_KEY");
                map.put("log_tabl_id", gotsessionuserid);
                map.put("amount", rechamtreceive);
                map.put("orderid",orderIdreceived);

                // Mirrors the summary in onCreate: the STD code is prefixed to the number only
                // when one was stored.
                if (stdcode.equals("default")) {
                    Log.d("default","Nostdcodecame");
                    map.put("number", mno);
                } else {
                    Log.d("notdefault","stdcodecame");
                    map.put("number", stdcode + mno);
                }
                map.put("operatorId", operatorid);
                map.put("type", "recharge");
                // mode is the Mode argument, which both callers pass as confirmpayFor.
                map.put("mode", Mode);


                // The log line prints a copy of the body with the key removed. The returned map
                // still carries it.
                Map<String, String> logged = new HashMap<>(map);
                logged.remove("X-API-KEY");
                Log.d("paramsrech", logged.toString());
                return map;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * The default back handling runs first. Then the stored recharge is cleared and the screen for
     * the mode is opened, as with cancel.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        sharedPref.edit().clear().commit();
        // Lower-case comparison as in the cancel handler. A mode that matches nothing just gets
        // the default back behaviour after the file is cleared.
        String payFor = confirmpayFor.toLowerCase();
        if (payFor.equals("dth")) {
            Intent iredirect = new Intent(getApplicationContext(), DTHRecharge.class);
            iredirect.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(iredirect);
            finish();
        } else if (payFor.equals("prepaid")) {
            Intent iredirect = new Intent(getApplicationContext(), MobileRecharge.class);
            iredirect.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(iredirect);

            finish();
        } else if (payFor.equals("landline")) {
            Intent iredirect = new Intent(getApplicationContext(), TelephoneRecharge.class);
            iredirect.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(iredirect);
            finish();

        } else if (payFor.equals("postpaid")) {
            Intent iredirect = new Intent(getApplicationContext(), PostPaidRecharge.class);
            iredirect.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(iredirect);
            finish();

        }
    }
}
