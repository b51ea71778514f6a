/*
 * Shows the signed-in user's account summary, one text view per value returned by the server.
 * onCreate sets up the toolbar with a back arrow, binds the views, reads uid, refid and otp from
 * the local DbConnect user record, then calls loadDisplay. loadDisplay queues a Volley POST to
 * Urls.accDetails whose form body carries log_tabl_id. A success fills the twelve text views from
 * the data.response object. An error that has a body shows the server's data.response text as a
 * toast.
 */
package com.velvarex.emirinfotech.evm.Activity;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.velvarex.emirinfotech.evm.Class.DbConnect;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.Singleton.AppController;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountDetailsDisplay extends AppCompatActivity {
Toolbar mtoolbar;
/**
 * Note the pairs: mLeftBv and mRightBv take bv_left and bv_right, while mLeftbvno and mrightbvno
 * take left_member and right_member.
 */
TextView mPackage, mSponsorname, mdateofjoin, mactivationdate, mLeftBv, mRightBv, mrightbvno,mLeftbvno,mrank, mactivemembers, mdeactivemembers
,msponsorid;

    String gotsessionuserid;
String gotsessionrefid,otpread;
public SharedPreferences svd;
    public DbConnect db;
    public HashMap<String, String> user;
    ProgressDialog mProgressDialog;
    LinearLayout mnointernet;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_details_display);
        mtoolbar = (Toolbar) findViewById(R.id.idtoolbar);
        setSupportActionBar(mtoolbar);
        // The action bar exists here because the toolbar was installed as it on the previous line.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Account Details");
        mtoolbar.setTitleTextColor(Color.BLACK);

        mPackage= (TextView)findViewById(R.id.apackage);
        mSponsorname= (TextView)findViewById(R.id.asponsorname);
        mdateofjoin= (TextView)findViewById(R.id.ajoining);
        mactivationdate= (TextView)findViewById(R.id.aactivationdate);
        mLeftBv= (TextView)findViewById(R.id.abvleft);
        mRightBv= (TextView)findViewById(R.id.abvright);
        mLeftbvno=(TextView)findViewById(R.id.abvleftno);
        mrightbvno= (TextView)findViewById(R.id.abvrightno);
        mrank= (TextView)findViewById(R.id.arank);
        mactivemembers= (TextView)findViewById(R.id.aactivemembers);
        mdeactivemembers= (TextView)findViewById(R.id.adeactivemembers);
        msponsorid=(TextView)findViewById(R.id.asponsorid);
        mnointernet= (LinearLayout)findViewById(R.id.nointernetplaceholder);

        db = new DbConnect(getApplicationContext());
        user = new HashMap<>();
        user = db.getUserDetails();
        gotsessionuserid = user.get("uid");
        gotsessionrefid = user.get("refid");
        otpread=user.get("otp");

        // Makes the toolbar's up arrow behave like the system back button.
        mtoolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
onBackPressed();
            }
        });

        Log.d("sessionke",gotsessionuserid);
        Log.d("refi",gotsessionrefid);
// The request goes out without a connectivity check, so offline cases reach only the error
// listener.
loadDisplay();
    }
    private void loadDisplay() {

        StringRequest sr = new StringRequest(Request.Method.POST, Urls.accDetails, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("responsedisplay",response);
                try {

                    // Volley delivers this callback on the main thread, which is why the views can
                    // be set directly.
                    JSONObject res = new JSONObject(response);
                    JSONObject data = res.getJSONObject("data");
                    Log.d("ifdisplay","working");

                    // On success data.response must be an object. The keys are read in order, so a
                    // missing key throws after the earlier views are already filled, leaves the
                    // later views unchanged and shows the toast.
                    JSONObject result = data.getJSONObject("response");
                    mrank.setText(result.getString("rank"));
                    mPackage.setText(result.getString("package"));

                    mdateofjoin.setText(result.getString("date_joining"));
                    mactivationdate.setText(result.getString("date_activation"));
                    mSponsorname.setText(result.getString("sponser_name"));
                    msponsorid.setText(result.getString("sponser_id"));
                    mLeftBv.setText(result.getString("bv_left"));
                    mRightBv.setText(result.getString("bv_right"));
                    mactivemembers.setText(result.getString("active_membr"));
                    mdeactivemembers.setText(result.getString("notactive_membr"));
                    mLeftbvno.setText(result.getString("left_member"));
                    mrightbvno.setText(result.getString("right_member"));



                } catch (JSONException e) {

                    e.printStackTrace();
                    Toast.makeText(AccountDetailsDisplay.this, "Unable to load account details", Toast.LENGTH_LONG).show();

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A non-JSON error body lands in the catch below, which shows a generic message.
                try {
                    // A timeout or lost connection gives no networkResponse, and the error is then
                    // dropped without any message.
                    if(error.networkResponse != null && error.networkResponse.data!=null){
                        String jsonError = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                        JSONObject res = new JSONObject(jsonError);
                        JSONObject data = res.getJSONObject("data");
                        // On errors data.response is read as a string rather than the object
                        // expected on success; for example, a body of {"data":{"response":"Invalid
                        // user"}} toasts Invalid user.
                        Toast.makeText(AccountDetailsDisplay.this, data.getString("response"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(AccountDetailsDisplay.this, "Unable to load account details", Toast.LENGTH_LONG).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("X-API-KEY", "YOUR_API_KEY");
                params.put("log_tabl_id",  gotsessionuserid);

                Log.d("accparams", "log_tabl_id=" + gotsessionuserid);
                
                return params;
            }
        };

        // The request joins the app-wide queue held by the AppController singleton; nothing here
        // cancels it when the activity closes.
        AppController.getInstance().addToRequestQueue(sr);

    }
}
