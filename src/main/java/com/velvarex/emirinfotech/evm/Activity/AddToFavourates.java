/*
 * Activity that lets the user mark contacts as favourites and sends the checked set to the server
 * when the screen is left. onCreate reads stored contacts from FavContactDataHandler and splits
 * out those whose checked status is 1 into a horizontal favourites strip above the full vertical
 * list. ContactAdapter gets the favourites list, strip view and strip adapter, so it can change
 * both lists. Typing in the search box filters the full list through searchitem. Leaving by the
 * back arrow or the system back key rereads storage, gathers the reference ids of checked contacts
 * and posts them through addFavourites on the shared Volley queue.
 */
package com.velvarex.emirinfotech.evm.Activity;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.velvarex.emirinfotech.evm.Adapter.ContactAdapter;
import com.velvarex.emirinfotech.evm.Adapter.FavContactAdapter;
import com.velvarex.emirinfotech.evm.Class.DbConnect;
import com.velvarex.emirinfotech.evm.Class.FavContactDataHandler;
import com.velvarex.emirinfotech.evm.Class.dbConnectFavContact;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.Singleton.AppController;
import com.velvarex.emirinfotech.evm.models.AddFavourates;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddToFavourates extends AppCompatActivity {
    Context con = this;
    EditText search;
    RecyclerView recview,favrecview;
    RecyclerView.LayoutManager layout,favlayout;
    ImageView backarrow, msearchicon;
    public DbConnect db;
    public dbConnectFavContact db2;
    TextView mplaceHolder, favtitle;
    /**
     * contactlist holds every stored contact and favcontactlist only the checked ones.
     * apiaddFavourates is read by ContactListData as the server's existing favourites, and
     * onCreate starts it empty.
     */
    List<AddFavourates> contactlist,favcontactlist,apiaddFavourates, favSharedList;
    AddFavourates contact,favcontact;
    ContactAdapter adapt;
    FavContactAdapter favadapt;
    List<String> favNamePassedArray;
    String gotsessionuserid,gotsessionrefid, favName, favImage;
    FavContactDataHandler favContactDataHandler;
    /**
     * Thirty slots; ContactListData writes each matched reference id at the index of its matching
     * entry in apiaddFavourates, not at a running count.
     */
    String [] reffArray;
    public SharedPreferences svd;
    public HashMap<String, String> user;
    public HashMap<String, String> user2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_to_favourates);
        // Keeps the soft keyboard closed when the screen opens, even though the search box is
        // present.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        reffArray = new String[30];
        favContactDataHandler = new FavContactDataHandler(this);

        backarrow = (ImageView)findViewById(R.id.backarrow);
        msearchicon = (ImageView)findViewById(R.id.searchiconid);
        search = (EditText)findViewById(R.id.ed_search);
        recview = (RecyclerView)findViewById(R.id.contactlistrecview);
        favtitle = (TextView)findViewById(R.id.fav_title);
        recview.setHasFixedSize(true);
        layout = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recview.setLayoutManager(layout);
        mplaceHolder = findViewById(R.id.placeholderText);
        mplaceHolder.setVisibility(View.GONE);

        favcontactlist = new ArrayList<>();
        apiaddFavourates = new ArrayList<>();
        favrecview = (RecyclerView)findViewById(R.id.favcontactlistrecview);
        favrecview.setHasFixedSize(true);
        favlayout = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        favrecview.setLayoutManager(favlayout);

        db = new DbConnect(getApplicationContext());
        user = new HashMap<String, String>();
        // The empty map is replaced by the one from getUserDetails; its "uid" value is later sent
        // as log_tabl_id in every request.
        user =  db.getUserDetails();

        //session
        gotsessionuserid = user.get("uid");
        gotsessionrefid = user.get("refid");
        Log.d("sessionke",gotsessionuserid);
        Log.d("refi",gotsessionrefid);
        // Rereads storage instead of trusting favcontactlist, because the adapters may have
        // changed checked flags since onCreate. It uploads and then calls onBackPressed, which
        // repeats the same collection and upload before finishing.
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contactlist = new ArrayList<>();
                favcontactlist = new ArrayList<>();
                contactlist = favContactDataHandler.getfavdetails();
                for(int k=0;k<contactlist.size();k++)
                {
                    if(contactlist.get(k).getCheckedstatus()==1)
                    {
                        favcontactlist.add(contactlist.get(k));
                    }
                }
                Log.d("listsizeeee", String.valueOf(favcontactlist.size()));
                // Sized to the number of checked contacts. When that is zero the empty array is
                // still sent, so getParams posts favNames as an empty JSON object, "{}".
                String [] refarray = new String[favcontactlist.size()];
                if(favcontactlist.size()!=0)
                {
                    for(int i=0;i<favcontactlist.size();i++)
                    {
                        refarray[i] = favcontactlist.get(i).getReferenceId();
                    }
                    Log.d("refarrayvaluelengthhh", String.valueOf(refarray.length));
                    addFavourites(refarray);
                }
                else{

                    addFavourites(refarray);
                }
                onBackPressed();
            }
        });

        // Attached before contactlist is loaded, but the watcher only fires on edits, and
        // contactlist is set by the end of onCreate.
        advancedsearch(search);

        contactlist = favContactDataHandler.getfavdetails();

        // Only rows with checked status exactly 1 are treated as favourites; any other value
        // leaves a contact out of the strip.
        for(int k=0;k<contactlist.size();k++)
        {
            if(contactlist.get(k).getCheckedstatus()==1)
            {
                favcontactlist.add(contactlist.get(k));
            }
        }
       // Reversed in place, so the last checked contact in storage order appears first in the
       // strip.
       Collections.reverse(favcontactlist);

        favadapt = new FavContactAdapter(getApplicationContext(), favcontactlist,favtitle);
        favrecview.setAdapter(favadapt);
        favadapt.notifyDataSetChanged();

        // Receives the same favcontactlist object that was given to favadapt, so changes the
        // contact adapter makes to it reach the strip once favadapt is notified.
        adapt = new ContactAdapter(this,contactlist,favcontactlist,favrecview,favtitle,favadapt);
        recview.setAdapter(adapt);
        adapt.notifyDataSetChanged();

    }
    /**
     * Posts the user id and the reference ids. A successful response is only parsed for its "data"
     * object and otherwise ignored. On an HTTP error, the server's "result" message is shown as a
     * toast.
     */
    private void addFavourites(final String[] reffArrayValues) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Urls.addFavourite,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("arrayfavresponse", response);
                        JSONObject obj = null;
                        try {
                            obj = new JSONObject(response);
                            JSONObject data = obj.getJSONObject("data");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                try {
                    // Only errors that carry a response body are handled; a timeout or lost
                    // connection has no networkResponse and shows nothing.
                    if (volleyError != null && volleyError.networkResponse != null
                            && volleyError.networkResponse.data != null) {
                        String body;
                        //get response body and parse with appropriate encoding
                        body = new String(volleyError.networkResponse.data, StandardCharsets.UTF_8);
                        JSONObject obj = null;
                        obj = new JSONObject(body);
                        JSONObject data = obj.getJSONObject("data");
                        // A missing "result" key makes getString throw JSONException, which the
                        // empty catch below swallows, so no toast appears.
                        if(data.getString("result")!=null)
                        {
                            Toast.makeText(AddToFavourates.this, data.getString("result"), Toast.LENGTH_LONG).show();
                        }
                    }
                }
                catch (JSONException e)
                {
                    //Handle a malformed json response
                }
            }
        }) {
            @Override
            protected Map<String,String> getParams() throws AuthFailureError {
                Map<String,String> params = new HashMap<String, String>();
                params.put("X-API-KEY", "YOUR_API_KEY");
                params.put("log_tabl_id",gotsessionuserid);

                // Ids go into a JSON object keyed by position. For example, refs R5 and R9 give
                // {"0":"R5","1":"R9"}, sent as one string in the favNames field.
                JSONObject json = new JSONObject();
                if(reffArrayValues.length!=0)
                {
                    Log.d("reffssize",String.valueOf(reffArrayValues.length));
                    for (int i = 0; i < reffArrayValues.length; i++) {
                        try {
                            json.put(""+i, reffArrayValues[i]);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    params.put("favNames", json.toString());
                }
                else
                {
                    params.put("favNames", json.toString());
                }
                Log.d("asda","log_tabl_id=" + gotsessionuserid + ", favNames=" + json.toString());
                return params;
            }
        };

        // Volley runs the request off the main thread and delivers both listeners back on it, so
        // the toast and view updates happen on the UI thread.
        AppController.getInstance().addToRequestQueue(stringRequest);
    }
    /**
     * Loads first-level contacts from the server, all unchecked. It then marks the ones already in
     * apiaddFavourates as checked and rebuilds the strip from that list.
     */
    private void ContactListData() {
            contactlist = new ArrayList<>();
            StringRequest stringRequest = new StringRequest(Request.Method.POST, Urls.get_firstlevel,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d("response",response);
                            JSONObject obj = null;
                            try {
                                obj = new JSONObject(response);
                                JSONObject main = obj.getJSONObject("data");
                                // Only the exact string "TRUE" counts as success; any other value
                                // shows the invalid-list toast.
                                boolean response_mgs = main.getString("response").equals("TRUE");
                                if(response_mgs)
                                {
                                    Log.d("if","orderworking");
                                    JSONArray morderarrayobj = main.getJSONArray("result");
                                    for(int i=0;i<morderarrayobj.length();i++)
                                    {
                                        JSONObject row = morderarrayobj.getJSONObject(i);
                                        contact = new AddFavourates();
                                        contact.setImage(row.getString("vchr_img"));
                                        contact.setReferenceId(row.getString("ref_id"));
                                        contact.setName(row.getString("vchr_name"));
                                        // Every server contact starts unchecked; the loop below
                                        // sets the flag from the existing favourites.
                                        contact.setCheckedstatus(0);
                                        contactlist.add(contact);
                                    }

                                    adapt.notifyDataSetChanged();
                                    // Reverses apiaddFavourates in place, so each call flips its
                                    // order again.
                                    Collections.reverse(apiaddFavourates);
                                    if(!apiaddFavourates.isEmpty())
                                    {
                                    // mark contacts that are already favourites on the server
                                    for(int j=0;j<contactlist.size();j++)
                                    {
                                        contact = contactlist.get(j);
                                        for(int k=0;k<apiaddFavourates.size();k++)
                                        {
                                            favcontact = apiaddFavourates.get(k);
                                            if(contact.getReferenceId().equals(favcontact.getReferenceId()))
                                            {
                                                contactlist.get(j).setCheckedstatus(1);
                                                reffArray[k] = contactlist.get(j).getReferenceId();
                                                Log.d("frfrf", reffArray[k]);
                                            }
                                        }
                                    }

                                    // The strip is replaced with an adapter over the server's
                                    // favourites, not the local favcontactlist.
                                    favadapt = new FavContactAdapter(getApplicationContext(), apiaddFavourates,favtitle);
                                    favrecview.setAdapter(favadapt);
                                    favadapt.notifyDataSetChanged();

                                    }
                                    else
                                    {
                                        Log.d("aelseapisize", String.valueOf(apiaddFavourates.size()));
                                    }
                                }
                                else
                                {
                                    Toast.makeText(AddToFavourates.this, "Invalid OrderList", Toast.LENGTH_SHORT).show();
                                }
                                for(int i=0;i<contactlist.size();i++)
                                {
                                    Log.e("orderid",contact.getName());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Any network failure swaps the list for the placeholder text and hides both
                    // search controls.
                    mplaceHolder.setVisibility(View.VISIBLE);
                    search.setVisibility(View.GONE);
                    msearchicon.setVisibility(View.GONE);
                }
            }) {
                @Override
                protected Map<String,String> getParams() throws AuthFailureError {

                    Map<String,String> params = new HashMap<String, String>();
                    params.put("X-API-KEY", "YOUR_API_KEY");
                    Log.d("sess",gotsessionuserid);
                    params.put("log_tabl_id",gotsessionuserid);
                    Log.d("paraams","log_tabl_id=" + gotsessionuserid);
                    return params;
                }
            };
            AppController.getInstance().addToRequestQueue(stringRequest);

        }
    /**
     * Only afterTextChanged acts, so the list is refiltered once per edit using the whole current
     * text.
     */
    private void advancedsearch(EditText msearch2) {
        msearch2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                searchitem(text);
            }
        });

    }
    /**
     * Builds a new list of matching contacts and hands it to the adapter, leaving contactlist
     * untouched. Clearing the text therefore matches every name and restores the full list.
     */
    private void searchitem(String msample) {
        ArrayList<AddFavourates> mfilteredlist = new ArrayList<>();

        for(AddFavourates item : contactlist)
        {
            // The lowercase comparison already makes the test case-insensitive. For example, "ann"
            // matches "Anna" because "anna" contains "ann". The exact and uppercase checks add
            // only cases where case mapping changes a string's length.
            if(item.getName().contains(msample)||item.getName().toLowerCase().contains(msample.toLowerCase())
                    ||item.getName().toUpperCase().contains(msample.toUpperCase()))
            {
                mfilteredlist.add(item);
            }
        }
        adapt.filterList(mfilteredlist);
    }
    @Override
    public void onBackPressed() {
        contactlist = new ArrayList<>();
        favcontactlist = new ArrayList<>();

        contactlist = favContactDataHandler.getfavdetails();
        for(int k=0;k<contactlist.size();k++)
        {
            if(contactlist.get(k).getCheckedstatus() == 1)
            {
                favcontactlist.add(contactlist.get(k));
            }
        }
        String [] refarray = new String[favcontactlist.size()];
        if(favcontactlist.size()!=0)
        {
            for(int i=0;i<favcontactlist.size();i++)
            {
                refarray[i] = favcontactlist.get(i).getReferenceId();
            }
            addFavourites(refarray);
        }
        else{
            addFavourites(refarray);
        }

        // The upload was only queued, so it finishes on the app-wide queue after the activity has
        // closed. Its error toast may still appear using this activity as context.
        super.onBackPressed();

    }
}
