/*
 * Decides at launch where the user goes, through a chain of Volley POST requests in which each
 * response listener starts the next step. With a network present, checkVersionCode reads the
 * installed version and callApi compares it with the server's. A match with a stored login leads
 * to MakeTheAppStopforsomeUsers, which either opens StopApp or calls getAllContacts, and
 * getAllContacts ends by opening MainActivity on every outcome. No stored login opens Login, and a
 * version mismatch opens the store listing. Without a network a placeholder and a Refresh button
 * are shown, and Refresh restarts the chain.
 */
package com.velvarex.emirinfotech.evm.Activity;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.velvarex.emirinfotech.evm.Class.DbConnect;
import com.velvarex.emirinfotech.evm.Class.FavContactDataHandler;
import com.velvarex.emirinfotech.evm.MainActivity;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.Singleton.AppController;
import com.velvarex.emirinfotech.evm.models.AddFavourates;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Splash extends AppCompatActivity {


    ProgressDialog progressDialog;
    HashMap<String, String>user;
    DbConnect db;
    /**
     * uid of the stored session user, set in callApi and again on the status "1" path;
     * getAllContacts sends it as log_tabl_id, so it must be set before that request's parameters
     * are built.
     */
    String gotsessionuserid;
    FavContactDataHandler favContactDataHandler;
    ImageView msplashlogo;
    Button refreshBut;
    LinearLayout mlinearNoNetwork;
    /**
     * Installed version code; stays 0 until checkVersionCode reads it.
     */
    int versionCode = 0;
    private String gotsessionrefid;
    /**
     * Filled from the "data" array of the stop-app response and checked against the session refid
     * when status is "1".
     */
    List<String> applicableusersList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Created here so that callApi can query tblloginchk when its response arrives.
        db = new DbConnect(this);
        user = new HashMap<String, String>();
        favContactDataHandler = new FavContactDataHandler(this);



        msplashlogo=(ImageView)findViewById(R.id.splashlogo);
        refreshBut=(Button)findViewById(R.id.refreshbut);
        mlinearNoNetwork=(LinearLayout)findViewById(R.id.nointernetplaceholder);

        // Only the presence of an active network is checked here; failures of the server calls are
        // reported later by their error listeners.
        if(isNetworkAvailable()){

            // checkVersionCode runs on this background thread but only queues a Volley request, so
            // the 3000 ms sleep after it does not delay the request; the splash stays until a
            // response listener starts another activity.
            Thread myThread = new Thread() {
                @Override
                public void run() {
                    try {
                        checkVersionCode();
                        sleep(3000);

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            };

            myThread.start();

        }else{
            // Offline: the logo is hidden and the no-internet placeholder with its Refresh button
            // is shown instead.
            msplashlogo.setVisibility(View.GONE);
            mlinearNoNetwork.setVisibility(View.VISIBLE);
            refreshBut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The network is checked again on each tap; when online, the same version
                    // check starts as on launch, otherwise only a toast appears and the user can
                    // tap again.
                    if(isNetworkAvailable()){
                        Toast.makeText(Splash.this,"Please wait...",Toast.LENGTH_LONG).show();
                        Thread myThread = new Thread() {
                            @Override
                            public void run() {
                                checkVersionCode();
                                try {
                                    sleep(3000);

                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        };

                        myThread.start();
                    }else{
                        msplashlogo.setVisibility(View.GONE);
                        Toast.makeText(Splash.this,"No Internet Available",Toast.LENGTH_SHORT).show();
                    }

                }
            });

        }


    }

    /**
     * Reads the installed version code and hands it to callApi. If the package lookup throws, the
     * exception is swallowed, no request is queued and the splash simply stays.
     */
    private void checkVersionCode(){
        try {
            PackageInfo pInfo = Splash.this.getPackageManager().getPackageInfo(Splash.this.getPackageName(), 0);
            versionCode = pInfo.versionCode;
            callApi(versionCode);
            Log.d("vesrioncoddeeeee", String.valueOf(versionCode));
        } catch (PackageManager.NameNotFoundException e) {
        }
    }


    /**
     * Status "0" lets everyone through to getAllContacts. With status "1", an empty refid list
     * stops every user; otherwise only users whose refid is in the list continue. Any other
     * status, or a JSON error, leaves the splash showing. A failed request says so, and Refresh
     * asks again.
     */
    private void MakeTheAppStopforsomeUsers(){
        StringRequest strRq = new StringRequest(Request.Method.POST, Urls.stopApp, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                Log.d("loginsdfresponse", response);
                // Cleared on every response so that a retry from Refresh does not keep refids from
                // an earlier reply.
                applicableusersList.clear();
                try {
                    JSONObject obj = new JSONObject(response);
                    // The data array is read before the status, so a response without it throws
                    // and ends in the catch below even when status is "0".
                    JSONArray dataarray=obj.getJSONArray("data");

                    for (int i = 0; i < dataarray.length(); i++) {
                        JSONObject userDetail = dataarray.getJSONObject(i);
                        applicableusersList.add(userDetail.getString("refid"));
                    }

                    Log.d("aapplicablesize", String.valueOf(applicableusersList.size()));

                    if(obj.getString("status").equals("0")){
                        getAllContacts();
                    }
                    else if(obj.getString("status").equals("1")){
                        Log.d("sessionke","enteredintoSTATUS1 IF");
                        if(applicableusersList.size()==0){
                            finish();
                            Intent intent = new Intent(getApplicationContext(), StopApp.class);
                            intent.putExtra("reasonText",obj.getString("text"));
                            startActivity(intent);
                        }else{
                            Log.d("sessionke","enteredintoIF");
                            // The session is read again from the database here instead of relying
                            // on callApi; gotsessionrefid is only needed on this path.
                            db = new DbConnect(getApplicationContext());
                            user = new HashMap<String, String>();
                            user = db.getUserDetails();
                            gotsessionuserid=user.get("uid");
                            gotsessionrefid=user.get("refid");
                            Log.d("sessionke",gotsessionuserid);
                            Log.d("sessionke","ajhsdgjagjsdghb");
                            Log.d("refi", gotsessionrefid);


                            Log.d("converted", gotsessionrefid.toUpperCase());

                            // Only the session refid is upper-cased, not the list entries: a
                            // session refid of "ab12" matches an entry "AB12" but not an entry
                            // "ab12".
                            if(applicableusersList.contains(gotsessionrefid.toUpperCase())){
                                Log.d("converted2", gotsessionrefid.toUpperCase());
                                getAllContacts();
                            }else {
                                Log.d("convertedelsecase", gotsessionrefid.toUpperCase());
                                finish();
                                Intent intent = new Intent(getApplicationContext(), StopApp.class);
                                intent.putExtra("reasonText",obj.getString("text"));
                                startActivity(intent);

                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }}, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only a toast is shown; the Refresh button's listener is replaced so
                // that a tap retries just this request, not the version check.
                Toast.makeText(Splash.this, "Unable to reach the server, please press Refresh", Toast.LENGTH_SHORT).show();
                refreshBut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MakeTheAppStopforsomeUsers();
                    }
                });
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String,String> key = new HashMap<String,String>();
                key.put("X-API-KEY","YOUR_API_KEY");
                Log.d("passssrams", key.keySet().toString());

                return key;

            }

        };


        // Nothing further happens on this path until one of the listeners above runs.
        AppController.getInstance().addToRequestQueue(strRq);


    }


    /**
     * Posts to the version endpoint and compares its "data" string with the installed version code
     * as text, so code 12 matches "12" but not "12.0". On a match, any row in tblloginchk counts
     * as a stored login: the user details are loaded and the stop-app check runs; with no row,
     * Login opens and the splash finishes. On a mismatch the store page opens and the splash
     * stays.
     */
    private void callApi(final int versioncode) {


        StringRequest strRq = new StringRequest(Request.Method.POST, Urls.apiVersion,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {

                        try {
                            JSONObject obj = new JSONObject(response);

                            if (obj.getString("data").equals(String.valueOf(versioncode))) {
                                // Only whether a first row exists matters; the cursor is closed
                                // before the result is acted on.
                                Cursor loginCursor = db.selectquery("select * from tblloginchk");
                                boolean loggedIn = loginCursor.moveToNext();
                                loginCursor.close();
                                if (loggedIn) {

                                        // uid must be stored before MakeTheAppStopforsomeUsers,
                                        // because its status "0" path goes straight to
                                        // getAllContacts, which sends it.
                                        user=db.getUserDetails();
                                        gotsessionuserid=user.get("uid");
                                        MakeTheAppStopforsomeUsers();


                                } else {

                                    Intent intent = new Intent(getBaseContext(), Login.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                            else {
                                Toast.makeText(Splash.this, "Update Application", Toast.LENGTH_SHORT).show();
                                final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                } catch (android.content.ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                                }


                            }
                        } catch (JSONException e) {
                                Log.e("splashException", ""+e);

                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("serverError1", ""+volleyError);
                Log.e("serverError12", ""+volleyError.networkResponse);
                Log.e("serverError123", ""+volleyError.getMessage());

                // Each listed error type shows its own toast; an error of any other type is only
                // logged.
                if (volleyError instanceof TimeoutError) {
                    Toast.makeText(Splash.this, "timeout error", Toast.LENGTH_SHORT).show();

                } else if (volleyError instanceof AuthFailureError) {
                    Toast.makeText(Splash.this, "authfailure error", Toast.LENGTH_SHORT).show();
                } else if (volleyError instanceof ServerError) {
                    Log.e("serverError2", ""+volleyError);
                    Log.e("serverError21", ""+volleyError.networkResponse);
                    Log.e("serverError213", ""+volleyError.getMessage());
                    Toast.makeText(Splash.this, "server error", Toast.LENGTH_SHORT).show();

                } else if (volleyError instanceof NetworkError) {
                    Toast.makeText(Splash.this, "network error", Toast.LENGTH_SHORT).show();
                } else if (volleyError instanceof ParseError) {
                    Toast.makeText(Splash.this, "parse error", Toast.LENGTH_SHORT).show();
                }

            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> key = new HashMap<String,String>();
                key.put("X-API-KEY","YOUR_API_KEY");

                Log.d("verionpa", key.keySet().toString());
                return key;
            }


        };
        // Each attempt may wait 50000 ms (50 s). retry() rethrows the error, so Volley makes no
        // further attempt and passes the error to the error listener.
        strRq.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                Log.e("serverError3", ""+error);
                Log.e("serverError32", ""+error.networkResponse);
                Log.e("serverError321", ""+error.getMessage());

                if (error instanceof ServerError) {
                }

                throw error;
            }
        });

        AppController.getInstance().addToRequestQueue(strRq);

    }

    /**
     * Fetches the favourite contacts for log_tabl_id, then opens MainActivity and finishes the
     * splash on every outcome: success, a response other than "TRUE", a JSON error or a request
     * error.
     */
    private void getAllContacts() {
            StringRequest strRq = new StringRequest(Request.Method.POST, Urls.get_contacts,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(final String response) {
                                Log.e("getcontactresponse", response);
                            try {
                                JSONObject obj = new JSONObject(response);
                                JSONObject jsonObject = obj.getJSONObject("data");
                                // Only the exact string "TRUE" counts; "true" leaves the cache
                                // untouched.
                                if (jsonObject.getString("response").equals("TRUE")) {
                                    JSONArray result = jsonObject.getJSONArray("result");
                                    // The cache is cleared only after a "TRUE" response, so a
                                    // failed call keeps the old favourites.
                                    favContactDataHandler.replaceAll(result);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Placed after the try block so that parse failures still reach
                            // MainActivity.
                            Intent intent = new Intent(Splash.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                    }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Intent intent = new Intent(Splash.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                    // Class equality rather than instanceof, so only a plain TimeoutError gets the
                    // toast; it is shown after finish() has been called.
                    if (error.getClass().equals(TimeoutError.class)) {
                        Toast.makeText(Splash.this, "Time Out Error", Toast.LENGTH_LONG).show();
                    }
                }
            }) {

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> key = new HashMap<String, String>();
                    key.put("X-API-KEY", "YOUR_API_KEY");
                    // Filled by callApi or by the status "1" path before this request is queued.
                    key.put("log_tabl_id", gotsessionuserid);
                    Log.d("favngparams", key.keySet().toString());
                    return key;
                }


            };

            // Each attempt waits up to 20000 ms; the retry count and backoff use Volley's
            // defaults.
            strRq.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            AppController.getInstance().addToRequestQueue(strRq);
        }




    /**
     * Returns true whenever the system reports an active network, without asking whether it is
     * connected; no active network gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo getAllIfno = cm.getActiveNetworkInfo();
        if (getAllIfno != null) {
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishAffinity also closes the activities below this one in the task that share its
        // affinity, so Back leaves the app.
        finishAffinity();

    }

}
