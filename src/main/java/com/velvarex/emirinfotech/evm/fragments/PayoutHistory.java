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
import com.velvarex.emirinfotech.evm.Adapter.PayoutHistoryAdapter;
import com.velvarex.emirinfotech.evm.AppConfig.Urls;
import com.velvarex.emirinfotech.evm.Class.DbConnect;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.Singleton.AppController;
import com.velvarex.emirinfotech.evm.models.PayoutHistoryModal;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * "PAYOUT HISTORY" tab of Wallet: the session user's payout requests (amount, account, status,
 * dates) from the payment report endpoint.
 */
public class PayoutHistory extends Fragment {
    String gotsessionuserid, gotsessionrefid;
    PayoutHistoryModal pd;
    PayoutHistoryAdapter adapt;
    public SharedPreferences svd;
    public DbConnect db;
    public HashMap<String, String> user;
    RecyclerView recy;
    List<PayoutHistoryModal> payoutHistoryList;
    ShimmerFrameLayout mShimmer;
    TextView mNodata;

    public PayoutHistory() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payout_history, container, false);
        recy = view.findViewById(R.id.recview_payout);
        payoutHistoryList = new ArrayList<>();
        mNodata = view.findViewById(R.id.nodata);
        mShimmer = view.findViewById(R.id.shimmer_view_container);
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
        gotsessionuserid = user.get("uid");
        gotsessionrefid = user.get("refid");

        mShimmer.setVisibility(View.VISIBLE);
        mShimmer.startShimmer();
        getPayoutHistory();
    }

    private void getPayoutHistory() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Urls.paymentReport, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("payouthistory", response);
                mShimmer.stopShimmer();
                mShimmer.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject jo = jsonObject.getJSONObject("data");
                    if (jo.getString("response").equals("TRUE")) {
                        JSONArray jsonArray = jo.getJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jb = jsonArray.getJSONObject(i);
                            pd = new PayoutHistoryModal();
                            pd.setPayAmount(jb.getString("amount"));
                            pd.setAccount_number(jb.getString("account_number"));
                            pd.setPayOutstatus(jb.getString("status"));
                            pd.setCreatedDate(jb.getString("created_date"));
                            pd.setUpdatedDate(jb.getString("updated_date"));
                            payoutHistoryList.add(pd);
                        }
                    }
                    if (payoutHistoryList.size() > 0) {
                        initaliseRecyclerView();
                    } else {
                        mNodata.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mShimmer.stopShimmer();
                mShimmer.setVisibility(View.GONE);
                if (error != null && error.networkResponse != null && error.networkResponse.statusCode == 404) {
                    mNodata.setVisibility(View.VISIBLE);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("X-API-KEY", "YOUR_API_KEY");
                params.put("log_tabl_id", gotsessionuserid);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    private void initaliseRecyclerView() {
        adapt = new PayoutHistoryAdapter(getActivity(), payoutHistoryList);
        recy.setAdapter(adapt);
        adapt.notifyDataSetChanged();
    }
}
