/*
 * Collects a bus search's starting place, destination and travel date, and keeps them in the "save
 * place" preferences so that they survive while this activity is recreated. When the activity is
 * opened with a "key" extra, the place name and id it carries are stored as either the source or
 * the destination. Search writes the visible values to "Journey Info" and opens BussesList with
 * both place ids. Leaving through the toolbar or the back button clears "save place", so the next
 * visit starts from the placeholders.
 */
package com.velvarex.emirinfotech.evm.BusBooking;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.velvarex.emirinfotech.evm.Adapter.PageAdapter;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.fragments.cancelled_history;
import com.velvarex.emirinfotech.evm.fragments.past_history;
import com.velvarex.emirinfotech.evm.fragments.upcoming_history;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.Calendar;

public class BusMainPage extends AppCompatActivity {
    ImageView mbackbutton;
    Toolbar mtoolbar;
    PageAdapter pagerAdapter;
    ViewPager viewpage;
    Button mSearchbus;
    TextView mStartPlace;
    TextView travelDate;
    TextView mdestination;
    /**
     * Today's date, filled in just before the picker opens so that it starts on the current day.
     */
    Integer myear, mMonth, mDay;
    String dateText;
    String srcplaceId;
    String destPlaceId;
    String zeroChangeMonth;

    /**
     * shredpref holds the selection in progress; editor writes to it, including from the date
     * picker.
     */
    SharedPreferences shredpref, shredpreff;
    SharedPreferences.Editor editor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_main_page);

        shredpref = getSharedPreferences("save place", MODE_PRIVATE);
        shredpreff = getSharedPreferences("save placeids", MODE_PRIVATE);
        editor = shredpref.edit();

        mSearchbus = findViewById(R.id.searchbus);
        mStartPlace = (TextView) findViewById(R.id.source);
        mdestination = (TextView) findViewById(R.id.destination);
        travelDate = (TextView) findViewById(R.id.date);

        mtoolbar = (Toolbar) findViewById(R.id.htab_toolbar);
        setSupportActionBar(mtoolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Bus Booking");

        pagerAdapter = new PageAdapter(getSupportFragmentManager());
        viewpage = (ViewPager) findViewById(R.id.mobileviewpager);

        final CollapsingToolbarLayout cltoolbar = (CollapsingToolbarLayout) findViewById(R.id.htab_collapse_toolbar);
        cltoolbar.setTitle("Bus Booking");
        // Clears the stored selection with a synchronous commit before leaving. onBackPressed
        // clears it again, so both exits leave nothing saved.
        mtoolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                shredpref.edit().clear().commit();
                onBackPressed();
            }
        });

        pagerAdapter.addFragment(new upcoming_history(), "Upcoming");
        pagerAdapter.addFragment(new past_history(), "Past");
        pagerAdapter.addFragment(new cancelled_history(), "Cancelled");

        viewpage.setAdapter(pagerAdapter);
        TabLayout tabs = findViewById(R.id.mobitabs);
        tabs.setupWithViewPager(viewpage);


        // The default texts are the same strings the search and destination listeners compare
        // against, so a field still showing its default counts as unset; changing one string means
        // changing both places.
        mStartPlace.setText(shredpref.getString("savedstartplace", "Starting point"));
        mdestination.setText(shredpref.getString("savedestinationplace", "Ending Point"));
        travelDate.setText(shredpref.getString("savedDate", "Enter Date"));
        // "nullsharedpref" stands in for an id that was never stored, and it is passed on
        // unchanged if no place was picked.
        srcplaceId = shredpref.getString("srcplaceId", "nullsharedpref");
        destPlaceId = shredpref.getString("destPlaceid", "nullsharedpref");

        // Only the side named by "key" is updated, so a returning pick replaces one place and
        // keeps the other from preferences.
        if (getIntent().hasExtra("key")) {
            if (getIntent().getStringExtra("key").equals("forSourcePlace")) {
                editor.putString("savedstartplace", getIntent().getStringExtra("place"));
                editor.putString("srcplaceId", getIntent().getStringExtra("placeId"));
                editor.apply();
                mStartPlace.setText(getIntent().getStringExtra("place"));
                // apply updates the in-memory preferences at once, so this read already returns
                // the id just put.
                srcplaceId = shredpref.getString("srcplaceId", "nullsharedpref");
                shredpref.getString("buttonpressed", "Nobutonvaluepassed");
                Log.d("valuesss", getIntent().getStringExtra("placeId"));
                Log.d("valuesssstore", srcplaceId);
            } else if (getIntent().getStringExtra("key").equals("forDestPlace")) {
                editor.putString("savedestinationplace", getIntent().getStringExtra("place"));
                editor.putString("destPlaceid", getIntent().getStringExtra("placeId"));
                editor.apply();
                mdestination.setText(getIntent().getStringExtra("place"));
                destPlaceId = shredpref.getString("destPlaceid", "nullsharedpref");
            }
        }

        mSearchbus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "Journey Info" is written before validation, on every press, and BusSelectSeat
                // reads these same three keys to show the route.
                SharedPreferences journeyINFO = getSharedPreferences("Journey Info", MODE_PRIVATE);
                SharedPreferences.Editor editor = journeyINFO.edit();
                editor.putString("Source", mStartPlace.getText().toString());
                editor.putString("Destination", mdestination.getText().toString());
                editor.putString("jDate", travelDate.getText().toString());
                editor.apply();

                // Checks start, then end, then date, and shows a toast only for the first one
                // still at its default.
                if (!mStartPlace.getText().toString().equals("Starting point")) {
                    if (!mdestination.getText().toString().equals("Ending Point")) {
                        if (!travelDate.getText().toString().equals("Enter Date")) {
                            Intent i = new Intent(getApplicationContext(), BussesList.class);
                            i.putExtra("sourceidpass", srcplaceId);
                            i.putExtra("destinationidpass", destPlaceId);
                            startActivity(i);
                        } else {
                            Toast.makeText(BusMainPage.this, "Enter Date", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(BusMainPage.this, "Enter Ending Point", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(BusMainPage.this, "Enter Starting Point", Toast.LENGTH_SHORT).show();
                }
            }
        });

        travelDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the picker's starting position comes from the current date; any date the
                // user confirms is accepted.
                final Calendar c = Calendar.getInstance();
                myear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(BusMainPage.this, DatePickerDialog.THEME_DEVICE_DEFAULT_LIGHT, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The picker's month is zero-based and is padded to two digits, but the
                        // day is not; for example monthOfYear 2 and dayOfMonth 5 become year-03-5.
                        monthOfYear = monthOfYear + 1;
                        if (monthOfYear < 10) {
                            zeroChangeMonth = "0" + monthOfYear;
                            dateText = year + "-" + zeroChangeMonth + "-" + dayOfMonth;
                        } else {
                            dateText = year + "-" + monthOfYear + "-" + dayOfMonth;
                        }
                        // This is the "save place" field editor, not the local editor of the
                        // search listener, so the date survives a reload and is shown again at
                        // onCreate.
                        editor.putString("savedDate", dateText);
                        editor.apply();
                        travelDate.setText(dateText);
                    }
                }, myear, mMonth, mDay);
                datePickerDialog.setTitle("Select Date");
                datePickerDialog.show();
            }
        });

        mStartPlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), SourcePlaces.class);
                startActivity(i);
            }
        });
        mdestination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A destination can only be chosen after a start point, and the source id is
                // passed along as "sourcevalue".
                if (!mStartPlace.getText().toString().equals("Starting point")) {
                    Intent i = new Intent(getApplicationContext(), DestinationPlaces.class);
                    i.putExtra("sourcevalue", srcplaceId);
                    startActivity(i);
                } else {
                    Toast.makeText(BusMainPage.this, "Select starting point", Toast.LENGTH_SHORT).show();
                    mStartPlace.setError("Enter starting point");
                }

            }
        });

    }

    @Override
    public void onBackPressed() {
        // Clears after the back navigation has been handed to the superclass; the preference file
        // is still valid because the activity object is still alive.
        super.onBackPressed();
        shredpref.edit().clear().commit();
    }
}
