/*
 * Loads the signed-in user's package bonus history from the server and shows it in a list, with a
 * shimmer placeholder while loading and an empty-state view. onCreate reads the user id from the
 * local DbConnect store and starts packageBonus only when a network is present. packageBonus sends
 * a Volley POST. It turns each record of the "data" array into a WalletHistoryItemClickModal in
 * WalletHistoryList, and then initaliseRecyclerView wraps that same list in an adapter. The sender
 * and BV columns are hidden when the last record leaves them empty.
 */
package com.velvarex.emirinfotech.evm.Activity;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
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
import com.velvarex.emirinfotech.evm.Adapter.WalletHistoryitemClicks;
import com.velvarex.emirinfotech.evm.Class.DbConnect;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.Singleton.AppController;
import com.velvarex.emirinfotech.evm.models.WalletHistoryItemClickModal;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PackageBonusWalletItemClick extends AppCompatActivity {
    Toolbar mtoolbar;
    /**
     * Filled from DbConnect.getUserDetails(); only the "uid" and "refid" keys are read here.
     */
    public HashMap<String, String> user;
    public SharedPreferences svd;
    ShimmerFrameLayout shimmer_view_container;
    RecyclerView recy;
    LinearLayout mbvs,msenders;
    WalletHistoryitemClicks adapt;
    /**
     * Shared with the adapter by reference; packageBonus fills it before initaliseRecyclerView
     * hands it over, so no copy is made in this class.
     */
    private List<WalletHistoryItemClickModal> WalletHistoryList;
    String gotsessionuserid, gotsessionrefid;
    LinearLayout ll_no_items;
  public DbConnect db;
/**
 * Holds the most recently parsed record, so after the loop it is the last array element; it stays
 * null when the array is empty on the first load, which skips the column checks.
 */
WalletHistoryItemClickModal wdd;
    ProgressDialog mProgressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_bonus_wallet_item_click);
        shimmer_view_container=(ShimmerFrameLayout)findViewById(R.id.shimmer_view_container);
        ll_no_items=(LinearLayout)findViewById(R.id.ll_no_items);
        recy = (RecyclerView) findViewById(R.id.recyclerviewid);
        msenders=(LinearLayout)findViewById(R.id.linearsender);
        mbvs=(LinearLayout)findViewById(R.id.linearBV);
        WalletHistoryList = new ArrayList<>();
        db = new DbConnect(this);
        // This empty map is replaced on the next line by the map DbConnect returns.
        user = new HashMap<>();
        user = db.getUserDetails();
        gotsessionuserid = user.get("uid");
        gotsessionrefid = user.get("refid");
        // Without an active network no request is queued and the shimmer is never started, so the
        // list stays empty and only the toast appears.
        if (isNetworkAvailable()) {
            packageBonus();
        } else {
            showPopupMessage("No network available");
        }
        mtoolbar=(Toolbar)findViewById(R.id.idtoolbar);
        setSupportActionBar(mtoolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.leftarrownew);
        getSupportActionBar ().setTitle ( "Package Bonus" );
        mtoolbar.setTitleTextColor(0xFF000000);
        mtoolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }

        });
    }

    /**
     * Form-posts the user id, then fills the list and swaps the shimmer for either the list or the
     * empty-state view, depending on how the response parses.
     */
    private void packageBonus() {
        shimmer_view_container.startShimmer();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Urls.packageBonusDetails, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    JSONObject mobj = obj.getJSONObject("data");
                    // The exact, case-sensitive string "TRUE" is required; any other value only
                    // shows a toast, leaving the list empty and ll_no_items as it was.
                    if (mobj.getString("response").equals("TRUE")) {
                        JSONArray nNaction = mobj.getJSONArray("data");
                        // Each element must carry "sender", "amount", "date" and "bv", or
                        // getString throws a JSONException. Records added before the failure stay
                        // in the list, but the RecyclerView is then not initialised.
                        for (int j = 0; j < nNaction.length(); j++) {
                            JSONObject ccart = nNaction.getJSONObject(j);
                            wdd = new WalletHistoryItemClickModal();
                            wdd.setSender(ccart.getString("sender"));
                            wdd.setAmount(ccart.getString("amount"));
                            wdd.setDate(ccart.getString("date"));
                            wdd.setBv(ccart.getString("bv"));
                            WalletHistoryList.add(wdd);
                        }
                        // Visibility is decided from the last record alone. For example, if the
                        // final entry has bv "", the whole BV column layout is hidden even when
                        // earlier rows had values.
                        if (wdd != null) {
                            String bv=wdd.getBv();
                            String sender=wdd.getSender();
                            if (bv.equals("")){
                                mbvs.setVisibility(View.GONE);
                            }
                            if (sender.equals("")){
                                msenders.setVisibility(View.GONE);
                            }
                        }
                        initaliseRecyclerView();
                        recy.setVisibility(View.VISIBLE);
                        ll_no_items.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(PackageBonusWalletItemClick.this, "Invalid OrderList", Toast.LENGTH_SHORT).show();
                    }
                    // Runs after both the TRUE and non-TRUE branches, so the placeholder
                    // disappears either way.
                    shimmer_view_container.startShimmer();
                    shimmer_view_container.setVisibility(View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                    shimmer_view_container.stopShimmer();
                    shimmer_view_container.setVisibility(View.GONE);
                    ll_no_items.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only an HTTP 404 switches to the empty-state view and hides the list; timeouts
                // or other status codes just hide the shimmer.
                if (error != null) {
                    if (error.networkResponse != null) {
                        if (error.networkResponse.statusCode == 404) {
                            ll_no_items.setVisibility(View.VISIBLE);
                            shimmer_view_container.setVisibility(View.GONE);
                            recy.setVisibility(View.GONE);
                        }
                    }
                }
                shimmer_view_container.startShimmer();
                shimmer_view_container.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("X-API-KEY","API_KEY_PLACEHOLDER");
                params.put("user_id", gotsessionuserid);
                return params;
            }
        };
        // Queued on the app-wide singleton queue held by AppController.
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Returns true whenever the system reports any active network; it does not call isConnected or
     * contact the server.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return (activeNetworkInfo != null);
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
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.hide();
        }
    }

    /**
     * Posting through runOnUiThread lets this be called from any thread; the toast is centred on
     * screen.
     */
    private void showPopupMessage(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast msg = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
                msg.setGravity(Gravity.CENTER, 0, 0);
                msg.show();
            }
        });
    }

    /**
     * Builds a new adapter each call over the same WalletHistoryList; setHasFixedSize tells the
     * RecyclerView that item changes do not resize the view itself.
     */
    private void initaliseRecyclerView() {
        adapt = new WalletHistoryitemClicks(getApplicationContext(), WalletHistoryList);
        recy.setLayoutManager(new LinearLayoutManager(PackageBonusWalletItemClick.this));
        recy.setHasFixedSize(true);
        recy.setAdapter(adapt);
        adapt.notifyDataSetChanged();
    }

}
