/*
 * Shows one booked bus ticket from the booking history and lets the user cancel it. onCreate reads
 * the ticket key and the history row id from the launching intent. getCompleteTicketInformation
 * then fetches the ticket through the Retrofit service, fills the header views and the passenger
 * list, and keeps the seats in busbooklistTICKET. Cancelling runs dialoguePupUp, which builds a
 * CancelTicket naming every loaded seat, then cancelTicket, which posts it through Retrofit. On
 * success sendCancelledReportToBackend reports the charge and refund to the app's endpoint through
 * Volley, and succesPopup sends the user back to BusMainPage. One shared progress dialog stays up
 * from the start of a request until the last callback in that chain hides it.
 */
package com.velvarex.emirinfotech.evm.BusBooking;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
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
import com.velvarex.emirinfotech.evm.models.BookBusSeatinfo;
import com.velvarex.emirinfotech.evm.models.BusAllOtherData;
import com.velvarex.emirinfotech.evm.models.CancelTicket;
import com.velvarex.emirinfotech.evm.models.PassengerInfoModal;
import com.google.gson.Gson;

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
import retrofit2.Response;

/**
 * Depends on the intent extras "tickeykeyFromBusHistory", "id" and optionally
 * "statusCheckwhichTab". Most fields are filled asynchronously by the ticket-information callback,
 * so they stay null until that response has been parsed.
 */
public class OpenBusHistoryItemclick extends AppCompatActivity {


    /**
     * Request body for the cancel call. Built fresh in the confirm dialog on each confirmation,
     * holding the ticket number and the seat names.
     */
    CancelTicket cancelObj;
    List<InventoryItems> completeTicketInfolist;
    InventoryItems completePojo;

