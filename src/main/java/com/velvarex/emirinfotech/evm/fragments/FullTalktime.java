/*
 * Fetches one type of recharge plan from the rechapi plan endpoint and lists it. onCreateView
 * binds the views, starts the shimmer placeholder, reads the operator and circle ids from
 * preferences and sends a single GET request. The response listener hides the shimmer, turns the
 * plan array into RechargeModel items and sets a new RechargeAdapter on the list. Because
 * planType() feeds both the query's type parameter and the JSON key, overriding it is enough to
 * switch the tab to another plan type. Failures only show a toast or the no-plans text.
 */
package com.velvarex.emirinfotech.evm.fragments;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.velvarex.emirinfotech.evm.Adapter.RechargeAdapter;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.Singleton.AppController;
import com.velvarex.emirinfotech.evm.models.RechargeModel;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * "Full Talktime" tab of MobilerechargePlans: rechapi plans of type planType() for the operator
 * and circle saved in "details pass for plans" (same shape as TopUpFragment).
 */
public class FullTalktime extends Fragment {

    RecyclerView recview;
    SharedPreferences sharedPref;
    /**
     * jsons becomes the format parameter and rechType the type parameter of the query. opid and
     * circleID come from preferences.
     */
    String opid, circleID, rechType, tokenRechApi, jsons;
    List<RechargeModel> rechargelist;
    RechargeAdapter adapt;
    /**
     * A scratch model that is reassigned for each plan in the response loop; only rechargelist
     * keeps the items.
     */
    RechargeModel pd;
    TextView noplans;
    ShimmerFrameLayout shimmerFrameLayout;

    public FullTalktime() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rechapi_plans, container, false);
        recview = view.findViewById(R.id.recview_rechapi_plans);
        shimmerFrameLayout = view.findViewById(R.id.shimmer_rechapi_plans);
        recview.setHasFixedSize(true);
        recview.setLayoutManager(new LinearLayoutManager(getActivity()));
        noplans = view.findViewById(R.id.tv_no_plans_rechapi);
        // The shimmer keeps running until one of the two listeners hides it.
        shimmerFrameLayout.startShimmer();

        sharedPref = getActivity().getSharedPreferences("details pass for plans", Context.MODE_PRIVATE);
        jsons = "json";
        tokenRechApi = "YOUR_RECHAPI_TOKEN";
        // The plan type is read once here, so the same value builds the query and later selects
        // the response array.
        rechType = planType();

        // Missing keys give empty strings, which still go into the URL as empty cirid and opid
        // values.
        opid = sharedPref.getString("operatorId", "");
        circleID = sharedPref.getString("circleId", "");
        rechargelist = new ArrayList<>();

        getrechargeplansViaRechapi();

        return view;
    }

    /** rechapi plan type, also the key of the plan array under "data". */
    protected String planType() {
        return "FTT";
    }

    private void getrechargeplansViaRechapi() {
        // Logs the same URL as the request, but with the token masked.
        Log.d("linkplans", Urls.rechapi + "rech_plan.php?format=" + jsons + "&token=****" + "&type=" + rechType + "&cirid=" + circleID + "&opid=" + opid);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, Urls.rechapi + "rech_plan.php?format=" + jsons + "&token=" + tokenRechApi + "&type=" + rechType + "&cirid=" + circleID + "&opid=" + opid, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The reply can arrive after the fragment is detached. Without this check,
                // getActivity() and the views would be used with no host.
                if (!isAdded()) {
                    return;
                }
                shimmerFrameLayout.setVisibility(View.GONE);
                shimmerFrameLayout.stopShimmer();
                Log.d("responseplans", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // resCode 118 shows the no-plans text, but parsing still goes on. A body
                    // without the typed array under "data" ends in the catch, which shows the same
                    // text.
                    if (jsonObject.getString("resCode").equals("118")) {
                        noplans.setVisibility(View.VISIBLE);
                    }
                    // The array's key is the plan type; for example, "FTT" reads data.FTT.
                    JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray(rechType);

                    // Each element needs amount, validity, talktime and detail. If one is missing,
                    // the loop stops, and items parsed so far stay unshown because the adapter is
                    // set only after the loop.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject betdata = jsonArray.getJSONObject(i);
                        pd = new RechargeModel();
                        pd.setAmt(betdata.getString("amount"));
                        pd.setValidity(betdata.getString("validity"));
                        pd.setTalktime(betdata.getString("talktime"));
                        pd.setDesc(betdata.getString("detail"));
                        rechargelist.add(pd);
                    }
                    adapt = new RechargeAdapter(getActivity(), rechargelist);
                    recview.setAdapter(adapt);
                } catch (JSONException e) {
                    e.printStackTrace();
                    noplans.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                shimmerFrameLayout.setVisibility(View.GONE);
                shimmerFrameLayout.stopShimmer();
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Toast.makeText(getActivity(), "Error response plans", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Each try gets a 90000 ms timeout, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(90000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request joins the app-wide singleton queue; Volley delivers both listeners on the
        // main thread.
        AppController.getInstance().addToRequestQueue(stringRequest);
    }
}
