/*
 * Builds the shop's tabs from the server's brand list and swaps a product fragment into the
 * container whenever a tab is selected. onCreate first records which button opened the shop, then
 * attaches the tab listener before calling loadBrands. That order matters because TabLayout
 * selects the first tab added to an empty layout, and that selection is what shows the first
 * fragment. Brand tabs carry the brand's pk_id as their tag, while the trailing All tab carries
 * none, which showProducts turns into the all-products fragment. The chosen button is kept both in
 * the static choose and in a private preference file.
 */
package com.velvarex.emirinfotech.evm.Activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.tabs.TabLayout;
import com.velvarex.emirinfotech.evm.AppConfig.Urls;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.Singleton.AppController;
import com.velvarex.emirinfotech.evm.fragments.AllProducts;
import com.velvarex.emirinfotech.evm.fragments.EmirPobo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Product shop for activating or upgrading the account: one tab per brand (EmirPobo grid) and an
 * "All" tab (AllProducts). The extra "button" (ActiveButtonPressed / UpgradeButtonPressed /
 * FromGuideButtonPressed) is kept in the "buttonshared" preference that CartListActivity reads.
 */
public class Activeprofile extends AppCompatActivity {
    /**
     * Static, so it outlives this screen; it mirrors the stored "buttonshared" value and is
     * "error" when nothing has ever been stored.
     */
    public static String choose;
    TabLayout tabLayout;
    SharedPreferences sharedPrefBB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activeprofile);
        Toolbar mtoolbar = findViewById(R.id.idtoolbar);
        setSupportActionBar(mtoolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.leftarrownew);
        getSupportActionBar().setTitle("Shop");
        mtoolbar.setTitleTextColor(Color.BLACK);
        mtoolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Preferences are looked up by exact name, leading space included, so any other reader of
        // this choice must use the same string.
        sharedPrefBB = getApplicationContext().getSharedPreferences(" Selection of Active or Upgrade", MODE_PRIVATE);
        String button = getIntent().getStringExtra("button");
        // An absent or "error" extra leaves the last stored choice in place; for example,
        // reopening the shop with no extra keeps an earlier "UpgradeButtonPressed".
        if (button != null && !button.equals("error")) {
            sharedPrefBB.edit().putString("buttonshared", button).apply();
        }
        choose = sharedPrefBB.getString("buttonshared", "error");

        tabLayout = findViewById(R.id.shoptabs);
        // Only selection matters here: reselecting the current tab keeps its fragment, and
        // unselection needs no cleanup because replace removes the old fragment.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showProducts((String) tab.getTag());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Called after the listener is attached, so the automatic selection of the first added tab
        // is not missed.
        loadBrands();
    }

    /** brandId null = all products. */
    private void showProducts(String brandId) {
        Fragment fragment;
        if (brandId != null) {
            // Each selection builds a fresh fragment and sets its id through a public field before
            // the transaction, so the fragment already has the id when it starts.
            EmirPobo emirPobo = new EmirPobo();
            emirPobo.id = brandId;
            fragment = emirPobo;
        } else {
            AllProducts allProducts = new AllProducts();
            // The All tab's null tag becomes the id "0".
            allProducts.id = "0";
            fragment = allProducts;
        }
        // replace drops whatever fragment the previous tab put in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.shopcontainer, fragment).commit();
    }

    private void loadBrands() {
        StringRequest postRequest = new StringRequest(Request.Method.POST, Urls.brand,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("brandlist", response);
                        try {
                            JSONObject jo = new JSONObject(response).getJSONObject("data");
                            // A response other than TRUE (case ignored) adds no brand tabs, which
                            // leaves only All.
                            if (jo.getString("response").equalsIgnoreCase("TRUE")) {
                                JSONArray result = jo.getJSONArray("result");
                                for (int i = 0; i < result.length(); i++) {
                                    JSONObject brand = result.getJSONObject(i);
                                    // If a brand entry lacks a field, the JSONException stops the
                                    // loop, but tabs already added stay.
                                    tabLayout.addTab(tabLayout.newTab().setText(brand.getString("vchr_name")).setTag(brand.getString("pk_id")));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Added after the try block, so even a parse failure ends with an All tab
                        // and the shop has at least one tab to select.
                        tabLayout.addTab(tabLayout.newTab().setText("All"));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), "Could not load brands", Toast.LENGTH_SHORT).show();
                        // A failed brand request still adds All, so every product can still be
                        // browsed.
                        tabLayout.addTab(tabLayout.newTab().setText("All"));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("X-API-KEY", "YOUR_API_KEY");
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(postRequest);
    }
}
