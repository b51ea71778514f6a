/*
 * Shows the route saved by the bus search and splits seat selection into lower and upper deck
 * tabs. The route is read from the "Journey Info" preferences that the search button writes.
 * Leaving through the custom back image or the system back button empties the lower deck's static
 * selection, so a later visit starts with no lower-deck seats held.
 */
package com.velvarex.emirinfotech.evm.BusBooking;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.velvarex.emirinfotech.evm.Adapter.PageAdapter;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.fragments.LowerDeckFragment;
import com.velvarex.emirinfotech.evm.fragments.UpperDeckFragment;
import com.google.android.material.tabs.TabLayout;

public class BusSelectSeat extends AppCompatActivity  {
    ViewPager viewPager;
    String boardingId;
    String droppingId;
    /**
     * These views and the price are public fields; this class only looks them up and sets no text
     * on them.
     */
    public TextView mseatnos;
    TextView mTravels;
    TextView mtravelPoints;
    ImageView mbackbutton;
    public Button mpay;
    public TextView mrate;
    public TextView mvalidationErrorr;
    public Float bTicketPrice;
    StringBuilder grpSeatNames;
    SharedPreferences prefboardId;
    SharedPreferences journeydetail;
    String source;
    String destination;
    String date;
    SharedPreferences travelname;
    String travels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_select_seat);

        journeydetail = getSharedPreferences("Journey Info", MODE_PRIVATE);

        mTravels = findViewById(R.id.travelname);
        mtravelPoints = findViewById(R.id.travelpoints);
        mbackbutton = findViewById(R.id.back);
        mseatnos = findViewById(R.id.seatnos);
        mpay = findViewById(R.id.pay);
        mrate = findViewById(R.id.rate);
        mvalidationErrorr = findViewById(R.id.validationerror);

        // Starts empty for each activity instance.
        grpSeatNames = new StringBuilder();

        // The defaults show only when "Journey Info" was never written, for example if this screen
        // opens without a prior search.
        source = journeydetail.getString("Source", "Starting");
        destination = journeydetail.getString("Destination", "Ending");
        date = journeydetail.getString("jDate", "Date");

        mtravelPoints.setText(source + " - " + destination);

        viewPager = (ViewPager) findViewById(R.id.viewpager);

        PageAdapter adapter = new PageAdapter(getSupportFragmentManager());
        // Tab order follows insertion: Lower first, then Upper.
        adapter.addFragment(new LowerDeckFragment(), "Lower");
        adapter.addFragment(new UpperDeckFragment(), "Upper");

        viewPager.setAdapter(adapter);

        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);

        mbackbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish does not stop this method, so the clear below still runs.
                // lowerselectedIds is static and would otherwise keep its seats for the next time
                // the screen opens.
                finish();
                LowerDeckFragment.lowerselectedIds.clear();

            }
        });

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Mirrors the back-image path so that both ways out reset the lower-deck selection.
        LowerDeckFragment.lowerselectedIds.clear();
    }
}
