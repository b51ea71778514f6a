/*
 * Lists the binary bonus rewards of the signed-in user. onCreate reads the user id from the local
 * database and, when a network is present, calls Acc_activationDetails(). That method posts the id
 * with AsyncHttpClient to the binary_more URL and parses the "result" array into models holding
 * ref id, date and reward amount. It then binds them to the recycler. A progress dialog covers the
 * request and is hidden on the success path and on both failure overloads; failures show a
 * centered toast.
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

import com.velvarex.emirinfotech.evm.Adapter.Binary_bonus_adapter;
import com.velvarex.emirinfotech.evm.Class.DbConnect;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.models.Binary_bonus_model;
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

public class Binary_bonus_Activity extends AppCompatActivity {
    /**
     * Copied into a static field when the class is first initialised.
     */
    private  static String binary_more_url =Urls.binary_more;
    private ProgressDialog mProgressDialog;
    String gotsessionuserid;
    String gotsessionrefid;
    private String pref_user_id;
    RecyclerView recyclerView;
    Binary_bonus_adapter adapter;
    public SharedPreferences svd;
    public DbConnect db;
    public HashMap<String, String> user;

    RequestParams params= new RequestParams();
    JSONObject jo = null;
    /**
     * Rows accumulate here and the list is never cleared, so a second request would append to the
     * existing rows.
     */
    List<Binary_bonus_model> data = new ArrayList<Binary_bonus_model>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acc_activation_bonus);
        recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);

        db = new DbConnect(getApplicationContext());
        user = new HashMap<String, String>();
        // get user data from session
        user = db.getUserDetails();

        gotsessionuserid = user.get("uid");
        gotsessionrefid = user.get("refid");
        Log.d("sessionke", gotsessionuserid);
        Log.d("refi", gotsessionrefid);
        if (isNetworkAvailable()) {
            // Without a network only a toast is shown and no request or dialog is started.
            Acc_activationDetails();
        } else
            showPopupMessage("No network available");
    }



    public void Acc_activationDetails() {

        // Shown before posting; each response handler below hides it.
        showProgressDialog();
        //Request parameters
        params.put("user_id", gotsessionuserid);
        params.put("X-API-KEY", "YOUR_API_KEY");

        //Async client to make request
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(binary_more_url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Log.v("success", "onSuccess" + response);
                //json object which contains response from API
                try {
                    JSONObject jsonObject = response.getJSONObject("data");
                    String load_no = jsonObject.getString("response");

                    Log.e("json_response", load_no);
                    // Matches "TRUE" in any letter case. Any other value adds no rows and shows no
                    // message; the dialog is still hidden below.
                    if (load_no.equalsIgnoreCase("TRUE")) {
                        JSONArray imgarray = jsonObject.getJSONArray("result");
                        for (int i = 0; i <imgarray.length() ; i++) {
                            JSONObject ic = imgarray.getJSONObject(i);
                            // The value is discarded, but getString throws when the key is absent,
                            // so every entry must still carry user_id.
                            ic.getString("user_id");
                            String reward_amt = ic.getString("reward");
                            String date_time = ic.getString("date");
                            String ref_id = ic.getString("ref_id");

                            Binary_bonus_model ca = new Binary_bonus_model();
                            ca.setRef_id(ref_id);
                            ca.setDate(date_time);
                            ca.setReward_amount(reward_amt);

                            data.add(ca);
                        }

                        // The adapter and layout manager are attached only after all rows are
                        // parsed.
                        adapter = new Binary_bonus_adapter(getApplicationContext(),data);
                        recyclerView.setAdapter(adapter);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // After the toast, control falls through to hideProgressDialog() below.
                    showPopupMessage("Something wrong");
                }

                hideProgressDialog();
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Log.v("success", "onFailure" + responseString);
                hideProgressDialog();
                showPopupMessage("Something wrong");
            } @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                hideProgressDialog();
                JSONObject body = errorResponse != null ? errorResponse.optJSONObject("data") : null;
                showPopupMessage(body != null ? body.optString("message", "Something wrong") : "Something wrong");

            }
        });
    }

    private void showPopupMessage(final String strMessage) {
        this.runOnUiThread(new Runnable() {
            public void run() {
                Toast toast = Toast.makeText(getApplicationContext(), strMessage, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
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
        // Dismisses the dialog here; showProgressDialog() can still reuse the same instance later.
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
    }
   private boolean isNetworkAvailable() {
       ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
       NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
       return activeNetworkInfo != null;
   }

    //back button
    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

}