    TextView mSource,mDst,mdateofJ,boardPlace,boardTime,dropPlace,dropTime,mTravels,bustype,boardAddress,dropAddress,mticketconfirmtext;
    RecyclerView recy;
    ImageView mback;
    Button cancel;
    BusConfirmationPassngrAda adapt;
    Dialog dialog,mProgressDialog;
    /**
     * Running sum of all seat fares, filled once when the ticket loads. It starts at 0.0 and is
     * only ever added to.
     */
    double TotalBusFare=0.0;
    String DateofJourney;
    /**
     * Ticket key taken from the intent. It stays empty when the extra is missing, and it is the
     * value sent as the tin of the cancel request.
     */
    String TinNo="";
    List<BusAllOtherData> busAllotherDetailsTICKET;
    BusAllOtherData busallotherdataObj;
    /**
     * One entry per booked seat, in the order the server lists them. It is the same length and
     * order as passengerInfoModalListTICKET, because each inventory item adds one entry to each
     * list.
     */
    List<BookBusSeatinfo> busbooklistTICKET;
    BookBusSeatinfo bookseatinfoObj;
    List<PassengerInfoModal> passengerInfoModalListTICKET;
    PassengerInfoModal passengerObj;
    public DbConnect db;
    public HashMap<String, String> user;
    String gotsessionuserid,gotsessionrefid;
    /**
     * itemid is the history row id from the intent and goes back to the endpoint as "id".
     * cancellationChrge, refundAmt and tinNo hold the values read from the cancel response.
     */
    String itemid,cancellationChrge,tinNo,refundAmt,pickUpTime;
    public SharedPreferences svd;
    /**
     * Seat names sent for cancellation, one per entry of busbooklistTICKET.
     */
    List<String> seatsTocancel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_bus_history_itemclick);

        mSource=findViewById(R.id.src);
        mback=findViewById(R.id.back);
        mTravels=findViewById(R.id.travelname);
        bustype=findViewById(R.id.buytypes);
        cancel=findViewById(R.id.canceltick);
        mDst=findViewById(R.id.dest);
        mdateofJ=findViewById(R.id.dateofj);
        boardPlace=findViewById(R.id.boardingplace);
        boardTime=findViewById(R.id.boardingtime);
        dropTime=findViewById(R.id.dropingtime);
        dropPlace=findViewById(R.id.dropingplace);
        boardAddress=findViewById(R.id.boardingaddr);
        dropAddress=findViewById(R.id.dropaddress);
        mticketconfirmtext=findViewById(R.id.ticketconfirmtext);
        recy=findViewById(R.id.pasngerlist);
        db = new DbConnect(getApplicationContext());
        user = new HashMap<>();
        // The map from getUserDetails replaces the empty HashMap created just above. Its "uid"
        // value is later sent as "log_tabl_id".
        user = db.getUserDetails();
        gotsessionuserid = user.get("uid");
        gotsessionrefid = user.get("refid");

        mback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Without the ticket key no request is made, so the views stay empty and the seat list
        // stays null. The confirm button then reports that details are not loaded.
        if (getIntent().hasExtra("tickeykeyFromBusHistory"))
        {
          TinNo=getIntent().getStringExtra("tickeykeyFromBusHistory");

          itemid=getIntent().getStringExtra("id");



          // Starts the asynchronous load. It returns at once, so the code below runs before any
          // ticket data is present.
          getCompleteTicketInformation(TinNo);

        }
        else
        {
            Toast.makeText(this, "Not get ticketkey", Toast.LENGTH_LONG).show();
        }

        // "1" marks a trip whose date has passed and "2" a cancelled ticket. Both disable the
        // cancel button; any other value, or no extra, leaves it enabled.
        if (getIntent().hasExtra("statusCheckwhichTab"))
        {
            String from=getIntent().getStringExtra("statusCheckwhichTab");

            if (from.equals("1"))
            {
                mticketconfirmtext.setText("Travel date passed");

                    cancel.setText("Journey completed");
                    cancel.setEnabled(false);

            }

            else if (from.equals("2"))
            {
                mticketconfirmtext.setText("Ticekt Cancelled");
                cancel.setText("Journey completed");
                cancel.setEnabled(false);
            }
        }

        // Cancelling is always confirmed through a dialog first rather than sent straight from
        // this button.
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialoguePupUp();
            }
        });
    }

    /**
     * Builds the full-screen confirmation dialog and stores it in the shared dialog field, which
     * succesPopup later reuses. Only the ok button starts cancellation.
     */
    private void dialoguePupUp() {

        dialog = new Dialog(this,android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.popup_buscancel);

        dialog.setTitle("Cancel Ticket");
        Button ok=dialog.findViewById(R.id.ok);
        Button calcel=dialog.findViewById(R.id.cancel);

        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

          Log.d("jgdsfhjg","fafuddsd");

          // busbooklistTICKET is null until the ticket response has been parsed, for example while
          // loading or after a failed load. Stopping here prevents building a request with no
          // seats.
          if (busbooklistTICKET == null)
          {
              dialog.dismiss();
              Toast.makeText(OpenBusHistoryItemclick.this, "Ticket details not loaded yet", Toast.LENGTH_SHORT).show();
              return;
          }

          Log.d("jgdsfhjg",String.valueOf(busbooklistTICKET.size()));





                cancelObj=new CancelTicket();
                // A new list is made on each confirmation, so seats from an earlier attempt never
                // carry over. The clear on a new empty list does nothing.
                seatsTocancel=new ArrayList<>();
                seatsTocancel.clear();


                // Every seat on the ticket is added, so the request cancels the whole booking;
                // there is no per-seat choice. For example, two seats "U1" and "U2" give the list
                // ["U1","U2"].
                for (int i=0; i<busbooklistTICKET.size();i++)
                {

                    seatsTocancel.add(busbooklistTICKET.get(i).getSeatNames());

                }


                cancelObj.setTin(TinNo);
                cancelObj.setSeatsToCancel(seatsTocancel);

                Gson dd=new Gson();
                Log.d("ajgsdjhg",dd.toJson(cancelObj));



                for (String obj : seatsTocancel)
                {

                  Log.d("hatsgfsdh",obj);


                }


                // The dialog closes before the request starts, and the progress dialog shown by
                // cancelTicket then covers the screen.
                dialog.dismiss();
                cancelTicket(cancelObj);
            }
        });
        calcel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Tapping outside does not close it, so only ok or cancel ends the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();


    }


    /**
     * Loads the ticket, then fills the seat, passenger and trip objects and the views. The
     * progress dialog is hidden as soon as any response or failure arrives, before the body is
     * parsed.
     */
    private void getCompleteTicketInformation(String ticketKey) {

        showProgressDialog();
        RetrofitCall objectcall=RetrofitClientService.getClient().create(RetrofitCall.class);

        Log.d("jshgdfjg","riwyiry1");

        Call<TicketInformation> callobjfortktinfo=objectcall.getTicketInformation(ticketKey);

        Log.d("jshgdfjg","riwyiry2");

        // enqueue runs the call off the main thread and delivers both callbacks on it. That is why
        // the callbacks can touch views and show toasts directly.
        callobjfortktinfo.enqueue(new Callback<TicketInformation>() {
            @Override
            public void onResponse(Call<TicketInformation> call, Response<TicketInformation> response) {

                hideProgressDialog();

                if (response.isSuccessful())
                {

                    Log.d("jshgdfjg","got suuces response from ticket info api");

                    // The typed body is written back to JSON with Gson and reparsed with org.json.
                    // This lets the code check at run time whether "inventoryItems" came as one
                    // object or as an array.
                    TicketInformation ticketinfoobj=response.body();

                    Gson gson=new Gson();
                    String res=gson.toJson(ticketinfoobj);
                    Log.d("sdfsdf",res);



                    try {
                        JSONObject mainobj=new JSONObject(res);

                        //if condition for checking whether json obj or json array
                        Object checkInventoryinstance=mainobj.get("inventoryItems");
                        // A ticket with a single seat arrives as one object and several seats as
                        // an array. Both branches produce the same two parallel lists.
                        if (checkInventoryinstance instanceof JSONObject)
                        {

                        //for passengerinfomodal (jsonobj)

                            passengerInfoModalListTICKET=new ArrayList<>();
                            busbooklistTICKET=new ArrayList<>();
                        JSONObject inventorydata=mainobj.getJSONObject("inventoryItems");
                        JSONObject jsonobjfromJsonobj=inventorydata.getJSONObject("passenger");

                        passengerObj=new PassengerInfoModal();
                        passengerObj.setName(jsonobjfromJsonobj.getString("name"));

                        passengerInfoModalListTICKET.add(passengerObj);

                        // This single-object branch reads only seat name and fare. The ladies-seat
                        // flag stays unset, unlike in the array branch.
                        bookseatinfoObj=new BookBusSeatinfo();

                        bookseatinfoObj.setSeatNames(inventorydata.getString("seatName"));
                        bookseatinfoObj.setBusFare(inventorydata.getString("fare"));

                        busbooklistTICKET.add(bookseatinfoObj);


                            Log.d("passengerinfo","IF INSTANCE JSONOBJECT"+passengerInfoModalListTICKET.size());
                            Log.d("passengerinfo","IF INSTANCE JSONOBJECT seatdata"+busbooklistTICKET.size());

                        }


                        else   if (checkInventoryinstance instanceof JSONArray)
                        {



                            //for passengerinfomodal (jsonarray)

                            passengerInfoModalListTICKET=new ArrayList<>();
                            busbooklistTICKET=new ArrayList<>();

                            JSONArray inventorydata=mainobj.getJSONArray("inventoryItems");

                            // Each array element gives exactly one passenger and one seat, keeping
                            // the two lists aligned by index for the adapter.
                            for (int i=0; i<inventorydata.length();i++)
                            {
                                    JSONObject jsonobj=inventorydata.getJSONObject(i);

                                    JSONObject jsonobjfromJsonobj=jsonobj.getJSONObject("passenger");

                                    passengerObj=new PassengerInfoModal();
                                    passengerObj.setName(jsonobjfromJsonobj.getString("name"));

                                    passengerInfoModalListTICKET.add(passengerObj);

                                     bookseatinfoObj=new BookBusSeatinfo();

                                    bookseatinfoObj.setSeatNames(jsonobj.getString("seatName"));
                                    bookseatinfoObj.setLadiesorNot(jsonobj.getString("ladiesSeat"));
                                    bookseatinfoObj.setBusFare(jsonobj.getString("fare"));

                                    busbooklistTICKET.add(bookseatinfoObj);

                            }

                            Log.d("passengerinfo","ELSE INSTANCE JSONOBJECT"+passengerInfoModalListTICKET.size());
                            Log.d("passengerinfo","ELSE INSTANCE JSONOBJECT seatdata"+busbooklistTICKET.size());
                        }





                        //bus other details
                        busAllotherDetailsTICKET=new ArrayList<>();
                        busallotherdataObj=new BusAllOtherData();

                        busallotherdataObj.setSourceCity(mainobj.getString("sourceCity"));
                        busallotherdataObj.setDestinationCity(mainobj.getString("destinationCity"));
                        busallotherdataObj.setPickuplocation(mainobj.getString("pickupLocation"));
                        busallotherdataObj.setPickupTime(mainobj.getString("pickupTime"));
                        busallotherdataObj.setDropLocation(mainobj.getString("dropLocation"));
                        busallotherdataObj.setDropTime(mainobj.getString("dropTime"));
                        busallotherdataObj.setBusType(mainobj.getString("busType"));
                        busallotherdataObj.setTravels(mainobj.getString("travels"));
                        busallotherdataObj.setPickUpLocationAddress(mainobj.getString("pickUpLocationAddress"));
                        busallotherdataObj.setTin(mainobj.getString("tin"));
                        busallotherdataObj.setInventoryId(mainobj.getString("inventoryId"));
                        busallotherdataObj.setDateOfJourney(mainobj.getString("doj"));
                        busallotherdataObj.setPickupTime(mainobj.getString("pickupTime"));


                        busAllotherDetailsTICKET.add(busallotherdataObj);


                        Log.d("passengerinfo","OTHER BUSDATA"+busAllotherDetailsTICKET.size());





                            mSource.setText(mainobj.getString("sourceCity"));
                           mDst.setText(mainobj.getString("destinationCity"));
                           mdateofJ.setText(mainobj.getString("doj"));

                           boardPlace.setText(mainobj.getString("pickupLocation"));

                           // pickupTime and dropTime are strings of whole minutes. They are parsed
                           // to long and formatted by convertTime, so for example "1290" shows as
                           // "21:30".
                           String pickupTime=mainobj.getString("pickupTime");
                            long timeinlong = Long.valueOf(pickupTime);

                            boardTime.setText(convertTime(timeinlong));

                           dropPlace.setText(mainobj.getString("dropLocation"));

                        String dropTimee=mainobj.getString("dropTime");
                            long longdroptime = Long.valueOf(dropTimee);
                             dropTime.setText(convertTime(longdroptime));

                            boardAddress.setText(mainobj.getString("pickUpLocationAddress"));
                            dropAddress.setText(mainobj.getString("dropLocation"));
                           mTravels.setText(mainobj.getString("travels"));
                           bustype.setText(mainobj.getString("busType"));





                        // The two lists are passed in their parsed order, and the adapter pairs
                        // seat i with passenger i.
                        initaliseRecyclerView(busbooklistTICKET,passengerInfoModalListTICKET);


                        Gson dae=new Gson();

                        String Passenger=dae.toJson(passengerInfoModalListTICKET);
                        String SeatData=dae.toJson(busbooklistTICKET);
                        String BusOtherData=dae.toJson(busAllotherDetailsTICKET);

                        Log.d("zdata",Passenger);

                        Log.d("zdata",SeatData);
                        Log.d("zdata",BusOtherData);

                        Log.d("Zdatacombined","\"BusOtherData\":"+BusOtherData+","+"\"SeatData\":"+SeatData+","+"\"PassengerData\":"+Passenger);

                        Log.d("daytofjou","daytofjou6");

                        // Each fare string is parsed as a double and added on top of the current
                        // total. Fares "450.0" and "550.5" give 1000.5.
                        for (int i=0; i<busbooklistTICKET.size(); i++)
                        {

                            Log.d("busfaressss",busbooklistTICKET.get(i).getBusFare());

                           TotalBusFare=TotalBusFare+Double.valueOf(busbooklistTICKET.get(i).getBusFare());


                        }

                        Log.d("daytofjou","daytofjou4");

                        Log.d("Toatalbusfae",String.valueOf(TotalBusFare));

                        Log.d("daytofjou","daytofjou5");

                         DateofJourney=mainobj.getString("doj");
                        Log.d("daytofjou","daytofjou1");
                        pickUpTime=mainobj.getString("pickupTime");
                        Log.d("daytofjou","daytofjou2");

                        Log.d("daytofjou",DateofJourney);



                        Log.d("pickUpTime",convertTime(Long.valueOf(pickUpTime)));




                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(OpenBusHistoryItemclick.this, "Unable to load ticket details", Toast.LENGTH_LONG).show();
                    }

                }
                else {
                    Log.d("jshgdfjg","NOT suuces response from ticket info api");


                    Log.d("jshgdfjg","riwyiry else");
                    Log.d("jshgdfjg",response.message());


                }
            }

            // Called for network errors or a body that cannot be converted. The dialog is hidden
            // so the screen is not left blocked.
            @Override
            public void onFailure(Call<TicketInformation> call, Throwable t) {

                hideProgressDialog();
                Toast.makeText(OpenBusHistoryItemclick.this, "error", Toast.LENGTH_SHORT).show();

                Toast.makeText(OpenBusHistoryItemclick.this, "ERROR CONNECTION "+t, Toast.LENGTH_LONG).show();
                Log.d("retroerror",""+t);
            }
        });




    }

    /**
     * Posts the cancel request. The progress dialog shown here stays up through a successful
     * response and is hidden by the Volley callbacks in sendCancelledReportToBackend. Every other
     * path hides it here.
     */
    private void cancelTicket(CancelTicket obj) {


        showProgressDialog();

        RetrofitCall objecall=RetrofitClientService.getClient().create(RetrofitCall.class);

        Call<CancelTicket> callobjcancelTicket=objecall.getSeatsToCancel(obj);

        callobjcancelTicket.enqueue(new Callback<CancelTicket>() {
            @Override
            public void onResponse(Call<CancelTicket> call, Response<CancelTicket> response) {

                Log.d("responsecodeeee", String.valueOf(response.code()));
                // A 500 reply gets its own toast here. The else branch further down still runs for
                // it, and it skips the generic toast when the code is 500 so only one message
                // appears.
                if (response.code()==500)
                {

                    Toast.makeText(OpenBusHistoryItemclick.this, "Invalid server response 500", Toast.LENGTH_SHORT).show();
                    hideProgressDialog();
                }

                if (response.isSuccessful())
                {



                    // The response body is round-tripped through Gson into org.json, as with the
                    // ticket load, so missing fields raise JSONException instead of becoming null.
                    CancelTicket cancelResult=response.body();


                    Gson gson=new Gson();
                    String res=gson.toJson(cancelResult);
                    Log.d("jasgdjgaad",res);


                    try {
                        JSONObject mainobj=new JSONObject(res);
                        cancellationChrge=mainobj.getString("cancellationCharge");
                        refundAmt=mainobj.getString("refundAmount");
                        tinNo=mainobj.getString("tin");
                        Log.d("jhgdsfj","tinno"+tinNo+"refundd"+refundAmt+"TINN"+tinNo);

                        // The dialog is deliberately not hidden on this path. The backend report
                        // keeps it showing until its own response arrives.
                        sendCancelledReportToBackend(cancellationChrge,refundAmt,tinNo);


                    } catch (JSONException e) {
                        e.printStackTrace();
                        hideProgressDialog();
                        Toast.makeText(OpenBusHistoryItemclick.this, "Unable to cancel ticket", Toast.LENGTH_LONG).show();
                    }




                    Log.d("jshgdfjg","statemet1");



                    Log.d("jshgdfjg","statemet2");


                    Log.d("jshgdfjg","riwyiryIFCASE");
                }

                else {

                    Log.d("zxc","elsepart");
                    Log.d("zxc",response.message());
                    hideProgressDialog();
                    if (response.code()!=500)
                    {
                        Toast.makeText(OpenBusHistoryItemclick.this, "Unable to cancel ticket", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<CancelTicket> call, Throwable t) {

                hideProgressDialog();
                Toast.makeText(OpenBusHistoryItemclick.this, "ERROR CONNECTION "+t, Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Reports the completed cancellation to the app's endpoint as a Volley form POST. The
     * parameters come from getParams below, which also reads itemid and gotsessionuserid from the
     * activity fields. Both Volley callbacks hide the progress dialog.
     */
    private void sendCancelledReportToBackend(final String cancellationChrge, final String refundAmt, final String tinNo) {



        StringRequest sr4failedticket = new StringRequest(Request.Method.POST,Urls.bus_cancellation, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // A reply here means the report was accepted over HTTP. Its "data.message" is
                // shown both as a toast and in the success popup, which leads back to BusMainPage.
                hideProgressDialog();


                Log.d("responsedisplay",response);




                try {
                    JSONObject respObjDatapart=new JSONObject(response);
                    JSONObject respobjdata=respObjDatapart.getJSONObject("data");

                    Toast.makeText(OpenBusHistoryItemclick.this, respobjdata.getString("message"), Toast.LENGTH_LONG).show();

                    succesPopup(respobjdata.getString("message"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgressDialog();
                Log.d("errorretr","failureresponssss");
                // error.getMessage() can be null, and then the toast shows no useful text.
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();

                // no response body on timeouts or missing connection
                if (error.networkResponse == null) {
                    return;
                }

                try
                {

                    // An HTTP error body is decoded as UTF-8 and parsed for the same
                    // "data.message" shape that the success reply uses.
                    String responsefromerror = new String(error.networkResponse.data, StandardCharsets.UTF_8);

                    JSONObject respObjError=new JSONObject(responsefromerror);

                    JSONObject respobjdata=respObjError.getJSONObject("data");

                    Toast.makeText(OpenBusHistoryItemclick.this, respobjdata.getString("message"), Toast.LENGTH_LONG).show();

                    // The Handler is created on the main thread in this callback, so the runnable
                    // runs there too. The 3000 ms delay gives the message toast time to be read
                    // before the screen changes.
                    Handler handler = new Handler();

                    final Runnable runnable = new Runnable() {
                        @Override
                        public void run() {

                            Intent ik = new Intent(getApplicationContext(), BusMainPage.class);
                            // NEW_TASK is needed because the intent uses the application context.
                            // CLEAR_TOP removes activities above an existing BusMainPage from the
                            // back stack.
                            ik.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(ik);

                        }
                    };

                    handler.postDelayed(runnable, 3000);


                }

                catch (JSONException e)
                {

                }



            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();

                        params.put("X-API-KEY", "YOUR_API_KEY");
                        params.put("id", itemid);
                         params.put("cancellation_charge", cancellationChrge);
                         params.put("amount", refundAmt);
                         params.put("tin", tinNo);
                         params.put("log_tabl_id", gotsessionuserid);

                // keep the API key out of the log
                Map<String, String> loggedParams = new HashMap<>(params);
                loggedParams.remove("X-API-KEY");
                Log.d("gffgfou",loggedParams.toString());
                return params;


            }
        };

        AppController.getInstance().addToRequestQueue(sr4failedticket);




    }



    /**
     * Reuses the dialog field for a full-screen result message. The only way out is the ok button,
     * which closes the dialog and opens BusMainPage with the same flags as the error path.
     */
    private void succesPopup(String response) {
        dialog = new Dialog(this,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.popup_report);
        Button calcel=dialog.findViewById(R.id.ok);
        TextView mMessage=dialog.findViewById(R.id.reason);
        mMessage.setText(response);



        // setCanceledOnTouchOutside(false) and the key listener below together keep the popup from
        // closing unless ok is pressed.
        dialog.setCanceledOnTouchOutside(false);
        calcel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                Intent ik = new Intent(getApplicationContext(), BusMainPage.class);
                ik.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(ik);
            }
        });

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // swallow the back key
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

        dialog.show();


    }

    /**
     * Builds a new adapter on every call instead of updating an existing one. setHasFixedSize
     * tells the RecyclerView that item changes will not resize the view itself.
     */
    private void initaliseRecyclerView(List<BookBusSeatinfo> busbooklistTICKET, List<PassengerInfoModal> passengerInfoModalListTICKET) {

        adapt=new BusConfirmationPassngrAda(getApplicationContext(),busbooklistTICKET,passengerInfoModalListTICKET);
        recy.setLayoutManager(new LinearLayoutManager(this));
        recy.setHasFixedSize(true);
        recy.setAdapter(adapt);
        adapt.notifyDataSetChanged();

    }

    /**
     * Turns a count of minutes into "h:mm" text, wrapping at 24 hours. For example, 570 gives
     * quotient 9 and remainder 30, so "9:30". 1505 gives quotient 25, which wraps to 1, and
     * remainder 5, so "1:05". The hour is not zero-padded.
     */
    private String convertTime(long longTime)
    {
        long quotient = longTime / 60;
       long reminder = longTime % 60;
        // Values of a full day or more wrap, so a drop time on the next day shows only its clock
        // time. For example, 1500 minutes shows as "1:00".
        if (quotient >= 24)
        {
            quotient = quotient % 24;
        }

        String time = "";
        // For an exact hour, reminder + "0" builds "00", which parses back to 0, and a further "0"
        // is appended. So 600 minutes becomes "10:00".
        if (reminder == 0) {
            reminder = Long.valueOf(reminder + "0");
            Log.d("reminder", "entered");
            time = quotient + ":" + reminder + "0";
        } else {
            Log.d("quotient", String.valueOf(quotient));
            Log.d("reminder", String.valueOf(reminder));
            // Remainders from 1 to 9 get a leading zero so the minutes always have two digits.
            time = quotient + ":" + (reminder < 10 ? "0" : "") + reminder;
        }
        return time;
    }


    /**
     * Creates the dialog once, lazily, and reuses it for every request. Repeated calls only show
     * the same instance again.
     */
    private void showProgressDialog() {

        if (mProgressDialog == null) {
            mProgressDialog = new Dialog(this);
            mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mProgressDialog.setContentView(R.layout.buslootiesecondary);
            // With setCancelable(false) and the back-key listener, the user cannot dismiss the
            // dialog while a request is running. Only hideProgressDialog closes it.
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // swallow the back key
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
        }

        mProgressDialog.show();

    }

    // UI FUNCTIONS

    private void hideProgressDialog() {
        // The null and isShowing checks make a call with nothing on screen do nothing. That
        // matters because both the Retrofit and the Volley callbacks call this method.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }





}
