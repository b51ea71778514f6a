/*
 * Shows the final summary of a bus booking and pays for it from the user's wallet. onCreate
 * rebuilds the journey, chosen seats and passenger list from shared preferences written by earlier
 * screens. It sums the seat fares into busfareTotal and starts an asynchronous wallet request that
 * fills passWalletB. When pay is tapped, a balance below the total sends the user to a top-up
 * screen with the shortfall. Otherwise bookBus sends a block request, its block key goes to
 * finalConfirmation, and the returned ticket key opens the success screen; any failure in that
 * chain restores the pay controls through resetPayButton.
 */
package com.velvarex.emirinfotech.evm.BusBooking;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.velvarex.emirinfotech.evm.Activity.FillAmountToRecharge;
import com.velvarex.emirinfotech.evm.Adapter.BusConfirmationPassngrAda;
import com.velvarex.emirinfotech.evm.Class.DbConnect;
import com.velvarex.emirinfotech.evm.MainActivity;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.Retrofitsample.InventoryItems;
import com.velvarex.emirinfotech.evm.Retrofitsample.RetrofitCall;
import com.velvarex.emirinfotech.evm.Retrofitsample.RetrofitClientService;
import com.velvarex.emirinfotech.evm.Singleton.AppController;
import com.velvarex.emirinfotech.evm.fragments.LowerDeckFragment;
import com.velvarex.emirinfotech.evm.models.BookBusSeatinfo;
import com.velvarex.emirinfotech.evm.models.InventoryItem;
import com.velvarex.emirinfotech.evm.models.BlockTicketRequest;
import com.velvarex.emirinfotech.evm.models.Passenger;
import com.velvarex.emirinfotech.evm.models.PassengerInfoModal;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class BusConfirmation extends AppCompatActivity {
    public DbConnect db;
    public HashMap<String, String> user;
    TextView mTravels, mtravelPoints, mBoarding, mDestination, mdateofj, mcancel, mConfirmtrvls, mtotalfare, mgrandtotalfare, mWalletB, mpaybut, bustype;
    ImageView mbackbutton, imgarrow;
    LinearLayout linearr;
    /**
     * Whether the passenger detail panel linearr is expanded; the arrow tap flips it and swaps the
     * arrow image to match.
     */
    Boolean status = false;
    RecyclerView recy;
    BusConfirmationPassngrAda adapt;
    /**
     * passWalletB holds the wallet balance text and stays null until loadWalletBalance gets a
     * successful response, which the pay handler checks before comparing amounts.
     */
    String bustypestring, passWalletB, gotsessionuserid, gotsessionrefid, otpread, statusresult;
    String boardingId, date, destinationId, boardingplace, droppingplace, busTripId, source, sourceId, travels, destination;
    List<PassengerInfoModal> passengerdetailsListPassed, passengerdetailsFiltered = new ArrayList<>();
    List<BookBusSeatinfo> allSeatDetailsPassed;
    Passenger rf;
    SharedPreferences shredId;
    List<com.velvarex.emirinfotech.evm.models.InventoryItems> inventoryItemsList = new ArrayList<>();
    InventoryItem pd;
    List<InventoryItems> inventoryTicketDataList;
    BlockTicketRequest md;
    SharedPreferences boardingpoints, journeydetail, travelname, sharedseatsconfirm, sharedConfirmm;
    /**
     * Sum of every seat fare, built once in onCreate and reused for the fare labels, the pay
     * button text and the wallet comparison.
     */
    float busfareTotal = 0;
    /**
     * Shortfall between fare and wallet, rounded up by subtract and then read by
     * insufficientWalletPopUp.
     */
    Double differ;
    /**
     * Created on first use by showProgressDialog and reused for later bookings on this screen.
     */
    ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_confirmation);
        journeydetail = getSharedPreferences("Journey Info", MODE_PRIVATE);
        sharedseatsconfirm = getSharedPreferences("Store SeatInfo", MODE_PRIVATE);
        sharedConfirmm = getSharedPreferences("Store all passenger details", MODE_PRIVATE);
        travelname = getSharedPreferences("travelname", MODE_PRIVATE);
        boardingpoints = getSharedPreferences("save boarding place ID", MODE_PRIVATE);
        shredId = getSharedPreferences("save place", MODE_PRIVATE);
        mbackbutton = findViewById(R.id.back);
        linearr = findViewById(R.id.linear);
        imgarrow = findViewById(R.id.up_down_arrow);
        mTravels = findViewById(R.id.travelname);
        mBoarding = findViewById(R.id.boardingp);
        mDestination = findViewById(R.id.destinationp);
        mtravelPoints = findViewById(R.id.travelpoints);
        mbackbutton = findViewById(R.id.back);
        mConfirmtrvls = findViewById(R.id.confirmtrvlname);
        recy = findViewById(R.id.pasngerlist);
        mtotalfare = findViewById(R.id.totalfare);
        mgrandtotalfare = findViewById(R.id.grandtotalfare);
        mpaybut = findViewById(R.id.paybut);
        mcancel = findViewById(R.id.cancel);
        bustype = findViewById(R.id.buytypes);
        mWalletB = findViewById(R.id.walletmB);
        mdateofj = findViewById(R.id.dateofj);

        // Session values come from the local database; uid is later sent as user_id in the wallet
        // request.
        db = new DbConnect(getApplicationContext());
        user = new HashMap<>();
        user = db.getUserDetails();
        gotsessionuserid = user.get("uid");
        gotsessionrefid = user.get("refid");
        otpread = user.get("otp");
        statusresult = user.get("status");

        travels = travelname.getString("travels", "Bus Travels");
        source = journeydetail.getString("Source", "Starting");
        destination = journeydetail.getString("Destination", "Ending");
        date = journeydetail.getString("jDate", "Date");

        // Missing keys fall back to the literal text Activitynull, which is then shown on screen
        // or sent as an ID in the block request.
        boardingplace = boardingpoints.getString("boardingplace", "Activitynull");
        droppingplace = boardingpoints.getString("droppingplace", "Activitynull");
        boardingId = boardingpoints.getString("boardid", "Activitynull");
        sourceId = shredId.getString("srcplaceId", "Activitynull");
        destinationId = shredId.getString("destPlaceid", "Activitynull");

        // An empty trip ID is passed unchanged into the block request if no bus was saved.
        busTripId = travelname.getString("BusId", "");
        bustypestring = travelname.getString("BusType", "Bus type");

        Log.d("idspassed", busTripId + " BOARDING ID" + boardingId);

        mtravelPoints.setText(source + " - " + destination);
        mTravels.setText(travels);
        mConfirmtrvls.setText(travels);
        bustype.setText(bustypestring);
        mdateofj.setText(date);

        String NewBoard = boardingplace.trim();
        Log.d("stringsdasd", sourceId + "  " + destinationId);
        // every non-letter character is shown as a space
        mBoarding.setText(NewBoard.replaceAll("\\P{L}", " "));
        mDestination.setText(droppingplace.replaceAll("\\P{L}", " "));

        // Started before any tap so the balance is usually ready by the time pay is pressed; the
        // result arrives asynchronously.
        loadWalletBalance();
        // This listener is replaced by the one set near the end of onCreate, so only the later one
        // runs on a tap.
        mbackbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LowerDeckFragment.lowerselectedIds.clear();
                onBackPressed();
            }
        });
        mcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel goes back to the bus list and finishes this screen without clearing the
                // saved seat selection.
                Intent intent = new Intent(getApplicationContext(), BussesList.class);
                startActivity(intent);
                finish();
            }
        });
        //restore the selected seats and passenger details saved by the previous screens
        passengerdetailsListPassed = new ArrayList<>();
        allSeatDetailsPassed = new ArrayList<>();

        // Both lists are JSON written by earlier screens; for an empty or missing entry Gson
        // returns null, and the size() calls below need a real list, so those screens must have
        // saved both.
        String strSeats = sharedseatsconfirm.getString("SeatNosData", "");
        Gson gsonSeats = new Gson();
        allSeatDetailsPassed = gsonSeats.fromJson(strSeats, new TypeToken<List<BookBusSeatinfo>>() {
        }.getType());

        String strPass = sharedConfirmm.getString("passengersdataList", "");
        Gson gsonPass = new Gson();
        passengerdetailsListPassed = gsonPass.fromJson(strPass, new TypeToken<List<PassengerInfoModal>>() {
        }.getType());

        // The adapter receives the seat list and the passenger list together so each row can show
        // a seat with its passenger.
        initaliseRecyclerView(allSeatDetailsPassed, passengerdetailsListPassed);
        Log.d("sizeofboth", "seatlistda" + passengerdetailsListPassed.size());

        for (int i = 0; i < passengerdetailsListPassed.size(); i++) {
            Log.d("passngerdeta", passengerdetailsListPassed.get(i).getPrimary());
            Log.d("passngerdeta", passengerdetailsListPassed.get(i).getName());
            Log.d("passngerdeta", passengerdetailsListPassed.get(i).getAge());
            Log.d("passngerdeta", passengerdetailsListPassed.get(i).getMob());
            Log.d("passngerdeta", passengerdetailsListPassed.get(i).getGender());
            Log.d("passngerdeta", passengerdetailsListPassed.get(i).getEmail());
            Log.d("passngerdeta", passengerdetailsListPassed.get(i).getPrimary());
        }
        for (int i = 0; i < allSeatDetailsPassed.size(); i++) {
            Log.d("busdata", allSeatDetailsPassed.get(i).getBusFare());
            Log.d("busdata", allSeatDetailsPassed.get(i).getLadiesorNot());
            Log.d("busdata", allSeatDetailsPassed.get(i).getSeatNames());
            // Fares are stored as strings and parsed one by one, e.g. seats at "500" and "650.5"
            // give a total of 1150.5.
            busfareTotal = busfareTotal + Float.valueOf(allSeatDetailsPassed.get(i).getBusFare());
        }
        Log.d("toalgot", String.valueOf(busfareTotal));
        mtotalfare.setText(String.valueOf(busfareTotal));
        mgrandtotalfare.setText(String.valueOf(busfareTotal));
        // The buttonText extra only changes the label wording; resetPayButton repeats the same
        // choice so the label matches after a failed attempt.
        if (getIntent().hasExtra("buttonText")) {
            mpaybut.setText("Confirm to pay " + getResources().getString(R.string.rupeesymbol) + busfareTotal);
        } else {
            mpaybut.setText("Proceed to Pay " + getResources().getString(R.string.rupeesymbol) + busfareTotal);
        }
        mpaybut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Controls are locked first so a second tap cannot start another booking while one
                // is running; every failure path unlocks them again through resetPayButton.
                mpaybut.setEnabled(false);
                mpaybut.setText("Please wait..");
                mcancel.setVisibility(View.GONE);
                mbackbutton.setEnabled(false);
                if (isNetworkAvailable()) {
                    // The balance arrives asynchronously; if it is still missing, the tap is
                    // undone and the wallet request is sent again.
                    if (passWalletB == null) {
                        showPopupMessage("Wallet balance not loaded, please try again");
                        resetPayButton();
                        loadWalletBalance();
                        return;
                    }
                    // Strips plus signs, carets, colons and commas before parsing, e.g. "1,000.50"
                    // becomes 1000.50; any other non-number text makes Float.valueOf throw
                    // NumberFormatException.
                    String result = passWalletB.replaceAll("[+^:,]", "");
                    Float walletB = Float.valueOf(result);
                    // Only a fare strictly above the balance counts as too low, so fare 500 with
                    // balance 500 goes to bookBus.
                    if (Float.valueOf(busfareTotal) > walletB) {
                        //wallet balance too low: ask for a top-up
                        subtract();
                    } else {
                        //enough balance: book the seats
                        bookBus();
                    }
                } else {
                    showPopupMessage("No network");
                    resetPayButton();
                }
            }
        });
        imgarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expands the panel and shows the up arrow when collapsed, and does the reverse
                // when expanded.
                if (!status) {

                    linearr.setVisibility(View.VISIBLE);
                    Glide.with(getApplicationContext()).load(R.drawable.arrow_up_black).into(imgarrow);
                    status = true;

                } else {
                    linearr.setVisibility(View.GONE);
                    Glide.with(getApplicationContext()).load(R.drawable.ic_down_arrow).into(imgarrow);
                    status = false;
                }
            }
        });

        // Replaces the earlier back listener; onBackPressed clears lowerselectedIds itself, so the
        // seat selection is still cleared on this tap.
        mbackbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    /**
     * Builds the block request from the saved place IDs and trip ID, pairing passenger i with seat
     * i, then hands it to SendDatatoServer; the progress dialog stays up until the network chain
     * ends.
     */
    private void bookBus() {
        showProgressDialog();
        md = new BlockTicketRequest();
        md.setAvailableTripId(busTripId);
        md.setDestination(destinationId);
        md.setBoardingPointId(boardingId);
        // The dropping point ID is read here, not in onCreate, with the same Activitynull
        // fallback.
        md.setDroppingPointId(boardingpoints.getString("droppingid", "Activitynull"));
        md.setSource(sourceId);

        List<InventoryItem> inv = new ArrayList<InventoryItem>();
        List<Passenger> pass = new ArrayList<Passenger>();

        for (int i = 0; i < passengerdetailsListPassed.size(); i++) {
            rf = new Passenger();
            rf.setAge(passengerdetailsListPassed.get(i).getAge());
            rf.setEmail(passengerdetailsListPassed.get(i).getEmail());
            rf.setGender(passengerdetailsListPassed.get(i).getGender());
            rf.setMobile(passengerdetailsListPassed.get(i).getMob());
            rf.setName(passengerdetailsListPassed.get(i).getName());
            rf.setPrimary(passengerdetailsListPassed.get(i).getPrimary());
            // Only the exact strings MALE and FEMALE get a title; any other gender value leaves
            // the title unset.
            if (passengerdetailsListPassed.get(i).getGender().equals("MALE")) {
                rf.setTitle("Mr");
            } else if (passengerdetailsListPassed.get(i).getGender().equals("FEMALE")) {
                rf.setTitle("Ms");
            }
            pass.add(rf);
        }
        // Passengers and seats are matched by position, so the seat list must be in the same order
        // as the passenger list and at least as long.
        for (int i = 0; i < pass.size(); i++) {
            pd = new InventoryItem();
            pd.setPassenger(pass.get(i));
            pd.setFare(allSeatDetailsPassed.get(i).getBusFare());
            pd.setLadiesSeat(allSeatDetailsPassed.get(i).getLadiesorNot());
            pd.setSeatName(allSeatDetailsPassed.get(i).getSeatNames());
            inv.add(pd);
        }


        // Reads the first seat, so at least one saved seat is required here.
        Log.d("seatnamefg", allSeatDetailsPassed.get(0).getSeatNames());
        Log.d("seatnamefg", allSeatDetailsPassed.get(0).getSeatNames());
        md.setInventoryItems(inv);

        // The JSON is built only for the log; SendDatatoServer receives the request object itself.
        String jsonInString = new Gson().toJson(md);
        Log.d("srrayobj", jsonInString);
        SendDatatoServer(md);
    }

    /**
     * Computes how much must be added to the wallet, then moves to the top-up screen; only called
     * when the fare is above the loaded balance.
     */
    private void subtract() {
        float a1 = busfareTotal;
        String result = passWalletB.replaceAll("[+^:,]", "");
        Log.d("reslt", result);
        Log.d("faretotal", String.valueOf(a1));
        float b1 = Float.valueOf(result);

        // Math.ceil rounds the shortfall up to a whole amount, e.g. fare 1150.5 and balance 1000
        // give 150.5, which becomes 151.0.
        differ = Math.ceil(a1 - b1);
        insufficientWalletPopUp();
    }

    private void insufficientWalletPopUp() {
        // Stores From=BusBooking in a separate preferences file before leaving for the recharge
        // screen.
        SharedPreferences clearshred = this.getBaseContext().getSharedPreferences("InsufficientBaleece for Booking ?", MODE_PRIVATE);
        SharedPreferences.Editor editise = clearshred.edit();
        editise.putString("From", "BusBooking");
        editise.apply();
        Intent intent = new Intent(getApplicationContext(), FillAmountToRecharge.class);
        // Math.round turns the already rounded-up double into a whole-number string, e.g. 151.0
        // becomes "151".
        intent.putExtra("refillamt", String.valueOf(Math.round(differ)));
        intent.putExtra("CASE", "Bus_booking");
        startActivity(intent);
        // Finishing removes this summary from the back stack, so leaving the recharge screen does
        // not return here.
        finish();


    }

    /**
     * Posts the user ID to the wallet endpoint and shows the returned balance in mWalletB, also
     * storing it in passWalletB for the pay check.
     */
    private void loadWalletBalance() {

        StringRequest request = new StringRequest(Request.Method.POST, Urls.ewallet, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.d("responsereceiverdatas", s);
                try {
                    JSONObject obj = new JSONObject(s);

                    JSONArray serviceobj = obj.getJSONArray("data");

                    // If data holds several entries the last rechargeWallet wins; an empty array
                    // or a parse error leaves passWalletB as it was.
                    for (int i = 0; i < serviceobj.length(); i++) {
                        JSONObject serviceobjj = serviceobj.getJSONObject(i);
                        mWalletB.setText(serviceobjj.getString("rechargeWallet"));
                        // Reading the value back from the TextView keeps the shown and the
                        // compared balance identical, trimmed of surrounding spaces.
                        passWalletB = mWalletB.getText().toString().trim();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(BusConfirmation.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                // With no server response, such as a timeout or no connection, only the toast with
                // the error message is shown.
                if (error.networkResponse == null) {
                    return;
                }
                // An error body shaped as data.message is shown and the user is sent to
                // MainActivity; a body of any other shape is ignored.
                try {
                    String responseBody = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                    JSONObject obj = new JSONObject(responseBody);
                    JSONObject Data = obj.getJSONObject("data");
                    Toast.makeText(BusConfirmation.this, Data.getString("message"), Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                } catch (JSONException e) {

                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("X-API-KEY", "YOUR_API_KEY");
                params.put("user_id", gotsessionuserid);
                Log.d("walletasASasAS", String.valueOf(params.get("user_id")));
                return params;
            }
        };
        // Allows 90000 ms for the first attempt, with Volley's default retry count and backoff
        // multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(
                90000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));

        AppController.getInstance().addToRequestQueue(request);
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * First network step: sends the block request through Retrofit; a successful body is the block
     * key, passed straight to finalConfirmation while the progress dialog stays up.
     */
    private void SendDatatoServer(BlockTicketRequest items) {
        RetrofitCall busService = RetrofitClientService.getClient().create(RetrofitCall.class);
        Log.d("jshgdfjg", "riwyiry1");

        Call<String> call = busService.blockTicket(items);
        Log.d("jshgdfjg", "riwyiry2");
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                if (response.isSuccessful()) {

                    String blockKey = response.body();
                    Log.d("sdfsdf", "riwyiryIFCASE");
                    Log.d("sdfsdf", blockKey);
                    finalConfirmation(blockKey);

                } else {
                    // A non-success status closes the dialog, shows a message and unlocks the
                    // controls so the user can try again.
                    hideProgressDialog();
                    Log.d("sdfsdf", "riwyiry else");
                    showPopupMessage("Seat booking failed, please try again");
                    resetPayButton();

                    Log.d("sdfsdf", response.message());
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A transport failure takes the same recovery path, showing the throwable in the
                // toast.
                hideProgressDialog();
                Log.d("senddatatoserver", "" + t);
                Toast.makeText(BusConfirmation.this, "ERROR CONNECTION " + t, Toast.LENGTH_SHORT).show();
                resetPayButton();
            }
        });

    }

    /**
     * Second step: confirms the blocked ticket using the block key; on success the returned ticket
     * key goes to SuccesfullBooking under the extra name tickeykey and this screen finishes.
     */
    private void finalConfirmation(String blockKey) {
        RetrofitCall busService = RetrofitClientService.getClient().create(RetrofitCall.class);
        Log.d("jshgdfjg", "riwyiry1");

        Call<String> call = busService.finalConfirmation(blockKey);
        Log.d("jshgdfjg", "riwyiry2");
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                if (response.isSuccessful()) {
                    // The dialog is dismissed before finishing so it is not left attached to a
                    // finished activity.
                    hideProgressDialog();
                    String ticketKey = response.body();
                    Log.d("jasdgj", ticketKey);
                    Intent intent = new Intent(getApplicationContext(), SuccesfullBooking.class);
                    intent.putExtra("tickeykey", ticketKey);
                    startActivity(intent);
                    finish();
                    Log.d("jshgdfjg", "called compelete info API" + ticketKey);

                    Log.d("jshgdfjg", "CONFIRMATION  " + ticketKey);

                } else {
                    // A rejected confirmation unlocks the pay button, so a retry starts again from
                    // a new block request.
                    hideProgressDialog();
                    Log.d("jshgdfjg", "NOT called compelete info API");
                    showPopupMessage("Ticket confirmation failed, please try again");
                    resetPayButton();
                    Log.d("jshgdfjg", "riwyiry else");

                    Log.d("jshgdfjg", response.message());
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                hideProgressDialog();
                Toast.makeText(BusConfirmation.this, "ERROR CONNECTION " + t, Toast.LENGTH_LONG).show();
                resetPayButton();
                Log.d("retroerror", "finalConfirmation  " + t);
            }
        });

    }

    /**
     * Posts the toast to the UI thread so it can be called from network callbacks as well as click
     * handlers.
     */
    private void showPopupMessage(final String message) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }

    private void showProgressDialog() {
        // The dialog is built once and cannot be dismissed by the user, so only hideProgressDialog
        // closes it.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("Loading");
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.show();
    }

    private void hideProgressDialog() {
        // Safe to call when the dialog was never created or is already closed.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Undoes every change the pay handler made: label, enabled state, cancel visibility and back
     * button.
     */
    private void resetPayButton() {
        if (getIntent().hasExtra("buttonText")) {
            mpaybut.setText("Confirm to pay " + getResources().getString(R.string.rupeesymbol) + busfareTotal);
        } else {
            mpaybut.setText("Proceed to Pay " + getResources().getString(R.string.rupeesymbol) + busfareTotal);
        }
        mpaybut.setEnabled(true);
        mcancel.setVisibility(View.VISIBLE);
        mbackbutton.setEnabled(true);
    }

    /**
     * Attaches the adapter with both lists and a vertical layout; fixed size is set since the list
     * does not change after creation.
     */
    private void initaliseRecyclerView(List<BookBusSeatinfo> data, List<PassengerInfoModal> passdetail) {
        adapt = new BusConfirmationPassngrAda(getApplicationContext(), data, passdetail);
        recy.setLayoutManager(new LinearLayoutManager(this));
        recy.setHasFixedSize(true);
        recy.setAdapter(adapt);
        adapt.notifyDataSetChanged();
    }

    /**
     * Only checks that an active network exists, not that it is connected or reaches the server.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null;
    }

    /**
     * Runs the default back handling, clears the shared lower deck seat selection, then opens the
     * bus list and finishes this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        LowerDeckFragment.lowerselectedIds.clear();
        Intent intent = new Intent(getApplicationContext(), BussesList.class);
        startActivity(intent);
        finish();

    }
}
