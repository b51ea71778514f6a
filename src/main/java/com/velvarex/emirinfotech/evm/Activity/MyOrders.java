/*
 * Shows the signed-in user's orders in a list fetched from the server. onCreate reads the user id
 * from the local login table through DbConnect and binds OrderListAdapter to the orderlist field.
 * When a network is active it starts the shimmer placeholder and calls listOrder, and the refresh
 * button repeats that check and call. listOrder posts the user id through the shared Volley queue.
 * A "TRUE" reply refills orderlist in place and notifies the adapter, while an error reply shows
 * the server's message and the no-orders label.
 */
package com.velvarex.emirinfotech.evm.Activity;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.velvarex.emirinfotech.evm.Adapter.OrderListAdapter;
import com.velvarex.emirinfotech.evm.Class.DbConnect;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.Singleton.AppController;
import com.velvarex.emirinfotech.evm.models.OrderData;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.rohit.recycleritemclicksupport.RecyclerItemClickSupport;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOrders extends AppCompatActivity {
    public DbConnect db;
    public HashMap<String, String> user;
    String gotsessionuserid;
    String gotsessionrefid;
    private OrderData pd;
    /**
     * The adapter receives this same list, so listOrder must clear and refill it rather than
     * assign a new list.
     */
    private List<OrderData> orderlist;
    private RecyclerView mainlistUserRecyclerview;
    LinearLayout mnointernet;
    ImageView mbackButton;
    Dialog dialog;
    private OrderListAdapter orderListAdapter;
    Button mrefreshbut;
    public SharedPreferences svd;
    TextView morders;
    ProgressDialog mProgressDialog;


    ShimmerFrameLayout mShimmerViewContainer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orders);
        mainlistUserRecyclerview=findViewById(R.id.recyclerviewid);
        mbackButton = findViewById(R.id.backbutton);
        mrefreshbut = findViewById(R.id.refreshbut);
        morders = findViewById(R.id.noOrederid);

        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        orderlist=new ArrayList<>();
        mnointernet = findViewById(R.id.nointernetplaceholder);
        db = new DbConnect(getApplicationContext());
        user = new HashMap<String, String>();
        // The stored session supplies uid, which listOrder later sends as log_tabl_id.
        user = db.getUserDetails();
        gotsessionuserid = user.get("uid");
        gotsessionrefid = user.get("refid");

        orderListAdapter = new OrderListAdapter(getApplicationContext(), orderlist);
        mainlistUserRecyclerview.setAdapter(orderListAdapter);
        mainlistUserRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mainlistUserRecyclerview.setHasFixedSize(true);

        // Both placeholders start hidden; the no-internet view is shown only when the first check
        // below fails, and the no-orders label only by the error listener.
        mnointernet.setVisibility(View.GONE);
        morders.setVisibility(View.GONE);

        if (isNetworkAvailable()) {
            mShimmerViewContainer.startShimmer();
            listOrder();
        } else {
            mnointernet.setVisibility(View.VISIBLE);
            showPopupMessage("No network available");
        }

        mrefreshbut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap sends a new request; the earlier rows stay on screen until a TRUE reply
                // clears them.
                if (isNetworkAvailable()) {
                    mShimmerViewContainer.startShimmer();
                    listOrder();
                } else {
                    showPopupMessage("No network available");
                }
            }
        });

        // Row taps are wired up but only show a toast; no order detail opens.
        RecyclerItemClickSupport.addTo(mainlistUserRecyclerview).setOnItemClickListener(new RecyclerItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {

                Toast.makeText(getApplicationContext(), "Will be updated soon", Toast.LENGTH_SHORT).show();

            }
        });


        mbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


    }
    /**
     * Posts the session user id and fills the list from the reply. Both listeners stop and hide
     * the shimmer first, so it disappears whether the request succeeds or fails.
     */
    private void listOrder() {

        String url = Urls.myOrder;
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        try {
                            JSONObject jResponse = new JSONObject(response);
                            // The reply is expected as
                            // {"data":{"response":"TRUE","result":[{...}]}}, with data as an
                            // object rather than the array used by the Google sign-in reply.
                            JSONObject jdataobject=jResponse.getJSONObject("data");

                            // Exact, case-sensitive match: any other value, e.g. "FALSE", keeps
                            // the current rows and shows a toast.
                            if (jdataobject.getString("response").equals("TRUE")) {
                                Log.d("if", "orderworking");
                                JSONArray jsonArray = jdataobject.getJSONArray("result");
                                // Clearing happens only after a TRUE reply, so a failed refresh
                                // leaves the previous rows in place.
                                orderlist.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jdataobject2 = jsonArray.getJSONObject(i);
                                    pd = new OrderData();

                                    pd.setId(jdataobject2.getString("product_id"));
                                    pd.setOrderId(jdataobject2.getString("order_id"));
                                    pd.setOrdername(jdataobject2.getString("name"));
                                    // the colour field may come under either spelling
                                    if (jdataobject2.has("color")){
                                        pd.setOrderColor(jdataobject2.getString("color"));
                                    }else if (jdataobject2.has("colour")){
                                        pd.setOrderColor(jdataobject2.getString("colour"));
                                    }

                                    // An entry with neither colour spelling keeps OrderData's
                                    // default colour. The remaining keys are required, and a
                                    // missing one throws and ends the loop in the catch below.
                                    pd.setOrderprice(jdataobject2.getString("price"));
                                    pd.setOrderimage(jdataobject2.getString("img"));
                                    pd.setOrdersize(jdataobject2.getString("size"));
                                    // getInt accepts a number or a numeric string such as "2";
                                    // anything else throws.
                                    pd.setOrdrqty(jdataobject2.getInt("quantity"));
                                    orderlist.add(pd);
                                }
                                // One full refresh of the adapter after the loop, since the whole
                                // list may have changed.
                                orderListAdapter.notifyDataSetChanged();

                            } else {
                                Toast.makeText(MyOrders.this, "Invalid OrderList", Toast.LENGTH_SHORT).show();
                            }

                            for (int hh = 0; hh < orderlist.size(); hh++) {

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        try {
                            // Only errors carrying a body are parsed; a timeout leaves the screen
                            // with the shimmer hidden and no message.
                            if (error != null && error.networkResponse != null && error.networkResponse.data != null) {
                                String responseBody = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                                JSONObject jsonObject = new JSONObject(responseBody);
                                JSONObject jdataobject=jsonObject.getJSONObject("data");
                                // The server's text under data.result is shown, and the no-orders
                                // label is revealed, so an error reply is presented as an empty
                                // order history.
                                if (jdataobject.getString("result")!= null) {
                                    Toast.makeText(MyOrders.this, jdataobject.getString("result"), Toast.LENGTH_LONG).show();
                                }
                                morders.setVisibility(View.VISIBLE);


                            }
                        } catch (JSONException error1) {
                            error1.printStackTrace();
                            // A body that is not the expected JSON shows a generic toast and still
                            // reveals the no-orders label.
                            showPopupMessage("Unable to load orders");
                            morders.setVisibility(View.VISIBLE);


                        }
                    }

                }
        ) {

            // Volley calls this at send time; the user id read in onCreate goes out as log_tabl_id
            // along with the API key.
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("X-API-KEY", "YOUR_API_KEY");
                Log.d("sess",gotsessionuserid);
                params.put("log_tabl_id", gotsessionuserid);
                return params;
            }

        };

        AppController.getInstance().addToRequestQueue(postRequest);

    }

    /**
     * Counts any non-null active network as available, without checking whether it is actually
     * connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Posts to the UI thread so it can be called from any thread; the toast is centred on screen.
     */
    private void showPopupMessage(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(MyOrders.this.getApplicationContext(), msg, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }

}
