/*
 * Shows the festival rewards returned for the signed-in user. onCreateView attaches an
 * OffersAdapter over an empty list and reads the user id from DbConnect. onViewCreated then starts
 * the shimmer and calls offerDataDisplay, which posts the id with Volley. A successful reply whose
 * data.response is "TRUE" fills offersDataList and refreshes the adapter. An error reply with a
 * JSON body shows its data.result text as a toast.
 */
package com.velvarex.emirinfotech.evm.fragments;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.velvarex.emirinfotech.evm.Adapter.OffersAdapter;
import com.velvarex.emirinfotech.evm.Class.DbConnect;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.Singleton.AppController;
import com.velvarex.emirinfotech.evm.models.OffersData;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class offer extends Fragment {
    public SharedPreferences svd;
    public DbConnect db;
    public HashMap<String, String> user;

    OffersAdapter offersAdapter;
    /**
     * Shared with offersAdapter, which was given this same list, so adding here and then calling
     * notifyDataSetChanged is enough to show rows.
     */
    List<OffersData> offersDataList;
    OffersData pd;
    RecyclerView mrecyclerview;
    ShimmerFrameLayout shimmer;
    String gotsessionuserid, gotsessionrefid;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offer, container, false);
        mrecyclerview = view.findViewById(R.id.recyclerview);
        shimmer = view.findViewById(R.id.shimmer_view_container);

        offersDataList = new ArrayList<>();
        // The adapter is attached before any data arrives, so the list starts empty, and the
        // adapter is not replaced afterwards.
        offersAdapter = new OffersAdapter(getActivity(), offersDataList);
        mrecyclerview.setAdapter(offersAdapter);
        mrecyclerview.setHasFixedSize(true);
        mrecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));

        db = new DbConnect(getActivity());
        user = new HashMap<>();
        // The user id is read here, before onViewCreated queues the request, so getParams sees the
        // value set in this step.
        user = db.getUserDetails();
        gotsessionuserid = user.get("uid");
        gotsessionrefid = user.get("refid");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        shimmer.startShimmer();
        offerDataDisplay();
    }

    private void offerDataDisplay() {
        StringRequest request = new StringRequest(Request.Method.POST, Urls.festivalReward, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("offerresponse", response);
                // The shimmer is hidden for every successful reply, including one that fails to
                // parse or carries no rewards.
                shimmer.setVisibility(View.GONE);
                shimmer.stopShimmer();

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    String resultresponce = jsonObject1.getString("response");

                    // The comparison is exact and case-sensitive. Any other value leaves the list
                    // empty with no message, and so does a parse failure.
                    if (resultresponce.equals("TRUE")) {
                        Log.d("if", "orderworking");
                        JSONArray jsonArray = jsonObject1.getJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                            pd = new OffersData();
                            // Server keys map to model fields as written: "bv" to the offer
                            // details, "prize" to the offer name, "img" to the reward image.
                            pd.setOfferDetails(jsonObject2.getString("bv"));
                            pd.setOfferName(jsonObject2.getString("prize"));
                            pd.setRewardImage(jsonObject2.getString("img"));
                            pd.setStatus(jsonObject2.getString("status"));
                            offersDataList.add(pd);
                        }
                        // Called once after the loop; if any getString throws partway through,
                        // this line is skipped.
                        offersAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Hides the shimmer first, then tries to read a message from the error body.
            @Override
            public void onErrorResponse(VolleyError error) {
                shimmer.setVisibility(View.GONE);
                shimmer.stopShimmer();
                // no response body on timeouts or connection failures
                if (error.networkResponse == null || error.networkResponse.data == null) {
                    return;
                }
                try {
                    // The body is decoded as UTF-8 and must be JSON holding data.result; anything
                    // else is caught and ignored, so no toast appears.
                    String errorResponse = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                    JSONObject jsonObject = new JSONObject(errorResponse);
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    String results = jsonObject1.getString("result");
                    Toast.makeText(getActivity(), results, Toast.LENGTH_LONG).show();
                } catch (JSONException exception) {
                }
            }
        }) {
            // Volley sends these pairs as the form-encoded POST body; only the API key and the
            // user id are posted.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("X-API-KEY", "YOUR_API_KEY");
                params.put("log_tabl_id", gotsessionuserid);
                // log the parameters without the API key
                Map<String, String> loggedParams = new HashMap<>(params);
                loggedParams.remove("X-API-KEY");
                Log.d("params", loggedParams.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request);
    }
}
