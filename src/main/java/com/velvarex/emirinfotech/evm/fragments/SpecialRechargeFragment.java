/*
 * Loads special-recharge plans for the operator and circle that an earlier screen saved, and lists
 * them in a RecyclerView. onCreateView wires up the views and starts a shimmer placeholder. It
 * then reads operatorId and circleId from the "details pass for plans" preferences and sends a GET
 * with type SPL to the Urls.rechapi plan endpoint. The Volley callback runs on the main thread: it
 * hides the shimmer, parses data.SPL into RechargeModel rows appended to the rechargelist field,
 * and hands that list to a new RechargeAdapter. A second loader posts to Urls.kwikapi and keeps
 * only plans typed "Special Recharge".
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
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpecialRechargeFragment extends Fragment {

    RecyclerView recview;
    RecyclerView.LayoutManager layout;
    SharedPreferences sharedPref;
    ProgressBar progressBar;
    /**
     * opid and circleID come from preferences, while jsons, tokenRechApi and rechType are fixed in
     * onCreateView; all of them are spliced into the query string.
     */
    String opid,opiD,statecode,circleID,rechType,tokenRechApi,jsons;
    /**
     * Filled by the SPL response and shown by initaliseRecyclerView; it is never cleared, so each
     * parse appends to whatever is already there.
     */
    List<RechargeModel> rechargelist;
    RechargeAdapter adapt;
    SharedPreferences specialSharedpref;
    /**
     * Reused for each parsed row, so after the loop it refers to the last plan added.
     */
    RechargeModel pd;
    TextView noplans;
    ShimmerFrameLayout shimmerFrameLayout;

    /**
     * The framework recreates fragments through a public no-argument constructor, so inputs come
     * from shared preferences instead of constructor arguments.
     */
    public SpecialRechargeFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_special_recharge, container, false);
        recview = view.findViewById(R.id.recview_specialrecharge);
        shimmerFrameLayout = view.findViewById(R.id.shimmerview);
        recview.setHasFixedSize(true);
        layout = new LinearLayoutManager(getActivity());
        recview.setLayoutManager(layout);
        progressBar = view.findViewById(R.id.progress);
        noplans = view.findViewById(R.id.tv_no_plans);
        // The shimmer keeps running until the request's success or error callback hides it.
        shimmerFrameLayout.startShimmer();

        specialSharedpref= getActivity ().getSharedPreferences ( "com.velvarex.emirinfotech.evm", Context.MODE_PRIVATE );
        sharedPref = getActivity().getSharedPreferences("details pass for plans", Context.MODE_PRIVATE);
        jsons = "json";
        tokenRechApi = "YOUR_RECHAPI_TOKEN";
        rechType = "SPL";

        rechargelist = new ArrayList<>();


        // These must be read before the request below, because it builds its URL from them; a
        // missing key yields "", so the query ends up with an empty opid= or cirid=.
        opid = sharedPref.getString("operatorId", "");
         circleID = sharedPref.getString("circleId", "");

        getrechargeplansViaRechapi();

        return view;
    }

    private void getrechargeplansViaRechapi() {
        // The token is masked so it does not end up in the device log
        Log.d("linksspecial", Urls.rechapi + "rech_plan.php?format=" +jsons + "&token=****" + "&type=" + rechType + "&cirid=" + circleID + "&opid=" + opid);

        // Example with operatorId "5" and circleId "10": the URL ends in
        // rech_plan.php?format=json&token=<token>&type=SPL&cirid=10&opid=5. The values are
        // concatenated without URL encoding.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, Urls.rechapi + "rech_plan.php?format=" + jsons + "&token=" + tokenRechApi + "&type=" + rechType + "&cirid=" + circleID + "&opid=" + opid, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The placeholder is hidden before parsing, so it goes away even when the body
                // cannot be parsed.
                shimmerFrameLayout.setVisibility(View.GONE);
                shimmerFrameLayout.stopShimmer();

                Log.d("responsea", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws JSONException when resCode is absent, which lands in the
                    // catch and shows the error toast.
                    String responsecode=jsonObject.getString("resCode");
                    // With resCode "118" the no-plans text is shown, but parsing goes on when a
                    // data object is present, so that text and a list can appear together.
                    if(responsecode.equals("118")){
                        noplans.setVisibility(View.VISIBLE);
                        if (!jsonObject.has("data")) {
                            return;
                        }
                    }
                    // data must be an object holding an SPL array; a missing key or a wrong type
                    // throws, and the adapter is never set up.
                    JSONObject jsonarray = jsonObject.getJSONObject("data");
                    JSONArray jsonArray = jsonarray.getJSONArray("SPL");

                    // Example: an SPL array of two objects yields two rows, with amount, validity,
                    // talktime and detail copied as strings. A missing key throws partway, leaving
                    // the earlier rows in rechargelist but no adapter attached.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject betdata = jsonArray.getJSONObject(i);
                        pd = new RechargeModel();

                        pd.setAmt(betdata.getString("amount"));
                        pd.setValidity(betdata.getString("validity"));
                        pd.setTalktime(betdata.getString("talktime"));
                        pd.setDesc(betdata.getString("detail"));

                        rechargelist.add(pd);


                    }
                    // This runs only after the whole array has parsed, so the adapter sees the
                    // complete list.
                    initaliseRecyclerView();

                    for (int i = 0; i < rechargelist.size(); i++) {
                        Log.d("validity",pd.getValidity());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // The response can arrive after the fragment has left its activity, so the
                    // toast needs a live, non-finishing activity as its context.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        Toast.makeText(getActivity(),"Error response special offers",Toast.LENGTH_SHORT).show();
                    }
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures and timeouts end the shimmer the same way success does, then
                // report with the same toast as a parse error.
                shimmerFrameLayout.setVisibility(View.GONE);
                shimmerFrameLayout.stopShimmer();
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Toast.makeText(getActivity(),"Error response special offers",Toast.LENGTH_SHORT).show();

                }

            }
        }) {
            // Volley sends params only as a request body, and this GET carries everything in its
            // URL, so the map stays empty.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> MyData = new HashMap<String, String>();


                return MyData;
            }
        };
        // Each attempt gets a 90000 ms timeout, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(90000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Each call replaces both the layout manager and the adapter, binding a new RechargeAdapter
     * over the rechargelist field.
     */
    private void initaliseRecyclerView() {


        adapt = new RechargeAdapter(getActivity(),rechargelist);
        recview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recview.setHasFixedSize(true);
        recview.setAdapter(adapt);
        adapt.notifyDataSetChanged();
    }


    /**
     * Second loader: it POSTs api_key, state_code and opid to Urls.kwikapi recharge_plans.php,
     * collects every plan and passes them to getspeciallist. The progress bar stays up until that
     * filtering step runs.
     */
    private void getrechargeplans() {
        progressBar.setVisibility(View.VISIBLE);
        // This local list shadows the field, so this path never touches rechargelist.
        List<RechargeModel> rechargelist = new ArrayList<RechargeModel>();


        StringRequest stringRequest = new StringRequest(Request.Method.POST, Urls.kwikapi + "recharge_plans.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("response", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only status SUCCESS is processed; any other status leaves the progress bar
                    // showing and sets no adapter.
                    if (jsonObject.getString("status").equals("SUCCESS")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("plans");
                        for (int i =0; i < jsonArray.length(); i++) {
                            JSONObject betdata = jsonArray.getJSONObject(i);

                            RechargeModel pd = new RechargeModel();

                            // Keys here are capitalised, unlike the SPL response, and Type is read
                            // because this response mixes plan categories.
                            pd.setType(betdata.getString("Type"));
                            pd.setAmt(betdata.getString("Amount"));
                            pd.setTalktime(betdata.getString("Talktime"));
                            pd.setDesc(betdata.getString("Description"));
                            pd.setValidity(betdata.getString("Validity"));

                            rechargelist.add(pd);

                        }

                        getspeciallist(rechargelist);


                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("error", error.getMessage());
                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> MyData = new HashMap<String, String>();
                MyData.put("api_key", "YOUR_KWIKAPI_KEY");
                MyData.put("state_code",statecode);
                MyData.put("opid",opid);
                return MyData;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Keeps only plans whose type equals "Special Recharge" exactly, case included. Example: types
     * Top up, Special Recharge and Special Recharge give a two-item list.
     */
    private void getspeciallist(List<RechargeModel> rechargelist) {
        List<RechargeModel> plans = new ArrayList<>();
        for (int i = 0; i < rechargelist.size(); i++) {
            if (rechargelist.get(i).getType().equals("Special Recharge")) {
                plans.add(rechargelist.get(i));
            }
        }
        progressBar.setVisibility(View.GONE);
        // An empty result shows the no-plans text but still attaches an empty adapter.
        if(plans.isEmpty()){
            noplans.setVisibility(View.VISIBLE);
        }
        adapt = new RechargeAdapter(getActivity(), plans);
        recview.setAdapter(adapt);

    }
}
