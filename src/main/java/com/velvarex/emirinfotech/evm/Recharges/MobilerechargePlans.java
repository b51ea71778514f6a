/*
 * Full-screen screen of recharge plans, split into four tabs backed by fragments in a ViewPager.
 * onCreate binds the views, registers the fragments with their titles in PageAdapter and links the
 * TabLayout to the pager; the back arrow calls onBackPressed. getrechargeplans posts the API key,
 * state code and operator id to the plans endpoint and parses the reply as JSON.
 */
package com.velvarex.emirinfotech.evm.Recharges;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.velvarex.emirinfotech.evm.Adapter.PageAdapter;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.Singleton.AppController;
import com.velvarex.emirinfotech.evm.fragments.DataFragment;
import com.velvarex.emirinfotech.evm.fragments.FullTalktime;
import com.velvarex.emirinfotech.evm.fragments.SpecialRechargeFragment;
import com.velvarex.emirinfotech.evm.fragments.TopUpFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MobilerechargePlans extends AppCompatActivity {

    ViewPager viewpage;
    TabLayout tab;
    PageAdapter pageadptr;
    ImageView mleftarrownew;
    /**
     * Sent as form fields by getrechargeplans; Volley reads them when it builds the request body,
     * so their values at send time are used.
     */
    String opid , statecode;
    TextView disclaimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobilerecharge_plans);

        // Hides the status bar while this screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        viewpage = findViewById(R.id.viewpager);
        pageadptr = new PageAdapter(getSupportFragmentManager());

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        tab = findViewById(R.id.tabs);
        mleftarrownew = findViewById(R.id.leftarrownew);


        mleftarrownew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Four pages registered with the titles their tabs display.
        pageadptr.addFragment(new FullTalktime(), "Full Talktime");
        pageadptr.addFragment(new SpecialRechargeFragment(), "Special Recharge");
        pageadptr.addFragment(new TopUpFragment(), "Top Up");
        pageadptr.addFragment(new DataFragment(), "2G/3G/4G Data");


        viewpage.setAdapter(pageadptr);
        // Builds one tab per adapter page, taking each label from the adapter's page titles, and
        // keeps tab and page selection in sync.
        tab.setupWithViewPager(viewpage);

    }

    private void getrechargeplans(){

        final ArrayList<String> plansName = new ArrayList<>();


        // POST to recharge_plans.php; its form body comes from getParams below, not from the URL.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Urls.kwikapi + "recharge_plans.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("response", response);

                try {
                    // Malformed JSON throws JSONException, which is caught and printed, so no
                    // error reaches the screen.
                    JSONObject responsePlans = new JSONObject(response);


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged; the screen is not updated.
                Log.d("error", error.getMessage());
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> params = new HashMap<>();
                params.put("api_key", "YOUR_API_KEY");
                params.put("state_code", statecode);
                params.put("opid", opid);

                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(stringRequest);



    }
}
