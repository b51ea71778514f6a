/*
 * Loads the session user's bonus history in one POST and shows it as a list. onViewCreated reads
 * uid and refid from the DbConnect session row, shows the shimmer placeholder and calls
 * getHistory. The Volley response turns each element of the returned array into a row through
 * addRow and then builds the adapter once. The protected methods from historyUrl to newAdapter are
 * the hooks a subclass overrides to run the same flow against another endpoint and layout of rows.
 */
package com.velvarex.emirinfotech.evm.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.velvarex.emirinfotech.evm.Adapter.WalletHistoryitemClicks;
import com.velvarex.emirinfotech.evm.AppConfig.Urls;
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

/**
 * "TOTAL HISTORY" tab of Wallet: every bonus entry of the session user (sender, amount, date, BV)
 * from the bonus history endpoint.
 */
public class BonusHistory extends Fragment {
    String gotsessionuserid, gotsessionrefid;
    WalletHistoryItemClickModal wdd;
    public SharedPreferences svd;
    public DbConnect db;
    public HashMap<String, String> user;
    RecyclerView recy;
    List<WalletHistoryItemClickModal> bonusHistoryList;
    ShimmerFrameLayout mShimmer;
    TextView mNodata;

    public BonusHistory() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bonus_history, container, false);
        recy = view.findViewById(R.id.recview_bonus);
        // A new list for each view, so a tab switched back to starts empty.
        bonusHistoryList = new ArrayList<>();
        mNodata = view.findViewById(R.id.nodata);
        mShimmer = view.findViewById(R.id.shimmer_view_container);
        // A fixed size lets RecyclerView skip re-measuring itself when its items change.
        recy.setHasFixedSize(true);
        recy.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        db = new DbConnect(getActivity());
        user = new HashMap<>();
        user = db.getUserDetails();
        // With no session row the map is empty, so both ids are null.
        gotsessionuserid = user.get("uid");
        gotsessionrefid = user.get("refid");

        // The shimmer stays visible until one of the two callbacks hides it.
        mShimmer.setVisibility(View.VISIBLE);
        mShimmer.startShimmer();
        getHistory();
    }

    private void getHistory() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, historyUrl(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("history", response);
                mShimmer.stopShimmer();
                mShimmer.setVisibility(View.GONE);
                // rows stays 0 unless response is "TRUE", so a false answer and an empty array
                // both end at the no-data text.
                int rows = 0;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Expected shape: {"data": {"response": "TRUE", listKey(): [ ... ]}}, which
                    // with the default key means the array sits at data.data.
                    JSONObject jo = jsonObject.getJSONObject("data");
                    if (jo.getString("response").equals("TRUE")) {
                        JSONArray jsonArray = jo.getJSONArray(listKey());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            addRow(jsonArray.getJSONObject(i));
                        }
                        rows = jsonArray.length();
                    }
                    if (rows > 0) {
                        // The adapter is created only after every row is added, so it starts with
                        // the full list.
                        initaliseRecyclerView();
                    } else {
                        mNodata.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure partway through leaves the earlier rows in the list but
                    // never builds the adapter, so only the no-data text shows.
                    mNodata.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every error first removes the placeholder. Only a 404 then shows the no-data
                // text, so other failures, such as a timeout, leave the area blank.
                mShimmer.stopShimmer();
                mShimmer.setVisibility(View.GONE);
                // 404 is the server's answer for a user with no entries.
                if (error != null && error.networkResponse != null && error.networkResponse.statusCode == 404) {
                    mNodata.setVisibility(View.VISIBLE);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley sends getParams as form fields in the POST body, not as headers, and that
                // includes the key entry.
                Map<String, String> params = new HashMap<>();
                params.put("X-API-KEY", "YOUR_API_KEY");
                params.put(userParam(), gotsessionuserid);
                return params;
            }
        };
        // Volley runs the request off the main thread and delivers both callbacks on the main
        // thread, where the views are touched.
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    private void initaliseRecyclerView() {
        RecyclerView.Adapter<?> adapter = newAdapter();
        recy.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /** What PayoutHistory, the same list over another endpoint, changes. */
    protected String historyUrl() {
        return Urls.bonusHistory;
    }

    protected String userParam() {
        // Name of the form field that carries the session uid.
        return "user_id";
    }

    protected String listKey() {
        // Key of the array inside the inner data object.
        return "data";
    }

    protected void addRow(JSONObject jb) throws JSONException {
        // A new model is made for each row; wdd only ever holds the last one added.
        wdd = new WalletHistoryItemClickModal();
        wdd.setSender(jb.getString("sender"));
        wdd.setAmount(jb.getString("amount"));
        wdd.setDate(jb.getString("date"));
        wdd.setBv(jb.getString("bv"));
        bonusHistoryList.add(wdd);
    }

    protected RecyclerView.Adapter<?> newAdapter() {
        // Hands over the same list instance that addRow filled.
        return new WalletHistoryitemClicks(getActivity(), bonusHistoryList);
    }
}
