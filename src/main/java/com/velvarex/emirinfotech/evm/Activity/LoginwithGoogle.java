/*
 * Signs the user in with a Google account and registers that account with the server under a
 * sponsor id passed in by the launching screen. Clicking the button starts the Google sign-in
 * intent, and onActivityResult hands the result to handleResult. handleResult stores the email and
 * given name in fields and calls loginwithGoolge only when both the email and the sponsor id are
 * non-empty. That method posts the sponsor id, email and name through the shared Volley queue. A
 * "Success" reply is saved to the local login table and opens TermsAndConditions, while a failure
 * signs the Google account out. The fields must be set before the request runs, because getParams
 * reads them when Volley builds the body.
 */
package com.velvarex.emirinfotech.evm.Activity;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.velvarex.emirinfotech.evm.Class.DbConnect;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.Singleton.AppController;
import com.velvarex.emirinfotech.evm.models.LoginData;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.shobhitpuri.custombuttons.GoogleSignInButton;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginwithGoogle extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {
    /**
     * Request code that ties startActivityForResult in signIn to the check in onActivityResult;
     * results with any other code go only to the superclass.
     */
    private static final int REQ_CODE=9001;
    private GoogleApiClient mGoogleApiClient;
    String email="";
    String name="";
    LoginData pd;
    String passedSponserId="";
    DbConnect db;
    private GoogleSignInButton signin;
    ImageView ivLoader;
    String fcm_id;
    Dialog dialog;
    private GoogleApiClient googleApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loginwith_google);

        // Read once when the screen is created; handleResult contacts the server only when this
        // value is non-empty.
        passedSponserId=getIntent().getStringExtra("sponserPass");
        ivLoader = (ImageView) findViewById(R.id.ivLoader);
        signin=(GoogleSignInButton)findViewById(R.id.buttonid);
        // requestEmail is needed for the account's getEmail to return the address that is sent to
        // the server; DEFAULT_SIGN_IN already supplies the basic profile that holds the given
        // name.
        GoogleSignInOptions gso= new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle
        // and routes connection failures to onConnectionFailed below.
        googleApiClient=new GoogleApiClient.Builder(this)
                .enableAutoManage(this,this)
                .addApi(Auth.GOOGLE_SIGN_IN_API,gso)
                .build();
        db = new DbConnect(LoginwithGoogle.this);

        signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the sign-in request is handled here; its intent data is decoded into a
        // GoogleSignInResult before handleResult sees it.
        if (requestCode==REQ_CODE){
            GoogleSignInResult result=Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleResult(result);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void signIn(){
        Intent intentid=Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        startActivityForResult(intentid,REQ_CODE);
    }

    /**
     * On success it copies the account's email and given name into the fields that getParams later
     * reads. If either the email or the sponsor id is empty, nothing further happens and no
     * message is shown. On failure only the status is logged.
     */
    private void handleResult(GoogleSignInResult result) {
        if (result.isSuccess()){
            GoogleSignInAccount account=result.getSignInAccount();
            email=account.getEmail();
            name=account.getGivenName();

            if (!email.equals("")&&!passedSponserId.equals("")){
                loginwithGoolge();
            }


        }else {
            Log.d("else", "working");
            Log.d("signing with google1", "else" + result.toString());
            Log.d("signing with google2","else"+result.getStatus());
            Log.d("signing with google3","else"+result.getSignInAccount());
            Log.d("signing with google4","else"+result.isSuccess());
        }
    }

    /**
     * Connection failures of the auto-managed client end here and are ignored, so no message
     * reaches the user.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }
    /**
     * Shows a wait toast and the animated loader, then queues the registration POST; the loader is
     * hidden again only in the error and JSON-failure paths.
     */
    private void loginwithGoolge() {
        Toast.makeText(LoginwithGoogle.this, "Please wait..", Toast.LENGTH_SHORT).show();
        Glide.with(LoginwithGoogle.this).load(R.drawable.croploadertue).into(ivLoader);
        String url = Urls.signupGoogle;
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("signupresponse", response);
                        try {
                            JSONObject jResponse = new JSONObject(response);
                            // The reply is expected as {"data":[{...}]} with response, message,
                            // user_id, ref_id, status and username keys; a missing key throws and
                            // lands in the catch below.
                            JSONArray jsonArray = jResponse.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jdataobject2 = jsonArray.getJSONObject(i);
                                pd = new LoginData();
                                pd.setResponse(jdataobject2.getString("response"));
                                pd.setMessage(jdataobject2.getString("message"));
                                pd.setUser_id((jdataobject2.getInt("user_id")));
                                pd.setReference_id(jdataobject2.getString("ref_id"));
                                pd.setStatus(jdataobject2.getString("status"));
                                pd.setUserName(jdataobject2.getString("username"));
                            }
                            // pd holds the object built from the last array entry, so with two
                            // entries only the second one's message decides. The comparison with
                            // "Success" is case-sensitive.
                            if (pd.getMessage().equals("Success")) {
                                // Row for the local login table: uid, refid, status and username
                                // come from the reply and otp is stored empty. overallstatus takes
                                // whatever profile status LoginData holds, since this reply never
                                // sets it.
                                ContentValues cv1 = new ContentValues();
                                cv1.put("uid", pd.getUser_id());
                                cv1.put("refid", pd.getReference_id());
                                cv1.put("status", pd.getStatus());
                                cv1.put("otp", "");
                                cv1.put("overallstatus", pd.getProfileStatus());
                                cv1.put("username", pd.getUserName());
                                db.insertQuery("tblloginchk ", cv1);
                                // TermsAndConditions opens on top of this screen; this activity is
                                // not finished.
                                Intent sendintent = new Intent(LoginwithGoogle.this, TermsAndConditions.class);
                                startActivity(sendintent);
                            } else {
                                Toast.makeText(LoginwithGoogle.this, "failed", Toast.LENGTH_SHORT).show();
                                // Signing out clears the chosen account, so another attempt starts
                                // a fresh Google sign-in.
                                Auth.GoogleSignInApi.signOut(googleApiClient);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            ivLoader.setVisibility(View.GONE);
                            Toast.makeText(LoginwithGoogle.this, "failed", Toast.LENGTH_SHORT).show();
                            Auth.GoogleSignInApi.signOut(googleApiClient);
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        try {
                            // Only an error that carries a response body is parsed; a timeout or
                            // lost connection has no networkResponse and just hides the loader at
                            // the end.
                            if (error != null && error.networkResponse != null && error.networkResponse.data != null) {
                                String responseBody = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                                JSONObject jsonObject = new JSONObject(responseBody);
                                JSONArray jsonArray1 = jsonObject.getJSONArray("data");
                                // The first entry's message is shown, then the account is signed
                                // out and the already-registered dialog opens; this happens for
                                // any error body that parses in this shape.
                                JSONObject jObject = jsonArray1.getJSONObject(0);

                                if (jObject.getString("message") != null) {
                                    Toast.makeText(LoginwithGoogle.this, jObject.getString("message"), Toast.LENGTH_LONG).show();
                                }
                                Auth.GoogleSignInApi.signOut(googleApiClient);
                                popUpDialog();

                            }
                        } catch (JSONException error1) {
                            Toast.makeText(LoginwithGoogle.this, "failed", Toast.LENGTH_SHORT).show();
                            Auth.GoogleSignInApi.signOut(googleApiClient);
                        }

                        // Runs after every error path, including the JSON failure, so the loader
                        // never stays visible after an error.
                        ivLoader.setVisibility(View.GONE);
                    }
                }
        ) {

            // Volley calls this while building the form-encoded POST body, so it uses the field
            // values at send time.
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("spons_id", passedSponserId);
                params.put("email", email);
                params.put("name", name);
                Log.d("sdfsdfsdf", params.toString());
                Log.d("emlog", email);
                // the API key is added after logging so it never reaches the log
                params.put("X-API-KEY", "YOUR_API_KEY");
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(postRequest);

    }

    /**
     * Builds a dialog from popup_proceed telling the user the email is already registered. Its
     * button opens Login with NEW_TASK and CLEAR_TOP, so if Login is already in the task, the
     * screens above it are closed.
     */
    private void popUpDialog(){
        dialog = new Dialog(LoginwithGoogle.this);
        dialog.setContentView(R.layout.popup_proceed);
        TextView textAlert=(TextView)dialog.findViewById(R.id.alerttext);
        Button conformation=(Button)dialog.findViewById(R.id.confir);
        textAlert.setText("This email Id has already registered");
          conformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent sendintent = new Intent(LoginwithGoogle.this, Login.class);
                sendintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(sendintent);
            }
        });
        dialog.show();

    }
}
