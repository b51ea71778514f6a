/*
 * Lists wallet entries for the signed-in user, with sender, amount, date and BV for each. onCreate
 * checks for a network, starts a shimmer placeholder and posts the user id to the URL from
 * getDetailsUrl(). The response is parsed into a list, and the BV or sender column header may be
 * hidden based on the last entry. The adapter is then built and the shimmer is swapped for the
 * list. getDetailsUrl() and getScreenTitle() are protected, so a subclass can point the same
 * screen at another endpoint and title.
 */
package com.velvarex.emirinfotech.evm.Activity;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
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

public class BinaryBonusWalletItemClick extends AppCompatActivity {
    String gotsessionuserid;
    String gotsessionrefid;
    RecyclerView recy;
    WalletHistoryitemClicks adapt;
    private List<WalletHistoryItemClickModal> WalletHistoryList;
    /**
     * Set on each loop pass, so after parsing it holds the last entry; the column-hiding check
     * reads it.
     */
    WalletHistoryItemClickModal wdd;
    ShimmerFrameLayout shimmer;
    public HashMap<String, String> user;
    public DbConnect db;
    public SharedPreferences svd;
    Toolbar mtoolbar;
    /**
     * msenders and mbvs are header columns that can be hidden per response; ll_no_items is the
     * empty-state view.
     */
    LinearLayout msenders,mbvs,ll_no_items;
    ProgressDialog mProgressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binar_bonus_wallet_item_click);
        ll_no_items = (LinearLayout) findViewById(R.id.ll_no_items);
        recy = (RecyclerView) findViewById(R.id.recyclerviewid);
        shimmer = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);
        msenders = (LinearLayout) findViewById(R.id.linearsender);
        mbvs = (LinearLayout) findViewById(R.id.linearBV);
        WalletHistoryList = new ArrayList<>();
        db = new DbConnect(this);
        user = new HashMap<>();
        user = db.getUserDetails();
        gotsessionuserid = user.get("uid");
        gotsessionrefid = user.get("refid");

        // Without an active network no request is made; the shimmer is removed and a toast is
        // shown, with no retry.
        if (isNetworkAvailable()) {
            shimmer.startShimmer();
            displayPendingBonus();
        }else{
            shimmer.setVisibility(View.GONE);
            shimmer.stopShimmer();
            showPopupMessage("No network available");
        }

        mtoolbar = (Toolbar) findViewById(R.id.idtoolbar);
        setSupportActionBar(mtoolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.leftarrownew);
        // The title comes from the overridable getScreenTitle(), so subclasses change only the
        // text.
        getSupportActionBar().setTitle(getScreenTitle());
        mtoolbar.setTitleTextColor(Color.BLACK);
        mtoolbar.setNavigationOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
    private void displayPendingBonus() {
        // The URL is resolved through getDetailsUrl() when the request is built, so an override
        // takes effect here.
        StringRequest postRequest = new StringRequest(Request.Method.POST, getDetailsUrl(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject jo = jsonObject.getJSONObject("data");
                            String loginMessage = jo.getString("response");
                            // Exact "TRUE" is required. Otherwise only a toast appears, and the
                            // shimmer stays visible because nothing stops it on that path.
                            if (loginMessage.equals("TRUE")) {
                                // Entries sit in a second "data" array nested inside the outer
                                // "data" object.
                                JSONArray jsonArray =jo.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jb = jsonArray.getJSONObject(i);
                                    wdd = new WalletHistoryItemClickModal();
                                    wdd.setSender(jb.getString("sender"));
                                    wdd.setAmount(jb.getString("amount"));
                                    wdd.setDate(jb.getString("date"));
                                    wdd.setBv(jb.getString("bv"));
                                    WalletHistoryList.add(wdd);
                                }
                                // an empty list leaves no item to inspect
                                if (wdd != null) {
                                    // Only the last entry decides. An empty bv hides the BV
                                    // column, and the sender column is hidden only when bv is
                                    // non-empty and sender is empty. For example, bv "" and sender
                                    // "" hides just the BV column.
                                    if(wdd.getBv().equals("")){
                                        mbvs.setVisibility(View.GONE);
                                    }else if(wdd.getSender().equals("")){
                                        msenders.setVisibility(View.GONE);
                                    }
                                }
                                // The adapter is created only after the list is complete, so a
                                // single notify covers every row.
                                initaliseRecyclerView();
                                shimmer.setVisibility(View.GONE);
                                shimmer.stopShimmer();
                                recy.setVisibility(View.VISIBLE);
                                ll_no_items.setVisibility(View.GONE);
                            } else {
                                Toast.makeText(BinaryBonusWalletItemClick.this, "Invalid OrderList", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A parse failure, including a missing inner "data" array, switches to
                            // the empty-state view.
                            e.printStackTrace();
                            shimmer.setVisibility(View.GONE);
                            shimmer.stopShimmer();
                            recy.setVisibility(View.GONE);
                            ll_no_items.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only an HTTP 404 switches to the empty-state view; other errors just stop the
                // shimmer and leave the list and empty view as they were.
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
                // Form fields of the POST body; only user_id identifies the request.
                Map<String, String> map = new HashMap<>();
                map.put("X-API-KEY", "YOUR_API_KEY");
                map.put("user_id", gotsessionuserid);
                return map;
            }
        };
        AppController.getInstance().addToRequestQueue(postRequest);
    }
    /**
     * Treats any active network info as available and does not check whether it is actually
     * connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null;
    }
    /** The EarningHistory rows that have no screen of their own show this list from their endpoint. */
    protected String getDetailsUrl() {
        return Urls.binaryBonusDetails;
    }

    /**
     * The default toolbar title; subclasses override it together with getDetailsUrl().
     */
    protected String getScreenTitle() {
        return "Binary Bonus";
    }

    private void showProgressDialog() {
        // The dialog is created once and reused; it is not cancelable by back press or by touching
        // outside.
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
        // Hidden rather than dismissed, so the same instance can be shown again.
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.hide();
    }
    private void showPopupMessage(final String strMessage) {
        // Posts to the UI thread so it can be called from any thread; the toast is centered on
        // screen.
        this.runOnUiThread(new Runnable() {
            public void run() {
                Toast toast = Toast.makeText(getApplicationContext(), strMessage, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }
    private void initaliseRecyclerView() {
        // Builds a new adapter over the same list each time it is called.
        adapt = new WalletHistoryitemClicks(getApplicationContext(), WalletHistoryList);
        recy.setLayoutManager(new LinearLayoutManager(this));
        recy.setHasFixedSize(true);
        recy.setAdapter(adapt);
        adapt.notifyDataSetChanged();
    }
}
