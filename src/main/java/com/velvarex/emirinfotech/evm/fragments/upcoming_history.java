/*
 * Loads the signed-in user's bus bookings from a server and lists them in a RecyclerView, with a
 * shimmer placeholder shown while the request runs. onCreateView inflates the layout and creates
 * an empty booking list. onViewCreated then reads the user's id from the local DbConnect store,
 * shows the shimmer and calls getHistory. The response callback parses each booking into a
 * BusHistoryAllType, reverses the list, and hands it to initaliseRecyclerView, or shows the
 * no-data text when nothing was parsed. The shimmer is hidden on both success and error, but an
 * error leaves both the list and the no-data text hidden.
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
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.Singleton.AppController;
import com.velvarex.emirinfotech.evm.models.BusHistoryAllType;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class upcoming_history extends Fragment {

    public HashMap<String, String> user;
    public DbConnect db;
    public SharedPreferences svd;
    String gotsessionuserid, otpread, gotsessionrefid,statusresult;
    /**
     * Static, so every instance of this fragment shares one RecyclerView reference. Each
     * onCreateView overwrites it with the view just inflated, and initaliseRecyclerView attaches
     * the adapter to whichever view was set last.
     */
    public static RecyclerView recy;
    /**
     * Created fresh in each onCreateView, which runs before onViewCreated starts the request, so
     * the response callback always has a non-null list to append to. The adapter is given this
     * same list.
     */
    List<BusHistoryAllType> historyAllTypeListist;
    TextView mNodata;
    BusHistoryAlltypeAdapt adapt;
    /**
     * Reassigned to a new object for each element of the response, so every list entry is a
     * distinct instance; the field itself only holds the last one parsed.
     */
    BusHistoryAllType busHistoryAllType;
    ShimmerFrameLayout mShimmer;
    public upcoming_history() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_upcoming_history, container, false);
        historyAllTypeListist = new ArrayList<>();
        recy = (RecyclerView)view.findViewById(R.id.recview_upcoming);
        mNodata = (TextView)view.findViewById(R.id.nodata);
        mShimmer = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_view_container);

        recy.setHasFixedSize(true);
        recy.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        db = new DbConnect(getActivity());
        user = new HashMap<String, String>();
        // The map from getUserDetails replaces the one created just above; its "uid" entry is
        // later sent as log_tabl_id.
        user = db.getUserDetails();
        gotsessionuserid = user.get("uid");
        gotsessionrefid = user.get("refid");
        otpread = user.get("otp");
        statusresult = user.get("status");
        // Shown before the request is queued; the success and error callbacks both hide it again.
        mShimmer.setVisibility(View.VISIBLE);
        getHistory();
    }

    /**
     * Posts the request and builds one BusHistoryAllType for each element of "data". A missing key
     * or an empty BusOtherData array throws JSONException. The catch prints it and shows the
     * bookings parsed so far, or the no-data text.
     */
    private void getHistory()
    {
        StringRequest request = new StringRequest(Request.Method.POST, Urls.bus_history, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("bushistory", response);
                // Hidden before parsing, so the placeholder is gone whether parsing succeeds,
                // stops part way, or finds no bookings.
                mShimmer.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        busHistoryAllType = new BusHistoryAllType();
                        busHistoryAllType.setStatus(jsonObject1.getString("status"));
                        busHistoryAllType.setId(jsonObject1.getString("id"));
                        busHistoryAllType.setTotalbusfare(jsonObject1.getString("totalbusfare"));
                        busHistoryAllType.setPickupTime(jsonObject1.getString("pickup_time"));
                        busHistoryAllType.setDateofJrney(jsonObject1.getString("doj"));
                        busHistoryAllType.setImg(jsonObject1.getString("img"));
                        Log.d("jhgdsajf", "statement6");
                        // Only the first object of BusOtherData is read; any further entries are
                        // ignored.
                        JSONArray array = jsonObject1.getJSONArray("BusOtherData");
                        Log.d("jhgdsajf", "statement1");
                        Log.d("jhgdsajf", "statement2");
                            JSONObject jsonObject2 = array.getJSONObject(0);
                            busHistoryAllType.setBusType(jsonObject2.getString("busType"));
                            busHistoryAllType.setDestinationCity(jsonObject2.getString("destinationCity"));
                            busHistoryAllType.setSourceCity(jsonObject2.getString("sourceCity"));
                            busHistoryAllType.setInventoryId(jsonObject2.getString("inventoryId"));
                            busHistoryAllType.setTin(jsonObject2.getString("tin"));
                        Log.d("jahgdsj", jsonObject2.getString("tin"));

                            Log.d("jhgdsajf", "statement11");
                        historyAllTypeListist.add(busHistoryAllType);
                        Log.d("jhgdsajf", "statement12");
                    }
                    Log.d("ghfasdfha", String.valueOf(historyAllTypeListist.size()));
                    // Reverses server order: for data [A, B, C] the list becomes [C, B, A], so the
                    // last element of the response is shown first.
                    Collections.reverse(historyAllTypeListist);
                    if(historyAllTypeListist.size() > 0) {
                        initaliseRecyclerView();
                    }
                    else
                        mNodata.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Applies the same reverse and empty check as the success path to whatever was
                    // added before the exception. For example, if the third of five bookings lacks
                    // "tin", the list holds the first two bookings, reversed.
                    Collections.reverse(historyAllTypeListist);
                    if(historyAllTypeListist.size() > 0) {
                        initaliseRecyclerView();
                    }
                    else
                        mNodata.setVisibility(View.VISIBLE);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only the shimmer is hidden here; the no-data text stays hidden and no adapter is
                // set.
                mShimmer.setVisibility(View.GONE);
                Log.d("errrorrr", "failureresponse");

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {


                // Posted as form fields: an X-API-KEY field, the session user id read in
                // onViewCreated, and status fixed to "0". gotsessionuserid is read when the
                // request is sent, so it must be set before the request is queued.
                Map<String, String> params = new HashMap<String, String>();
                params.put("X-API-KEY", "YOUR_API_KEY");
                params.put("log_tabl_id", gotsessionuserid);
                params.put("status", "0");
                return params;
            }

        };
        // Queues the request on the app-wide Volley queue; its callbacks run later on the main
        // thread, after getHistory has returned.
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Each call builds a new adapter over the shared list and sets a new layout manager, so
     * calling it again redraws the list from scratch.
     */
    private void initaliseRecyclerView()
    {
        Log.d("ghfasdfha", String.valueOf(historyAllTypeListist.size()));
        adapt = new BusHistoryAlltypeAdapt(getActivity(), historyAllTypeListist);
        recy.setLayoutManager(new LinearLayoutManager(getActivity()));
        recy.setHasFixedSize(true);
        recy.setAdapter(adapt);
        adapt.notifyDataSetChanged();
    }
}
