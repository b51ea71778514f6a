/*
 * Shows the recharge history for one mode in a list. onCreateView inflates the list and starts an
 * empty row list. onViewCreated then reads the user id from DbConnect, picks the mode from the
 * host activity's class, saves it to preferences, starts the shimmer and sends one POST. The
 * response handler hides the shimmer and rebuilds the rows. It then either sets an adapter over
 * them or shows the no-data text. The error handler shows the no-data text.
 */
package com.velvarex.emirinfotech.evm.fragments;

import android.content.Context;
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
import com.velvarex.emirinfotech.evm.Adapter.RecentRechargeAdapter;
import com.velvarex.emirinfotech.evm.AppConfig.Urls;
import com.velvarex.emirinfotech.evm.Class.DbConnect;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.Recharges.DTHRecharge;
import com.velvarex.emirinfotech.evm.Recharges.PostPaidRecharge;
import com.velvarex.emirinfotech.evm.Recharges.TelephoneRecharge;
import com.velvarex.emirinfotech.evm.Singleton.AppController;
import com.velvarex.emirinfotech.evm.models.RecentRechargeModel;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * "Recents" tab of the recharge screens: the session user's recharges of the host screen's mode
 * (Prepaid, Postpaid, Landline, DTH). The mode is also kept in "Recharge history mode" so that
 * ConfirmRecharge knows which screen a wallet refill came from.
 */
public class RecentsFragment extends Fragment {
    /**
     * Both values are set in onViewCreated before the request is queued, and getParams reads them
     * when Volley builds the body.
     */
    String gotsessionuserid, mode;
    RecentRechargeModel pd;
    RecentRechargeAdapter adapt;
    public DbConnect db;
    public HashMap<String, String> user;
    SharedPreferences historypref;
    RecyclerView recy;
    /**
     * Created in onCreateView and cleared on every response before rows are parsed into it.
     */
    List<RecentRechargeModel> recentList;
    ShimmerFrameLayout mShimmer;
    TextView mNodata;

    public RecentsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recents, container, false);
        recy = view.findViewById(R.id.recview_recents);
        mNodata = view.findViewById(R.id.nodata_recents);
        mShimmer = view.findViewById(R.id.shimmer_recents);
        recy.setHasFixedSize(true);
        recy.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A new list for each view, so a recreated view starts empty.
        recentList = new ArrayList<>();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        db = new DbConnect(getActivity());
        user = db.getUserDetails();
        // This uid is sent as log_tabl_id in getParams.
        gotsessionuserid = user.get("uid");

        // The checks run in this order, and any host that is none of the three classes gets
        // "Prepaid".
        if (getActivity() instanceof DTHRecharge) {
            mode = "DTH";
        } else if (getActivity() instanceof TelephoneRecharge) {
            mode = "Landline";
        } else if (getActivity() instanceof PostPaidRecharge) {
            mode = "Postpaid";
        } else {
            mode = "Prepaid";
        }
        // Each new Recents view overwrites this value, so it holds the mode of the most recent
        // one; apply() writes it in the background.
        historypref = getActivity().getSharedPreferences("Recharge history mode", Context.MODE_PRIVATE);
        historypref.edit().putString("mode", mode).apply();

        // The shimmer stays visible until either callback runs.
        mShimmer.setVisibility(View.VISIBLE);
        mShimmer.startShimmer();
        getRechargeHistory();
    }

    private void getRechargeHistory() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Urls.rechargeHistory, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("rechargehistory", response);
                // The reply can arrive after the fragment has left its activity, when
                // getActivity() returns null and views should not be touched.
                if (!isAdded()) {
                    return;
                }
                mShimmer.stopShimmer();
                mShimmer.setVisibility(View.GONE);
                // Clearing first means a reply replaces the rows instead of adding to them.
                recentList.clear();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject jo = jsonObject.getJSONObject("data");
                    // Only the exact string "TRUE" is accepted; any other value leaves the list
                    // empty, and the no-data text is shown.
                    if (jo.getString("response").equals("TRUE")) {
                        JSONArray jsonArray = jo.getJSONArray("result");
                        // A JSONException on, say, the third row ends the loop. The two rows
                        // already added are still shown, because the catch falls through to the
                        // size check.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jb = jsonArray.getJSONObject(i);
                            pd = new RecentRechargeModel();
                            pd.setPkid(jb.getString("pk_id"));
                            pd.setPhone(jb.getString("mobile"));
                            pd.setAmt(jb.getString("amount"));
                            pd.setDate(jb.getString("date"));
                            pd.setPayment_method(jb.getString("payment_method"));
                            pd.setRecharge_status(jb.getString("recharge_status"));
                            pd.setMode(jb.getString("mode"));
                            recentList.add(pd);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // For example, 4 parsed rows get a new adapter, while 0 rows show the no-data text
                // instead.
                if (recentList.size() > 0) {
                    adapt = new RecentRechargeAdapter(getActivity(), recentList);
                    recy.setAdapter(adapt);
                } else {
                    mNodata.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Same guard as in onResponse, for an error that arrives after the fragment has
                // left its activity.
                if (!isAdded()) {
                    return;
                }
                mShimmer.stopShimmer();
                mShimmer.setVisibility(View.GONE);
                // Any network or server error is shown the same way as an empty history.
                mNodata.setVisibility(View.VISIBLE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley sends these as form-encoded POST body fields, X-API-KEY among them.
                Map<String, String> params = new HashMap<>();
                params.put("X-API-KEY", "YOUR_API_KEY");
                params.put("log_tabl_id", gotsessionuserid);
                params.put("mode", mode);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }
}
