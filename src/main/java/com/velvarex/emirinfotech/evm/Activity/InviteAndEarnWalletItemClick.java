/*
 * Shows the logged-in user's invite-and-earn bonus history as a list. onCreate reads the user id
 * from the local DbConnect store and checks for a network. If one is present, displayPendingBonus
 * posts that id through the shared Volley queue. The JSON reply is turned into
 * WalletHistoryItemClickModal entries in WalletHistoryList, and initaliseRecyclerView binds that
 * list to an adapter. The shimmer placeholder runs until any reply or error arrives. The list and
 * the ll_no_items empty view then swap visibility, and the sender and BV columns may be hidden
 * based on the parsed data.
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

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InviteAndEarnWalletItemClick extends AppCompatActivity {
    /**
     * Local store of session details; only the uid and refid values are read, once, in onCreate.
     */
    public DbConnect db;
    /**
     * Created once in onCreate and only appended to by the response handler; the adapter is given
     * this same list instance.
     */
    private List<WalletHistoryItemClickModal> WalletHistoryList;
    String gotsessionuserid;
    String gotsessionrefid;
    public SharedPreferences svd;
    public HashMap<String, String> user;
    LinearLayout mfullinear,msenders,mbvs;
    Toolbar mtoolbar;
    LinearLayout ll_no_items;
    RecyclerView recy;
    WalletHistoryitemClicks adapt;
    /**
     * After the parse loop this holds the last parsed entry, which drives the column-visibility
     * checks; an empty array leaves it null, so both checks are skipped.
     */
    WalletHistoryItemClickModal wdd;
    ProgressDialog mProgressDialog;
    ShimmerFrameLayout shimmer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_and_earn_wallet_item_click);

        ll_no_items = findViewById(R.id.ll_no_items);
        recy = (RecyclerView) findViewById(R.id.recyclerviewid);
        shimmer = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);
        mfullinear=findViewById(R.id.fullinear);
        WalletHistoryList = new ArrayList<WalletHistoryItemClickModal>();
        msenders=findViewById(R.id.linearsender);
        mbvs=findViewById(R.id.linearBV);
        db = new DbConnect(this);
        user = new HashMap<>();
        user = db.getUserDetails();
        // This value becomes the user_id parameter of the bonus request.
        gotsessionuserid = user.get("uid");
        gotsessionrefid = user.get("refid");

        shimmer.startShimmer();
        // The request is sent only when some network is active; otherwise the placeholder is
        // removed and a centred toast is shown.
        if (isNetworkAvailable()) {
            displayPendingBonus();
            shimmer.startShimmer();
        } else {
            shimmer.stopShimmer();
            shimmer.setVisibility(View.GONE);
            showPopupMessage("No network available");
        }

        mtoolbar=findViewById(R.id.idtoolbar);
        setSupportActionBar(mtoolbar);
        // Non-null here because setSupportActionBar was just given the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.leftarrownew);
        getSupportActionBar().setTitle("Invite And Earn");
        mtoolbar.setTitleTextColor(Color.BLACK);
        mtoolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }});
    }

    /**
     * Expects a reply shaped like
     * {"data":{"response":"TRUE","data":[{sender,amount,date,bv},...]}}; a missing key throws
     * JSONException, which shows the empty view.
     */
    private void displayPendingBonus() {

        StringRequest req = new StringRequest(Request.Method.POST, Urls.inviteBonusDetails,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonobject;
                        try {
                            JSONObject obj = new JSONObject(response);
                            jsonobject = obj.getJSONObject("data");
                            // Case-sensitive match, so "true" or any other value takes the else
                            // branch and shows the empty view with a toast.
                            if (jsonobject.getString("response").equals("TRUE")) {
                                JSONArray msg = jsonobject.getJSONArray("data");

                                // getString throws on a missing field, so one bad element aborts
                                // the loop; entries added before it stay in the list but are never
                                // bound, because the catch shows the empty view.
                                for (int i = 0; i < msg.length(); i++) {
                                    JSONObject object = msg.getJSONObject(i);

                                    wdd=new WalletHistoryItemClickModal();
                                    wdd.setSender(object.getString("sender"));
                                    wdd.setAmount(object.getString("amount"));
                                    wdd.setDate(object.getString("date"));
                                    wdd.setBv(object.getString(("bv")));
                                    WalletHistoryList.add(wdd);


                                }
                                // Column visibility follows the last parsed entry
                                if (wdd != null && wdd.getBv().equals("")){
                                    mbvs.setVisibility(View.GONE);
                                }
                                else if(wdd != null && wdd.getSender().equals(""))
                                {
                                    msenders.setVisibility(View.GONE);
                                }

                                // The adapter is built only after the list is fully filled, so a
                                // single notify covers all entries.
                                initaliseRecyclerView();
                                ll_no_items.setVisibility(View.GONE);
                                recy.setVisibility(View.VISIBLE);
                            } else {
                                Toast.makeText(InviteAndEarnWalletItemClick.this, "Invalid OrderList", Toast.LENGTH_SHORT).show();
                                ll_no_items.setVisibility(View.VISIBLE);
                                recy.setVisibility(View.GONE);
                            }
                            shimmer.stopShimmer();
                            shimmer.setVisibility(View.GONE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            shimmer.stopShimmer();
                            shimmer.setVisibility(View.GONE);
                            ll_no_items.setVisibility(View.VISIBLE);
                            recy.setVisibility(View.GONE);
                        }
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // Only a 404 is treated as "no items"; other HTTP errors leave the list and
                // empty-view visibility unchanged.
                if (error.networkResponse != null && error.networkResponse.statusCode==404) {
                    ll_no_items.setVisibility(View.VISIBLE);
                    recy.setVisibility(View.GONE);
                }
                shimmer.stopShimmer();
                shimmer.setVisibility(View.GONE);
                // With no HTTP response, such as a timeout, the handler stops silently with no
                // message.
                if (error.networkResponse == null) {
                    return;
                }
                try {
                    // Error bodies are read with the same envelope, {"data":{"message":...}}; a
                    // body that does not match is ignored without a toast.
                    String body = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                    JSONObject errorObject = new JSONObject(body);
                    errorObject = errorObject.getJSONObject("data");
                    String msg = errorObject.getString("message");

                    Toast.makeText(InviteAndEarnWalletItemClick.this, msg, Toast.LENGTH_LONG).show();
                } catch (JSONException e) {
                }
            }
        }

        )
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("X-API-KEY", "YOUR_API_KEY");
                params.put("user_id", gotsessionuserid);
                return params;
            }

        };

        // Volley delivers both callbacks on the main thread, so they can touch views directly.
        AppController.getInstance().addToRequestQueue(req);
    }
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        // A non-null active network only means some network is selected; it does not prove the
        // server is reachable.
        return connectivityManager.getActiveNetworkInfo() != null;
    }
    private void showProgressDialog() {
        // Created lazily on the first call and reused after that; it cannot be dismissed by back
        // or an outside touch.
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
            // hide keeps the dialog instance, so a later showProgressDialog shows the same one
            // again.
            mProgressDialog.hide();
        }
    }
    private void showPopupMessage(final String text) {
        // Posting to the UI thread lets this be called from any thread; it uses the application
        // context and centres the toast.
        runOnUiThread(new Runnable() {
            public void run() {
                Toast toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }
    /**
     * Each call builds a new adapter over the shared list; setHasFixedSize tells RecyclerView that
     * item changes will not resize it.
     */
    private void initaliseRecyclerView() {
        adapt = new WalletHistoryitemClicks(getApplicationContext(), WalletHistoryList);

        recy.setLayoutManager(new LinearLayoutManager(this));
        recy.setHasFixedSize(true);
        recy.setAdapter(adapt);
        adapt.notifyDataSetChanged();
    }
    }
