/*
 * Lets the user pick a destination city for a given starting point. onCreate reads the
 * "sourcevalue" extra, parses it to an integer and asks the Retrofit client for the destinations
 * reachable from it, showing a non-cancelable progress dialog meanwhile. The response body is
 * turned back into JSON text with Gson and read with org.json. Each "cities" entry becomes a City
 * appended to placesListData, and then the RecyclerView and its Destinationplacesadapt are built
 * over that list. Text typed in the search box filters the same list and passes the matches to the
 * adapter, which only works once a response has created the adapter.
 */
package com.velvarex.emirinfotech.evm.BusBooking;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvarex.emirinfotech.evm.Adapter.Destinationplacesadapt;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.Retrofitsample.City;
import com.velvarex.emirinfotech.evm.Retrofitsample.RetrofitCall;
import com.velvarex.emirinfotech.evm.Retrofitsample.RetrofitClientService;
import com.velvarex.emirinfotech.evm.Retrofitsample.Sources;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DestinationPlaces extends AppCompatActivity {

    /**
     * Backing list shared by the adapter and searchitem; it is only appended to, so it holds
     * whatever the single request made in onCreate returned.
     */
    List<City> placesListData;
    City pd;
    EditText msearchplace;
    ImageView mbackButton;
    ImageView mbackbutton;
    RecyclerView recyclerview;
    RecyclerView.LayoutManager layoutManager;
    Destinationplacesadapt placesAdapt;
    Toolbar mtoolbar;
    List<City> filteredList;
    String sourcevalue;
    /**
     * Parsed form of sourcevalue, passed as the argument of getDestinations.
     */
    int srceValueInteger;
    City city;
    Dialog mProgressDialog;
    RecyclerView recview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_places_list);

        placesListData = new ArrayList<>();

        msearchplace = findViewById(R.id.searchplace);
        mbackButton = findViewById(R.id.backbutton);


        // The request is only made when the extra is present and non-null; otherwise the screen
        // stays empty with a toast and no dialog appears.
        if(getIntent().hasExtra("sourcevalue") && getIntent().getStringExtra("sourcevalue") != null){
            sourcevalue = getIntent().getStringExtra("sourcevalue");
            // Integer.valueOf throws NumberFormatException for text that is not a decimal integer,
            // so the caller must pass something like "12", not "12a" or "".
            srceValueInteger = Integer.valueOf(sourcevalue);
            callapiForDestinationplace();
        }else{
            Toast.makeText(this,"No Starting point passed",Toast.LENGTH_SHORT).show();
        }


        mbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // The watcher is attached at once, but searchitem skips the adapter while placesAdapt is
        // null, so typing before the response arrives filters nothing.
        advancedsearch(msearchplace);
    }

    /**
     * Called from the response handler after placesListData is filled; it builds the adapter over
     * that same list object, so every city added so far is displayed.
     */
    private void intialiseRecyclerView() {
        Log.d("placesdata", String.valueOf(placesListData.size()));
        recyclerview = (RecyclerView)findViewById(R.id.placesrecycler);
        recyclerview.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(DestinationPlaces.this, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        placesAdapt = new Destinationplacesadapt(placesListData, DestinationPlaces.this);
        recyclerview.setAdapter(placesAdapt);
    }

    private void callapiForDestinationplace() {
        showProgressDialog();
        RetrofitCall retrofitCall = RetrofitClientService.getClient().create(RetrofitCall.class);
        retrofitCall.getDestinations(srceValueInteger).enqueue(new Callback<Sources>() {
            @Override
            public void onResponse(Call<Sources> call, Response<Sources> response) {
             // Dismissed before parsing, so the dialog also closes when parsing fails.
             hideProgressDialog();
                Sources sources = response.body();
                Gson gson = new Gson();
                // A null body serializes to the text "null", which the JSONObject constructor
                // rejects with a JSONException, ending in the catch block and its toast.
                String sourcesstring = gson.toJson(sources);

                Log.d("destinationss",sourcesstring);

                try {
                    JSONObject destinationobject = new JSONObject(sourcesstring);
                    // get throws JSONException when the "cities" key is absent, which likewise
                    // ends in the catch block.
                    Object cityobject = destinationobject.get("cities");

                    // "cities" is a single object when only one city is returned, an array otherwise
                    if(cityobject instanceof JSONObject){
                        Log.d("sabsdhk","statement1");
                        JSONObject jsonObject = destinationobject.getJSONObject("cities");
                        city = new City();
                        city.setId(jsonObject.getString("id"));
                        city.setName(jsonObject.getString("name"));
                        city.setState(jsonObject.getString("state"));
                        city.setStateId(jsonObject.getString("stateId"));
                        placesListData.add(city);
                        intialiseRecyclerView();
                    }

                    else{
                        JSONArray jsondestinationsArray = destinationobject.getJSONArray("cities");
                        // Each element must carry all four keys, or getString throws; earlier
                        // elements then stay in placesListData but intialiseRecyclerView is
                        // skipped, so nothing is shown.
                        for(int i= 0; i<jsondestinationsArray.length();i++){
                            city = new City();
                            JSONObject jsonObject = jsondestinationsArray.getJSONObject(i);
                            city.setId(jsonObject.getString("id"));
                            city.setName(jsonObject.getString("name"));
                            city.setState(jsonObject.getString("state"));
                            city.setStateId(jsonObject.getString("stateId"));
                            placesListData.add(city);
                        }
                        intialiseRecyclerView();
                        Log.d("sabsdhk","statement8");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(DestinationPlaces.this,"Unable to load destinations",Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<Sources> call, Throwable t) {
                // On a network or conversion failure the dialog is closed and the list is left
                // empty, so the search box has nothing to filter.
                hideProgressDialog();
                Toast.makeText(DestinationPlaces.this,"ERROR CONNECTION",Toast.LENGTH_SHORT).show();
                Log.d("jagsdjg", String.valueOf(t));
            }
        });
    }

    private void advancedsearch(EditText msearchplace) {
        msearchplace.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                searchitem(text);
            }
        });
    }

    /**
     * Keeps cities whose name contains the query as typed, lower-cased or upper-cased, so "chen"
     * and "CHEN" both match "Chennai"; an empty query matches every city.
     */
    private void searchitem(String charac) {
        // A fresh list on each edit, so the adapter never receives placesListData itself and the
        // full list survives for later queries.
        filteredList = new ArrayList<>();

        for (City item : placesListData) {
            if (item.getName().contains(charac)||item.getName().toLowerCase().contains(charac.toLowerCase()) || item.getName().toUpperCase().contains(charac.toUpperCase())) {
                filteredList.add(item);
            }
        }
        if (placesAdapt != null) {
            placesAdapt.filterList(filteredList);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * The dialog is built once and reused; because it is non-cancelable, only hideProgressDialog
     * closes it, and both request callbacks call that.
     */
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new Dialog(DestinationPlaces.this);

            mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mProgressDialog.setContentView(R.layout.buslootiesecondary);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);

        }

        mProgressDialog.show();
    }

    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            // dismiss() detaches the window but keeps the instance, so showProgressDialog can
            // show it again without rebuilding it.
            mProgressDialog.dismiss();
        }
    }
}
