/*
 * Draws a bus's lower deck as a grid of tappable seat views from a Retrofit seat-layout response,
 * and keeps the user's picks in a static list that the host screen reads. onCreateView reads the
 * trip id and flat price from the "travelname" preferences, shows a blocking dialog and requests
 * the layout. The response callback turns the seat list into a letter-coded string with
 * getseatstr, and setseatslayout builds views from that string. Each tap in onClick toggles a seat
 * in lowerselectedIds, recomputes the total, writes seat numbers and total to the host
 * BusSelectSeat views and saves the selection to the "Store SeatInfo" preferences. The host's pay
 * button, wired in onViewCreated, moves on to BusBoardingPoint only when that list is non-empty,
 * and the host must be a BusSelectSeat because its fields are reached through casts.
 */
package com.velvarex.emirinfotech.evm.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.velvarex.emirinfotech.evm.BusBooking.BusBoardingPoint;
import com.velvarex.emirinfotech.evm.BusBooking.BusSelectSeat;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.Retrofitsample.RetrofitCall;
import com.velvarex.emirinfotech.evm.Retrofitsample.RetrofitClientService;
import com.velvarex.emirinfotech.evm.models.BookBusSeatinfo;
import com.velvarex.emirinfotech.evm.models.SeatOrderResponse;
import com.velvarex.emirinfotech.evm.models.SeatsItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for every seat view it draws, so one onClick handles all seat types
 * by reading the view's integer tag.
 */
