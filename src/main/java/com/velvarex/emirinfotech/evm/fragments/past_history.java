/*
 * Loads the signed-in user's bus bookings for the "status" value "1" from the bus history endpoint
 * and lists them. onViewCreated reads the user id from DbConnect, shows the shimmer placeholder
 * and calls getHistory. The Volley response callback turns each booking into a BusHistoryAllType
 * in historyAllTypeListist, skipping those without BusOtherData. It then either builds the list
 * view through initaliseRecyclerView or shows the no-data label. getParams reads the id when the
 * request is sent, so it must be set before getHistory is called.
 */
package com.velvarex.emirinfotech.evm.fragments;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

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
import com.velvarex.emirinfotech.evm.Adapter.BusHistoryAlltypeAdapt;
import com.velvarex.emirinfotech.evm.Class.DbConnect;
import com.velvarex.emirinfotech.evm.ClickListener;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.RecyclerTouchListener;
import com.velvarex.emirinfotech.evm.Singleton.AppController;
import com.velvarex.emirinfotech.evm.models.BusHistoryAllType;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class past_history extends Fragment {
/**
 * Filled from the user details map in onViewCreated; getParams uses only gotsessionuserid.
 */
String otpread,gotsessionuserid,gotsessionrefid,statusresult;
/**
 * Each loop pass assigns a new object here before filling it, so entries already in the list keep
 * their own values.
 */
BusHistoryAllType busHistoryAllType;
BusHistoryAlltypeAdapt adapt;
    public SharedPreferences svd;
    public DbConnect db;
    public HashMap<String, String>user;
    RecyclerView recy;
    /**
     * Starts empty in onCreateView; only onResponse adds to it, and initaliseRecyclerView hands
     * this same list to the adapter.
     */
    List<BusHistoryAllType> historyAllTypeListist;
    ShimmerFrameLayout mShimmer;
    TextView mNodata;
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {


        View view =inflater.inflate(R.layout.fragment_past_history, container, false);
        recy=view.findViewById(R.id.recview_past);
        historyAllTypeListist=new ArrayList<>();
        mNodata=view.findViewById(R.id.nodata);
        mShimmer=view.findViewById(R.id.shimmer_view_container);

        // No adapter is attached yet; this layout manager is replaced when initaliseRecyclerView
        // runs.
        recy.setHasFixedSize(true);
        recy.setLayoutManager(new LinearLayoutManager(getActivity()));

        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        db = new DbConnect(getActivity());
        user = new HashMap<>();
        // The map from getUserDetails replaces the empty one; a key it lacks yields null.
        user = db.getUserDetails();
        gotsessionuserid = user.get("uid");
        gotsessionrefid = user.get("refid");
        otpread = user.get("otp");
        statusresult = user.get("status");
        // Only the two Volley callbacks hide the placeholder again.
        mShimmer.setVisibility(View.VISIBLE);

        getHistory();

        // Both callbacks are empty, so row taps and long presses have no effect.
        recy.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recy, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    private void getHistory() {
        StringRequest stringRequest=new StringRequest(Request.Method.POST, Urls.bus_history, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The placeholder is hidden before parsing, so it is gone even when the reply
                // cannot be parsed.
                mShimmer.setVisibility(View.GONE);
                Log.d("pastbushistory",response);
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // getJSONArray throws if "data" is absent or is not an array. The catch then
                    // only logs, leaving neither rows nor the no-data label on screen.
                    JSONArray jsonArray=jsonObject.getJSONArray("data");
                    for(int i=0;i<jsonArray.length();i++){
                        JSONObject jsonObject2=jsonArray.getJSONObject(i);
                        busHistoryAllType =new BusHistoryAllType();
                        // getString throws on any missing key, which ends the whole loop in the
                        // catch. Bookings already added are not shown, because the catch does not
                        // call initaliseRecyclerView.
                        busHistoryAllType.setStatus(jsonObject2.getString("status"));
                        busHistoryAllType.setTotalbusfare(jsonObject2.getString("totalbusfare"));
                        busHistoryAllType.setPickupTime(jsonObject2.getString("pickup_time"));
                        busHistoryAllType.setDateofJrney(jsonObject2.getString("doj"));
                        busHistoryAllType.setImg(jsonObject2.getString("img"));
                        Log.d("jhgdsajf", "statement6");
                        // optJSONArray returns null instead of throwing when the key is missing or
                        // is not an array, which the check below relies on.
                        JSONArray jsonArray1=jsonObject2.optJSONArray("BusOtherData");
                        // Only the first BusOtherData entry is read. A booking whose array is
                        // missing or empty is skipped, and the other bookings are still listed.
                        if(jsonArray1==null||jsonArray1.length()==0){
                            // Example: three bookings where the second has an empty array. The
                            // loop adds the first and the third, so two rows are listed.
                            continue;
                        }
                        JSONObject jsonObject3=jsonArray1.getJSONObject(0);
                        busHistoryAllType.setBusType(jsonObject3.getString("busType"));
                        busHistoryAllType.setDestinationCity(jsonObject3.getString("destinationCity"));
                        busHistoryAllType.setSourceCity(jsonObject3.getString("sourceCity"));
                        busHistoryAllType.setInventoryId(jsonObject3.getString("inventoryId"));
                        busHistoryAllType.setTin(jsonObject3.getString("tin"));
                        Log.d("jhgdsajf", "statement11");


                        historyAllTypeListist.add(busHistoryAllType);
                        Log.d("jhgdsajf", "statement12");

                    }
                    Log.d("ghfasdfha", String.valueOf(historyAllTypeListist.size()));
                    // Zero entries, for example when every booking lacked BusOtherData, show the
                    // no-data label instead.
                    if(historyAllTypeListist.size()>0){
                        initaliseRecyclerView();
                    }else {
                        mNodata.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // A network or HTTP error only hides the placeholder and logs; no label or message is
            // shown.
            @Override
            public void onErrorResponse(VolleyError error) {
                mShimmer.setVisibility(View.GONE);
                Log.d("errrorrr","failureresponse");
                    }
        }){
            // Volley posts these pairs as a form-encoded body, so the API key is a body field.
            // "status" is "1" here and "2" in cancelled_history for the same URL.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("X-API-KEY", "YOUR_API_KEY");
                params.put("log_tabl_id", gotsessionuserid);
                params.put("status", "1");
                // log the parameters without the API key
                Map<String, String> loggedParams = new HashMap<>(params);
                loggedParams.remove("X-API-KEY");
                Log.d("hisstory",loggedParams.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);

    }

    /**
     * Creates a fresh adapter over the filled list and sets a new layout manager; it runs once per
     * reply, after the loop has finished.
     */
    private void initaliseRecyclerView() {
        Log.d("ghfasdfha", String.valueOf(historyAllTypeListist.size()));
        adapt =new BusHistoryAlltypeAdapt(getActivity(),historyAllTypeListist);
        recy.setLayoutManager(new LinearLayoutManager(getActivity()));
        recy.setHasFixedSize(true);

        recy.setAdapter(adapt);
        adapt.notifyDataSetChanged();
    }
}
