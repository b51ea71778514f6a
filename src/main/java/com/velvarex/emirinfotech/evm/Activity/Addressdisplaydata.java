/*
 * Shows and edits a user's present and permanent address against a server. onCreate reads the user
 * id from DbConnect's stored details, then branches on the intent's "visibility" extra: every
 * branch calls loadDisplay, which posts the id and fills the twelve fields, while "1" and "2" also
 * lock the fields and the Submit button. An enabled Submit checks that all fields are filled, then
 * uploadAddres posts them back and, on success, opens DisplayProfile. Both requests share one
 * lazily built progress dialog, and the checkbox handler relies on the permanent-address values
 * that loadDisplay caches.
 */
package com.velvarex.emirinfotech.evm.Activity;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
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

public class Addressdisplaydata extends AppCompatActivity {
    Button Submit;
    EditText mhousename, mPO, mCity,mDistrict, mPin,mstate,prehousename, prePO, preCity,preDistrict, prePin,prestate;
    CheckBox sameAddress;
    private Button meditInfo;
    Dialog dialog;
    private ImageView pendingImg;
    ProgressDialog mProgressDialog;
    public HashMap<String, String> user;
    Toolbar mtoolbar;
    /**
     * Permanent address as last loaded from the server, kept so that unticking the same-address
     * box can restore it; these stay null until loadDisplay gets a "TRUE" reply.
     */
    String perhouse,percity,perpost,perdistrict,perpin,perstate;
    /**
     * Filled from the stored user details in onCreate; of these, only the user id is sent in the
     * requests below.
     */
    String gotsessionuserid,gotsessionrefid,otpread;
    /**
     * Last state of the same-address checkbox, set by onCheckboxClicked.
     */
    boolean checked = false;
    public SharedPreferences svd;
    public DbConnect db;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addressdisplaydata);
         mtoolbar = (Toolbar) findViewById(R.id.idtoolbar);
        setSupportActionBar(mtoolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Address Details");
        mtoolbar.setTitleTextColor(Color.BLACK);

        mtoolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });
        mhousename =findViewById(R.id.perhousename);
        mPO=findViewById(R.id.perpo);
        mCity=findViewById(R.id.perCity);
        mDistrict=findViewById(R.id.perDistrict);
        mPin=findViewById(R.id.perPincode);
        mstate=findViewById(R.id.perState);
        sameAddress=findViewById(R.id.checkaddresssame);
        prehousename=findViewById(R.id.prehousename);
        prePO=findViewById(R.id.prePo);
        preCity=findViewById(R.id.preCity);
        preDistrict=findViewById(R.id.preDistrict);
        prePin=findViewById(R.id.prepincode);
        prestate=findViewById(R.id.prestate);
        Submit=findViewById(R.id.addresssubmit);
        //to get the value from session
        db = new DbConnect(getApplicationContext());
        user = new HashMap<String, String>();
        // Replaces the empty map made just above; its "uid" entry becomes log_tabl_id in both
        // requests.
        user = db.getUserDetails();
        gotsessionuserid = user.get("uid");
        gotsessionrefid = user.get("refid");
        otpread = user.get("otp");
        // Starts unticked so that nothing is copied from the present to the permanent address
        // until the user asks. The launching intent must carry a "visibility" extra: "2" gives a
        // verified, read-only form, "1" a pending one, and any other value an editable form with
        // an Update button.
        sameAddress.setChecked(false);

        //disables the fields based upon the verification level
        if (getIntent().getStringExtra("visibility").equals("2")){
            mhousename.setEnabled(false);
            mPO.setEnabled(false);
            mCity.setEnabled(false);
            mDistrict.setEnabled(false);
            mPin.setEnabled(false);
            mstate.setEnabled(false);
            sameAddress.setEnabled(false);
            prehousename.setEnabled(false);
            prePO.setEnabled(false);
            preCity.setEnabled(false);
            preDistrict.setEnabled(false);
            prePin.setEnabled(false);
            prestate.setEnabled(false);
            Submit.setVisibility(View.VISIBLE);
            Submit.setText("verified");
            Submit.setBackgroundColor(getResources().getColor(R.color.green_light));
            // Disabled, so the click listener set below never fires in the verified state.
            Submit.setEnabled(false);
            loadDisplay();
        }else if (getIntent().getStringExtra("visibility").equals("1")){
            // Opens PendingPopUp over this screen; the load below still runs, so the fields are
            // filled underneath it.
            requestPendingPopUp();

            loadDisplay();
            Log.d("if","working");
                        Submit.setVisibility(View.VISIBLE);
            Submit.setText("Under Verifying...");
            Submit.setEnabled(false);
            Submit.setBackgroundColor(getResources().getColor(R.color.displayy));
            mhousename.setEnabled(false);
            mPO.setEnabled(false);
            mCity.setEnabled(false);
            mDistrict.setEnabled(false);
            mPin.setEnabled(false);
            mstate.setEnabled(false);
            sameAddress.setEnabled(false);
            prehousename.setEnabled(false);
            prePO.setEnabled(false);
            preCity.setEnabled(false);
            preDistrict.setEnabled(false);
            prePin.setEnabled(false);
            prestate.setEnabled(false);
        }else {
            Log.d("else","working");
            Submit.setVisibility(View.VISIBLE);
            Submit.setText("Update");
            // Only this branch enables Submit, so only here can an update be posted.
            Submit.setEnabled(true);
            loadDisplay();
        }

        mtoolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });
        Submit.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v){
            // All twelve fields must be non-empty before anything is sent; the dialog shown here
            // is hidden by either of uploadAddres's listeners.
            if (!mhousename.getText().toString().isEmpty() && !mPO.getText().toString().isEmpty() && !mCity.getText().toString().isEmpty() && !mDistrict.getText().toString().isEmpty() && !mPin.getText().toString().isEmpty() && !mstate.getText().toString().isEmpty() && !prehousename.getText().toString().isEmpty() && !prePO.getText().toString().isEmpty() && !preCity.getText().toString().isEmpty() && !preDistrict.getText().toString().isEmpty() && !prePin.getText().toString().isEmpty() && !prestate.getText().toString().isEmpty() ){
                showProgressDialog();
                uploadAddres();
            }else {
                Toast.makeText(Addressdisplaydata.this,"Manadatory fields are empty",Toast.LENGTH_LONG).show();
            }
                }
    });
    }


    private void requestPendingPopUp() {
        Intent intent = new Intent(getApplicationContext(), PendingPopUp.class);
        intent.putExtra("class_name", "Address Details");
        startActivity(intent);
    }

    /**
     * Reads the clicked view as a CheckBox. Ticking copies the trimmed present-address fields into
     * the permanent ones; unticking puts back the permanent values cached by loadDisplay, so edits
     * made while ticked are lost. Example: a present city "Kochi" replaces the permanent city on
     * tick, and the loaded permanent city returns on untick.
     */
    public void onCheckboxClicked(View view) {
        // Is the view now checked?
        checked = ((CheckBox) view).isChecked();

        // Copy the present address, or restore the loaded permanent address
        if (checked) {
            mhousename.setText(prehousename.getText().toString().trim());
            mPO.setText(prePO.getText().toString().trim());
            mCity.setText(preCity.getText().toString().trim());
            mDistrict.setText(preDistrict .getText().toString().trim());
            mPin.setText(prePin.getText().toString().trim());
            mstate.setText(prestate.getText().toString().trim());

        } else {
            mhousename.setText(perhouse);
            mPO.setText(perpost);
            mCity.setText(percity);
            mDistrict.setText(perdistrict);
            mPin.setText(perpin);
            mstate.setText(perstate);
        }

    }


    /**
     * Posts both addresses. The reply is read as data.response, and only the exact string "TRUE"
     * counts as success; any other value shows "Invalid Profile" and stays on this screen. A reply
     * that is not in this JSON shape is only printed as a stack trace.
     */
    private void uploadAddres() {
        final StringRequest stringRequest = new StringRequest(Request.Method.POST,Urls.updateAddress, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                hideProgressDialog();

                try {
                    JSONObject jObj = new JSONObject(response);
                    JSONObject obj2 =jObj.getJSONObject("data");
                    String msgs = obj2.getString("response");
                    if(msgs.equals("TRUE")){

                        Toast.makeText(Addressdisplaydata.this,"You have Updated Succesfully",Toast.LENGTH_SHORT).show();
                        // Waits 2000 ms so the success toast can be read, then opens
                        // DisplayProfile; this activity is not finished, so it stays on the back
                        // stack.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent i = new Intent(getApplicationContext(),DisplayProfile.class);
                                startActivity(i);
                            }
                        },2000);

                    }else {
                        Toast.makeText(Addressdisplaydata.this,"Invalid Profile",Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }



            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgressDialog();
                if (error != null) {
                    try {
                        // Only an error carrying a body is parsed, and the server's data.result
                        // text is shown. A body without that key throws and a generic failure
                        // message is shown.
                        if (error.networkResponse != null && error.networkResponse.data != null) {
                            String body;
                            body = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                            JSONObject jObj = new JSONObject(body);
                            JSONObject obj2 = jObj.getJSONObject("data");
                            if (obj2.getString("result") != null) {
                                Toast.makeText(Addressdisplaydata.this, obj2.getString("result"), Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (JSONException e2) {
                        Toast.makeText(Addressdisplaydata.this, "Update failed", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Posting parameters
                Map<String, String> params = new HashMap<String, String>();
                params.put("X-API-KEY", "YOUR_API_KEY");
                params.put("log_tabl_id",gotsessionuserid);
                // Present-address fields go under the plain keys and permanent-address fields
                // under the per_ keys, the same keys loadDisplay reads back.
                params.put("house_name",prehousename.getText().toString().trim());
                params.put("post", prePO.getText().toString().trim());
                params.put("city", preCity.getText().toString().trim());
                params.put("district", preDistrict.getText().toString().trim());
                params.put("pin", prePin.getText().toString().trim());
                params.put("state", prestate.getText().toString().trim());
                params.put("per_house_name", mhousename.getText().toString().trim());
                params.put("per_post", mPO.getText().toString().trim());
                params.put("per_city", mCity.getText().toString().trim());
                params.put("per_district", mDistrict.getText().toString().trim());
                params.put("per_pin", mPin.getText().toString().trim());
                params.put("per_state", mstate.getText().toString().trim());
                // the API key is left out of the log
                Map<String, String> logged = new HashMap<String, String>(params);
                logged.remove("X-API-KEY");
                Log.d("params", logged.toString());
                return params;
            }

        };

        // Queued on the app-wide Volley queue; the listeners run later on the main thread, after
        // this method has returned.
        AppController.getInstance().addToRequestQueue(stringRequest);

    }

    /**
     * Shows the progress dialog, then posts the user id to fetch both addresses. A "TRUE" reply
     * carries a second data object nested inside data, whose twelve strings fill the fields; the
     * six per_ values are also cached for onCheckboxClicked. A missing key throws JSONException
     * and stops at that key, so later fields and cache values keep what they had.
     */
    private void loadDisplay() {
        showProgressDialog();
        final StringRequest stringRequest = new StringRequest(Request.Method.POST,Urls.getAddress, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                hideProgressDialog();


                Log.d("responsedisplay",response);
                try {
                    JSONObject jObj = new JSONObject(response);
                    JSONObject obj2 =jObj.getJSONObject("data");

                    String msgs = obj2.getString("response");
                    if(msgs.equals("TRUE")){
                        Log.d("ifdisplay","working");

                        JSONObject data = obj2.getJSONObject("data");
                        prehousename.setText(data.getString("house_name"));
                        prePO.setText(data.getString("post"));
                        preCity.setText(data.getString("city"));
                        preDistrict.setText(data.getString("district"));
                        prePin.setText(data.getString("pin"));
                        prestate.setText(data.getString("state"));
                        mhousename.setText(data.getString("per_house_name"));
                        mPO.setText(data.getString("per_post"));
                        mCity.setText(data.getString("per_city"));
                        mDistrict.setText(data.getString("per_district"));
                        mPin.setText(data.getString("per_pin"));
                        mstate.setText(data.getString("per_state"));
                        perhouse = data.getString("per_house_name");
                        percity = data.getString("per_city");
                        perpost = data.getString("per_post");
                        perdistrict = data.getString("per_district");
                        perpin = data.getString("per_pin");
                        perstate = data.getString("per_state");

                    }else {
                        Toast.makeText(Addressdisplaydata.this,"Invalid Profile",Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }



            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgressDialog();
                // Unlike uploadAddres, no response body is parsed here; only the error's own
                // message is shown.
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Posting parameters
                Map<String, String> params = new HashMap<String, String>();
                params.put("X-API-KEY", "YOUR_API_KEY");
                Log.d("sess", gotsessionuserid);
                params.put("log_tabl_id",gotsessionuserid);
                return params;
            }

        };

        AppController.getInstance().addToRequestQueue(stringRequest);
    }
    /**
     * Builds the dialog once and reuses it; neither back nor an outside touch can close it, so it
     * stays until hideProgressDialog runs from a listener.
     */
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(Addressdisplaydata.this);
            mProgressDialog.setMessage("Loading");
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.show();
    }

    /**
     * Does nothing when the dialog was never built or is already hidden, so every listener path
     * can call it.
     */
    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.hide();
            mProgressDialog.dismiss();
        }
    }


}
