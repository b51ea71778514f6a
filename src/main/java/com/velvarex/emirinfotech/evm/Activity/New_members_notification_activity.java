/*
 * Fetches the signed-in user's member notifications from the server and shows them in a list. A
 * shimmer layout covers the loading state, and an empty-state layout appears when the server
 * reports none. onCreate reads the user id from the local DbConnect store, checks that a network
 * is reported, then calls Member_Notifications, which posts the id with loopj's AsyncHttpClient.
 * The JSON callback builds one New_memb_notifi_Model per result entry and hands the list to
 * New_mem_notifi_adapter. It then hides the shimmer and shows either the list or the placeholder.
 * A missing network and request failures are reported with centered short toasts.
 */
package com.velvarex.emirinfotech.evm.Activity;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GestureDetectorCompat;

import com.velvarex.emirinfotech.evm.Adapter.New_mem_notifi_adapter;
import com.velvarex.emirinfotech.evm.Class.DbConnect;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.models.New_memb_notifi_Model;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class New_members_notification_activity extends AppCompatActivity {
    ListView listView;
    Toolbar toolbar;
    New_mem_notifi_adapter new_mem_notifi_adapter;
    /**
     * Kept as a field, so the user id and key are put into this same instance each time
     * Member_Notifications runs.
     */
    RequestParams params = new RequestParams();
    /**
     * Recreated at the start of every successful response, so a reload replaces the rows instead
     * of appending to them.
     */
    ArrayList<New_memb_notifi_Model>new_memb_notifi_models;
    /**
     * Holds the model most recently created in the parse loop; after the loop it refers to the
     * final entry.
     */
    New_memb_notifi_Model model;
    public SharedPreferences svd;
    String gotsessionuserid,gotsessionrefid;
    public HashMap<String,String> user;
    LinearLayout placeholder;
    ShimmerFrameLayout shimmer_view_container;
    private ProgressDialog mProgressDialog;

    private GestureDetectorCompat gestureDetectorCompat;
    public DbConnect db;
    private String url = Urls.notification_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_members_notification_activity);
         toolbar=(Toolbar)findViewById(R.id.toolbar);
         listView=(ListView)findViewById(R.id.ListView);
         placeholder=(LinearLayout)findViewById(R.id.nojoineesplacehlder);
         shimmer_view_container=findViewById(R.id.shimmer_view_container);
         setSupportActionBar(toolbar);
         getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.leftarrownew);
        getSupportActionBar().setTitle("Mapping");
        toolbar.setTitleTextColor(Color.BLACK);
        // A tap on the toolbar's navigation icon goes to onBackPressed, the same as the system
        // back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                New_members_notification_activity.this.onBackPressed();
            }
        });
        // The empty-state layout stays hidden unless the server answers with a response flag other
        // than TRUE.
        placeholder.setVisibility(View.GONE);
        db=new DbConnect(getApplicationContext());
        user=new HashMap<>();
        // Replaces the empty map created above; the uid and refid keys are read from the map
        // returned by the local store.
        user=db.getUserDetails();
        gotsessionuserid=user.get("uid");
        gotsessionrefid=user.get("refid");
        // With no network the request is never sent, so the list, shimmer and placeholder stay as
        // the layout and onCreate left them.
        if (!isNetworkAvailable()) {
            showPopupMessage("No network available");
        }
        else {
            Member_Notifications();
        }

    }
    /**
     * Posts user_id and X-API-KEY as form fields. The reply is expected as
     * {"data":{"response":"TRUE","result":[{...},...]}}, and each result entry becomes one list
     * row.
     */
    public void Member_Notifications(){
        Log.d("sessionke",gotsessionuserid);
        params.put("user_id",gotsessionuserid);
        params.put("X-API-KEY","YOUR_API_KEY");
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                new_memb_notifi_models=new ArrayList<>();
                Log.v("success","onSuccess"+response);
                try {
                    JSONObject jsonObjectd =response.getJSONObject("data");
                    String z =jsonObjectd.getString("response");
                    // The flag is compared ignoring case, so true, TRUE and True all lead to the
                    // list; any other value hides the shimmer and shows the placeholder.
                    if(z.equalsIgnoreCase("TRUE")){
                        Log.d("if","working");
                        JSONArray jsonArray=jsonObjectd.getJSONArray("result");
                        // Every entry must carry all twelve string keys read below. A single
                        // missing key throws JSONException, which abandons the whole batch and
                        // leaves the views in their loading state.
                        for(int i=0;i<jsonArray.length();i++){
                            JSONObject jsonobject = jsonArray.getJSONObject(i);
                            String id = jsonobject.getString("id");
                            String phone = jsonobject.getString("phone");
                            String status = jsonobject.getString("status");
                            String join_date = jsonobject.getString("join_date");
                            String log_tabl_id = jsonobject.getString("log_tabl_id");
                            String pkid = jsonobject.getString("pk_id");
                            String ref_id = jsonobject.getString("ref_id");
                            String user_id = jsonobject.getString("user_id");
                            String joinee_id = jsonobject.getString("joinee_id");
                            String vchr_name = jsonobject.getString("vchr_name");
                            String posstatus = jsonobject.getString("pos_status");
                            String acctype = jsonobject.getString("acc_type");

                            model=new New_memb_notifi_Model();
                            model.setId(id);
                            model.setPhone(phone);
                            model.setStatus(status);
                            model.setJoin_date(join_date);
                            model.setLog_tabl_id(log_tabl_id);
                            model.setRef_id(ref_id);
                            model.setUser_id(user_id);
                            model.setJoinee_id(joinee_id);
                            model.setVchr_name(vchr_name);
                            model.setPk_id(pkid);
                            model.setPosStatus(posstatus);
                            model.setAcctype(acctype);
                            new_memb_notifi_models.add(model);

                        }

                        for(int j =0;j<jsonArray.length();j++) {
                            Log.d("pkid", model.getPk_id());

                            Log.d("logid", model.getLog_tabl_id());
                        }

                        // A new adapter is set on every success. An empty result array with a TRUE
                        // flag also takes this path and shows an empty list, not the placeholder.
                        new_mem_notifi_adapter=new New_mem_notifi_adapter(New_members_notification_activity.this,new_memb_notifi_models);
                        listView.setAdapter(new_mem_notifi_adapter);
                        shimmer_view_container.setVisibility(View.GONE);
                        placeholder.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);



                    }
                    else {
                        shimmer_view_container.setVisibility(View.GONE);
                        placeholder.setVisibility(View.VISIBLE);



                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }






            // Handles failures delivered with a text body: only a log line and a toast are
            // produced, so the shimmer and list are not changed.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Log.v("success","onFailure"+ responseString);
                showPopupMessage("Something wrong");

            }
        });
    }
    /**
     * Returns true whenever the system reports any active network; it does not check whether that
     * network is connected or can reach the server.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }
    /**
     * Posts the toast to the UI thread, so it can be called from request callbacks as well as from
     * onCreate.
     */
    private void showPopupMessage(final String message){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();
            }
        });
    }
    /**
     * Treats any fling whose end point lies to the right of its start as a back gesture, whatever
     * its speed, and plays the app's slide animations. It returns true in every case, consuming
     * the fling.
     */
    class My2ndGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent start, MotionEvent finish, float xMove, float yMove) {

            if (finish.getX() > start.getX()) {
                onBackPressed();
                finish();
                overridePendingTransition(R.anim.anim_slide_in, R.anim.anim_slide_out);
            }
            return true;
        }
    }

    /**
     * Up navigation from the action bar is handled as back and reported as consumed.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
