/*
 * Shows the session user's downline members for one chosen level (1 to 7) in a recycler list,
 * loaded by POST from the generation endpoint. onCreate reads the user id from the local DbConnect
 * store. A spinner selection resets the paging fields and requests the first page. The "more" view
 * moves those fields forward and requests the next range. Both request paths pass their parsed
 * LevelPerson lists to getlist, which sorts them and installs a new LevelAdapter, so each response
 * replaces what was shown before.
 */
package com.velvarex.emirinfotech.evm.Activity;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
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
import com.velvarex.emirinfotech.evm.Adapter.LevelAdapter;
import com.velvarex.emirinfotech.evm.Class.DbConnect;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.Singleton.AppController;
import com.velvarex.emirinfotech.evm.models.LevelPerson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GenerationLayerDetails extends AppCompatActivity {

        RecyclerView recview;
        LevelAdapter adapt;
        RecyclerView.LayoutManager layout;
        Spinner spinner;
        TextView more,nolevel;
        ProgressBar progressBar;



    String log_tabl_id = "288";
    /**
     * firststart and firstlimit are the paging bounds the spinner and "more" handlers share, kept
     * as strings because they go straight into the form parameters; each spinner selection resets
     * them to 0 and 10.
     */
    String firststart = "0";
    String firstlimit = "10";

    public DbConnect db;


    public SharedPreferences svd;

    public HashMap<String, String> user;

     /**
      * Filled in onCreate from the stored user details; gotsessionuserid is what both requests
      * send as log_tabl_id, and spinnerlevel holds the spinner text last selected, which the
      * "more" handler reads.
      */
     String gotsessionuserid, gotsessionrefid,otpread,statusresult, spinnerlevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generation_layer);

        recview = (RecyclerView)findViewById(R.id.level_recview);
        recview.setHasFixedSize(true);
        layout = new LinearLayoutManager(this);
        recview.setLayoutManager(layout);
        spinner = findViewById(R.id.level_spinner);
        more = findViewById(R.id.more_item);
        progressBar = findViewById(R.id.progress);
        nolevel = findViewById(R.id.tv_no_levels);

        db = new DbConnect(getApplicationContext());
        user = new HashMap<String, String>();

        // getUserDetails supplies the map actually used, replacing the empty map created on the
        // line above.
        user = db.getUserDetails();


        gotsessionuserid = user.get("uid");
        gotsessionrefid = user.get("refid");


        otpread = user.get("otp");

        statusresult = user.get("status");


        Log.d("sessionke", gotsessionuserid);

        Log.d("refi", gotsessionrefid);


        // The entries come from R.array.levels, and both switches below match the exact texts
        // "Level 1" to "Level 7", so an entry with any other text sends no request.
        ArrayAdapter<String> mspinnerAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,getResources().getStringArray(R.array.levels));
        mspinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(mspinnerAdapter);



        // A Spinner also reports its initial selection once laid out, so the first entry's list
        // loads without the user touching the spinner.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                spinnerlevel = parentView.getItemAtPosition(position).toString();

                // Resetting here makes a later "more" click on the new level count from the first
                // page again (start 11) rather than continue the previous level's range.
                firststart = "0";
                firstlimit = "10";

                switch (spinnerlevel){

                    case "Level 1":
                        getlevellist("1");
                        break;

                    case "Level 2":
                        getlevellist("2");
                        break;

                    case "Level 3":
                        getlevellist("3");
                        break;

                    case "Level 4":
                        getlevellist("4");
                        break;

                    case "Level 5":
                        getlevellist("5");
                        break;

                    case "Level 6":
                        getlevellist("6");
                        break;

                    case "Level 7":
                        getlevellist("7");
                        break;

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }
        });


        // Worked paging: after a selection start is 0 and limit 10; the first click gives start 11
        // and limit 60, the second start 61 and limit 110, each sent through the three-argument
        // getlevellist.
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // next page starts after the current limit, and the limit grows by 50
                firststart = String.valueOf(Integer.valueOf(firstlimit) + 1);
                firstlimit = String.valueOf(Integer.valueOf(firstlimit) + 50);

                    if (!spinnerlevel.isEmpty()) {

                        switch (spinnerlevel){

                            case "Level 1":
                                getlevellist("1", firststart, firstlimit);
                                break;

                            case "Level 2":
                                getlevellist("2", firststart, firstlimit);
                                break;

                            case "Level 3":
                                getlevellist("3", firststart, firstlimit);
                                break;

                            case "Level 4":
                                getlevellist("4", firststart, firstlimit);
                                break;

                            case "Level 5":
                                getlevellist("5", firststart, firstlimit);
                                break;

                            case "Level 6":
                                getlevellist("6", firststart, firstlimit);
                                break;

                            case "Level 7":
                                getlevellist("7", firststart, firstlimit);
                                break;

                        }

                    }

            }
        });






}

    /**
     * Loads the first page for a level. The start and limit values are fixed at 0 and 10 in
     * getParams, not read from the paging fields. A new list is built for each call, so responses
     * never share rows. On a "TRUE" response it fills the list from the result array; any other
     * value passes the empty list on, which makes getlist show the no-levels label.
     */
    private void getlevellist(String levels) {

        progressBar.setVisibility(View.VISIBLE);

        final List<LevelPerson> levellist = new ArrayList<>();
            // Volley delivers these listener callbacks on the main thread, which is why they can
            // change views and show toasts directly.
            StringRequest postrequest = new StringRequest(Request.Method.POST, Urls.get_generation,
                    new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    Log.d("responsqwe", response);
                    String status_response = null;
                        try {

                                // Expected body: {"data": {"response": "TRUE", "result": [...]}}.
                                // The comparison is case-sensitive, and any other value shows an
                                // empty list.
                                JSONObject jsonObject = new JSONObject(response).getJSONObject("data");
                                status_response = jsonObject.getString("response");
                                if (status_response.equals("TRUE")){
                                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                                    // Each row must carry all seven keys. getString throws
                                    // JSONException on a missing key, and that abandons the whole
                                    // response: the catch block hides the progress bar, shows a
                                    // toast and leaves the previous list on screen.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject_child = jsonArray.getJSONObject(i);

                                        String level = jsonObject_child.getString("level");
                                        String refid = jsonObject_child.getString("ref_id");
                                        String name = jsonObject_child.getString("name");
                                        String img = jsonObject_child.getString("img");
                                        String s = jsonObject_child.getString("status");
                                        String block = jsonObject_child.getString("block");
                                        String strike = jsonObject_child.getString("strikeoff");


                                        LevelPerson lev = new LevelPerson();
                                        lev.setLevel(level);
                                        lev.setRefid(refid);
                                        lev.setName(name);
                                        lev.setImg(img);
                                        lev.setStatus(s);
                                        lev.setBlock(block);
                                        lev.setStrikeoff(strike);

                                        levellist.add(lev);
                                    }

                                    getlist(levellist);

                                } else {
                                    getlist(levellist);
                                }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(GenerationLayerDetails.this, "ErrorResponse",Toast.LENGTH_SHORT).show();
                        }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // This path hides the progress bar.
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(GenerationLayerDetails.this, "ErrorResponse",Toast.LENGTH_SHORT).show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // These become the form fields of the POST body; the API key is sent as a
                    // field alongside the others, not as an HTTP header.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("X-API-KEY","YOUR_API_KEY");
                    params.put("log_tabl_id",gotsessionuserid);
                    params.put("level",levels);
                    params.put("limit","10");
                    params.put("start","0");

                    return params;
                }
            };
        // The request is queued on the application-wide queue held by the AppController singleton,
        // which runs it asynchronously.
        AppController.getInstance().addToRequestQueue(postrequest);
    }

    /**
     * Fetches a later range for a level using the start and limit computed by the "more" handler,
     * for example 11 and 60 on the first click. Unlike the first-page variant, it calls getlist
     * only when the response is "TRUE". Its error listener also hides the "more" view and shows
     * the no-levels label.
     */
    private void getlevellist(String levels, String start, String limit) {

                progressBar.setVisibility(View.VISIBLE);

        final List<LevelPerson> levellist = new ArrayList<>();
        StringRequest postrequest = new StringRequest(Request.Method.POST, Urls.get_generation,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.d("responseer", response);
                        String status_response = null;
                        try {

                            JSONObject jsonObject = new JSONObject(response).getJSONObject("data");
                            status_response = jsonObject.getString("response");
                            // With any response other than "TRUE", nothing here updates the views,
                            // so the current list and the progress bar stay as they are.
                            if (status_response.equals("TRUE")){
                                JSONArray jsonArray = jsonObject.getJSONArray("result");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject_child = jsonArray.getJSONObject(i);

                                    String level = jsonObject_child.getString("level");
                                    String refid = jsonObject_child.getString("ref_id");
                                    String name = jsonObject_child.getString("name");
                                    String img = jsonObject_child.getString("img");
                                    String s = jsonObject_child.getString("status");
                                    String block = jsonObject_child.getString("block");
                                    String strike = jsonObject_child.getString("strikeoff");


                                    LevelPerson lev = new LevelPerson();
                                    lev.setLevel(level);
                                    lev.setRefid(refid);
                                    lev.setName(name);
                                    lev.setImg(img);
                                    lev.setStatus(s);
                                    lev.setBlock(block);
                                    lev.setStrikeoff(strike);

                                    levellist.add(lev);
                                }

                                 getlist(levellist);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(GenerationLayerDetails.this, "ErrorResponse",Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                        Toast.makeText(GenerationLayerDetails.this, "ErrorResponse",Toast.LENGTH_SHORT).show();
                        // Hiding "more" here stops further paging clicks after a network or server
                        // error, until a new response reaches getlist and shows it again.
                        more.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        nolevel.setVisibility(View.VISIBLE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("X-API-KEY","YOUR_API_KEY");
                params.put("log_tabl_id",gotsessionuserid);
                params.put("level",levels);
                params.put("limit",limit);
                params.put("start",start);

                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(postrequest);
    }

    /**
     * Common end point of every successful parse. It re-enables "more", hides the progress bar,
     * shows the no-levels label only for an empty list, then sorts the list in place and binds it
     * through a new adapter. The adapter replaces the old one, so rows from earlier pages are not
     * kept.
     */
    private void getlist(List<LevelPerson> levellist) {

        more.setVisibility(View.VISIBLE);

                progressBar.setVisibility(View.GONE);

        if (levellist.isEmpty())
            nolevel.setVisibility(View.VISIBLE);
        else
            nolevel.setVisibility(View.GONE);


        // Names are compared ignoring case, so "bob", "Alice" and "carol" display as Alice, bob,
        // carol; sorting happens before the adapter is built so the adapter sees the final order.
        Collections.sort(levellist, new Comparator<LevelPerson>() {
            @Override
            public int compare(LevelPerson t1, LevelPerson t2) {
                return t1.getName().compareToIgnoreCase(t2.getName());
            }
        });

            // passing this list to our adapter class
            adapt = new LevelAdapter(GenerationLayerDetails.this,levellist);

            // setting the adapter object to the recyclerview
            recview.setAdapter(adapt);
    }
}
