/*
 * Shows the details of one purchased bill. It reads the signed-in user's id from the local
 * database and takes the order id and display id from the launching intent. It posts these to the
 * purchase-bill endpoint, fills the header text views from the "result" object, and appends one
 * row per product to a list that the recycler adapter shares. The response handler calls
 * billistAdapter, which is assigned only after displayBill() returns, so it relies on the response
 * arriving once onCreate has finished.
 */
package com.velvarex.emirinfotech.evm.Activity;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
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
import com.velvarex.emirinfotech.evm.Adapter.BillDisplayInsideAdapter;
import com.velvarex.emirinfotech.evm.Class.DbConnect;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.Singleton.AppController;
import com.velvarex.emirinfotech.evm.models.BillHistoryData;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Billpurchased extends AppCompatActivity{
    Toolbar toolbar;
    String gotsessionuserid;
    String gotsessionrefid;
    private RecyclerView mainlistUserRecyclerview;
    /**
     * Backing list handed to the adapter as the same instance, so rows added by the response
     * appear once notifyDataSetChanged() runs.
     */
    private List<BillHistoryData> billList;
    private BillDisplayInsideAdapter billistAdapter;

    /**
     * Reused for each product row while parsing; after the loop it holds the last product.
     */
    private BillHistoryData pd;
    TextView mbillPrice,mbillDate,mbillTotalBv,mtotalBvno,mbillOrderNumber;
    public HashMap<String, String> user;
    public DbConnect db;
    public SharedPreferences svd;
    String passorderId,passorderDisplayId;
    ShimmerFrameLayout earningShimmerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billpurchased);

        earningShimmerLayout = (ShimmerFrameLayout) findViewById(R.id.earningShimmerLayout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mainlistUserRecyclerview = (RecyclerView) findViewById(R.id.billrecyclerview);

        billList = new ArrayList<>();
        mbillPrice = (TextView)findViewById(R.id.bilprice);
        mbillDate = (TextView)findViewById(R.id.billdate);
        mbillTotalBv = (TextView)findViewById(R.id.billtotalbv);
        mtotalBvno = (TextView)findViewById(R.id.billbvnumber);
        mbillOrderNumber = (TextView)findViewById(R.id.billoredernumber);

        db = new DbConnect(getApplicationContext());
        user = new HashMap<>();
        // get user data from session
        user = db.getUserDetails();
        // Only "uid" is sent with the request; "refid" is read but not used in this screen.
        gotsessionuserid = user.get("uid");
        gotsessionrefid = user.get("refid");

        Intent i = getIntent();
        // Either extra is null when the caller did not supply it; getParams() re-reads
        // "passorderId" from the intent instead of using this field.
        if (i != null) { passorderId = i.getStringExtra("passorderId");
            passorderDisplayId = i.getStringExtra("passorderDisplayId");
            Log.e("passorderId", "" + passorderId);
            Log.e("passorderDisplayId", "" + passorderDisplayId); }

        // Queues the request before the adapter exists; the adapter is only used inside the
        // response handler.
        displayBill();

        billistAdapter = new BillDisplayInsideAdapter(getApplicationContext(), billList);
        mainlistUserRecyclerview.setAdapter(billistAdapter);
        mainlistUserRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mainlistUserRecyclerview.setHasFixedSize(true);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.leftarrownew);

        getSupportActionBar().setTitle(R.string.toolbar_str_bill_details);
        toolbar.setTitleTextColor(Color.BLACK);
        toolbar.setNavigationOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }
    private void displayBill() {
        // Posts user id and order id, then expects a body of the form
        // {"data":{"response":"TRUE","result":{...,"product":[...]}}}.
        StringRequest postRequest = new StringRequest(Request.Method.POST,Urls.purchaseBill,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject jo = jsonObject.getJSONObject("data");
                            String billresponse = jo.getString("response");
                            // The comparison is exact and case-sensitive. Any other value only
                            // shows a toast and leaves the shimmer running.
                            if (billresponse.equals("TRUE")) {
                                JSONObject jobj1 = jo.getJSONObject("result");
                                    // Prefixes the amount text, so total_amount "450" is shown as
                                    // "RS. 450".
                                    mbillPrice.setText("RS. "+jobj1.getString("total_amount"));
                                    mbillTotalBv.setText(jobj1.getString("total_bv"));
                                    mtotalBvno.setText(jobj1.getString("total_no"));
                                    mbillDate.setText(jobj1.getString("date"));
                                    mbillDate.setText(jobj1.getString("date"));
                                    // The order number shown comes from the intent's display id,
                                    // not from the response.
                                    mbillOrderNumber.setText(getIntent().getStringExtra("passorderDisplayId"));
                                // Each product object must carry name, price, cgst, scgst and no;
                                // a missing key throws and stops the loop, and the rows already
                                // added are kept in the list but never announced to the adapter.
                                JSONArray jarr = jobj1.getJSONArray("product");
                                for (int i = 0; i < jarr.length(); i++) {
                                    JSONObject jb = jarr.getJSONObject(i);
                                    pd = new BillHistoryData();
                                    pd.setItemName(jb.getString("name"));
                                    pd.setItemPrice(jb.getString("price"));
                                    pd.setItemcGst(jb.getString("cgst"));
                                    pd.setItemSgst(jb.getString("scgst"));
                                    // Quantity is taken from the "no" key.
                                    pd.setItemqty(jb.getString("no"));
                                    billList.add(pd);
                                }
                                billistAdapter.notifyDataSetChanged();
                                // The shimmer placeholder is hidden only on this success path.
                                earningShimmerLayout.setVisibility(View.GONE);
                            } else {
                                Toast.makeText(Billpurchased.this, "Invalid Profile", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
            new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    //Creating a Toast:
                    Toast toast = Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT);
                    toast.show();
                }
            }){
        @Override
        protected Map<String, String> getParams() throws AuthFailureError {
            Map<String, String> map = new HashMap<>();
            map.put("X-API-KEY", "YOUR_API_KEY");
            map.put("fk_user_id", gotsessionuserid);
            map.put("fk_order_id", getIntent().getStringExtra("passorderId"));
            return map;
         }
        };
            AppController.getInstance().addToRequestQueue(postRequest);
     }
}
