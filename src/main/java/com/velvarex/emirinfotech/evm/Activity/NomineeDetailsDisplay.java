/*
 * Shows the user's nominee and nominee address, loaded from the server, and lets the user submit
 * changes while the record is neither under review nor verified. onCreate reads the session user
 * id from DbConnect and the visibility intent extra. "2" locks every field behind a green verified
 * button, and "1" opens PendingPopUp and locks the form under an Under Verifying label. Otherwise
 * the form stays editable with an Update button. Each path calls getpersondata, which fills the
 * fields through a Volley POST; the submit button checks that all nine fields are filled before
 * calling uploadNominee. Both requests go through the AppController queue and share one progress
 * dialog.
 */
package com.velvarex.emirinfotech.evm.Activity;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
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

public class NomineeDetailsDisplay extends AppCompatActivity {
    Toolbar mtoolbar;
    private Button meditInfo;
    Button perSubmit, nomSubmit;
    String otpread;
    public SharedPreferences svd;
    private ImageView pendingImg;
    public HashMap<String, String> user;
    public DbConnect db;
    EditText mhousename, mPO, mCity, mDistrict, mPin, mstate, mNomineeName, mNomineeRelation,
            mNomineeAge, mNomineeContact;
    String gotsessionuserid, gotsessionrefid;
    CheckBox sameAddress;
    Dialog dialog;
    ProgressDialog mProgressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nominee_details_display);
        mtoolbar = findViewById(R.id.idtoolbar);
        setSupportActionBar(mtoolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Nominee Details");
        mtoolbar.setTitleTextColor(Color.BLACK);
        mhousename = (EditText) findViewById(R.id.prehousename);
        mPO = (EditText) findViewById(R.id.prePo);
        mCity = (EditText) findViewById(R.id.preCity);
        mDistrict = (EditText) findViewById(R.id.preDistrict);
        mPin = (EditText) findViewById(R.id.prepincode);
        mNomineeName = (EditText)findViewById(R.id.nomineeName);
        mNomineeContact = (EditText) findViewById(R.id.nomineeContact);
        mNomineeAge = (EditText) findViewById(R.id.nomineeAge);
        mNomineeRelation = (EditText) findViewById(R.id.nomineeRelation);
        nomSubmit = (Button)findViewById(R.id.nomineesubmit);
        db = new DbConnect(getApplicationContext());
        user = new HashMap<>();
        user = db.getUserDetails();
        // uid is the value sent as log_tabl_id in both requests below.
        gotsessionuserid = user.get("uid");
        gotsessionrefid = user.get("refid");
        otpread = user.get("otp");
        Log.d("sessionke", gotsessionuserid);
        Log.d("refi", gotsessionrefid);
        Log.d("status", getIntent().getStringExtra("visibility"));
        // Both locked states disable the button and all nine text fields, so a submit can only
        // come from the editable branch.
        if (getIntent().getStringExtra("visibility").equals("2")) {
            getpersondata();
            nomSubmit.setVisibility(View.VISIBLE);
            nomSubmit.setText("verified");
            nomSubmit.setBackgroundColor(getResources().getColor(R.color.green_light));
            nomSubmit.setEnabled(false);
            mhousename.setEnabled(false);
            mPO.setEnabled(false);
            mCity.setEnabled(false);
            mDistrict.setEnabled(false);
            mPin.setEnabled(false);
            mNomineeName.setEnabled(false);
            mNomineeContact.setEnabled(false);
            mNomineeAge.setEnabled(false);
            mNomineeRelation.setEnabled(false);
        } else if (getIntent().getStringExtra("visibility").equals("1")) {
            // The pending pop-up is started before the data request, so it opens on top while this
            // form loads beneath it.
            requestPendingPopUp();
            getpersondata();
            Log.d("iasdasdasdf", "working");
            nomSubmit.setVisibility(View.VISIBLE);
            nomSubmit.setText("Under Verifying..");
            nomSubmit.setEnabled(false);
            nomSubmit.setBackgroundColor(getResources().getColor(R.color.displayy));
            mhousename.setEnabled(false);
            mPO.setEnabled(false);
            mCity.setEnabled(false);
            mDistrict.setEnabled(false);
            mPin.setEnabled(false);
            mNomineeName.setEnabled(false);
            mNomineeContact.setEnabled(false);
            mNomineeAge.setEnabled(false);
            mNomineeRelation.setEnabled(false);
        } else {
            Log.d("else", "working");
            nomSubmit.setVisibility(View.VISIBLE);
            nomSubmit.setText("Update");
            nomSubmit.setEnabled(true);
            getpersondata();
        }

        nomSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only empty text is rejected. A field holding just spaces passes here, yet
                // uploadNominee sends it trimmed, so for example a PIN of " " is sent as ""
                // (district alone is sent untrimmed).
                if(!mNomineeName.getText().toString().isEmpty() && !mNomineeContact.getText().toString().isEmpty()
                        && !mNomineeRelation.getText().toString().isEmpty() && !mNomineeAge.getText().toString().isEmpty()
                        && !mhousename.getText().toString().isEmpty() && !mPO.getText().toString().isEmpty()
                        && !mCity.getText().toString().isEmpty() && !mDistrict.getText().toString().isEmpty()
                        && !mPin.getText().toString().isEmpty()){
                    // uploadNominee shows the dialog again, but both calls reuse the single dialog
                    // instance, so it appears once.
                    showProgressDialog();
                    uploadNominee();
                }else {
                    Toast.makeText(NomineeDetailsDisplay.this, "Manadatory fields are empty", Toast.LENGTH_LONG).show();
                }

            }
        });

    }
    /**
     * Opens PendingPopUp over this screen with the section title under the class_name extra; this
     * activity is not finished, so it stays underneath.
     */
    private void requestPendingPopUp(){
        Intent intent = new Intent(getApplicationContext(), PendingPopUp.class);
        intent.putExtra("class_name", "Nominee Details");
        startActivity(intent);
    }
    /**
     * Loads the saved nominee for the session user and copies it into the fields. The reply must
     * look like {"data":{"response":"TRUE","data":{...}}}. The flag is compared case-sensitively,
     * so only TRUE fills the form, and any other value leaves the fields empty with no message.
     */
    private void getpersondata() {
        showProgressDialog();
        StringRequest jsonObjRequest = new StringRequest(Request.Method.POST, Urls.getNominee, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                hideProgressDialog();
                Log.d("personalresponse", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject responseObj = jsonObject.getJSONObject("data");
                    String aStatus = responseObj.getString("response");
                    if (aStatus.equals("TRUE")) {
                        // The nine keys are read in order, so a missing key throws JSONException
                        // after the earlier fields are already set, leaving the form partly
                        // filled.
                        JSONObject result = responseObj.getJSONObject("data");
                        mNomineeName.setText(result.getString("nominee_name"));
                        mhousename.setText(result.getString("nominee_house_name"));
                        mCity.setText(result.getString("nominee_city"));
                        mPO.setText(result.getString("nominee_post"));
                        mDistrict.setText(result.getString("nominee_district"));
                        mPin.setText(result.getString("nominee_pin"));
                        mNomineeRelation.setText(result.getString("nominee_realtion"));
                        mNomineeContact.setText(result.getString("nominee_phone"));
                        mNomineeAge.setText(result.getString("nominee_age"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        // Network and HTTP errors close the dialog and show Volley's error message
                        // as a toast.
                        hideProgressDialog();
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }) {
            // Volley sends this map as a form-encoded POST body, so the API key travels as a body
            // field rather than an HTTP header.
            @Override
            protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                Map<String, String> stringStringMap = new HashMap<>();
                stringStringMap.put("X-API-KEY", "YOUR_API_KEY");
                stringStringMap.put("log_tabl_id", gotsessionuserid);
                return stringStringMap;
            }
        };
        AppController.getInstance().addToRequestQueue(jsonObjRequest);
    }
    /**
     * Sends the form contents to the update endpoint. A TRUE flag shows a success toast and opens
     * DisplayProfile; any other flag shows Invalid Profile and keeps the user on the form. This
     * activity is never finished here, so Back from DisplayProfile returns to it.
     */
    private void uploadNominee() {
        showProgressDialog();
        StringRequest jsonObjRequest = new StringRequest(Request.Method.POST, Urls.updateNominee, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                hideProgressDialog();
                Log.d("nomineerespss", response);
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject responseObj = jsonObject.getJSONObject("data");
                    String aStatus = responseObj.getString("response");
                    if (aStatus.equals("TRUE")) {

                        Toast.makeText(NomineeDetailsDisplay.this, "You have Uploaded Succesfully", Toast.LENGTH_SHORT).show();
                        Intent intentPersonal = new Intent(getApplicationContext(), DisplayProfile.class);
                        startActivity(intentPersonal);
                    } else {

                        Toast.makeText(NomineeDetailsDisplay.this, "Invalid Profile", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        hideProgressDialog();
                        if (error != null) {
                            try {
                                // An error body of the form {"data":{"result":...}} is shown as a
                                // toast, and the user then goes to DisplayProfile, just as on
                                // success. A missing body ends silently once the dialog is
                                // closed, and a non-JSON body shows a failure toast.
                                if (error.networkResponse != null && error.networkResponse.data != null) {
                                    // Volley keeps the raw error body as bytes on networkResponse;
                                    // they are decoded as UTF-8 before parsing.
                                    String responseBody = new String( error.networkResponse.data, StandardCharsets.UTF_8);
                                    Log.d("nomineeresp", responseBody);
                                    JSONObject jsonObject = new JSONObject(responseBody);
                                    JSONObject responseObj = jsonObject.getJSONObject("data");
                                    // A body that parses as JSON but lacks data or result also
                                    // throws JSONException and ends in the failure toast below.
                                    Toast.makeText( NomineeDetailsDisplay.this, responseObj.getString( "result" ), Toast.LENGTH_LONG ).show();
                                    Intent intentPersonal = new Intent( getApplicationContext(), DisplayProfile.class );
                                    startActivity( intentPersonal );
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(NomineeDetailsDisplay.this, "Nominee update failed", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }) {
            // The body is built from the current field text when Volley requests the params;
            // log_tabl_id comes from the session uid.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                Map<String, String> stringStringMap = new HashMap<>();
                stringStringMap.put("X-API-KEY", "YOUR_API_KEY");
                stringStringMap.put("log_tabl_id", gotsessionuserid);
                stringStringMap.put("house_name", mhousename.getText().toString().trim());
                stringStringMap.put("post", mPO.getText().toString().trim());
                stringStringMap.put("city", mCity.getText().toString().trim());
                stringStringMap.put("district", mDistrict.getText().toString());
                stringStringMap.put("pin", mPin.getText().toString().trim());
                stringStringMap.put("name", mNomineeName.getText().toString().trim());
                stringStringMap.put("age", mNomineeAge.getText().toString().trim());
                stringStringMap.put("contact", mNomineeContact.getText().toString().trim());
                stringStringMap.put("relation", mNomineeRelation.getText().toString().trim());

                // log the parameters without the API key
                Map<String, String> loggedParams = new HashMap<>(stringStringMap);
                loggedParams.remove("X-API-KEY");
                Log.d("params", loggedParams.toString());
                return stringStringMap;
            }
        };
        AppController.getInstance().addToRequestQueue(jsonObjRequest);
    }
    /**
     * Creates the dialog on first use and keeps it in the field for reuse. It cannot be closed by
     * back or by touching outside, so only hideProgressDialog closes it.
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
    /**
     * Acts only while the dialog is showing, so after the paired show calls from the submit click
     * and uploadNominee, a single call closes it. The instance is kept and shown again by the next
     * request.
     */
    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.hide();
            mProgressDialog.dismiss();
        }
    }
}
