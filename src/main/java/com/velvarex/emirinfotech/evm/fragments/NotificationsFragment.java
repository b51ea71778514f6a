/*
 * Shows the signed-in user's notifications in a vertical list fetched from a server with a POST
 * request through the shared Volley queue. onCreateView sets up the views, reads the user id from
 * the local database and calls getnotifications once, and a swipe-to-refresh gesture calls it
 * again. getnotifications parses the JSON reply into Notifications objects and passes them to
 * getspeciallist, which drops entries of type "0" and installs a new NotifiAdapter. Each path,
 * including parse and network errors, hides the progress bar.
 */
package com.velvarex.emirinfotech.evm.fragments;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

import android.app.ProgressDialog;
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.velvarex.emirinfotech.evm.Adapter.NotifiAdapter;
import com.velvarex.emirinfotech.evm.Class.DbConnect;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.Singleton.AppController;
import com.velvarex.emirinfotech.evm.models.Notifications;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationsFragment extends Fragment {
    public DbConnect db;
    public HashMap<String, String> user;
    /**
     * Filled from the "uid" and "refid" entries of the map returned by DbConnect.getUserDetails;
     * only the user id is sent to the server.
     */
    String gotsessionuserid, gotsessionrefid;
    ProgressDialog mProgressDialog;
    RecyclerView recview;
    RecyclerView.LayoutManager layout;
    RecyclerView.Adapter adapt;
    TextView noplans;
    public SharedPreferences svd;
    ProgressBar progressBar;
    SwipeRefreshLayout refreshView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view1=inflater.inflate(R.layout.fragment_notifications, container, false);
        recview=view1.findViewById(R.id.recview_notification);
        refreshView=view1.findViewById(R.id.refreshView);
        // Lets the RecyclerView skip re-measuring itself when the adapter's contents change.
        recview.setHasFixedSize(true);
        layout= new LinearLayoutManager(getActivity());
        recview.setLayoutManager(layout);

        db=new DbConnect(getActivity());
        user=new HashMap<>();
        user=db.getUserDetails();
        // This must be set before getnotifications runs, because getParams reads the field when
        // Volley builds the request body.
        gotsessionuserid=user.get("uid");
        gotsessionrefid=user.get("refid");

        progressBar=view1.findViewById(R.id.progress);
        noplans = view1.findViewById(R.id.tv_no_notifi);


        // A swipe starts a new request; the swipe spinner is stopped at once, and the separate
        // progress bar tracks the load instead.
        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getnotifications();
                refreshView.setRefreshing(false);

            }
        });


        // Initial load; the views it touches are all looked up above, so this call has to stay
        // after them.
        getnotifications();

        // Inflate the layout for this fragment
        return view1;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);




    }

    /**
     * Each call builds its own list, so a refresh replaces the shown items rather than appending
     * to them.
     */
    private void getnotifications() {
        progressBar.setVisibility(View.VISIBLE);
        final List<Notifications> notificationslist=new ArrayList<Notifications>();

        StringRequest sr = new StringRequest(Request.Method.POST, Urls.notification_all, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("responseaa", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only the exact string "TRUE" counts as success; any other value clears the
                    // adapter and shows the empty-state text.
                    if (jsonObject.getString("response").equals("TRUE")) {

                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // Every field is read with getString, which throws JSONException if a key
                        // is absent, so one bad entry abandons the whole batch and the catch block
                        // leaves the previous adapter in place.
                        for (int i = 0; jsonArray.length() > i; i++) {
                            JSONObject jsonArrayJSONObject = jsonArray.getJSONObject(i);
                            Notifications notifications=new Notifications();
                            notifications.setType(jsonArrayJSONObject.getString("type"));
                            notifications.setTitle(jsonArrayJSONObject.getString("title"));
                            notifications.setBody(jsonArrayJSONObject.getString("body"));
                            notifications.setTime(jsonArrayJSONObject.getString("time"));
                            notifications.setImg(jsonArrayJSONObject.getString("img"));
                            notifications.setNotificid(jsonArrayJSONObject.getString("notific_id"));
                            notifications.setImg(jsonArrayJSONObject.getString("img"));
                            notifications.setSender(jsonArrayJSONObject.getString("sender"));
                            notifications.setReceiver(jsonArrayJSONObject.getString("receiver"));
                            notificationslist.add(notifications);
                        }

                        getspeciallist(notificationslist);

                    }else{

                        // The reply can arrive after the fragment has detached, when getActivity
                        // returns null, so the toast is only shown while an activity is present
                        // and not finishing.
                        if ((getActivity() != null) && !(getActivity().isFinishing())) {
                            Toast.makeText(getActivity(), "Sorry!! No recent notifications available", Toast.LENGTH_SHORT).show();
                        }
                        recview.setAdapter(null);
                        noplans.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Could not load notifications", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error the list keeps whatever it last showed; only the
                // progress bar is hidden and Volley's message is shown.
                progressBar.setVisibility(View.GONE);
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }){
            @Override
            protected Map<String,String> getParams() throws AuthFailureError {
                Map<String,String> params = new HashMap<String, String>();
                params.put("X-API-KEY","YOUR_API_KEY");
                params.put("user_id",gotsessionuserid);
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(sr);

    }


        /**
         * Keeps entries whose type is not "0", in server order; for example, types "1","0","3"
         * give a two-item list. An empty or all-"0" input shows the empty-state text but still
         * installs an empty adapter.
         */
        private void getspeciallist(final List<Notifications>List){

            List<Notifications>list=new ArrayList<Notifications>();

            for (int i=0;i<List.size();i++){
                if(!List.get(i).getType().equals("0"))
                list.add(List.get(i));

            }

            progressBar.setVisibility(View.GONE);
            if (list.isEmpty()) {
                noplans.setVisibility(View.VISIBLE);
            } else {
                noplans.setVisibility(View.GONE);
            }
            // A new adapter replaces the old one on every successful load instead of updating it
            // in place.
            adapt=new NotifiAdapter(getActivity(),list);
            recview.setAdapter(adapt);

        }
    }
