/*
 * Fetches the session user's profile once on start and fills the header and the three status
 * labels from it. The parsed result is kept in pd, which the row click handlers read. Until pd is
 * set, the address, nominee and KYC rows answer with a wait message instead of opening; the
 * account row never depends on it. openPart forwards the raw status code to the chosen screen, and
 * statusText turns the same code into the label shown here. Apart from the key, the only request
 * parameter is the session uid that onCreate reads from DbConnect.
 */
package com.velvarex.emirinfotech.evm.Activity;

import android.content.Intent;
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
import com.bumptech.glide.Glide;
import com.velvarex.emirinfotech.evm.AppConfig.Urls;
import com.velvarex.emirinfotech.evm.Class.DbConnect;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.Singleton.AppController;
import com.velvarex.emirinfotech.evm.models.ProfileData;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Profile hub: name, reference id and picture, and one row per profile part (address, nominee,
 * KYC, account details). Each verifiable part opens with its status as the "visibility" extra:
 * "2" verified, "1" under verification, anything else editable.
 */
public class DisplayProfile extends AppCompatActivity {
    /**
     * Filled from the locally stored session row; the uid is what identifies the user to the
     * profile endpoint.
     */
    String gotsessionuserid, gotsessionrefid;
    public HashMap<String, String> user;
    public DbConnect db;
    /**
     * Null until a TRUE profile response parses completely, and never cleared afterwards.
     */
    ProfileData pd;
    Toolbar mtoolbar;
    CircleImageView mprofileimage;
    TextView mprofilename, mprofilerefid, maddressstatus, mnomineestatus, mkycstatus;
    LinearLayout maddresslinear, mnomineelinear, mkyclinear, maccountlinear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_profile);
        mprofileimage = findViewById(R.id.profileimage);
        mprofilename = findViewById(R.id.profilename);
        mprofilerefid = findViewById(R.id.profilerefid);
        maddressstatus = findViewById(R.id.addressstatus);
        mnomineestatus = findViewById(R.id.nomineestatus);
        mkycstatus = findViewById(R.id.kycstatus);
        maddresslinear = findViewById(R.id.addresslinear);
        mnomineelinear = findViewById(R.id.nomineelinear);
        mkyclinear = findViewById(R.id.kyclinear);
        maccountlinear = findViewById(R.id.accountlinear);
        db = new DbConnect(this);
        user = new HashMap<>();
        user = db.getUserDetails();
        gotsessionuserid = user.get("uid");
        gotsessionrefid = user.get("refid");

        mtoolbar = findViewById(R.id.idtoolbar);
        setSupportActionBar(mtoolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.leftarrownew);
        getSupportActionBar().setTitle("Profile");
        mtoolbar.setTitleTextColor(Color.BLACK);
        mtoolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The address, nominee and KYC screens need their status, so their rows only answer once
        // the profile has loaded.
        maddresslinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPart(Addressdisplaydata.class, pd == null ? null : pd.getAdressStatus());
            }
        });
        mnomineelinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPart(NomineeDetailsDisplay.class, pd == null ? null : pd.getNomineestatus());
            }
        });
        mkyclinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPart(UpdateKYC.class, pd == null ? null : pd.getKycstatus());
            }
        });
        maccountlinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account row needs no status, so it opens even before the profile arrives.
                startActivity(new Intent(DisplayProfile.this, AccountDetailsDisplay.class));
            }
        });

        loadProfile();
    }

    /**
     * A null status means the profile has not loaded or its request failed, so the click only
     * shows a toast and nothing opens.
     */
    private void openPart(Class<?> screen, String status) {
        if (status == null) {
            Toast.makeText(this, "Please wait..", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(DisplayProfile.this, screen);
        // The target screen receives the raw code, for example "1", not the label that statusText
        // produces.
        intent.putExtra("visibility", status);
        startActivity(intent);
    }

    private void loadProfile() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Urls.profile,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("displayprofile", response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            JSONObject obj2 = obj.getJSONObject("data");
                            // This comparison is case-sensitive: a lowercase "true" counts as
                            // failure and shows Invalid Profile.
                            if (obj2.getString("response").equals("TRUE")) {
                                JSONObject show_obj = obj2.getJSONObject("result");
                                // Every field is read before pd is assigned, so a missing key
                                // throws first and leaves pd null rather than half filled.
                                ProfileData data = new ProfileData();
                                data.setName(show_obj.getString("name"));
                                data.setProfilePic(show_obj.getString("img"));
                                data.setRefID(show_obj.getString("ref_id"));
                                data.setAdressStatus(show_obj.getString("address_status"));
                                data.setNomineestatus(show_obj.getString("nominee_status"));
                                data.setKycstatus(show_obj.getString("kyc_status"));
                                // From here on, the row clicks open their screens.
                                pd = data;

                                mprofilename.setText(pd.getName());
                                mprofilerefid.setText(pd.getRefID());
                                maddressstatus.setText(statusText(pd.getAdressStatus()));
                                mnomineestatus.setText(statusText(pd.getNomineestatus()));
                                mkycstatus.setText(statusText(pd.getKycstatus()));
                                // Skips the image load when the activity is already closing, since
                                // the response can arrive after the user has left.
                                if (!isFinishing())
                                    Glide.with(DisplayProfile.this).load(pd.getProfilePic()).into(mprofileimage);
                            } else {
                                Toast.makeText(DisplayProfile.this, "Invalid Profile", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors without a message show nothing; pd stays null and the rows keep
                        // asking the user to wait.
                        if (error.getMessage() != null)
                            Toast.makeText(DisplayProfile.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("X-API-KEY", "YOUR_API_KEY");
                // Volley calls getParams when it builds the request body, by which time onCreate
                // has already set the uid.
                params.put("log_tabl_id", gotsessionuserid);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Maps a status code to its label: "2" gives Verified, "1" gives Under Verifying, and any
     * other value, for example "0" or an empty string, gives Not Updated.
     */
    private String statusText(String status) {
        if (status.equals("2")) {
            return "Verified";
        } else if (status.equals("1")) {
            return "Under Verifying";
        }
        return "Not Updated";
    }
}
