/*
 * Shows the chosen trip's route, operator and bus type from shared preferences, and hosts a
 * two-tab pager where the user picks a boarding point and then a dropping point. On entry it
 * clears the saved picks, so the Continue button opens PassengerDetails only after both "boardid"
 * and "droppingid" have been stored again in the "save boarding place ID" preferences. Both back
 * paths clear the static seat list in LowerDeckFragment. A Retrofit call can fetch trips and turn
 * each trip's boarding times into BusBoardingPlaces entries, shown behind a blocking progress
 * dialog.
 */
package com.velvarex.emirinfotech.evm.BusBooking;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.velvarex.emirinfotech.evm.Adapter.PageAdapter;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.Retrofitsample.BusNamesM;
import com.velvarex.emirinfotech.evm.Retrofitsample.RetrofitCall;
import com.velvarex.emirinfotech.evm.Retrofitsample.RetrofitClientService;
import com.velvarex.emirinfotech.evm.fragments.BoardingFrag;
import com.velvarex.emirinfotech.evm.fragments.Droppingfrag;
import com.velvarex.emirinfotech.evm.fragments.LowerDeckFragment;
import com.velvarex.emirinfotech.evm.models.BusBoardingPlaces;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class BusBoardingPoint extends AppCompatActivity {

    /**
     * Holds the BusBoardingPlaces object built most recently in the response loop.
     */
    BusBoardingPlaces pd;
    /**
     * Only grows: each response appends to it without clearing.
     */
    List<BusBoardingPlaces> boardingPlaceslist;
    /**
     * prefboardId holds the "boardid" and "droppingid" picks; journeydetail supplies Source,
     * Destination and jDate.
     */
    SharedPreferences prefboardId,journeydetail;
    Button mcontinuee;
    /**
     * Created on first use by showProgressDialog and reused after that.
     */
    Dialog mProgressDialog;
    String travels,source,destination,date,boardingId,bustypestring,droppingId;
    /**
     * Read by addRadioButtons.
     */
    List<BusBoardingPlaces> boardingpointsList;
    TextView mtravelPoints,mTravels,bustype;
    ImageView mbackbutton;
    TabLayout tab;
    SharedPreferences travelname;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_boarding_point);
        prefboardId = getSharedPreferences("save boarding place ID", MODE_PRIVATE);
        journeydetail = getSharedPreferences("Journey Info",MODE_PRIVATE);
        travelname = getSharedPreferences("travelname",MODE_PRIVATE);
        // commit() writes the change at once, so picks left from an earlier visit cannot satisfy
        // the Continue check.
        prefboardId.edit().clear().commit();
        boardingPlaceslist = new ArrayList<>();
        mTravels = findViewById(R.id.travelname);
        mtravelPoints = findViewById(R.id.travelpoints);
        mbackbutton = findViewById(R.id.back);
        mcontinuee = findViewById(R.id.continueeid);
        bustype = findViewById(R.id.buytypes);

        // Each default string appears in the header when its key is missing.
        travels = travelname.getString("travels", "Bus Travels");
        source = journeydetail.getString("Source","Starting");
        destination = journeydetail.getString("Destination","Ending");
        date = journeydetail.getString("jDate","Date");
        bustypestring = travelname.getString("BusType", "Bus type");

        mtravelPoints.setText(source + " - " +destination);
        mTravels.setText(travels);
        bustype.setText(bustypestring);

        mbackbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the seat IDs in the static list, so seats picked earlier are not carried
                // into the next pass through seat selection.
                LowerDeckFragment.lowerselectedIds.clear();
                BusBoardingPoint.this.onBackPressed();
            }
        });
        // Tab order matters: index 0 is boarding and index 1 is dropping, and the Continue handler
        // selects index 1 by position.
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpagerbus1);
        PageAdapter adapter = new PageAdapter(getSupportFragmentManager());
        adapter.addFragment(new BoardingFrag(), "1.BOARDING");
        adapter.addFragment(new Droppingfrag(), "2.DROPPING");
        viewPager.setAdapter(adapter);

        tab = (TabLayout) findViewById(R.id.tabsbus1);
        tab.setupWithViewPager(viewPager);

        // Continue only once both a boarding and a dropping point have been chosen
        mcontinuee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // "Activitynull" marks a missing pick. For example, with only "boardid" saved, the
                // first test passes, the second fails, and the user is sent to the Dropping tab.
                if (!prefboardId.getString("boardid", "Activitynull").equals("Activitynull")) {
                    if(!prefboardId.getString("droppingid", "Activitynull").equals("Activitynull")) {
                        boardingId = prefboardId.getString("boardid", "Activitynull");
                        droppingId = prefboardId.getString("droppingid", "Activitynull");
                        Intent intent = new Intent(getApplicationContext(), PassengerDetails.class);
                        startActivity(intent);
                        // finish() removes this screen, so going back from PassengerDetails skips
                        // it.
                        finish();
                    }
                    else {
                        tab.getTabAt(1).select();
                        Toast.makeText(BusBoardingPoint.this, "Select a Dropping Point", Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    Toast.makeText(BusBoardingPoint.this, "Select a Boarding Point", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    /**
     * Sends the request asynchronously, and Retrofit runs the callbacks on the main thread, so
     * they can touch views and show toasts.
     */
    private void callapiForSourceStation() {
        showProgressDialog();
        Retrofit retrofits = RetrofitClientService.getClient();
        RetrofitCall retrofitCall = retrofits.create(RetrofitCall.class);
        Call<BusNamesM> results = retrofitCall.getAvailabletripDetails(3L,102L,"2019-03-19");
        results.enqueue(new Callback<BusNamesM>() {
            @Override
            public void onResponse(Call<BusNamesM> call, Response<BusNamesM> response) {
                // Hidden before parsing, so the dialog closes even when parsing throws.
                hideProgressDialog();
                BusNamesM postResponse = response.body();
                Gson gson = new Gson();
                // Turns the body back into JSON so org.json can walk it. A null body becomes
                // "null", which JSONObject rejects with a JSONException that the catch below
                // handles.
                String json = gson.toJson(postResponse);
                try {
                    JSONObject js = new JSONObject(json);
                    JSONArray jsonArray = js.getJSONArray("availableTrips");
                    for (int m = 0; m < jsonArray.length(); m++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(m);
                        // Adds one entry per boarding time of each trip. For example, two trips
                        // with 3 and 2 boarding times add 5 places, each named from "location" and
                        // given its "bpId".
                        JSONArray jsonArray1 = jsonObject.getJSONArray("boardingTimes");
                        for (int l = 0; l < jsonArray1.length(); l++) {
                            JSONObject jsonObject1 = jsonArray1.getJSONObject(l);
                            pd = new BusBoardingPlaces();
                            pd.setPlaceName(jsonObject1.getString("location"));
                            pd.setId((jsonObject1.getString("bpId")));
                            boardingPlaceslist.add(pd);
                        }
                        for (int p = 0; p < boardingPlaceslist.size(); p++) {
                            Log.d("boardingpoinsiz", String.valueOf(pd.getPlaceName()));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BusNamesM> call, Throwable t) {
                hideProgressDialog();
                Toast.makeText(BusBoardingPoint.this, "ERROR CONNECTION", Toast.LENGTH_SHORT).show();
            }
        });
    }
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new Dialog(this);
            mProgressDialog.setContentView(R.layout.buslootie);
            // Turning off back-button and outside-touch cancel keeps the user blocked until the
            // callback hides the dialog.
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }

        mProgressDialog.show();
    }
    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            // hide() keeps the instance, so the next showProgressDialog reuses it instead of
            // building a new one.
            mProgressDialog.hide();
        }
    }
    /**
     * The outer loop runs once, building one vertical RadioGroup with number buttons labelled from
     * boardingpointsList indices 1 to number. The list therefore needs at least number + 1
     * entries.
     */
    public void addRadioButtons(int number) {
        for(int row=0; row<1; row++) {
            RadioGroup ll = new RadioGroup(this);
            ll.setOrientation(LinearLayout.VERTICAL);

            for(int i=1; i<=number; i++) {
                RadioButton rdbtn = new RadioButton(this);
                rdbtn.setText(boardingpointsList.get(i).getPlaceName());
                ll.addView(rdbtn);
            }
            ((ViewGroup) findViewById(R.id.radiogroup)).addView(ll);
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the framework has handled back, so hardware back clears the seat list the
        // same way the toolbar arrow does.
        LowerDeckFragment.lowerselectedIds.clear();
    }

}
