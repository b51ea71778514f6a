/*
 * Loads the signed-in user's generation bonus history from the server and lists it in a
 * RecyclerView. onCreate reads the user id from DbConnect. When a network is reported, it starts
 * the shimmer placeholder and posts the request; otherwise it hides the shimmer and shows a toast.
 * The response handler turns each array entry into a model, may hide the BV or sender header, and
 * attaches the adapter. Success, refusal, parse error and Volley error all end by hiding the
 * shimmer, and a 404 status switches to the empty-state layout.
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

public class GenerationBonusWalletItemClick extends AppCompatActivity {
    Toolbar mtoolbar;
    /**
     * Created once in onCreate and only appended to by the response handler; the adapter receives
     * this same list.
     */
    private List<WalletHistoryItemClickModal> WalletHistoryList;
    WalletHistoryitemClicks adapt;
    RecyclerView recy;
    /**
     * After the parsing loop this holds the last parsed entry, which the header checks below read.
     */
    WalletHistoryItemClickModal wdd;
    LinearLayout ll_no_items, msenders, mbvs;


    // Progress dialog
    ProgressDialog mProgressDialog;
    ShimmerFrameLayout shimmer;
    public DbConnect db;
    public SharedPreferences svd;
    public HashMap<String, String> user;
    String gotsessionrefid, gotsessionuserid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generation_bonus_wallet_item_click);
        ll_no_items = findViewById(R.id.ll_no_items);
        shimmer = findViewById(R.id.shimmer_view_container);
        recy = findViewById(R.id.recyclerviewid);
        msenders = findViewById(R.id.linearsender);
        mbvs = findViewById(R.id.linearBV);

        WalletHistoryList = new ArrayList<>();

        db = new DbConnect(this);
        user = new HashMap<>();
        user = db.getUserDetails();
        gotsessionuserid = user.get("uid");
        gotsessionrefid = user.get("refid");



        if (isNetworkAvailable())
        {
            shimmer.startShimmer();
            // The shimmer keeps running until one of the response or error paths stops it.
            generationBonus();
        } else {
            shimmer.setVisibility(View.GONE);
            shimmer.stopShimmer();
            showPopupMessage("No network available");
        }


        mtoolbar = findViewById(R.id.idtoolbar);
        setSupportActionBar(mtoolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.leftarrownew);
        getSupportActionBar().setTitle("Generation Bonus");
        mtoolbar.setTitleTextColor(Color.BLACK);
        mtoolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GenerationBonusWalletItemClick.this.onBackPressed();
            }
        });
    }


    private void generationBonus() {

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                Urls.generationBonusDetails, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject object = jsonObject.getJSONObject("data");

                    // Any value other than the exact string "TRUE" shows a toast and leaves the
                    // list and empty-state views as the layout defines them.
                    if (object.getString("response").equals("TRUE")) {

                        JSONArray jsonArray = object.getJSONArray("data");
                        // Every entry must have "sender", "amount", "date" and "bv". A missing key
                        // throws JSONException, which jumps past the adapter setup; the catch stops
                        // the shimmer. Entries parsed before it remain in the list.
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            wdd = new WalletHistoryItemClickModal();
                            wdd.setSender(jsonObject1.getString("sender"));
                            wdd.setAmount(jsonObject1.getString("amount"));
                            wdd.setDate(jsonObject1.getString("date"));
                            wdd.setBv(jsonObject1.getString("bv"));






                            WalletHistoryList.add(wdd);

                        }
                        // Only the last entry decides, and the two checks exclude each other. If
                        // its bv is "", the BV header is hidden and sender is not checked. For
                        // example, a last entry with sender "" and bv "10" hides the sender
                        // header. An empty array leaves wdd null, so both headers stay visible.
                        if (wdd != null && wdd.getBv().equals(""))
                        {
                            mbvs.setVisibility(View.GONE);
                        }
                        else if (wdd != null && wdd.getSender().equals(""))
                        {
                            msenders.setVisibility(View.GONE);
                        }

                        // Builds a new adapter over the list. The list is then shown and the
                        // empty-state view hidden, even when the array had no entries.
                        initaliseRecyclerView();
                        recy.setVisibility(View.VISIBLE);
                        ll_no_items.setVisibility(View.GONE);


                    } else {
                        Toast.makeText(GenerationBonusWalletItemClick.this, "Invalid OrderList", Toast.LENGTH_SHORT).show();

                    }

                    // Reached only when parsing succeeded; the catch below repeats these two calls
                    // for the failure path.
                    shimmer.setVisibility(View.GONE);
                    shimmer.stopShimmer();

                } catch (JSONException e) {
                    e.printStackTrace();
                    shimmer.setVisibility(View.GONE);
                    shimmer.stopShimmer();
                    showPopupMessage("Unable to load generation bonus details");
                }

            }

        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Only a 404 that carries a network response switches to the empty state.
                        // Timeouts and other statuses just stop the shimmer and leave the current
                        // views.
                        if (error != null && error.networkResponse != null) {
                            if (error.networkResponse.statusCode == 404) {
                                ll_no_items.setVisibility(View.VISIBLE);
                                recy.setVisibility(View.GONE);
                            }
                        }

                        shimmer.setVisibility(View.GONE);
                        shimmer.stopShimmer();

                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();
                params.put("X-API-KEY", "YOUR_API_KEY");
                // The only form field besides the key, and it identifies whose bonuses are listed.
                params.put("user_id", gotsessionuserid);


                Log.d("pendingparams", params.toString());

                return params;
            }

        };

        AppController.getInstance().addToRequestQueue(stringRequest);

    }

    /**
     * Returns true whenever the system reports an active network; whether that network is actually
     * connected is not checked.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                this.getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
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

    private void showPopupMessage(final String text) {
        // Posts to the UI thread, so the method can be called from any thread; the toast is
        // centred on the screen.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }
    private void initaliseRecyclerView() {
        // The adapter gets the application context. setHasFixedSize tells RecyclerView that item
        // changes do not alter its own size.
        adapt = new WalletHistoryitemClicks(getApplicationContext(), WalletHistoryList);
        recy.setLayoutManager(new LinearLayoutManager(this));
        recy.setHasFixedSize(true);
        recy.setAdapter(adapt);
        adapt.notifyDataSetChanged();
    }
}
