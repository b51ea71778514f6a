/*
 * Shows a finished bus booking. onCreate reads the stored user and the "tickeykey" extra from the
 * launching intent, then fetches the ticket through Retrofit. The typed response is turned back
 * into JSON with Gson and split into passenger, seat and trip lists. These fill the text views and
 * the passenger RecyclerView, and the seat fares are summed. The same lists are then posted as
 * JSON strings through Volley, together with trip values the ticket callback stores on the
 * activity, so the post may only run after that parsing. One blocking dialog instance is shown and
 * hidden around both network calls.
 */
package com.velvarex.emirinfotech.evm.BusBooking;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.velvarex.emirinfotech.evm.Adapter.BusConfirmationPassngrAda;
import com.velvarex.emirinfotech.evm.Class.DbConnect;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.Retrofitsample.InventoryItems;
import com.velvarex.emirinfotech.evm.Retrofitsample.RetrofitCall;
import com.velvarex.emirinfotech.evm.Retrofitsample.RetrofitClientService;
import com.velvarex.emirinfotech.evm.Retrofitsample.TicketInformation;
import com.velvarex.emirinfotech.evm.Singleton.AppController;
import com.velvarex.emirinfotech.evm.fragments.LowerDeckFragment;
import com.velvarex.emirinfotech.evm.models.BookBusSeatinfo;
import com.velvarex.emirinfotech.evm.models.BusAllOtherData;
import com.velvarex.emirinfotech.evm.models.PassengerInfoModal;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SuccesfullBooking extends AppCompatActivity {
    TextView mSource, mTravels,bustype,mDst,mdateofJ,boardPlace,boardTime,dropTime,dropPlace,boardAddress,dropAddress,ticketPrice;
    ImageView mback;
    Button mhappyjourne;
    BusConfirmationPassngrAda adapt;
    RecyclerView recy;
    Dialog mProgressDialog;
   public DbConnect db;
   String DateofJourney;
    /**
     * Sum of every seat fare in the ticket. It is built in the ticket callback, shown in
     * ticketPrice and posted as "totalbusfare".
     */
    double TotalBusFare=0.0;
    String passWalletB="0";
    /**
     * Read from DbConnect's user map under the keys "uid" and "refid". Only the uid is posted, as
     * "log_tabl_id".
     */
    String gotsessionuserid, gotsessionrefid;
    public HashMap<String, String> user;
    public SharedPreferences svd;
    /**
     * Raw "pickupTime" string from the ticket. It is parsed as a long count of minutes, which
     * convertTime formats when the booking is posted.
     */
    String pickUpTime;


    InventoryItems completePojo;
    List<InventoryItems>completeTicketInfolist;

    PassengerInfoModal passengerObj;
    BookBusSeatinfo  bookseatinfoObj;
    BusAllOtherData busallotherdataObj;

    /**
     * These three lists are rebuilt on each ticket response. The seat and passenger lists are
     * filled in step, so index i of each describes the same inventory item.
     */
    List<BookBusSeatinfo> busbooklistTICKET;
    List<BusAllOtherData> busAllotherDetailsTICKET;
    List<PassengerInfoModal> passengerInfoModalListTICKET ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_succesfull_booking);

        mSource = findViewById(R.id.src);
        mback =  findViewById(R.id.back);
        mTravels =  findViewById(R.id.travelname);
        bustype =  findViewById(R.id.buytypes);
        mhappyjourne =findViewById(R.id.happyjourne);
        mDst = findViewById(R.id.dest);
        mdateofJ =findViewById(R.id.dateofj) ;
        boardPlace = findViewById(R.id.boardingplace) ;
        boardTime = findViewById(R.id.boardingtime) ;
        dropTime =  findViewById(R.id.dropingtime);
        dropPlace  =  findViewById(R.id.dropingplace);
        boardAddress = findViewById(R.id.boardingaddr) ;
        dropAddress = findViewById(R.id.dropaddress) ;
        recy = findViewById(R.id.pasngerlist);
        ticketPrice= findViewById(R.id.busfare);

        // The user map is read once here, because the later backend post needs gotsessionuserid.
        db=new DbConnect(getApplicationContext());
        user = db.getUserDetails();
        gotsessionuserid = user.get("uid");
        gotsessionrefid = user.get("refid");



        // The dialog stays up until the ticket call answers or fails, or until the extra turns out
        // to be missing below.
        showProgressDialog();


        // Without the "tickeykey" extra no request is made, and only the toast tells the user why
        // the screen stays empty.
        if(getIntent().hasExtra("tickeykey")){
      String getTicketKey = getIntent().getStringExtra("tickeykey");

        getCompleteTicketInformation(getTicketKey);
        }else{
            Toast.makeText(SuccesfullBooking.this, "Not get ticketkey",Toast.LENGTH_LONG).show();
            hideProgressDialog();
        }




        mback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the static seat selection held by LowerDeckFragment so the next booking
                // starts with no seats picked. CLEAR_TOP returns to an existing BusMainPage and
                // drops the activities above it, rather than stacking a new one.
                LowerDeckFragment.lowerselectedIds.clear();
                Intent in = new Intent(getApplicationContext(), BusMainPage.class);
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(in);
            }
        });



        mhappyjourne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same exit as the back arrow: the selection is cleared and the app returns to
                // BusMainPage.
                LowerDeckFragment.lowerselectedIds.clear();
                Intent in = new Intent(getApplicationContext(), BusMainPage.class);
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(in);
            }
        });
    }


    /**
     * Runs the Retrofit call asynchronously and handles the result in callbacks on the main
     * thread, so the views can be set directly. Every outcome hides the dialog. A non-2xx response
     * is only logged, and only a successful parse goes on to sendDatatoEvmBackend.
     */
    private void getCompleteTicketInformation(String ticketkey) {

        //Creating an object of our api interface
        RetrofitCall api = RetrofitClientService.getClient().create(RetrofitCall.class);
        Log.d("jshgdfjg","riwyiry1");
        Call<TicketInformation> call = api.getTicketInformation(ticketkey);
        Log.d("jshgdfjg","riwyiry2");
        call.enqueue(new Callback<TicketInformation>() {
            @Override
            public void onResponse(Call<TicketInformation> call, Response<TicketInformation> response) {

                if (response.isSuccessful()){
                    Log.d("jshgdfjg","got suuces response from ticket info api");
                    hideProgressDialog();
                    TicketInformation ticketInfo=response.body();
                    // The Gson round trip turns the typed body into a JSONObject, so the shape of
                    // "inventoryItems" can be tested at runtime.
                    String tickeinfoS=new Gson().toJson(ticketInfo);
                    Log.d("sdfsdf",tickeinfoS);
                    JSONObject obj=null;
                    try {
                    obj=new JSONObject(tickeinfoS);
                    Object object = obj.get("inventoryItems");
                    // "inventoryItems" may be a single object or an array. Both paths add one
                    // passenger and one seat entry per item, but only the array path reads
                    // "ladiesSeat".
                    if (object instanceof JSONObject) {
                        passengerInfoModalListTICKET = new ArrayList<>();
                        busbooklistTICKET = new ArrayList<>();
                        JSONObject dataObj = obj.getJSONObject("inventoryItems");
                        JSONObject passenger= dataObj.getJSONObject("passenger");
                        passengerObj=new PassengerInfoModal();

                        passengerObj.setName(passenger.getString("name"));
                        passengerInfoModalListTICKET.add(passengerObj);
                        bookseatinfoObj = new BookBusSeatinfo();
                        bookseatinfoObj.setSeatNames(dataObj.getString("seatName"));
                        bookseatinfoObj.setBusFare(dataObj.getString("fare"));
                        busbooklistTICKET.add(bookseatinfoObj);
                        Log.d("passengerinfo", "IF INSTANCE JSONOBJECT" + passengerInfoModalListTICKET.size());
                        Log.d("passengerinfo", "IF INSTANCE JSONOBJECT seatdata" + busbooklistTICKET.size());

                    } else if (object instanceof JSONArray) {

                        passengerInfoModalListTICKET = new ArrayList<>();
                        busbooklistTICKET = new ArrayList<>();

                        JSONArray jarr = obj.getJSONArray("inventoryItems");
                        for (int i = 0; i < jarr.length(); i++) {
                            JSONObject dataObj = jarr.getJSONObject(i);
                            JSONObject passenger= dataObj.getJSONObject("passenger");
                            passengerObj=new PassengerInfoModal();

                            passengerObj.setName(passenger.getString("name"));
                            passengerInfoModalListTICKET.add(passengerObj);
                            bookseatinfoObj = new BookBusSeatinfo();
                            bookseatinfoObj.setSeatNames(dataObj.getString("seatName"));
                            bookseatinfoObj.setLadiesorNot(dataObj.getString("ladiesSeat"));
                            bookseatinfoObj.setBusFare(dataObj.getString("fare"));
                            busbooklistTICKET.add(bookseatinfoObj);
                        }

                        Log.d("passengerinfo", "ELSE INSTANCE JSONOBJECT" + passengerInfoModalListTICKET.size());
                        Log.d("passengerinfo", "ELSE INSTANCE JSONOBJECT seatdata" + busbooklistTICKET.size());

                    }

                        // Trip fields sit at the top level of the response, not inside each item,
                        // so a single BusAllOtherData describes every seat.
                        busAllotherDetailsTICKET = new ArrayList<>();
                        busallotherdataObj = new BusAllOtherData();
                        busallotherdataObj.setSourceCity(obj.getString("sourceCity"));
                        busallotherdataObj.setDestinationCity(obj.getString("destinationCity"));
                        busallotherdataObj.setPickuplocation(obj.getString("pickupLocation"));
                        busallotherdataObj.setPickupTime(obj.getString("pickupTime"));
                        busallotherdataObj.setDropLocation(obj.getString("dropLocation"));
                        busallotherdataObj.setDropTime(obj.getString("dropTime"));
                        busallotherdataObj.setBusType(obj.getString("busType"));
                        busallotherdataObj.setTravels(obj.getString("travels"));
                        busallotherdataObj.setPickUpLocationAddress(obj.getString("pickUpLocationAddress"));
                        busallotherdataObj.setTin(obj.getString("tin"));
                        busallotherdataObj.setInventoryId(obj.getString("inventoryId"));
                        busallotherdataObj.setDateOfJourney(obj.getString("doj"));
                        busallotherdataObj.setPickupTime(obj.getString("pickupTime"));

                        busAllotherDetailsTICKET.add(busallotherdataObj);

                        Log.d("passengerinfo","OTHER BUSDATA" + busAllotherDetailsTICKET.size());
                        Log.d("datesofjourney",obj.getString("doj"));
                        mSource.setText(obj.getString("sourceCity"));
                        mDst.setText(obj.getString("destinationCity"));
                        mdateofJ.setText(obj.getString("doj"));
                        boardPlace.setText(obj.getString("pickupLocation"));
                        // The pickup and drop times are numeric strings of minutes, for example
                        // "605", which convertTime shows as "10:05".
                        boardTime.setText(convertTime(Long.valueOf(obj.getString("pickupTime"))));
                        dropPlace.setText(obj.getString("dropLocation"));
                        dropTime.setText(convertTime(Long.valueOf(obj.getString("dropTime"))));
                        boardAddress.setText(obj.getString("pickUpLocationAddress"));
                        dropAddress.setText(obj.getString("dropLocation"));
                        mTravels.setText(obj.getString("travels"));
                        bustype.setText(obj.getString("busType"));

                        initaliseRecyclerView(busbooklistTICKET,passengerInfoModalListTICKET);
                    //serializing the ticket lists into json format with Gson
                    Gson gson=new Gson();
                    String passengerInfoJson = gson.toJson(passengerInfoModalListTICKET);
                    String bookedSeatsInfoJson = gson.toJson(busbooklistTICKET);
                    String busAllOtherJsonData = gson.toJson(busAllotherDetailsTICKET);

                    Log.d("zdata",passengerInfoJson);
                    Log.d("zdata",bookedSeatsInfoJson);
                    Log.d("zdata",busAllOtherJsonData);

                    String passingALlJsonData="\"BusOtherData\":"+busAllOtherJsonData+","+"\"SeatData\":"+bookedSeatsInfoJson+","+"\"PassengerData\":"+passengerInfoJson;

                    Log.d("Zdatacombined",passingALlJsonData);

                    Log.d("daytofjou","daytofjou6");

                    // Each fare string is parsed and added. For example, fares "500" and "450.5"
                    // give 950.5, which is shown after the rupeesymbol string and a space.
                    for ( int i=0;i<busbooklistTICKET.size();i++) {

                        Log.d("busfaressss",  busbooklistTICKET.get(i).getBusFare());


                          TotalBusFare = TotalBusFare + Double.valueOf(busbooklistTICKET.get(i).getBusFare());

                    }


                    Log.d("daytofjou","daytofjou4");
                    Log.d("Toatalbusfae", String.valueOf(TotalBusFare));
                    Log.d("daytofjou","daytofjou5");
                    // These fields must be set before sendDatatoEvmBackend runs, because its
                    // getParams reads them when Volley builds the request body.
                    DateofJourney = obj.getString("doj");
                    Log.d("daytofjou","daytofjou1");
                    pickUpTime=obj.getString("pickupTime");
                    Log.d("daytofjou","daytofjou2");


                    Log.d("daytofjou",  DateofJourney);
                    Log.d("pickUpTime",  convertTime(Long.valueOf(pickUpTime)));
                        ticketPrice.setText(getResources().getString(R.string.rupeesymbol)+" "+TotalBusFare);


                        // Reached only when every lookup above succeeded. Any JSONException skips
                        // the post and shows the toast instead.
                        sendDatatoEvmBackend(passengerInfoJson,bookedSeatsInfoJson,busAllOtherJsonData);

                    }catch (JSONException e){

                        e.printStackTrace();
                        Toast.makeText(SuccesfullBooking.this, "Could not load ticket details", Toast.LENGTH_LONG).show();
                    }

                    }
                else{
                    // A non-successful HTTP status is only logged, so the screen keeps its empty
                    // views.
                    Log.d("jshgdfjg","NOT suuces response from ticket info api");
                    hideProgressDialog();
                    Log.d("jshgdfjg","riwyiry else");
                    Log.d("jshgdfjg",response.message());

                }
            }

            @Override
            public void onFailure(Call<TicketInformation> call, Throwable t) {

                // Reached on network or conversion failure. The dialog is hidden and the throwable
                // is shown to the user.
                hideProgressDialog();
                Toast.makeText(SuccesfullBooking.this,"error",Toast.LENGTH_SHORT).show();
                Toast.makeText(SuccesfullBooking.this,"ERROR CONNECTION "+t,Toast.LENGTH_LONG).show();
                Log.d("retroerror",""+t);

            }
        });


    }

    /**
     * Posts the booking as form parameters to Urls.ticket_info. The three JSON strings travel as
     * separate fields beside the user id, doj, the formatted pickup time and the fare total. A
     * reply is only logged, and an error shows the VolleyError message. The dialog is shown again
     * here because the ticket callback already dismissed it.
     */
    private void sendDatatoEvmBackend(String passengerInfoJson, String bookedSeatsInfoJson, String busAllOtherJsonData) {

      showProgressDialog();


        StringRequest volleystrin = new StringRequest(Request.Method.POST, Urls.ticket_info, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                hideProgressDialog();
                Log.d("responsedisplay",response);

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                hideProgressDialog();
                Log.d("errorretr","failureresponssss");
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls getParams when it encodes the form body, so the values come from
                // the fields as they are at send time.
                Map<String, String> params = new HashMap<String, String>();
                params.put("X-API-KEY", "YOUR_API_KEY");
                params.put("log_tabl_id", gotsessionuserid);
                params.put("doj", DateofJourney);
                // Sent as clock text, for example "10:05", while the BusOtherData JSON carries the
                // raw minute value.
                params.put("pickup_time",convertTime(Long.valueOf(pickUpTime)));
                params.put("totalbusfare",String.valueOf(TotalBusFare));
                params.put("BusOtherData",busAllOtherJsonData);
                params.put("SeatData",bookedSeatsInfoJson);
                params.put("PassengerData",passengerInfoJson);

                // log the params without the api key
                Map<String, String> loggedParams = new HashMap<String, String>(params);
                loggedParams.remove("X-API-KEY");
                Log.d("jgsafdhgfgasd", loggedParams.toString());
                return params;
            }
        };

        // The request is queued on the shared queue held by the AppController singleton.
        AppController.getInstance().addToRequestQueue(volleystrin);



    }


    /**
     * The adapter gets both lists and relies on them being index-aligned, one passenger per seat,
     * shown in a vertical list.
     */
    private void initaliseRecyclerView(List<BookBusSeatinfo> busbooklist,List<PassengerInfoModal> passengerInfoModalList) {
        adapt = new BusConfirmationPassngrAda(getApplicationContext(), busbooklist, passengerInfoModalList);
        recy.setLayoutManager(new LinearLayoutManager(this));
        recy.setHasFixedSize(true);
        recy.setAdapter(adapt);
        adapt.notifyDataSetChanged();
    }
    /**
     * Creates the dialog lazily once and reuses that instance afterwards. It cannot be cancelled
     * by back press or an outside touch, so it stays until hideProgressDialog runs.
     */
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new Dialog(this);
            mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mProgressDialog.setContentView(R.layout.buslootiesecondary);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }

        mProgressDialog.show();
    }

    /**
     * dismiss() keeps the dialog instance, so a later showProgressDialog can show it again.
     */
    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }



    /**
     * Treats the value as minutes and returns "hour:minute". Hours wrap past 24 and are not
     * zero-padded. For example, 605 gives "10:05", 1500 is 25 hours and gives "1:00", and 1445
     * gives "0:05".
     */
    private String convertTime(long time) {
        long s=time;
        long quotient = s/60;
        long reminder = s%60;
        String hour="";

        if (quotient>=24){
            quotient = quotient % 24;
        }


        // For zero minutes, the string "00" parses back to 0, and an extra "0" is then appended,
        // so 600 gives "10:00".
        if (reminder==0){
            String stringReminder=reminder+"0";
            reminder=Long.valueOf(stringReminder);
            Log.d("reminder","entered");
            hour=quotient+":"+reminder+"0";
        }else{
            Log.d("quotient",String.valueOf(quotient));
            Log.d("reminder",String.valueOf(reminder));
            // Pads single-digit minutes, so 7 becomes "07".
            hour=quotient+":"+(reminder<10?"0":"")+reminder;
        }

        return hour;
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen. BusMainPage is then started with the same
        // flags and the selection is cleared, as with the buttons.
        super.onBackPressed();
        LowerDeckFragment.lowerselectedIds.clear();
        Intent in = new Intent(getApplicationContext(), BusMainPage.class);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(in);
    }
}