public class LowerDeckFragment extends Fragment implements View.OnClickListener {
    /**
     * Being static, the selection belongs to the class rather than to one fragment instance, so it
     * outlives the fragment and is shared with any code that reads it; each entry holds a seat
     * name, its ladies flag and its fare.
     */
    public static List<BookBusSeatinfo> lowerselectedIds = new ArrayList<>();
    /**
     * Collects every seat view drawn, booked ones included; the transparent spacer views are not
     * added.
     */
    List<TextView> seatViewList = new ArrayList<>();
    /**
     * busfare is the flat TicketPrice from preferences, used for any selected seat without its own
     * fare; rate is the running total, rebuilt from zero on each tap.
     */
    float busfare,rate;
    LinearLayout mpopup;
    /**
     * Rebuilt from lowerselectedIds on every tap to produce the seat-number text shown by the
     * host.
     */
    List<String> namesOnly = new ArrayList<>();
    SharedPreferences travelname;
Dialog mProgressDialog;
Activity activity;
SeatOrderResponse seatOrderResponse;
/**
 * Full seat list from the response, all decks included; onClick searches it by name for the fare
 * and ladies flag, so a seat name missing from it leaves both unset on the selected entry.
 */
List<SeatsItem> seatdatafromServer = new ArrayList<>();
    LinearLayout layoutSeat;
/**
 * Working variable for the entry most recently created in onClick; the selection list holds the
 * reference that matters.
 */
BookBusSeatinfo pd;
String busTripId;
/**
 * Sizes are in pixels, as LinearLayout.LayoutParams takes them: an ordinary seat is 80 by 80, a
 * vertical sleeper 80 wide by 130 tall and a horizontal sleeper 130 by 80, and seatGaping is the
 * margin on every side of each view.
 */
int seatSize = 80;
    int seatGaping = 8;
    int  sleeperwidth=80;
    int  sleeperheight=130;
    /**
     * Status codes stored as view tags by setseatslayout and compared in onClick: 1 to 3 are
     * seats, 4 to 6 horizontal sleepers and 7 to 9 vertical sleepers, each in the order available,
     * ladies available, booked.
     */
    int STATUS_AVAILABLE = 1;
    int STATUS_LADIES_AVAILABLE = 2;
    int STATUS_BOOKED = 3;
    int HS_STATUS_AVAILABLE = 4;//horizontal sleeper
    int HS_STATUS_LADIES_AVAILABLE = 5;
    int HS_STATUS_BOOKED = 6;
    int VS_STATUS_AVAILABLE = 7;//vertical sleeper
    int VS_STATUS_LADIES_AVAILABLE = 8;
    int VS_STATUS_BOOKED = 9;
/**
 * layout is the current horizontal row; setseatslayout replaces it at each '/' and adds seat views
 * to whichever row it holds at that moment.
 */
LinearLayout layout = null, layoutVertical=null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v= inflater.inflate(R.layout.fragment_lower_deck, container, false);
        travelname = getActivity().getSharedPreferences("travelname", Context.MODE_PRIVATE);
        layoutSeat = v.findViewById(R.id.layoutseat);
        mpopup = v.findViewById(R.id.popup);
        activity = getActivity();
        // layoutVertical stacks the horizontal rows; its padding is twice the gap, 16 px per side
        // with seatGaping at 8.
        layoutVertical = new LinearLayout(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutVertical.setOrientation(LinearLayout.VERTICAL);
        layoutVertical.setLayoutParams(layoutParams);
        layoutVertical.setPadding(seatGaping * 2, seatGaping * 2, seatGaping * 2, seatGaping * 2);
        layoutSeat.addView(layoutVertical);
        // The stored BusId must parse as a long and TicketPrice as a float, because both are
        // converted directly below and a non-numeric value throws while the view is being created.
        busTripId = travelname.getString("BusId","");
        String TicketPrice = travelname.getString("TicketPrice","");
       busfare = Float.valueOf(TicketPrice);

        Log.d("busprice", "" + busfare+"LowerDeck");
        Log.d("usIdPassed",String.valueOf(busTripId));
        // The dialog cannot be cancelled, so the screen stays blocked until one of the Retrofit
        // callbacks calls hideProgressDialog.
        showProgressDialog();
        getseatlayoutstring(Long.parseLong(busTripId));

        return v;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The pay button belongs to the host activity, so this listener replaces any listener set
        // on it earlier; it reads the static selection when the button is tapped, not when the
        // listener is set.
        super.onViewCreated(view, savedInstanceState);
        ((BusSelectSeat)getActivity()).mpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-empty selection opens BusBoardingPoint and finishes the host, so Back
                // does not return to seat selection; an empty one shows the same message as a
                // toast and in the host's error view.
                if (lowerselectedIds.size() > 0) {
                    Intent i = new Intent(getActivity(), BusBoardingPoint.class);
                    startActivity(i);
                    getActivity().finish();
                    Log.d("dasdkhkjhk", String.valueOf(seatdatafromServer.size()));

                } else {
                    Toast.makeText(activity, "Please select seats", Toast.LENGTH_LONG).show();
                    ((BusSelectSeat) getActivity()).mvalidationErrorr.setVisibility(View.VISIBLE);
                    ((BusSelectSeat) getActivity()).mvalidationErrorr.setText("Please select seats");
                }
            }
        });
    }
    @Override
    public void onClick(View v) {
        // The casts hold because setseatslayout attaches this listener only to TextViews tagged
        // with one of the nine status Integers; spacers get no listener, so the tag unboxed here
        // is never null.
        TextView view= (TextView) v;
        // Each available branch toggles by seat name: a name not yet selected is added with the
        // ladies flag and fare copied from the server entry of the same name, and the view shows
        // its selected drawable; a name already selected is removed and the view returns to its
        // available drawable.
        if ((int) v.getTag() == STATUS_AVAILABLE) {
            if (findElement(view.getText().toString(), lowerselectedIds) == null) {
                pd = new BookBusSeatinfo();
                pd.setSeatNames(view.getText().toString());
                Log.d("seatdataserver", String.valueOf(seatdatafromServer.size()));
               if(findElementFromMainList(view.getText().toString(), seatdatafromServer)!=null){
                   pd.setLadiesorNot(findElementFromMainList(view.getText().toString(),seatdatafromServer).getLadiesSeat());
                   pd.setBusFare(findElementFromMainList(view.getText().toString(),seatdatafromServer).getFare());
               }
                lowerselectedIds.add(pd);
                Log.d("agdsjg", "Seatname"+ pd.getSeatNames());
                Log.d("agdsjg", "Fare"+ pd.getBusFare());
                Log.d("agdsjg", "LadiesorNot"+ pd.getLadiesorNot());
                v.setBackgroundResource(R.drawable.ic_seats_selected);

            } else {
                // Removes the exact entry findElement returned; the view's tag stays unchanged, so
                // a later tap on the same seat enters this branch again and re-adds it.
                lowerselectedIds.remove(findElement(view.getText().toString(), lowerselectedIds));
                v.setBackgroundResource(R.drawable.ic_seats_book);
            }

        } else if ((int) v.getTag() == STATUS_LADIES_AVAILABLE) {
            if (findElement(view.getText().toString(), lowerselectedIds) == null) {
                pd = new BookBusSeatinfo();
                pd.setSeatNames(view.getText().toString());
                Log.d("seatdataserver", String.valueOf(seatdatafromServer.size()));
                if(findElementFromMainList(view.getText().toString(), seatdatafromServer)!=null){
                    pd.setLadiesorNot(findElementFromMainList(view.getText().toString(),seatdatafromServer).getLadiesSeat());
                    pd.setBusFare(findElementFromMainList(view.getText().toString(),seatdatafromServer).getFare());
                }
                lowerselectedIds.add(pd);
                Log.d("agdsjg", "Seatname"+ pd.getSeatNames());
                Log.d("agdsjg", "Fare"+ pd.getBusFare());
                Log.d("agdsjg", "LadiesorNot"+ pd.getLadiesorNot());
                v.setBackgroundResource(R.drawable.ic_seats_selected_ladies);

            } else {
                lowerselectedIds.remove(findElement(view.getText().toString(), lowerselectedIds));
                v.setBackgroundResource(R.drawable.ic_seats_book_ladies);
            }

        } else if ((int) v.getTag() == STATUS_BOOKED) {
            // Booked seats and sleepers keep a listener only to show this toast; the selection is
            // unchanged, yet the totals and saving below still run.
            Toast.makeText(getActivity(), "Seat " + view.getText().toString() + " is Booked", Toast.LENGTH_SHORT).show();
        } else if ((int) v.getTag() == HS_STATUS_AVAILABLE) {
            if (findElement(view.getText().toString(), lowerselectedIds) == null) {
                pd = new BookBusSeatinfo();
                pd.setSeatNames(view.getText().toString());
                Log.d("seatdataserver", String.valueOf(seatdatafromServer.size()));
                if(findElementFromMainList(view.getText().toString(), seatdatafromServer)!=null){
                    pd.setLadiesorNot(findElementFromMainList(view.getText().toString(),seatdatafromServer).getLadiesSeat());
                    pd.setBusFare(findElementFromMainList(view.getText().toString(),seatdatafromServer).getFare());
                }
                lowerselectedIds.add(pd);
                Log.d("agdsjg", "Seatname"+ pd.getSeatNames());
                Log.d("agdsjg", "Fare"+ pd.getBusFare());
                Log.d("agdsjg", "LadiesorNot"+ pd.getLadiesorNot());
                v.setBackgroundResource(R.drawable.horizontal_sleeper_selected);

            } else {
                lowerselectedIds.remove(findElement(view.getText().toString(), lowerselectedIds));
                v.setBackgroundResource(R.drawable.horizontal_sleeper_book);
            }

        } else if ((int) v.getTag() == HS_STATUS_LADIES_AVAILABLE) {
            if (findElement(view.getText().toString(), lowerselectedIds) == null) {
                pd = new BookBusSeatinfo();
                pd.setSeatNames(view.getText().toString());
                Log.d("seatdataserver", String.valueOf(seatdatafromServer.size()));
                if(findElementFromMainList(view.getText().toString(), seatdatafromServer)!=null){
                    pd.setLadiesorNot(findElementFromMainList(view.getText().toString(),seatdatafromServer).getLadiesSeat());
                    pd.setBusFare(findElementFromMainList(view.getText().toString(),seatdatafromServer).getFare());
                }
                lowerselectedIds.add(pd);
                Log.d("agdsjg", "Seatname"+ pd.getSeatNames());
                Log.d("agdsjg", "Fare"+ pd.getBusFare());
                Log.d("agdsjg", "LadiesorNot"+ pd.getLadiesorNot());
                v.setBackgroundResource(R.drawable.horizontal_sleeper_selected_ladies);

            } else {
                lowerselectedIds.remove(findElement(view.getText().toString(), lowerselectedIds));
                v.setBackgroundResource(R.drawable.horizontal_sleeper_book_ladies);
            }

        } else if ((int) v.getTag() == HS_STATUS_BOOKED) {
            Toast.makeText(getActivity(), "Sleeper " + view.getText().toString() + " is Booked", Toast.LENGTH_SHORT).show();
        } else if ((int) v.getTag() == VS_STATUS_AVAILABLE) {
            if (findElement(view.getText().toString(), lowerselectedIds) == null) {
                pd = new BookBusSeatinfo();
                pd.setSeatNames(view.getText().toString());
                Log.d("seatdataserver", String.valueOf(seatdatafromServer.size()));
                if(findElementFromMainList(view.getText().toString(), seatdatafromServer)!=null){
                    pd.setLadiesorNot(findElementFromMainList(view.getText().toString(),seatdatafromServer).getLadiesSeat());
                    pd.setBusFare(findElementFromMainList(view.getText().toString(),seatdatafromServer).getFare());
                }
                lowerselectedIds.add(pd);
                Log.d("agdsjg", "Seatname"+ pd.getSeatNames());
                Log.d("agdsjg", "Fare"+ pd.getBusFare());
                Log.d("agdsjg", "LadiesorNot"+ pd.getLadiesorNot());
                v.setBackgroundResource(R.drawable.vertical_sleeper_selected);

            } else {
                lowerselectedIds.remove(findElement(view.getText().toString(), lowerselectedIds));
                v.setBackgroundResource(R.drawable.vertical_sleeper_book);
            }

        } else if ((int) v.getTag() == VS_STATUS_LADIES_AVAILABLE) {
            if (findElement(view.getText().toString(), lowerselectedIds) == null) {
                pd = new BookBusSeatinfo();
                pd.setSeatNames(view.getText().toString());
                Log.d("seatdataserver", String.valueOf(seatdatafromServer.size()));
                if(findElementFromMainList(view.getText().toString(), seatdatafromServer)!=null){
                    pd.setLadiesorNot(findElementFromMainList(view.getText().toString(),seatdatafromServer).getLadiesSeat());
                    pd.setBusFare(findElementFromMainList(view.getText().toString(),seatdatafromServer).getFare());
                }
                lowerselectedIds.add(pd);
                Log.d("agdsjg", "Seatname"+ pd.getSeatNames());
                Log.d("agdsjg", "Fare"+ pd.getBusFare());
                Log.d("agdsjg", "LadiesorNot"+ pd.getLadiesorNot());
                v.setBackgroundResource(R.drawable.vertical_sleeper_selected_ladies);

            } else {
                lowerselectedIds.remove(findElement(view.getText().toString(), lowerselectedIds));
                v.setBackgroundResource(R.drawable.vertical_sleeper_book_ladies);
            }

        } else if ((int) v.getTag() == VS_STATUS_BOOKED) {
            Toast.makeText(getActivity(), "Sleeper " + view.getText().toString() + " is Booked", Toast.LENGTH_SHORT).show();
        }

            for (int i = 0; i < lowerselectedIds.size(); i++) {
                Log.e("selectedidsss", String.valueOf(lowerselectedIds.get(i)));
            }
        // The total adds each seat's own fare; a seat without one counts the flat ticket price.
        rate = 0;
        for (int i = 0; i < lowerselectedIds.size(); i++) {
            String fare = lowerselectedIds.get(i).getBusFare();
            // With a flat price of 500 and two selected seats whose fares are "450" and null, the
            // loop gives 450 + 500 = 950; a fare string that is not numeric makes parseFloat
            // throw.
            rate += fare != null ? Float.parseFloat(fare) : busfare;
        }
        Log.d("ratee", String.valueOf(rate));
    Gson gson = new Gson();
    // Cleared first because it is refilled from the whole selection on every tap rather than
    // appended to.
    namesOnly.clear();
        // The host's error line hides once a seat is picked and shows again when the last one is
        // deselected.
        if(lowerselectedIds.size()>0){
            for(int i = 0; i < lowerselectedIds.size(); i++) {
                namesOnly.add(lowerselectedIds.get(i).getSeatNames());

            }

            ((BusSelectSeat)getActivity()).mvalidationErrorr.setVisibility(View.GONE);
        }
            else{
            ((BusSelectSeat)getActivity()).mvalidationErrorr.setVisibility(View.VISIBLE);

        }
    // For picks L1 and L2 Gson gives ["L1","L2"]; the regex strips brackets, parentheses and
    // braces, leaving "L1","L2" with its quotes, which is shown after the "Seatnos:" prefix.
    String json = gson.toJson(namesOnly);
   Log.d("hfgashd",json.replaceAll("[\\[\\](){}]",""));
        ((BusSelectSeat)getActivity()).mseatnos.setText("Seatnos:"+json.replaceAll("[\\[\\](){}]",""));
        ((BusSelectSeat)getActivity()).mrate.setText( String.valueOf(rate));
        // The whole selection is saved as JSON with the trip id after every tap, and commit writes
        // synchronously, so the stored copy already matches the on-screen selection when onClick
        // returns.
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("Store SeatInfo", Context.MODE_PRIVATE).edit();
        editor.putString("SeatNosData",new Gson().toJson(lowerselectedIds));
        editor.putString("busTripId",busTripId);
        editor.commit();
    }
    /**
     * Requests the seat layout for the trip id asynchronously; Retrofit on Android delivers both
     * callbacks on the main thread, so they can touch views directly.
     */
    public void getseatlayoutstring(long id) {
        RetrofitCall uploadApis = RetrofitClientService.getClient().create(RetrofitCall.class);
        Call<SeatOrderResponse> call = uploadApis.getseatlayout(id);
        call.enqueue(new Callback<SeatOrderResponse>() {
            @Override
            public void onResponse(Call<SeatOrderResponse> call, Response<SeatOrderResponse> response) {
                // A non-success HTTP reply gives a null body; the dialog is then hidden and
                // nothing is drawn, with no message shown.
                seatOrderResponse = response.body();
                hideProgressDialog();
                if(seatOrderResponse!=null)
                {

                    getseatstr(seatOrderResponse.getSeats());
                    // The lookup list is filled in the same callback that draws the views, so it
                    // is complete before any drawn seat can be tapped.
                    seatdatafromServer.addAll(seatOrderResponse.getSeats());


                }
            }
            @Override
            public void onFailure(Call<SeatOrderResponse> call, Throwable t) {
                // onFailure covers network and conversion errors; hiding the dialog first makes
                // the screen usable again before the toast appears.
                hideProgressDialog();
                Toast.makeText(activity, "Unable to load seats, please try again", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Turns the seat list into one string, one letter per grid cell with '/' after each output
     * row, plus a parallel list of names, then hands both to setseatslayout. Row and column must
     * be non-negative integer strings, since they are parsed and then used as array indexes.
     */
    private void getseatstr(List<SeatsItem> seats) {
        List<Integer> master_list_rows = new ArrayList<>();
        List<Integer> master_list_colomn = new ArrayList<>();
        // The grid is sized from seats on every deck, not only the lower one, so upper-deck
        // positions can enlarge it and leave extra "_" cells on this deck.
        for(int i = 0; i < seats.size(); i++) {
            master_list_rows.add(Integer.valueOf(seats.get(i).getRow()));
        }
        for(int i = 0; i < seats.size(); i++) {
            master_list_colomn.add(Integer.valueOf(seats.get(i).getColumn()));
        }
        // Collections.max throws NoSuchElementException on an empty list, so an empty seat list
        // draws nothing.
        if (seats.isEmpty()) {
            return;
        }
        int rowmax = Collections.max(master_list_rows);
        int colomnmax = Collections.max(master_list_colomn);
        Log.e("rowmax", String.valueOf(rowmax));
        Log.e("colomnmax", String.valueOf(colomnmax));
        // Each dimension is the maximum plus one because indexes start at zero: rows 0 to 2 need
        // three slots.
        String seatplan[][] = new String[rowmax+1][colomnmax+1];
        String seatplantranspose[][] = new String[colomnmax+1][rowmax+1];
        String seatplantransposetvertical[][] = new String[colomnmax+1][rowmax+1];
        String seatplannamedfromserver[][] = new String[rowmax+1][colomnmax+1];
        String seatplantransposenamedfromserver[][] = new String[colomnmax+1][rowmax+1];
        String seatplantransposetverticalnamedfromserver[][] = new String[colomnmax+1][rowmax+1];
        // Every cell starts as "_" with a blank name, so any position without a lower-deck seat
        // renders as a spacer.
        for (int carbrd = 0; carbrd < rowmax+1; carbrd++) {// Initializing
            for (int compartement = 0; compartement < colomnmax+1; compartement++) {
                seatplan[carbrd][compartement] = "_"; //"_" represents the Empty Space
                seatplannamedfromserver[carbrd][compartement] = " "; //blank name for the Empty Space
            }
        }

        for(int i=0;i<seats.size();i++)
        {
            int row = Integer.parseInt(seats.get(i).getRow());
            int colomn = Integer.parseInt(seats.get(i).getColumn());
            Log.d("khagsdj",seats.get(i).getZIndex());
                // Only seats with zIndex "0" are placed, and any such seat also hides the popup
                // view. A seat whose size is not 1x1, 2x1 or 1x2, or whose available flag is
                // neither "true" nor "false", keeps its "_" and is drawn as blank space.
                if(seats.get(i).getZIndex().equals("0"))
                {
                    mpopup.setVisibility(View.GONE);

                    if(seats.get(i).getLength().equals("1")&&seats.get(i).getWidth().equals("1")){
                        if(seats.get(i).getAvailable().equals("true")){

                            if(seats.get(i).getLadiesSeat().equals("true")){
                                seatplan[row][colomn] = "A";
                                seatplannamedfromserver[row][colomn]= seats.get(i).getName();
                            }
                            else {
                                seatplan[row][colomn] = "B";
                                seatplannamedfromserver[row][colomn]= seats.get(i).getName();
                            }

                        }
                        else if(seats.get(i).getAvailable().equals("false")){
                            if(seats.get(i).getLadiesSeat().equals("true")){
                                seatplan[row][colomn] = "C";
                                seatplannamedfromserver[row][colomn]= seats.get(i).getName();
                            }
                            else {
                                seatplan[row][colomn] = "D";
                                seatplannamedfromserver[row][colomn]= seats.get(i).getName();
                            }

                        }

                        }
                else if(seats.get(i).getLength().equals("2")&&seats.get(i).getWidth().equals("1")){
                        if(seats.get(i).getAvailable().equals("true")){
                            if(seats.get(i).getLadiesSeat().equals("true")){
                                seatplan[row][colomn] = "E";
                                seatplannamedfromserver[row][colomn]= seats.get(i).getName();
                            }
                            else {
                                seatplan[row][colomn] = "F";
                                seatplannamedfromserver[row][colomn]= seats.get(i).getName();
                            }

                        }
                        else if(seats.get(i).getAvailable().equals("false")){
                            if(seats.get(i).getLadiesSeat().equals("true")){
                                seatplan[row][colomn] = "G";
                                seatplannamedfromserver[row][colomn]= seats.get(i).getName();
                            }
                            else {
                                seatplan[row][colomn] = "H";
                                seatplannamedfromserver[row][colomn]= seats.get(i).getName();
                            }

                        }

                        }
               else if(seats.get(i).getLength().equals("1")&&seats.get(i).getWidth().equals("2")){
                        if(seats.get(i).getAvailable().equals("true")){
                            if(seats.get(i).getLadiesSeat().equals("true")){
                                seatplan[row][colomn] = "I";
                                seatplannamedfromserver[row][colomn]= seats.get(i).getName();
                            }
                            else {
                                seatplan[row][colomn] = "J";
                                seatplannamedfromserver[row][colomn]= seats.get(i).getName();
                            }

                        }
                        else if(seats.get(i).getAvailable().equals("false")){
                            if(seats.get(i).getLadiesSeat().equals("true")){
                                seatplan[row][colomn] = "K";
                                seatplannamedfromserver[row][colomn]= seats.get(i).getName();
                            }
                            else {
                                seatplan[row][colomn] = "L";
                                seatplannamedfromserver[row][colomn]= seats.get(i).getName();
                            }

                        }

                        }

                    }


        }

        // The transpose swaps indexes so that each server column becomes one output row.
        for (int carbrd = 0; carbrd < rowmax+1; carbrd++) {// Transpose rows and columns
            for (int compartement = 0; compartement < colomnmax+1; compartement++) {
                seatplantranspose[compartement][carbrd]= seatplan[carbrd][compartement];
                seatplantransposenamedfromserver[compartement][carbrd]= seatplannamedfromserver[carbrd][compartement];
            }
        }

        // Together with the transpose, this places server cell row r, column c at output row c,
        // position rowmax - r. With rowmax 1 and a seat at row 0, column 2, the transpose puts it
        // at [2][0] and the reversal moves it to [2][1], the last place in the third drawn row.
        for (int compartement = 0; compartement < colomnmax+1; compartement++) {// Reverse the order within each transposed row
            int k = rowmax;
            for (int carbrd = rowmax; carbrd >=0; carbrd--) {
                seatplantransposetvertical[compartement][k-carbrd] = seatplantranspose[compartement][carbrd];
                seatplantransposetverticalnamedfromserver[compartement][k-carbrd]= seatplantransposenamedfromserver[compartement][carbrd];
            }
        }



        StringBuilder str = new StringBuilder();
        StringBuilder str2 = new StringBuilder();
        // names starts with a blank and gets another blank after each row, so its indexes line up
        // one to one with the characters of "/" + joined: for a single row "AB", joined is "AB/",
        // the drawn string "/AB/" and names is blank, nameA, nameB, blank.
        List<String> names = new ArrayList<String>();
        names.add(" ");

        // Every row of the array has the same length, rowmax + 1, so the first row's length serves
        // for all.
        for (int i = 0; i < seatplantransposetvertical.length; i++) {
            for (int j = 0; j < seatplantransposetvertical[0].length; j++) {
                str.append(seatplantransposetvertical[i][j]);
                names.add(seatplantransposetverticalnamedfromserver[i][j]);

            }
            // Each '/' ends one output row, which holds one server column.
            str.append("/");
            names.add(" ");

        }
        String joined = str.toString();
        Log.e("seatstring", joined);

        setseatslayout(joined,names);
    }
    /**
     * Reads the string one character at a time; names.get(i) must stay aligned with charAt(i),
     * which the blanks inserted by getseatstr provide.
     */
    private void setseatslayout(String seats, List<String> names)
    {
        Log.e("seatstringseats", seats);
        // The leading '/' creates the first horizontal row, so layout is set before any seat is
        // added; the trailing '/' from getseatstr leaves one empty row at the end.
        seats = "/"+seats;
        // Clears rows from any earlier drawing, so a second response replaces the map instead of
        // adding below it.
        layoutVertical.removeAllViews();
        for (int i = 0; i < seats.length(); i++)

        {
            if (seats.charAt(i) == '/') {
                layout = new LinearLayout(activity);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layoutVertical.addView(layout);
            }

            else if (seats.charAt(i) == 'A')//For Ladies Seat Only
            {

                String namedb = names.get(i);
                TextView v = new TextView(activity);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(seatSize, seatSize);
                layoutParams.setMargins(seatGaping, seatGaping, seatGaping, seatGaping);
                v.setLayoutParams(layoutParams);
                v.setPadding(0, 0, 0, seatGaping * 2);
                v.setGravity(Gravity.CENTER);
                v.setBackgroundResource(R.drawable.ic_seats_book_ladies);
                v.setText(namedb);
                v.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                v.setTextColor(Color.BLACK);
                // Available seats start on their unselected drawable; onClick later swaps
                // drawables but never the tag, so the tag records the seat's type and
                // availability, not whether it is picked.
                v.setTag(STATUS_LADIES_AVAILABLE);
                layout.addView(v);

                seatViewList.add(v);
                v.setOnClickListener(this);

            } else if (seats.charAt(i) == 'B')//For Ordinary Seat Only
            {

                String namedb = names.get(i);

                TextView v = new TextView(activity);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(seatSize, seatSize);
                layoutParams.setMargins(seatGaping, seatGaping, seatGaping, seatGaping);
                v.setLayoutParams(layoutParams);
                v.setPadding(0, 0, 0, seatGaping * 2);
                v.setGravity(Gravity.CENTER);
                v.setBackgroundResource(R.drawable.ic_seats_book);
                v.setText(namedb);
                v.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                v.setTextColor(Color.BLACK);
                v.setTag(STATUS_AVAILABLE);
                layout.addView(v);

                seatViewList.add(v);
                v.setOnClickListener(this);

            } else if (seats.charAt(i) == 'C')//For booked Ladies Seat Only
            {
                String namedb = names.get(i);

                TextView v = new TextView(activity);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(seatSize, seatSize);
                layoutParams.setMargins(seatGaping, seatGaping, seatGaping, seatGaping);
                v.setLayoutParams(layoutParams);
                v.setPadding(0, 0, 0, seatGaping * 2);
                v.setGravity(Gravity.CENTER);
                v.setBackgroundResource(R.drawable.ic_seats_booked_ladies);
                v.setText(namedb);
                v.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                // Booked ordinary seats use white text; booked sleepers further down keep black
                // text.
                v.setTextColor(Color.WHITE);
                v.setTag(STATUS_BOOKED);
                layout.addView(v);

                seatViewList.add(v);
                v.setOnClickListener(this);

            } else if (seats.charAt(i) == 'D')//For booked general Seat Only
            {

                String namedb = names.get(i);

                TextView v = new TextView(activity);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(seatSize, seatSize);
                layoutParams.setMargins(seatGaping, seatGaping, seatGaping, seatGaping);
                v.setLayoutParams(layoutParams);
                v.setPadding(0, 0, 0, seatGaping * 2);
                v.setGravity(Gravity.CENTER);
                v.setBackgroundResource(R.drawable.ic_seats_booked);
                v.setTextColor(Color.WHITE);
                v.setTag(STATUS_BOOKED);
                v.setText(namedb);
                v.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);

                layout.addView(v);
                seatViewList.add(v);
                v.setOnClickListener(this);


            } else if (seats.charAt(i) == 'E')//For ladies Sleeper Vervtical-Available Seat Only
            {
                String namedb = names.get(i);

                TextView v = new TextView(activity);
                // Vertical sleepers (2x1) are 80 wide and 130 tall, so a row that contains one
                // grows to 130 plus margins.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(sleeperwidth, sleeperheight);
                layoutParams.setMargins(seatGaping, seatGaping, seatGaping, seatGaping);
                v.setLayoutParams(layoutParams);
                v.setPadding(0, 0, 0, seatGaping * 2);
                v.setGravity(Gravity.CENTER);
                v.setBackgroundResource(R.drawable.vertical_sleeper_book_ladies);
                v.setText(namedb);
                v.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                v.setTextColor(Color.BLACK);
                v.setTag(VS_STATUS_LADIES_AVAILABLE);
                layout.addView(v);

                seatViewList.add(v);
                v.setOnClickListener(this);


            } else if (seats.charAt(i) == 'F')//For general  Vervtical-Available Seat Only
            {
                String namedb = names.get(i);
                TextView v = new TextView(activity);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(sleeperwidth, sleeperheight);
                layoutParams.setMargins(seatGaping, seatGaping, seatGaping, seatGaping);
                v.setLayoutParams(layoutParams);
                v.setPadding(0, 0, 0, seatGaping * 2);
                v.setGravity(Gravity.CENTER);
                v.setBackgroundResource(R.drawable.vertical_sleeper_book);
                v.setText(namedb);
                v.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                v.setTextColor(Color.BLACK);
                v.setTag(VS_STATUS_AVAILABLE);
                layout.addView(v);

                seatViewList.add(v);
                v.setOnClickListener(this);


            } else if (seats.charAt(i) == 'G')//For Booked Ladies Vervtical   Seat Only
            {

                String namedb = names.get(i);
                TextView v = new TextView(activity);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(sleeperwidth, sleeperheight);
                layoutParams.setMargins(seatGaping, seatGaping, seatGaping, seatGaping);
                v.setLayoutParams(layoutParams);
                v.setPadding(0, 0, 0, seatGaping * 2);
                v.setGravity(Gravity.CENTER);
                v.setBackgroundResource(R.drawable.vertical_sleeper_booked_ladies);
                v.setText(namedb);
                v.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                v.setTextColor(Color.BLACK);
                v.setTag(VS_STATUS_BOOKED);
                layout.addView(v);

                seatViewList.add(v);
                v.setOnClickListener(this);

            } else if (seats.charAt(i) == 'H')//For Booked general Vervtical Seat Only
            {
                String namedb = names.get(i);
                TextView v = new TextView(activity);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(sleeperwidth, sleeperheight);
                layoutParams.setMargins(seatGaping, seatGaping, seatGaping, seatGaping);
                v.setLayoutParams(layoutParams);
                v.setPadding(0, 0, 0, seatGaping * 2);
                v.setGravity(Gravity.CENTER);
                v.setBackgroundResource(R.drawable.vertical_sleeper_booked);
                v.setTextColor(Color.BLACK);
                v.setTag(VS_STATUS_BOOKED);
                v.setText(namedb);
                v.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                layout.addView(v);
                seatViewList.add(v);

                v.setOnClickListener(this);

            } else if (seats.charAt(i) == 'I') //For ladies Sleeper Horizontal -Available Seat Only
            {
                String namedb = names.get(i);
                TextView v = new TextView(activity);
                // Horizontal sleepers (1x2) swap the two sizes to 130 wide by 80 tall, taking more
                // width in their row than an ordinary seat while still filling a single grid cell.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(sleeperheight, sleeperwidth);
                layoutParams.setMargins(seatGaping, seatGaping, seatGaping, seatGaping);
                v.setLayoutParams(layoutParams);
                v.setPadding(0, 0, 0, seatGaping * 2);
                v.setGravity(Gravity.CENTER);
                v.setBackgroundResource(R.drawable.horizontal_sleeper_book_ladies);
                v.setText(namedb);
                v.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                v.setTextColor(Color.BLACK);
                v.setTag(HS_STATUS_LADIES_AVAILABLE);
                layout.addView(v);

                seatViewList.add(v);
                v.setOnClickListener(this);

            } else if (seats.charAt(i) == 'J')//For general     Horizontal Seat Only
            {
                String namedb = names.get(i);
                TextView v = new TextView(activity);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(sleeperheight, sleeperwidth);
                layoutParams.setMargins(seatGaping, seatGaping, seatGaping, seatGaping);
                v.setLayoutParams(layoutParams);
                v.setPadding(0, 0, 0, seatGaping * 2);
                v.setGravity(Gravity.CENTER);
                v.setBackgroundResource(R.drawable.horizontal_sleeper_book);
                v.setText(namedb);
                v.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                v.setTextColor(Color.BLACK);
                v.setTag(HS_STATUS_AVAILABLE);
                layout.addView(v);
                seatViewList.add(v);
                v.setOnClickListener(this);


            } else if (seats.charAt(i) == 'K') //For Booked Ladies  Horizontal Seat Only
            {
                String namedb = names.get(i);
                TextView v = new TextView(activity);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(sleeperheight, sleeperwidth);
                layoutParams.setMargins(seatGaping, seatGaping, seatGaping, seatGaping);
                v.setLayoutParams(layoutParams);
                v.setPadding(0, 0, 0, seatGaping * 2);
                v.setGravity(Gravity.CENTER);
                v.setBackgroundResource(R.drawable.horizontal_sleeper_booked_ladies);
                v.setText(namedb);
                v.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                v.setTextColor(Color.BLACK);
                v.setTag(HS_STATUS_BOOKED);


                layout.addView(v);

                seatViewList.add(v);
                v.setOnClickListener(this);


            } else if (seats.charAt(i) == 'L')//For booked general   Horizontal Seat Only
            {
                String namedb = names.get(i);
                TextView v = new TextView(activity);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(sleeperheight, sleeperwidth);
                layoutParams.setMargins(seatGaping, seatGaping, seatGaping, seatGaping);
                v.setLayoutParams(layoutParams);
                v.setPadding(0, 0, 0, seatGaping * 2);
                v.setGravity(Gravity.CENTER);
                v.setBackgroundResource(R.drawable.horizontal_sleeper_booked);
                v.setTextColor(Color.BLACK);
                v.setTag(HS_STATUS_BOOKED);
                v.setText(namedb);
                v.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                layout.addView(v);
                seatViewList.add(v);

                v.setOnClickListener(this);

            } else if (seats.charAt(i) == '_') {
                // Empty cells get a transparent seat-sized view with no tag or listener, which
                // keeps later seats in the row at their grid positions.
                TextView v = new TextView(activity);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(seatSize, seatSize);
                layoutParams.setMargins(seatGaping, seatGaping, seatGaping, seatGaping);
                v.setLayoutParams(layoutParams);
                v.setBackgroundColor(Color.TRANSPARENT);
                v.setText("");

                layout.addView(v);

            }
        }


    }

    /**
     * Linear search by seat name that returns the first match, or null when the seat is not
     * selected; onClick uses that null as its add-or-remove test.
     */
    BookBusSeatinfo findElement(String elem, List<BookBusSeatinfo> lowerselectedIds) {

        for (BookBusSeatinfo el : lowerselectedIds){

            if (el.getSeatNames().equals(elem)) {
                return el;
            }
        }
        return null;
    }


    /**
     * Same linear search over the server list by getName; if names repeat, the first entry
     * supplies the fare and ladies flag.
     */
    SeatsItem findElementFromMainList(String elem, List<SeatsItem> seatdatafromServer) {

        for (SeatsItem el : seatdatafromServer){

            if (el.getName().equals(elem))
                return el;
        }
        return null;
    }
    /**
     * Creates a fresh dialog on every call and stores it in the field, so each show must be paired
     * with one hide.
     */
    private void showProgressDialog() {
        mProgressDialog = new Dialog(getActivity());
        mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mProgressDialog.setContentView(R.layout.buslootiesecondary);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();

    }
    /**
     * Called from both Retrofit callbacks; it dismisses whichever dialog showProgressDialog last
     * stored, so that must have run first.
     */
    private void hideProgressDialog()
    {
        mProgressDialog.dismiss();
    }

    @Override
    public void onResume() {
        // Only the superclass work runs here; the seat map and selection are not reloaded when the
        // fragment resumes.
        super.onResume();



    }


}
