/*
 * Fetches the signed-in user's activation bonus entries from the server and lists them in a
 * RecyclerView. onCreate reads uid and refid from the local DbConnect user record. When a network
 * is active it calls Acc_activationDetails, which shows a non-cancelable progress dialog and posts
 * user_id with the API key field. A JSON object reply whose data.response is TRUE turns each entry
 * of data.result into an Activation_bonus_model, appends it to the data list and attaches a new
 * adapter. The dialog is hidden on success and in both overridden failure callbacks.
 */
package com.velvarex.emirinfotech.evm.Activity;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvarex.emirinfotech.evm.Adapter.Activation_bonus_adapter;
import com.velvarex.emirinfotech.evm.Class.DbConnect;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.models.Activation_bonus_model;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Acc_activation_bonus extends AppCompatActivity {


    public SharedPreferences svd;
    private String pref_user_id;
    String gotsessionuserid;
    String gotsessionrefid;
    public DbConnect db;
    public HashMap<String, String> user;
Activation_bonus_adapter adapter;

    private static String  activation_more_url =Urls.activation_more;
    /**
     * This is a field, so every call to Acc_activationDetails puts the same two keys into the same
     * RequestParams object.
     */
    RequestParams params = new RequestParams();
    RecyclerView recyclerView;
    private ProgressDialog mProgressDialog;

    /**
     * Rows from each successful reply are appended here, and nothing in this class clears the
     * list, so the adapter receives every row collected so far.
     */
    List<Activation_bonus_model> data = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acc_activation_bonus);
        recyclerView = (RecyclerView)findViewById(R.id.my_recycler_view);

        Toast.makeText(this, "accountactivation", Toast.LENGTH_SHORT).show();
        db = new DbConnect(getApplicationContext());
        user = new HashMap<>();
        user = db.getUserDetails();
        gotsessionuserid = user.get("uid");
        gotsessionrefid = user.get("refid");
        Log.d("sessionke",gotsessionuserid);
        Log.d("refi",gotsessionrefid);
        // This only checks that an active network entry exists; without one the request is never
        // sent and a centered toast is shown instead.
        if (isNetworkAvailable()) {
            Acc_activationDetails();
               } else {
            showPopupMessage("No network available");

        }
    }
    public void Acc_activationDetails(){
        // The user cannot dismiss the dialog, so the screen stays blocked until one of the handler
        // callbacks hides it.
        showProgressDialog();
        params.put("user_id", gotsessionuserid);
        params.put("X-API-KEY", "YOUR_API_KEY");
         AsyncHttpClient client = new AsyncHttpClient();
        client.post(activation_more_url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Log.v("success", "onSuccess" + response);
try{
    JSONObject JObject = response.getJSONObject("data");
    String status = JObject.getString("response");
    Log.e("json_response", status);
    // The comparison ignores case, so "true" also passes; any other value skips building the list
    // silently, and the dialog is still hidden below.
    if (status.equalsIgnoreCase("TRUE")) {
        JSONArray mresult = JObject.getJSONArray("result");
        for (int i = 0; i < mresult.length(); i++) {

            // Each entry must hold pk_id, reward_amount, date and ref_id. A missing key throws
            // JSONException, which ends the loop; rows read before it stay in data, but no adapter
            // is attached.
            JSONObject json_data = mresult.getJSONObject(i);
            json_data.getString("pk_id");
            // The local names do not match their keys: social_num holds reward_amount, referral
            // holds date and os holds ref_id.
            String social_num = json_data.getString("reward_amount");
            String referral = json_data.getString("date");
            String os = json_data.getString("ref_id");

            Activation_bonus_model mmodel = new Activation_bonus_model();
            mmodel.setRef_id(os);
            mmodel.setDate(referral);
            mmodel.setReward_amount(social_num);
            data.add(mmodel);

        }
        // The adapter is built once, after the loop, so an empty result array still attaches an
        // adapter that shows no rows.
        adapter = new Activation_bonus_adapter(getApplicationContext(), data);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

    }
}catch(JSONException ex){
    ex.printStackTrace();

}
                // This sits after the try/catch so the dialog closes even when parsing fails.
                hideProgressDialog();


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Log.v("success", "onFailure" + responseString);
                hideProgressDialog();
                showPopupMessage("Something wrong");

            }

            // A failure with a JSON error body only closes the dialog; unlike the string variant
            // above, it shows no toast.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                hideProgressDialog();


            }
        });

    }

    private void showPopupMessage(final String message) {
        // Posting to the main thread lets this be called from a background callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });

    }
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
    private void showProgressDialog() {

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

        // dismiss keeps the dialog instance, so showProgressDialog can reuse it.
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
    }
    private boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when no default network is up; a connected but
        // unusable network still counts as available.
        return ((ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null;
    }
}
