/*
 * Shows the buses running between a source and a destination on a chosen date and lets the user
 * pick one. onCreate reads the journey from SharedPreferences and the place ids from the launching
 * Intent, then searchBusses sends an asynchronous Retrofit request while a full-screen progress
 * dialog blocks input. The response is turned back into JSON with Gson and walked with org.json,
 * because trips, fares, boarding points and dropping points can each arrive as a single value or
 * as an array. Each trip becomes a BusNamesData in busNameslist, which backs the RecyclerView.
 * Tapping a row saves that trip's details and stop lists to SharedPreferences and opens
 * BusSelectSeat.
 */
package com.velvarex.emirinfotech.evm.BusBooking;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvarex.emirinfotech.evm.Adapter.BussesListAdapt;
import com.velvarex.emirinfotech.evm.ClickListener;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.RecyclerTouchListener;
import com.velvarex.emirinfotech.evm.Retrofitsample.BusNamesM;
import com.velvarex.emirinfotech.evm.Retrofitsample.RetrofitCall;
import com.velvarex.emirinfotech.evm.Retrofitsample.RetrofitClientService;
import com.velvarex.emirinfotech.evm.models.BusBoardingPlaces;
import com.velvarex.emirinfotech.evm.models.BusNamesData;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BussesList extends AppCompatActivity {
    private static final String TAG = BussesList.class.getSimpleName();
    /**
     * Journey values read from the "Journey Info" preferences; date is also sent as the third
     * query argument of the trip search.
     */
    String source, destination, date;
    SharedPreferences journeydetail;
    RecyclerView recview;
    RecyclerView.LayoutManager layoutManager;
    BussesListAdapt busListadapt;
    List<BusNamesData> busNameslist;
    /**
     * busBoardinglist and busDroppinglist are replaced with a new list for every parsed trip, so
     * each BusNamesData keeps its own lists and is not affected by the next trip.
     */
    List<BusBoardingPlaces> busBoardinglist, busDroppinglist, boardinglistPassed, droppinglistPassed, pass;
    /**
     * Shared by the parser and the row click handler: parsing leaves it pointing at the last trip
     * built, and a tap overwrites it with the tapped trip before its fields are saved.
     */
    BusNamesData pd;
    /**
     * bp is scratch space, re-created for every boarding or dropping point parsed; dp is not
     * assigned in the code shown.
     */
    BusBoardingPlaces dp, bp;
    ImageView mbackbutton;
    TextView mpointnames, mdateofJ;
    FloatingActionButton mfab;
    LinearLayout busError;
    /**
     * Numeric source and destination ids from the Intent; they stay 0 when the extras are absent,
     * and the search still runs with those zeros.
     */
    int src, dest;

    /**
     * Created anew by showProgressDialog and dismissed by hideProgressDialog, so hide must only
     * run after show has assigned it.
     */
    Dialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_busses_list);

        // Missing keys fall back to the placeholder texts "Starting", "Ending" and "Date", which
        // then appear in the header and are sent to the search.
        journeydetail = getSharedPreferences("Journey Info", MODE_PRIVATE);
        busNameslist = new ArrayList<>();

        recview = findViewById(R.id.bus3_recview);
        mbackbutton = findViewById(R.id.backbutton);
        mpointnames = findViewById(R.id.pointnames);
        busError = findViewById(R.id.nobusseserror);
        mdateofJ = findViewById(R.id.dateofj);
        mfab = findViewById(R.id.fab);

        source = journeydetail.getString("Source", "Starting");
        destination = journeydetail.getString("Destination", "Ending");
        date = journeydetail.getString("jDate", "Date");
        Log.d("dateeee", date);
        Log.d("destinationnn", destination);
        Log.d("sourceccc", source);

        // Only the source extra is checked. If it exists but "destinationidpass" does not,
        // Integer.parseInt receives null and throws NumberFormatException. Any non-numeric id
        // fails the same way.
        if (getIntent().hasExtra("sourceidpass")) {
            String srcid = getIntent().getStringExtra("sourceidpass");
            String destid = getIntent().getStringExtra("destinationidpass");

            src = Integer.parseInt(srcid);
            dest = Integer.parseInt(destid);

        } else {
            Toast.makeText(this, "one of the Id is not passed", Toast.LENGTH_SHORT).show();
        }

        // Must run after src, dest and date are set above, because the request captures their
        // current values when it is built.
        searchBusses();

        Log.d("destint", String.valueOf(dest));
        Log.d("srcint", String.valueOf(src));


        mpointnames.setText(source + "  -  " + destination);
        mdateofJ.setText(date);

        // Positions map straight into busNameslist because the adapter is built over that same
        // list instance, so row i is trip i.
        recview.addOnItemTouchListener(new RecyclerTouchListener(this, recview, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                pd = busNameslist.get(position);
                boardinglistPassed = new ArrayList<>();
                droppinglistPassed = new ArrayList<>();
                // These replace the empty lists created just above with the tapped trip's own list
                // references.
                boardinglistPassed = busNameslist.get(position).getBusBoardinglist();
                droppinglistPassed = busNameslist.get(position).getBusDroppinglist();

                Log.d("isssssssssss", String.valueOf(boardinglistPassed.size()));


                for (int i = 0; i < boardinglistPassed.size(); i++) {
                    Log.d("busboardingwe", String.valueOf(boardinglistPassed.size()));
                }
                Log.d("passsize", String.valueOf(boardinglistPassed.size()));
                // Stores both stop lists as Gson JSON arrays under "ListData" and "DropListData".
                // For example, one boarding point becomes a one-element JSON array of its id,
                // place name and time fields.
                SharedPreferences pref = getApplicationContext().getSharedPreferences("Store Arraylist", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                Gson gson = new Gson();
                String json = gson.toJson(boardinglistPassed);
                String json1 = gson.toJson(droppinglistPassed);
                editor.putString("ListData", json);
                editor.putString("DropListData", json1);
                // commit writes synchronously, so both lists are stored before the next activity
                // is started below.
                editor.commit();

                //creating shared preferences

                SharedPreferences travelname = getApplicationContext().getSharedPreferences("travelname", MODE_PRIVATE);
                SharedPreferences.Editor travelnameedit = travelname.edit();
                // The tapped trip's name, id, price and type are kept in a separate "travelname"
                // file; price is the single fare, or the lowest fare when the trip listed several.
                travelnameedit.putString("travels", pd.getBusname());
                travelnameedit.putString("BusId", pd.getBusID());
                travelnameedit.putString("TicketPrice", pd.getPrice());
                travelnameedit.putString("BusType", pd.getBustype());
                travelnameedit.commit();


                Intent journeysearch1 = new Intent(getApplicationContext(), BusSelectSeat.class);
                startActivity(journeysearch1);
                // Finishing removes this list from the back stack, so returning from the seat
                // screen does not come back here.
                finish();


            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));


        mfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button only shows a placeholder message; no filtering or sorting happens.
                Toast.makeText(BussesList.this, "Update soon", Toast.LENGTH_SHORT).show();
            }
        });

        mbackbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Opens the blocking progress dialog, then enqueues the request; Retrofit runs the callbacks
     * on the main thread, which is why they can touch views and dismiss the dialog directly.
     */
    private void searchBusses() {
        showProgressDialog();
        RetrofitCall retrofitCall = RetrofitClientService.getClient().create(RetrofitCall.class);
        Call<BusNamesM> call = retrofitCall.getAvailabletripDetails(src, dest, date);
        call.enqueue(new Callback<BusNamesM>() {
            @Override
            public void onResponse(Call<BusNamesM> call, Response<BusNamesM> response) {
                // Dismissed first so the dialog closes on every response status, including errors.
                hideProgressDialog();

                Log.d("gugaS", String.valueOf(response.code()));
                // A 500 status shows the error panel, but execution continues; the body is then
                // normally null and ends in the JSON error path below.
                if (response.code() == 500) {
                    busError.setVisibility(View.VISIBLE);
                }
                BusNamesM busNamesM = response.body();
                Gson gson = new Gson();
                // Gson turns a null body into the text "null", so the check below can spot an
                // empty response. new JSONObject("null") then throws JSONException, which the
                // catch also handles by showing the error panel.
                String strJson = gson.toJson(busNamesM);
                Log.d("sdfsdfs", strJson);
                if (strJson.equals("null")) {
                    busError.setVisibility(View.VISIBLE);
                }

                try {
                    JSONObject jsonObjects = new JSONObject(strJson);

                    //checking if there are any json object or jsonarray
                    if (jsonObjects.get("availableTrips") instanceof JSONObject) {
                        JSONObject jsonObject = jsonObjects.getJSONObject("availableTrips");
                        Log.d("hjahgsj", "satement1");
                        pd = new BusNamesData();
                        Log.d("hjahgsj", "satement2");

                        bp = new BusBoardingPlaces();
                        Log.d("hjahgsj", "satement3");

                        // Content and bus type are both filled from busType.
                        pd.setContent(jsonObject.getString("busType"));
                        Log.d("hjahgsj", "satement4");
                        Object objfares = jsonObject.get("fares");
                        Log.d("hjahgsj", "satement5");
                        Log.d("faresobject", objfares.toString());
                        Log.d("hjahgsj", "satement6");
                        // A single fare arrives as a string and is used unchanged. Anything else
                        // is read as an array, so a numeric fare makes getJSONArray throw
                        // JSONException.
                        if (objfares instanceof String) {
                            Log.d("hjahgsj", "satement7");
                            Log.d("stringgarra", "stringarray");
                            pd.setPrice(jsonObject.getString("fares"));
                        } else {

                            Log.d("hjahgsj", "satement8");
                            Log.d("stringgarra", "stringarsdfray");
                            JSONArray aJson = jsonObject.getJSONArray("fares");
                            Log.d("hjahgsj", "satement9");
                            // Each fare is copied as text, then parsed into a Float, so the lowest
                            // can be chosen. A fare that is not numeric makes Float.valueOf throw
                            // NumberFormatException, which the JSONException catch does not
                            // handle.
                            String[] string = new String[aJson.length()];
                            Log.d("hjahgsj", "satement10");
                            Float[] numbers = new Float[string.length];
                            Log.d("hjahgsj", "satement11");
                            for (int i = 0; i < aJson.length(); i++) {
                                Log.d("hjahgsj", "satement12");

                                string[i] = aJson.getString(i);
                                numbers[i]=Float.valueOf(string[i]);
                                Log.d("faess", string[i]);
                                Log.d("floatsize", String.valueOf(numbers.length));
                                Log.d("floatsize", String.valueOf(numbers.length));

                            }
                            Log.d("smalleszfloat", String.valueOf(getMinValue(numbers)));
                            // Example: fares ["550", "499.5", "620"] give the floats 550.0, 499.5
                            // and 620.0, and the price is stored as "499.5". Whole fares gain a
                            // decimal, so "500" becomes "500.0".
                            pd.setPrice(String.valueOf(getMinValue(numbers)));

                        }

                        pd.setStarttime(jsonObject.getString("departureTime"));
                        pd.setEndtime(jsonObject.getString("arrivalTime"));
                        pd.setNum_seats(jsonObject.getString("availableSeats"));
                        pd.setBusname(jsonObject.getString("travels"));
                        pd.setBustype(jsonObject.getString("busType"));
                        // getString throws JSONException if any of these keys is missing, which
                        // drops the whole response into the error path.
                        pd.setBusID(jsonObject.getString("id"));

                        Object obj_boarding = jsonObject.get("boardingTimes");
                        Object obj_dropping = jsonObject.get("droppingTimes");

                        // A lone boarding point arrives as an object and is wrapped in a
                        // one-element list, so consumers always get a list.
                        if (obj_boarding instanceof JSONObject) {
                            busBoardinglist = new ArrayList<>();
                            JSONObject jsonObject_boarding = jsonObject.getJSONObject("boardingTimes");

                            bp = new BusBoardingPlaces();
                            Log.d("foooor", "covered2jsoninstan");
                            bp.setId(jsonObject_boarding.getString("bpId"));
                            bp.setPlaceName(jsonObject_boarding.getString("bpName"));
                            bp.setTime(jsonObject_boarding.getString("time"));
                            Log.d("foooor", "covered3jsoninstan");

                            busBoardinglist.add(bp);
                        } else {
                            // An array of boarding points becomes one BusBoardingPlaces per
                            // element, in server order. An empty array yields an empty list.
                            JSONArray jsonArray = jsonObject.getJSONArray("boardingTimes");
                            busBoardinglist = new ArrayList<>();
                            for (int j = 0; j < jsonArray.length(); j++) {

                                JSONObject jsonbpboardings = jsonArray.getJSONObject(j);
                                Log.d("foooor", "covered1");
                                bp = new BusBoardingPlaces();
                                Log.d("foooor", "covered2");

                                bp.setId(jsonbpboardings.getString("bpId"));
                                bp.setPlaceName(jsonbpboardings.getString("bpName"));
                                bp.setTime(jsonbpboardings.getString("time"));
                                Log.d("foooor", "covered3");

                                busBoardinglist.add(bp);

                                Log.d("foooor", "covered3");
                            }
                        }
                        // Dropping points use the same object-or-array handling and the same bpId,
                        // bpName and time keys as boarding points.
                        if (obj_dropping instanceof JSONObject) {
                            busDroppinglist = new ArrayList<>();
                            JSONObject jsonObject_dropping = jsonObject.getJSONObject("droppingTimes");

                            bp = new BusBoardingPlaces();
                            Log.d("foooor", "covered2jsoninstan");
                            bp.setId(jsonObject_dropping.getString("bpId"));
                            bp.setPlaceName(jsonObject_dropping.getString("bpName"));
                            bp.setTime(jsonObject_dropping.getString("time"));
                            Log.d("foooor", "covered3jsoninstan");

                            busDroppinglist.add(bp);
                        } else {
                            JSONArray jsonArrays = jsonObject.getJSONArray("droppingTimes");
                            busDroppinglist = new ArrayList<>();
                            for (int j = 0; j < jsonArrays.length(); j++) {

                                JSONObject jsonbdroppings = jsonArrays.getJSONObject(j);
                                Log.d("foooor", "covered1");
                                bp = new BusBoardingPlaces();
                                Log.d("foooor", "covered2");

                                bp.setId(jsonbdroppings.getString("bpId"));
                                bp.setPlaceName(jsonbdroppings.getString("bpName"));
                                bp.setTime(jsonbdroppings.getString("time"));
                                Log.d("foooor", "covered3");

                                busDroppinglist.add(bp);

                                Log.d("foooor", "covered3");
                            }
                        }

                        pd.setBusBoardinglist(busBoardinglist);
                        pd.setBusDroppinglist(busDroppinglist);

                        // The single-trip path adds its one entry and builds the list view right
                        // away.
                        busNameslist.add(pd);
                        intialiseRecyclerView();
                    }
                    //if jsonarray
                    else {
                        // Each array element is parsed exactly like the single-trip case above; a
                        // JSONException on any element stops the loop, and trips added before it
                        // stay in busNameslist, but the list view is not built.
                        JSONArray jsonArray = jsonObjects.getJSONArray("availableTrips");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            pd = new BusNamesData();

                            bp = new BusBoardingPlaces();

                            pd.setContent(jsonObject.getString("busType"));
                            Object objfares = jsonObject.get("fares");
                            Log.d("faresobject", objfares.toString());
                            if (objfares instanceof String) {
                                Log.d("stringgarra", "stringarray");
                                pd.setPrice(jsonObject.getString("fares"));
                            } else {
//                            array
                                Log.d("stringgarra", "stringarsdfray");
                                // Same lowest-fare selection as the single-trip branch: every fare
                                // is parsed to a Float and the smallest is stored as the price
                                // text.
                                JSONArray aJson = jsonObject.getJSONArray("fares");
                                String[] string = new String[aJson.length()];
                                Float[] numbers = new Float[string.length];
                                for (int j = 0; j < aJson.length(); j++) {

                                    string[j] = aJson.getString(j);
                                    numbers[j]=Float.valueOf(string[j]);
                                    Log.d("faess", string[j]);
                                    Log.d("floatsize", String.valueOf(numbers.length));
                                    Log.d("floatsize", String.valueOf(numbers.length));

                                }
                                Log.d("smalleszfloat", String.valueOf(getMinValue(numbers)));
                                pd.setPrice(String.valueOf(getMinValue(numbers)));



                            }

                            pd.setStarttime(jsonObject.getString("departureTime"));
                            pd.setEndtime(jsonObject.getString("arrivalTime"));
                            pd.setNum_seats(jsonObject.getString("availableSeats"));
                            pd.setBusname(jsonObject.getString("travels"));
                            pd.setBustype(jsonObject.getString("busType"));
                            pd.setBusID(jsonObject.getString("id"));

                            Object obj_boarding = jsonObject.get("boardingTimes");
                            Object obj_dropping = jsonObject.get("droppingTimes");

                            // A lone boarding point is wrapped in a one-element list so every trip
                            // exposes its stops the same way.
                            if (obj_boarding instanceof JSONObject) {
                                busBoardinglist = new ArrayList<>();
                                JSONObject jsonObject_boarding = jsonObject.getJSONObject("boardingTimes");

                                bp = new BusBoardingPlaces();
                                Log.d("foooor", "covered2jsoninstan");
                                bp.setId(jsonObject_boarding.getString("bpId"));
                                bp.setPlaceName(jsonObject_boarding.getString("bpName"));
                                bp.setTime(jsonObject_boarding.getString("time"));
                                Log.d("foooor", "covered3jsoninstan");

                                busBoardinglist.add(bp);
                            } else {
                                JSONArray jsonArrays = jsonObject.getJSONArray("boardingTimes");
                                busBoardinglist = new ArrayList<>();
                                for (int j = 0; j < jsonArrays.length(); j++) {

                                    JSONObject jsonbpboardings = jsonArrays.getJSONObject(j);
                                    Log.d("foooor", "covered1");
                                    bp = new BusBoardingPlaces();
                                    Log.d("foooor", "covered2");

                                    bp.setId(jsonbpboardings.getString("bpId"));
                                    bp.setPlaceName(jsonbpboardings.getString("bpName"));
                                    bp.setTime(jsonbpboardings.getString("time"));
                                    Log.d("foooor", "covered3");

                                    busBoardinglist.add(bp);

                                    Log.d("foooor", "covered3");
                                }
                            }
                            // Dropping points are normalized into a fresh list per trip, as
                            // boarding points are.
                            if (obj_dropping instanceof JSONObject) {
                                busDroppinglist = new ArrayList<>();
                                JSONObject jsonObject_dropping = jsonObject.getJSONObject("droppingTimes");

                                bp = new BusBoardingPlaces();
                                Log.d("foooor", "covered2jsoninstan");
                                bp.setId(jsonObject_dropping.getString("bpId"));
                                bp.setPlaceName(jsonObject_dropping.getString("bpName"));
                                bp.setTime(jsonObject_dropping.getString("time"));
                                Log.d("foooor", "covered3jsoninstan");

                                busDroppinglist.add(bp);
                            } else {
                                JSONArray jsonArrays = jsonObject.getJSONArray("droppingTimes");
                                busDroppinglist = new ArrayList<>();
                                for (int j = 0; j < jsonArrays.length(); j++) {

                                    JSONObject jsonbdroppings = jsonArrays.getJSONObject(j);
                                    Log.d("foooor", "covered1");
                                    bp = new BusBoardingPlaces();
                                    Log.d("foooor", "covered2");

                                    bp.setId(jsonbdroppings.getString("bpId"));
                                    bp.setPlaceName(jsonbdroppings.getString("bpName"));
                                    bp.setTime(jsonbdroppings.getString("time"));
                                    Log.d("foooor", "covered3");

                                    busDroppinglist.add(bp);

                                    Log.d("foooor", "covered3");
                                }
                            }

                            // The lists are attached by reference; later trips assign new lists to
                            // the fields, so this trip's lists are not altered afterwards.
                            pd.setBusBoardinglist(busBoardinglist);
                            pd.setBusDroppinglist(busDroppinglist);


                            busNameslist.add(pd);

                        }
                        for (int i = 0; i < busNameslist.size(); i++) {
                            Log.d("ddddd", String.valueOf(busNameslist.get(i).getBusBoardinglist().size()));
                        }
                        // Runs once, after all trips are parsed, so the adapter sees the complete
                        // list.
                        intialiseRecyclerView();


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    busError.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<BusNamesM> call, Throwable t) {
                hideProgressDialog();
                Toast.makeText(BussesList.this, "ERROR CONNECTION " + t, Toast.LENGTH_SHORT).show();
                Log.d(TAG, "onResponseFailed: " + t);
            }
        });
    }

    /**
     * Linear scan starting from element 0. For [450.0, 399.5, 520.0], the minimum stays 450.0 at
     * index 1, drops to 399.5, and is unchanged at index 2, so 399.5 is returned. An empty array
     * throws ArrayIndexOutOfBoundsException, and a null element throws NullPointerException when
     * unboxed.
     */
    public static Float getMinValue(Float[] array) {
        float minValue = array[0];
        for (int i = 1; i < array.length; i++) {
            if (array[i] < minValue) {
                minValue = array[i];
            }
        }
        return minValue;
    }

    /**
     * Converts each token to an Integer in order. The first non-numeric token raises
     * IllegalArgumentException naming it and its index; for ["7", "x"] the message is "Not a
     * number: x at index 1", with the NumberFormatException as the cause.
     */
    private void processLine(String[] line) {
        Integer[] lineArray = new Integer[line.length];
        int index = 0;
        for (String token : line) {
            try {
                lineArray[index] = Integer.parseInt(token);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException(
                        ("Not a number: " + token) + (" at index " + index),
                        e
                );
            }
            index++;
        }
    }

    /**
     * Each call builds a new vertical LinearLayoutManager and a new adapter over busNameslist.
     * Fixed size tells the RecyclerView that adapter changes do not resize the view itself.
     */
    private void intialiseRecyclerView() {
        recview.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recview.setLayoutManager(layoutManager);
        busListadapt = new BussesListAdapt(busNameslist, this);
        recview.setAdapter(busListadapt);

    }

    private void showProgressDialog() {
        // A full-screen, untitled dialog with the buslootie layout stands in for a progress
        // indicator while the search runs.
        mProgressDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        mProgressDialog.setContentView(R.layout.buslootie);
        // Neither back presses nor outside touches close it, so only hideProgressDialog can
        // dismiss it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    private void hideProgressDialog() {
        mProgressDialog.dismiss();

    }
}
