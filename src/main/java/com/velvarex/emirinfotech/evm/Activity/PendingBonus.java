/*
 * Fetches the session user's pending bonus entries from the server and shows them in a
 * RecyclerView. onCreate reads the user id from the local DbConnect store, then either starts the
 * shimmer placeholder and posts the request or, with no network, hides the shimmer and shows a
 * toast. The Volley response builds one PendingBonusModal per array entry into pendingBonusList
 * and then shows either the list or the ll_no_items view; the shimmer is hidden on every reply
 * path.
 */
package com.velvarex.emirinfotech.evm.Activity;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.velvarex.emirinfotech.evm.Adapter.PendingBonusAdapt;
import com.velvarex.emirinfotech.evm.AppConfig.Urls;
import com.velvarex.emirinfotech.evm.Class.DbConnect;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.Singleton.AppController;
import com.velvarex.emirinfotech.evm.models.PendingBonusModal;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the bonuses not yet credited to the session user (Wallet's pending bonus box), one row per
 * entry with its type, amount and dates.
 */
public class PendingBonus extends AppCompatActivity {
    String gotsessionuserid, gotsessionrefid;
    RecyclerView recy;
    PendingBonusAdapt adapt;
    /**
     * Filled only by the response listener; its size decides between the list and the empty view.
     */
    private List<PendingBonusModal> pendingBonusList;
    PendingBonusModal pdd;
    ShimmerFrameLayout shimmer;
    public HashMap<String, String> user;
    public DbConnect db;
    Toolbar mtoolbar;
    LinearLayout ll_no_items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_bonus);
        ll_no_items = findViewById(R.id.ll_no_items);
        recy = findViewById(R.id.recyclerviewid);
        shimmer = findViewById(R.id.shimmer_view_container);
        pendingBonusList = new ArrayList<>();
        db = new DbConnect(this);
        user = new HashMap<>();
        user = db.getUserDetails();
        // The uid read here is the user_id sent in the request body.
        gotsessionuserid = user.get("uid");
        gotsessionrefid = user.get("refid");

        // With no network the request is never sent, so neither the list nor the empty view is
        // switched on; only the toast appears.
        if (isNetworkAvailable()) {
            shimmer.startShimmer();
            displayPendingBonus();
        } else {
            shimmer.setVisibility(View.GONE);
            shimmer.stopShimmer();
            showPopupMessage("No network available");
        }

        mtoolbar = findViewById(R.id.idtoolbar);
        setSupportActionBar(mtoolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.leftarrownew);
        getSupportActionBar().setTitle("Pending Bonus");
        mtoolbar.setTitleTextColor(Color.BLACK);
        mtoolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void displayPendingBonus() {
        StringRequest postRequest = new StringRequest(Request.Method.POST, Urls.evmPending_details,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("pendingbonuslist", response);
                        shimmer.setVisibility(View.GONE);
                        shimmer.stopShimmer();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject jo = jsonObject.getJSONObject("data");
                            // The comparison is case-sensitive, so any value other than exactly
                            // "TRUE" adds no rows and ends in the empty view. Expected shape:
                            // {"data":{"response":"TRUE","data":[{type, obtain, date, id,
                            // bottom_text, cash}, ...]}}.
                            if (jo.getString("response").equals("TRUE")) {
                                JSONArray jsonArray = jo.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jb = jsonArray.getJSONObject(i);
                                    // Every key is read with getString, so an entry missing a key
                                    // throws and ends the loop; rows added before it stay in the
                                    // list, and the catch switches neither view.
                                    pdd = new PendingBonusModal(jb.getString("type"), jb.getString("obtain"),
                                            jb.getString("date"), jb.getString("id"),
                                            jb.getString("bottom_text"), jb.getString("cash"));
                                    pendingBonusList.add(pdd);
                                }
                            }
                            if (pendingBonusList.size() > 0) {
                                initaliseRecyclerView();
                                recy.setVisibility(View.VISIBLE);
                                ll_no_items.setVisibility(View.GONE);
                            } else {
                                ll_no_items.setVisibility(View.VISIBLE);
                                recy.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A 404 is read as nothing pending and shows the empty view; other errors only
                // hide the shimmer, leaving the list and the empty view as the layout set them.
                if (error != null && error.networkResponse != null && error.networkResponse.statusCode == 404) {
                    ll_no_items.setVisibility(View.VISIBLE);
                    recy.setVisibility(View.GONE);
                }
                shimmer.setVisibility(View.GONE);
                shimmer.stopShimmer();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // Volley sends these as form fields in the POST body.
                map.put("X-API-KEY", "YOUR_API_KEY");
                map.put("user_id", gotsessionuserid);
                return map;
            }
        };
        AppController.getInstance().addToRequestQueue(postRequest);
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A non-null active network means a connection exists, not that the server is reachable; a
        // failed request then goes through the error listener.
        return connectivityManager.getActiveNetworkInfo() != null;
    }

    private void showPopupMessage(final String strMessage) {
        // Posting through runOnUiThread lets this be called from any thread.
        this.runOnUiThread(new Runnable() {
            public void run() {
                Toast toast = Toast.makeText(getApplicationContext(), strMessage, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }

    private void initaliseRecyclerView() {
        // A new adapter is built over the filled list each time this runs.
        adapt = new PendingBonusAdapt(this, pendingBonusList);
        recy.setLayoutManager(new LinearLayoutManager(this));
        // Fixed size tells RecyclerView that item changes don't resize it, so it can skip
        // relayout.
        recy.setHasFixedSize(true);
        recy.setAdapter(adapt);
        adapt.notifyDataSetChanged();
    }
}
