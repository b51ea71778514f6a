/*
 * Handles two entry paths: password sign-in and a hand-off to Google sign-up. A password sign-in
 * posts the id and password. On a Success message it writes one session row to tblloginchk, then
 * chains into loadContacts with the returned user id. Only loadContacts closes the screen and
 * opens MainActivity, and it does so whether or not the contact request works. The Google path
 * makes no request here and only passes the entered sponsor id on as "sponserPass".
 */
package com.velvarex.emirinfotech.evm.Activity;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.velvarex.emirinfotech.evm.AppConfig.Urls;
import com.velvarex.emirinfotech.evm.Class.DbConnect;
import com.velvarex.emirinfotech.evm.Class.FavContactDataHandler;
import com.velvarex.emirinfotech.evm.MainActivity;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.Singleton.AppController;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs in with user id and password, stores the session row and loads the favourite contacts as
 * Splash does; new users go on to LoginwithGoogle with a sponsor id.
 */
public class Login extends AppCompatActivity {

    EditText muserId, mpassword, msponsorId;
    Button mlogin, mgoogle;
    /**
     * Session store; the row written here holds the uid and refid that getUserDetails returns to
     * other screens.
     */
    DbConnect db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        muserId = (EditText) findViewById(R.id.loginUserId);
        mpassword = (EditText) findViewById(R.id.loginPassword);
        mlogin = (Button) findViewById(R.id.loginButton);
        msponsorId = (EditText) findViewById(R.id.loginSponsorId);
        mgoogle = (Button) findViewById(R.id.loginGoogleButton);
        db = new DbConnect(Login.this);

        mlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is trimmed but the password is taken as typed, so spaces inside or around
                // it are sent.
                String userId = muserId.getText().toString().trim();
                String password = mpassword.getText().toString();
                // Only the first empty field gets an error, so the password hint appears only once
                // the id is filled.
                if (userId.equals("")) {
                    muserId.setError(getString(R.string.login_enter_user_id));
                } else if (password.equals("")) {
                    mpassword.setError(getString(R.string.login_enter_password));
                } else {
                    login(userId, password);
                }
            }
        });

        mgoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sponsorId = msponsorId.getText().toString().trim();
                // Only the sponsor id is checked on this path; the user id and password fields are
                // ignored.
                if (sponsorId.equals("")) {
                    msponsorId.setError(getString(R.string.login_enter_sponsor_id));
                } else {
                    Intent intent = new Intent(Login.this, LoginwithGoogle.class);
                    intent.putExtra("sponserPass", sponsorId);
                    startActivity(intent);
                }
            }
        });
    }

    private void login(final String userId, final String password) {
        // Blocks a second submit while the request is in flight; both callbacks turn the button
        // back on.
        mlogin.setEnabled(false);
        StringRequest postRequest = new StringRequest(Request.Method.POST, Urls.login,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        mlogin.setEnabled(true);
                        try {
                            // The reply is an array under data whose first element carries the
                            // result, unlike the data object that get_contacts returns.
                            JSONObject data = new JSONObject(response).getJSONArray("data").getJSONObject(0);
                            // Matching is exact: any other message is shown as the server sent it,
                            // and nothing is stored.
                            if (data.getString("message").equals("Success")) {
                                ContentValues cv1 = new ContentValues();
                                // getInt also accepts a numeric string, so "42" and 42 both store
                                // 42.
                                cv1.put("uid", data.getInt("user_id"));
                                cv1.put("refid", data.getString("ref_id"));
                                cv1.put("status", data.getString("status"));
                                cv1.put("otp", "");
                                // optString gives an empty string when profile_status is absent,
                                // so that one missing field does not fail the login, unlike the
                                // getString fields around it.
                                cv1.put("overallstatus", data.optString("profile_status"));
                                cv1.put("username", data.getString("username"));
                                // The session row is written before the favourites load, so it
                                // exists even if the contact request fails.
                                db.insertQuery("tblloginchk", cv1);
                                loadContacts(String.valueOf(data.getInt("user_id")));
                            } else {
                                Toast.makeText(Login.this, data.getString("message"), Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            // A malformed reply, or a Success reply missing a required field,
                            // shows the generic failure text; since insertQuery runs only after
                            // every field is read, nothing is stored in that case.
                            e.printStackTrace();
                            Toast.makeText(Login.this, getString(R.string.login_failed), Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mlogin.setEnabled(true);
                        String message = getString(R.string.login_failed);
                        // Uses the server's own message when the error body has the same
                        // data-array shape as a normal reply; otherwise the generic login_failed
                        // text remains.
                        if (error != null && error.networkResponse != null && error.networkResponse.data != null) {
                            try {
                                String responseBody = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                                message = new JSONObject(responseBody).getJSONArray("data").getJSONObject(0).getString("message");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        Toast.makeText(Login.this, message, Toast.LENGTH_LONG).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // The entered user id is sent under the name ref_id.
                params.put("ref_id", userId);
                params.put("password", password);
                params.put("X-API-KEY", "YOUR_API_KEY");
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(postRequest);
    }

    /** Replaces the stored favourites with get_contacts' list, then opens MainActivity in any case. */
    private void loadContacts(final String uid) {
        StringRequest request = new StringRequest(Request.Method.POST, Urls.get_contacts,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject data = new JSONObject(response).getJSONObject("data");
                            // Only a TRUE answer replaces the stored favourites; otherwise the
                            // ones already stored are kept.
                            if (data.getString("response").equals("TRUE")) {
                                new FavContactDataHandler(Login.this).replaceAll(data.getJSONArray("result"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Finishing removes the login screen from the back stack, so pressing back
                        // in MainActivity does not return here.
                        startActivity(new Intent(Login.this, MainActivity.class));
                        finish();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network failure still signs the user in; only the favourites are left
                        // as they were.
                        startActivity(new Intent(Login.this, MainActivity.class));
                        finish();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("X-API-KEY", "YOUR_API_KEY");
                // The uid from the login reply, passed in as text.
                params.put("log_tabl_id", uid);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request);
    }
}
