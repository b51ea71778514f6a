/*
 * Lists the signed-in user's bill orders and opens one on tap. onCreate reads the user id from
 * DbConnect, binds BillAdapter over billList, and, if a network is active, starts the shimmer
 * placeholder and calls listHistoryBill. That request's listeners fill billList from the server's
 * result array, then choose between the list and the no-items view, stopping the shimmer on each
 * success, parse-failure and error path. A tapped row passes its order id and display id to
 * Billpurchased.
 */
package com.velvarex.emirinfotech.evm.Activity;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.velvarex.emirinfotech.evm.Adapter.BillAdapter;
import com.velvarex.emirinfotech.evm.Class.DbConnect;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.Singleton.AppController;
import com.velvarex.emirinfotech.evm.models.BillHistoryData;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.rohit.recycleritemclicksupport.RecyclerItemClickSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BillTransactionHistory extends AppCompatActivity {
    LinearLayout ll_no_items;
    private RecyclerView mainlistUserRecyclerview;
    /**
     * Rows in server order; listHistoryBill appends to it and the click handler indexes it by
     * position.
     */
    private List<BillHistoryData> billList;
    private BillAdapter billListAdapter;
    /**
     * Holds the row being built in the parse loop; a new object is made for each entry.
     */
    private BillHistoryData pd;
    ProgressDialog mProgressDialog;
    public HashMap<String, String> user;
    public DbConnect db;
    ShimmerFrameLayout shimmer_view_container;
    Toolbar toolbar;
    String gotsessionuserid, gotsessionrefid;
    public SharedPreferences svd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_transaction_history);
        ll_no_items = findViewById(R.id.ll_no_items);
        shimmer_view_container = findViewById(R.id.shimmer_view_container);
        //toolbar
        toolbar = findViewById(R.id.toolbar);

        //Recyclerview
        mainlistUserRecyclerview = findViewById(R.id.recyclerviewid);
        billList = new ArrayList<>();

        //Session
        db = new DbConnect(getApplicationContext());
        user = new HashMap<String, String>();
        user = db.getUserDetails();
        gotsessionuserid = user.get("uid");
        // Only the "uid" entry is used below, sent as fk_user_id.
        gotsessionrefid = user.get("refid");

        //Adapter
        billListAdapter = new BillAdapter(getApplicationContext(), billList);
        // The adapter is given billList, and listHistoryBill later adds to that list and calls
        // notifyDataSetChanged.
        mainlistUserRecyclerview.setAdapter(billListAdapter);
        RecyclerView.LayoutManager mainlayoutManager = new LinearLayoutManager(this);
        mainlistUserRecyclerview.setLayoutManager(mainlayoutManager);
        mainlistUserRecyclerview.setHasFixedSize(true);

        //Toolbar
        setSupportActionBar(toolbar = (Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.leftarrownew);
        getSupportActionBar().setTitle(R.string.toolbar_str_billing_history);
        toolbar.setTitleTextColor(Color.BLACK);

        //Toolbar back button
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // With no active network only a centered toast appears; the request is never sent and the
        // shimmer is not started.
        if (isNetworkAvailable()) {
            shimmer_view_container.startShimmer();
            listHistoryBill();
        }    else {
            showPopupMessage("No network available");
        }

        RecyclerItemClickSupport.addTo(mainlistUserRecyclerview).setOnItemClickListener(new RecyclerItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // position indexes billList directly, so the tapped row opens Billpurchased with
                // that entry's order id and display id.
                Intent intent = new Intent(getApplicationContext(), Billpurchased.class);
                intent.putExtra("passorderId", billList.get(position).getOrderId());
                intent.putExtra("passorderDisplayId",billList.get(position).getDisplayId());
                startActivity(intent);
            }
        });
    }

    /**
     * Posts the user id and reads data.response; on "TRUE" each object in data.result becomes one
     * BillHistoryData row. Example: a result array of three entries adds three rows and shows the
     * list, while an array of zero entries shows the no-items view.
     */
    private void listHistoryBill() {
        final StringRequest requestId = new StringRequest(Request.Method.POST,Urls.billList, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    JSONObject data = jsonObject.getJSONObject("data");
                    String statuss = data.getString("response");
                    if(statuss.equals("TRUE")){
                        JSONArray details = data.getJSONArray("result");
                        // An empty result array adds no rows, so the no-items view is shown
                        // below.
                        for (int i = 0; i < details.length(); i++) {
                            JSONObject obj = details.getJSONObject(i);
                            pd = new BillHistoryData();
                            pd.setDisplayId(obj.getString("display_id"));
                            pd.setOrderId(obj.getString("order_id"));
                            pd.setOrderDate(obj.getString("date"));
                            pd.setStatus(obj.getString("status"));
                            billList.add(pd);
                        }
                        // A single full refresh after the loop, not one per row.
                        billListAdapter.notifyDataSetChanged();
                    }else{
                        // A reply other than "TRUE" adds no rows, so on this single load from
                        // onCreate billList stays empty and the no-items view follows.
                        Toast.makeText(BillTransactionHistory.this, "Invalid OrderList", Toast.LENGTH_SHORT).show();
                    }
                    // Runs for both "TRUE" and other responses. A JSONException skips it and is
                    // handled in the catch below.
                    shimmer_view_container.stopShimmer();
                    boolean empty = billList.isEmpty();
                    mainlistUserRecyclerview.setVisibility(empty ? View.GONE : View.VISIBLE);
                    ll_no_items.setVisibility(empty ? View.VISIBLE : View.GONE);
                    shimmer_view_container.setVisibility(View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed reply or missing key lands here; rows added before the failing
                    // entry stay in billList, but the list is hidden and the adapter is not
                    // notified.
                    ll_no_items.setVisibility(View.VISIBLE);
                    mainlistUserRecyclerview.setVisibility(View.GONE);
                    shimmer_view_container.setVisibility(View.GONE);
                    shimmer_view_container.stopShimmer();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A transport or HTTP error shows the no-items view.
                ll_no_items.setVisibility(View.VISIBLE);
                mainlistUserRecyclerview.setVisibility(View.GONE);
                shimmer_view_container.setVisibility(View.GONE);
                shimmer_view_container.stopShimmer();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("X-API-KEY", "YOUR_API_KEY");
                params.put("fk_user_id", gotsessionuserid);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(requestId);
    }

    //--------------------------------------------------------Check InterNet----------------------------------------------------------------------------------//
    private boolean isNetworkAvailable() {
        // Only checks that an active network exists; it does not test whether that network is
        // connected or reaches the server.
        ConnectivityManager controlManager = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        return controlManager.getActiveNetworkInfo() != null;
    }

    //---------------------------------------------------------- ProgressDialog-------------------------------------------------------------------------//
    private void showProgressDialog() {
        // Builds the dialog once and reuses it; neither back nor an outside touch can close it.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("Loading");
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }

        mProgressDialog.show();
    }

    /**
     * Only hides the dialog without dismissing it, so the next showProgressDialog shows the same
     * instance again.
     */
    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.hide();
        }
    }

    //----------------------------------------------------Popup Message---------------------------------------------------------------------------------------//
    private void showPopupMessage(final String text) {
        // Posts the toast to the main thread so the method can be called from any thread; the
        // toast is centered on screen.
        runOnUiThread(new Runnable() {
            public void run() {
                Toast toast= Toast.makeText(getApplicationContext(),text, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }
}
