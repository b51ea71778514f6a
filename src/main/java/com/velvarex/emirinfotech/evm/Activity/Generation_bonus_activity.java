/*
 * Lists generation bonus rewards for the session user. onCreate reads the user id from DbConnect
 * and, if a network is active, calls Acc_activationDetails, which POSTs to the generation_more URL
 * with AsyncHttpClient. On success, each result row's ref_id, reward and date becomes a
 * Generation_bonus_model, is appended to the shared data list and is shown through a new adapter.
 * A modal progress dialog covers the request, and toasts report a missing network or a text-body
 * failure.
 */
package com.velvarex.emirinfotech.evm.Activity;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvarex.emirinfotech.evm.Adapter.Generation_bonus_adapter;
import com.velvarex.emirinfotech.evm.Class.DbConnect;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.models.Generation_bonus_model;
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

public class Generation_bonus_activity extends AppCompatActivity {

    private String pref_user_id;

    RecyclerView recyclerView;
    Generation_bonus_adapter adapter;
    RequestParams params = new RequestParams();
    JSONObject jo = null;
    /**
     * Acc_activationDetails appends rows to this list and nothing here clears it, so the adapter
     * always receives every row added since the activity was created.
     */
    List<Generation_bonus_model> data =new ArrayList<>();

    private static String activation_more_url = Urls.generation_more;
    private ProgressDialog mProgressDialog;
    public DbConnect db;

    public SharedPreferences svd;

    public HashMap<String, String> user;

    String gotsessionuserid, gotsessionrefid;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acc_activation_bonus);

        recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);

        // getSupportActionBar is dereferenced directly, so the activity's theme must supply an
        // action bar; onSupportNavigateUp handles the arrow this enables.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        db = new DbConnect(getApplicationContext());
        user = new HashMap<String, String>();
        user = db.getUserDetails();


        gotsessionuserid = user.get("uid");
        gotsessionrefid = user.get("refid");

        Log.d("sessionke", gotsessionuserid);

        Log.d("refi", gotsessionrefid);


        if (isNetworkAvailable()) {
            Acc_activationDetails();
        } else {
            showPopupMessage("No network available");
        }

    }

    public void Acc_activationDetails () {
        showProgressDialog();
        params.put("user_id",gotsessionuserid);
        params.put("X-API-KEY","YOUR_WALLET_API_KEY");
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(activation_more_url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Log.v("success", "onSuccess" + response);
                try {
                    JSONObject jsonObject = response.getJSONObject("data");
                    String resp = jsonObject.getString("response");
                    Log.e("json_response", resp);
                    // Unlike GenerationLayerDetails, this comparison ignores case. Any other value
                    // leaves the list untouched and just closes the dialog, with no message.
                    if (resp.equalsIgnoreCase("TRUE")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jObj = jsonArray.getJSONObject(i);


                            String id = jObj.getString("ref_id");
                            String cont_s = jObj.getString("reward");
                            String view_s = jObj.getString("date");

                            Generation_bonus_model info = new Generation_bonus_model();


                            info.setRef_id(id);
                            info.setDate(view_s);
                            info.setReward(cont_s);

                            data.add(info);

                        }

                        adapter = new Generation_bonus_adapter(getApplicationContext(),data);
                        recyclerView.setAdapter(adapter);

                        // The layout manager is set after the adapter, which still lays the rows
                        // out because RecyclerView waits for a layout manager before it draws.
                        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Placed after the try/catch, so the dialog closes both when parsing succeeds and
                // when a JSONException is caught.
                hideProgressDialog();
            }


            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Log.v("success", "onFailure" + responseString);
                hideProgressDialog();
                showPopupMessage("Something wrong");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);

                hideProgressDialog();

            }
        });
    }

    /**
     * Posting through runOnUiThread lets this be called from a network callback or the main thread
     * alike; the toast is centred on screen.
     */
    private void showPopupMessage(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast layoutToast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
                layoutToast.setGravity(Gravity.CENTER, 0, 0);
                layoutToast.show();
            }
        });
    }


    /**
     * Creates the dialog once and reuses it. It cannot be cancelled by back or outside touches, so
     * only hideProgressDialog removes it.
     */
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
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            // dismiss() detaches the dialog window; the next show() reattaches the same dialog.
            mProgressDialog.dismiss();
        }
    }

    /**
     * Reports true whenever the system has an active network entry; it does not test whether the
     * server is reachable.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

}
