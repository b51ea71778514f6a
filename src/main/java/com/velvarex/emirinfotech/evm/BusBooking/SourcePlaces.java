/*
 * Loads the list of starting cities and lets the user filter it by name. onCreate starts the
 * getSources request at once and shows a non-cancelable dialog until either callback closes it. A
 * successful body is turned back into JSON text with Gson and read with org.json, each "cities"
 * entry becoming a City in placesListData. Then a vertical RecyclerView with a BusSearchPlaceAdapt
 * over that list is built. The search box filters the same list on each edit and passes matches to
 * the adapter once it exists.
 */
package com.velvarex.emirinfotech.evm.BusBooking;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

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

import com.velvarex.emirinfotech.evm.Adapter.BusSearchPlaceAdapt;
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

public class SourcePlaces extends AppCompatActivity {
    /**
     * Only appended to by the response handler; searchitem reads it to build filtered copies.
     */
    List<City> placesListData;
    City pd;
    EditText msearchplace;
    ImageView mbackButton;
    ImageView mbackbutton;
    RecyclerView recyclerview;
    RecyclerView recview;


    String consumerKey = "YOUR_CONSUMER_KEY";
    String consumerSecret = "YOUR_CONSUMER_SECRET";
    String requestUrl = Urls.seatseller + "sources";
    RecyclerView.LayoutManager layoutManager;
    BusSearchPlaceAdapt placesAdapt;
    Toolbar mtoolbar;
    ArrayList<City> filteredList;
    Dialog mProgressDialog;
    City city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_places_list);

        placesListData = new ArrayList<>();

        msearchplace = findViewById(R.id.searchplace);
        mbackButton = findViewById(R.id.backbutton);
        // The request starts before the back button and search watcher are wired, but Retrofit
        // runs the callbacks later on the main thread, so both listeners are in place when results
        // arrive.
        callapiForSourceStation();

        mbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        advancedsearch(msearchplace);
    }

    /**
     * Runs after placesListData is filled, wiring the list and a new adapter; placesAdapt stays
     * null until then.
     */
    private void intialiseRecyclerView() {
        Log.d("placesdata", String.valueOf(placesListData.size()));
        recyclerview = (RecyclerView)findViewById(R.id.placesrecycler);
        recyclerview.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(SourcePlaces.this, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        placesAdapt = new BusSearchPlaceAdapt(placesListData, SourcePlaces.this);
        recyclerview.setAdapter(placesAdapt);
    }

    private void callapiForSourceStation() {
        showProgressDialog();

        RetrofitCall retrofitCall = RetrofitClientService.getClient().create(RetrofitCall.class);
        retrofitCall.getSources().enqueue(new Callback<Sources>() {
            @Override
            public void onResponse(Call<Sources> call, Response<Sources> response) {
                    // Closed before parsing, so parse failures do not leave the dialog blocking
                    // the screen.
                    hideProgressDialog();
                Sources sources = response.body();
                Gson gson = new Gson();
                // A null body becomes the text "null", which new JSONObject rejects with a
                // JSONException, leading to the "Unable to load cities" toast.
                String sourcesstring = gson.toJson(sources);

                Log.d("destinationss",sourcesstring);

                try {
                    JSONObject destinationobject = new JSONObject(sourcesstring);
                    // get throws JSONException when "cities" is missing, which also ends in the
                    // catch block.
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
                        // If any element lacks one of the four keys, getString throws; earlier
                        // cities remain in placesListData but the list is never attached to the
                        // RecyclerView.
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
                    Toast.makeText(SourcePlaces.this,"Unable to load cities",Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<Sources> call, Throwable t) {
                // Connection or conversion failure leaves placesListData empty and placesAdapt
                // null.
                hideProgressDialog();
                Toast.makeText(SourcePlaces.this,"ERROR CONNECTION",Toast.LENGTH_SHORT).show();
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
     * Matches names containing the query in its typed, lower-case or upper-case form, so "mum" and
     * "MUM" both keep "Mumbai"; an empty query keeps every city.
     */
    private void searchitem(String charac) {
        filteredList = new ArrayList<>();

        for (City item : placesListData) {
            if (item.getName().contains(charac)||item.getName().toLowerCase().contains(charac.toLowerCase()) || item.getName().toUpperCase().contains(charac.toUpperCase())) {
                filteredList.add(item);
            }
        }
        // Before the first successful response there is no adapter, so the filtered list is simply
        // discarded.
        if (placesAdapt != null) {
            placesAdapt.filterList(filteredList);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Built once and reused, so repeated calls show the same non-cancelable dialog instead of
     * stacking new ones.
     */
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new Dialog(SourcePlaces.this);

            mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mProgressDialog.setContentView(R.layout.buslootiesecondary);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);

        }

        mProgressDialog.show();
    }

    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            // dismiss() detaches the window; the instance is kept for the next showProgressDialog call.
            mProgressDialog.dismiss();
        }
    }
}
