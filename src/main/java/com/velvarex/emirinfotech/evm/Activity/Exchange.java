/*
 * Collects an exchange request for one ordered product and posts it to the server. The user id
 * comes from the local DbConnect user record. The product id, order id and size come from the
 * launching intent's extras. The reason code follows the radio group, and the description comes
 * from the text field. Tapping the exchange button sends the request; a "TRUE" reply opens the
 * orders list, and any other reply shows a toast.
 */
package com.velvarex.emirinfotech.evm.Activity;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.velvarex.emirinfotech.evm.Class.DbConnect;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.Singleton.AppController;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Exchange extends AppCompatActivity {
    RadioGroup radiogroup;
    Button mexchange;
    EditText mdescription;
    /**
     * Reason code sent with the request. It starts as "1", the same code the size option selects,
     * so a request sent without touching the radio group still carries that reason.
     */
    String mreason="1";
    //DB and SESSION
    public DbConnect db;
    public SharedPreferences svd;
    public HashMap<String, String> user;
    LinearLayout mexchangedisplay;
    ImageView mcantexchange;
    String gotsessionrefid,gotsessionuserid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange);

        radiogroup = findViewById(R.id.radio_group);
        mexchange = findViewById(R.id.exchangebut);
        mdescription=findViewById(R.id.exchangedescription);
        mexchangedisplay=findViewById(R.id.exchangedisplay);

        db=new DbConnect(getApplicationContext());
        user = new HashMap<>();
        // getUserDetails replaces the empty map; the "uid" and "refid" entries of its result
        // become the session ids used in requests.
        user = db.getUserDetails();
        gotsessionuserid = user.get("uid");
        gotsessionrefid = user.get("refid");

        Log.d("sessionke",gotsessionuserid);
        Log.d("refi",gotsessionrefid);

        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Map the checked option to the reason code sent to the server
                switch (checkedId) {
                    case R.id.damage:
                        mreason="2";
                        break;
                    case R.id.size:
                        mreason="1";
                        break;
                }
            }
        });

        mexchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap queues another POST. The form values are read in getParams when Volley
                // builds the request body, not at the moment of the tap.
                exchangedata();
            }
        });

    }

    // API for check exchange
    private void checkexchange() {


        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                Urls.checkExchange, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.d("responsecheck",response);
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    JSONObject object = jsonObject.getJSONObject("data");

                    if (object.getString("response").equals("TRUE")) {

                        mexchangedisplay.setVisibility(View.VISIBLE);
                        mcantexchange.setVisibility(View.GONE);

                    } else {

                        mexchangedisplay.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                        Toast.makeText(Exchange.this, "blahh", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();
                params.put("X-API-KEY", "YOUR_API_KEY");
                params.put("fk_user_id", gotsessionuserid);
                params.put("fk_product_id", getIntent().getStringExtra("passProductId"));
                params.put("fk_order_id", getIntent().getStringExtra("passorderId"));


                Log.d("paramsexchange",params.toString());

                return params;
            }

        };

        AppController.getInstance().addToRequestQueue(stringRequest);
    }
    
    // Exchange data
    void exchangedata(){

        // Posts the form to Urls.exchange. The reply must be a JSON object whose "data" object
        // carries "response". A missing key or a malformed body is only printed as a stack trace,
        // and the user sees no message.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                Urls.exchange,new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {

                    JSONObject jsonObject = new JSONObject(response);

                    JSONObject object = jsonObject.getJSONObject("data");

                    // Only an exact, case-sensitive "TRUE" counts as accepted. The orders screen
                    // is started on top, and this activity stays open beneath it.
                    if (object.getString("response").equals("TRUE")){

                        Intent intent=new Intent(Exchange.this, MyOrders.class);
                        startActivity(intent);

                    }else{
                        Toast.makeText(Exchange.this, "Invalid data", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Network and HTTP failures reach the user only as the Volley exception
                        // message in a short toast; the form stays as it was.
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // These entries are sent as form fields of the POST body. Any extra absent from
                // the launching intent yields a null value here.
                Map<String, String> params = new HashMap<>();
                params.put("X-API-KEY","YOUR_API_KEY");
                params.put("fk_user_id",gotsessionuserid);
                params.put("fk_product_id",getIntent().getStringExtra("passProductId"));
                params.put("fk_order_id",getIntent().getStringExtra("passorderId"));
                // Either "1" or "2", whichever the last radio selection set, or the initial "1".
                params.put("reason",mreason);
                // The text is trimmed, so leading and trailing spaces are not sent; an empty field
                // sends an empty string.
                params.put("description",mdescription.getText().toString().trim());
                params.put("size",getIntent().getStringExtra("passSize"));
                Log.d("params",params.toString());
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(stringRequest);

    }


   

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
