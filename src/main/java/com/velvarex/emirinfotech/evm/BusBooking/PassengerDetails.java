/*
 * Shows the passenger entry screen for a bus booking. Trip labels come from the "travelname" and
 * "Journey Info" shared preferences, with placeholder text when a key is missing. One blank
 * PassengerInfoModal is created for each seat id in the static LowerDeckFragment.lowerselectedIds,
 * and the resulting list goes to a BusPassengerdetailsAda in a vertical RecyclerView. Leaving by
 * the back icon, the cancel button or system back clears that static seat selection.
 */
package com.velvarex.emirinfotech.evm.BusBooking;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvarex.emirinfotech.evm.Adapter.BusPassengerdetailsAda;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.fragments.LowerDeckFragment;
import com.velvarex.emirinfotech.evm.models.PassengerInfoModal;

import java.util.ArrayList;
import java.util.List;

public class PassengerDetails extends AppCompatActivity {

    RecyclerView recview;
    /**
     * Public, like mcancel and mvalidationError, so code holding a reference to this activity can
     * reach these views.
     */
    public Button mcontinuee;
    public Button mcancel;
    ImageView mback;
    BusPassengerdetailsAda pasengeradapt;
    RecyclerView.LayoutManager layoutManager;
    PassengerInfoModal pd;
    List<PassengerInfoModal> passengerInfoModalList;
    TextView mTravels;
    TextView bustype;
    ImageView mbackbutton;
    SharedPreferences travelname;
    TextView mtravelPoints;
    public TextView mvalidationError;

    String travels;
    String bustypestring;
    String source;
    String destination;
    String date;

    SharedPreferences journeydetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passenger_details);

        journeydetail = getSharedPreferences("Journey Info",MODE_PRIVATE);
        travelname = getSharedPreferences("travelname",MODE_PRIVATE);

        recview = findViewById(R.id.passengerrecy);
        mTravels = findViewById(R.id.travelname);
        bustype = findViewById(R.id.buytypes);
        mtravelPoints = findViewById(R.id.travelpoints);
        mbackbutton = findViewById(R.id.back);
        mcontinuee = findViewById(R.id.continueid);
        mvalidationError = findViewById(R.id.validationerror);
        mcancel = findViewById(R.id.cancelpass);

        travels = travelname.getString("travels","Bus Travels");
        bustypestring = travelname.getString("BusType","Bus type");


        source = journeydetail.getString("Source","Starting");
        destination = journeydetail.getString("Destination","Ending");
        date = journeydetail.getString("jDate","Date");



        // Shown as "Source - Destination", for example "Starting - Ending" when neither key has
        // been stored.
        mtravelPoints.setText(source+" - "+destination);
        mTravels.setText(travels);
        bustype.setText(bustypestring);

        passengerInfoModalList = new ArrayList<>();
        mbackbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleared here and again inside onBackPressed after the activity finishes; the
                // second clear finds an empty collection.
                LowerDeckFragment.lowerselectedIds.clear();
                onBackPressed();
            }
        });

        mcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LowerDeckFragment.lowerselectedIds.clear();
                onBackPressed();
            }
        });

        // one passenger entry per selected seat
        for(int i = 0; i< LowerDeckFragment.lowerselectedIds.size();i++){
             // The seat count when onCreate runs fixes the number of rows; with no seats selected
             // the list is empty and nothing is shown.
             pd = new PassengerInfoModal();
            passengerInfoModalList.add(pd);
        }

        intialiseRecyclerView();
    }

    private void intialiseRecyclerView() {

        recview.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(PassengerDetails.this, LinearLayoutManager.VERTICAL, false);
        recview.setLayoutManager(layoutManager);
        // The adapter receives the same list object, whose entries start empty.
        pasengeradapt = new BusPassengerdetailsAda(passengerInfoModalList, PassengerDetails.this);
        recview.setAdapter(pasengeradapt);
    }

    @Override
    public void onBackPressed() {
        // super runs first, then the static selection is cleared, so system back drops the chosen
        // seats just as the back icon and cancel button do.
        super.onBackPressed();
            LowerDeckFragment.lowerselectedIds.clear();
    }
}
