/*
 * Runs a landline recharge screen. It collects a connection type, state, STD code, number and
 * amount, and validates them. It then compares the amount with the user's recharge wallet balance,
 * which is fetched at start-up. If the wallet covers the amount, the recharge goes to the recharge
 * API; if not, the screen hands off to a wallet refill screen with the shortfall. Spinner
 * listeners keep operatorIDNo and operatorCircleIdNo current, and the submit handler reads them
 * along with passWalletB, which loadWalletBalance fills asynchronously. A parsed recharge response
 * triggers callApi, which reports the amount and order id to the backend and then relaunches this
 * activity.
 */
package com.velvarex.emirinfotech.evm.Recharges;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.velvarex.emirinfotech.evm.Activity.FillAmountToRecharge;
import com.velvarex.emirinfotech.evm.Adapter.PageAdapter;
import com.velvarex.emirinfotech.evm.Class.DbConnect;
import com.velvarex.emirinfotech.evm.MainActivity;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.Singleton.AppController;
import com.velvarex.emirinfotech.evm.fragments.HelpFragment;
import com.velvarex.emirinfotech.evm.fragments.OffersFragment;
import com.velvarex.emirinfotech.evm.fragments.RecentsFragment;
import com.velvarex.emirinfotech.evm.models.MobileOperators;
import com.velvarex.emirinfotech.evm.models.Operator_code;
import com.google.android.material.tabs.TabLayout;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TelephoneRecharge extends AppCompatActivity implements AdapterView.OnItemSelectedListener
{
    /**
     * operatorIDNo and operatorCircleIdNo hold the ids of the current spinner selections as
     * strings, with "0" for the prompt rows. mno, rmnt and Stdcode hold the values captured at
     * submit time, and callApi and the refill hand-off reuse them later.
     */
    String operatorCircleIdNo, operatorIDNo, mno, rmnt, KIWIAPI_KEY, otpread,
            gotsessionuserid, gotsessionrefid, statusresult, Stdcode;
    /**
     * Session details read from DbConnect in onCreate; its "uid" entry becomes gotsessionuserid,
     * which every backend request sends as the user id.
     */
    public HashMap<String, String> user;
    EditText editText_mobile_no, editText_recharge_amnt,mstdcode;
    Button btn_submit;
    ProgressBar progressBar;

    ViewPager viewpage;
    PageAdapter pagerAdapter;
    LinearLayout linearvisibiltiy;
    Intent getint;


    public SharedPreferences sharedPrefmob;
    SharedPreferences.Editor editorMob;
    Operator_code operatorcode, operatorcodeCircle;
    ArrayList<Operator_code> operatorcodeList, operatorcodeCircelList;
    ImageView mbackButton,imageanimation;

    private TextView mWalletB, successtext;
    TextView recharge_dialog_text;
    /**
     * passWalletB mirrors the wallet text shown in mWalletB and stays null until the balance
     * request succeeds, which is why the submit handler checks it before comparing amounts.
     */
    String passWalletB,passRechAdapter="";
    /**
     * Shortfall between the requested amount and the wallet balance, rounded up by subtract before
     * it is passed to the refill screen.
     */
    Double differ;
    /**
     * Alphabet for randomString; every character of a generated reference is picked from this
     * string.
     */
    public static final String DATA = "0123ABCDEVWXYZ";
    private ProgressDialog mProgressDialog;

    ArrayAdapter<String> dataAdapter;
    ArrayList<String> operatorPrepaidList;
    ArrayList<Integer> operatorIDList;
    Spinner spinner_mobile_operator, spinner_state_code;
    int operatorpos;


    private Dialog dialogSending;
    Dialog dialog2;
    LottieAnimationView imageLoading;
    /**
     * Reference generated by randomString(10) on each submit; it is sent as urid in the recharge
     * URL and saved for the refill flow.
     */
    String rand="";
    public MobileOperators pd;
    public SharedPreferences svd;
    /**
     * Single dialog reused for the recharge request; its message and progress views are looked up
     * once in onCreate.
     */
    Dialog progressstartpayment;
    private String storeRazorId="0";
    private static final String TAG = TelephoneRecharge.class.getSimpleName();
    /**
     * Base recharge URL already ends with "?", so startpaymentViaRechApi appends its query
     * parameters directly.
     */
    private static String recharge_api = Urls.rechapi + "recharge.php?";
    private static String api_key = "YOUR_KWIKAPI_KEY&number";

    /**
     * One shared static generator serves all randomString calls.
     */
    public static Random RANDOM = new Random();
    Animation slideUp;
    public DbConnect db;
    public SharedPreferences historypref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_telephone_recharge);
        // ADJUST_RESIZE shrinks the layout when the keyboard opens, so the input fields and submit
        // button stay reachable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
       // The "storeMobileNo" preferences keep the number and the spinner positions between
       // launches. onBackPressed and the back icon wipe them.
       sharedPrefmob = getBaseContext().getSharedPreferences("storeMobileNo",MODE_PRIVATE);
        historypref = getBaseContext().getSharedPreferences("Recharge history mode", Context.MODE_PRIVATE);

        slideUp = AnimationUtils.loadAnimation(this, R.anim.anim_slide_in);

        // The progress dialog is built once here and shown for each recharge request, with the
        // text set just before showing.
        progressstartpayment = new Dialog(this);
        progressstartpayment.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressstartpayment.setContentView(R.layout.progress_bar_dialog);
        recharge_dialog_text = (TextView)progressstartpayment.findViewById(R.id.tv_recharge_dialog);
        viewpage = (ViewPager) findViewById(R.id.mobileviewpager);
        linearvisibiltiy = (LinearLayout)findViewById(R.id.detailsvisiblityu);


        // Fragments are added to the adapter further down, before it is attached to the ViewPager.
        pagerAdapter = new PageAdapter(getSupportFragmentManager());

        progressBar = (ProgressBar)progressstartpayment.findViewById(R.id.progressBar_cyclic);
        mWalletB = (TextView)findViewById(R.id.walletmB);
        mbackButton = (ImageView) findViewById(R.id.backbutton);


        editText_mobile_no = (EditText) findViewById(R.id.mobile_no);
        mstdcode = (EditText) findViewById(R.id.stdcode);
        editText_recharge_amnt = (EditText) findViewById(R.id.amnt);
        btn_submit = (Button) findViewById(R.id.btn_submit);

        spinner_mobile_operator = (Spinner) findViewById(R.id.current_operator);
        spinner_state_code = (Spinner) findViewById(R.id.statecode);

        operatorpos = spinner_mobile_operator.getSelectedItemPosition();


       // User details come from the local database. Any key missing from the returned map leaves
       // the matching field null.
       db = new DbConnect(getApplicationContext());
        user = new HashMap<>();
        user = db.getUserDetails();
        gotsessionuserid = user.get( "uid" );
        gotsessionrefid = user.get( "refid" );
        otpread = user.get("otp");
        statusresult = user.get("status");

        // Both spinner adapters must be attached before the setSelection calls below, or the saved
        // positions would have no rows to select. The adapters also install the listeners that set
        // operatorIDNo and operatorCircleIdNo.
        loadStaticDataOperatorDetails();
       loadStaticCirlceList();
        // The balance request is only queued here, and passWalletB remains null until its response
        // arrives.
        loadWalletBalance();

        getint = getIntent();
        // When the intent carries rechAmountval, the amount field is prefilled and the details
        // section is shown. Otherwise only the number and spinner positions are restored. Missing
        // preferences fall back to an empty number and position 0, which is the prompt row.
        if (getint.hasExtra("rechAmountval")) {
            editText_recharge_amnt.setText(getIntent().getStringExtra("rechAmountval"));
            editText_mobile_no.setText(sharedPrefmob.getString("MobileNo",""));
            spinner_mobile_operator.setSelection(sharedPrefmob.getInt("operator",0));
            spinner_state_code.setSelection(sharedPrefmob.getInt("state",0));
            linearvisibiltiy.setVisibility(View.VISIBLE);

        }
        else
        {
            editText_mobile_no.setText(sharedPrefmob.getString("MobileNo",""));
            spinner_mobile_operator.setSelection(sharedPrefmob.getInt("operator",0));
            spinner_state_code.setSelection(sharedPrefmob.getInt("state",0));

        }

        // Tab titles come from the names given here, in the order Recents, Offers, Help, through
        // setupWithViewPager.
        pagerAdapter.addFragment(new RecentsFragment(), "Recents");
        pagerAdapter.addFragment(new OffersFragment(), "Offers");
        pagerAdapter.addFragment(new HelpFragment(), "Help");
        viewpage.setAdapter(pagerAdapter);

        TabLayout tabs = findViewById(R.id.mobitabs);
        tabs.setupWithViewPager(viewpage);


        // The back icon runs onBackPressed, which already clears both preference files, and then
        // removes the number, operator, state and "mode" keys one by one as well.
        mbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                SharedPreferences smob = getBaseContext().getSharedPreferences("storeMobileNo",Context.MODE_PRIVATE);
                smob.getString("MobileNo","deleted");
                smob.edit().remove("MobileNo").commit();
                smob.edit().remove("operator").commit();
                smob.edit().remove("state").commit();
                historypref.edit().remove("mode").commit();


            }
        });

        // Checks run in a fixed order: connection, STD code, number, then amount. The first
        // failing check shows its own toast and stops.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {

                Log.d("operatorcoderreache",operatorIDNo);
                Log.d("circlereach",operatorCircleIdNo);


               rmnt = editText_recharge_amnt.getText().toString();
                // "0" is the id of the "Select Connection" prompt row, so this check rejects a
                // missing operator choice.
                if (!operatorIDNo.equals("0")) {

                    if (!mstdcode.getText().toString().equals("")) {

                        if (!editText_mobile_no.getText().toString().equalsIgnoreCase("")) {

                            if (!editText_recharge_amnt.getText().toString().equalsIgnoreCase("")) {


                                        mno = editText_mobile_no.getText().toString();
                                        rmnt = editText_recharge_amnt.getText().toString();
                                        // A fresh reference is generated on every submit that
                                        // reaches this point, even if the minimum-amount check
                                        // below then rejects it.
                                        rand = randomString(10);
                                        Log.e("rand", rand);
                                        double parsedrecharamount = Double.parseDouble(rmnt);
                                        double rechargepaidammountvipul = (parsedrecharamount* 100);
                                        // Integer.valueOf accepts only a whole-number string, so
                                        // the amount must have no decimal part at this point.
                                        int rechparsedamount = Integer.valueOf(rmnt);
                                        // The non-short-circuit | evaluates all three tests. An
                                        // amount is rejected if it is below 100, starts with zero,
                                        // or is one character long. For example, "150" passes;
                                        // "099" fails on the leading zero; "5" fails both the
                                        // value and length tests.
                                        if (rechparsedamount < 100 |rmnt.startsWith("0")|rmnt.length()==1) {
                                            showPopupMessage("Minimum amount is 100");

                                        } else {

                                            if (isNetworkAvailable()) {

                                                // The trimmed STD code is kept in Stdcode for the
                                                // recharge URL, callApi and the refill preferences.
                                                Stdcode = mstdcode.getText().toString().trim();

                                                Float saveRechAmnt = Float.valueOf(rmnt);
                                                //if wallet balance is less requires to refill
                                                if (passWalletB == null) {
                                                    showPopupMessage("Wallet balance not loaded, please try again");
                                                    loadWalletBalance();
                                                    return;
                                                }
                                                // Removes '+', '^', ':' and ',' from the displayed
                                                // balance before parsing. For example, "1,234.50"
                                                // becomes "1234.50", which is 1234.5. Float.valueOf
                                                // would throw on the comma.
                                                String formatedPassWalletB = passWalletB.replaceAll("[+^:,]","");
                                                Float formattedRechWalletB = Float.valueOf(formatedPassWalletB);
                                                // Only an amount strictly above the balance goes to
                                                // the refill path, so an amount equal to the balance
                                                // is recharged directly.
                                                if (saveRechAmnt > formattedRechWalletB) {
                                                    subtract();
                                                } else {
                                                    //wallet balance sufficent enough to recharge
                                                startpaymentViaRechApi(rmnt);

                                                }

                                            }

                                            else {

                                                showPopupMessage("No network");
                                            }

                                        }


                            }
                                else {

                                showPopupMessage("Enter a recharge amount greater than 100");

                            }

                            }
                        else {

                            showPopupMessage("Enter a valid Mobile number");

                        }

                        } else {

                        showPopupMessage("Enter a valid STD Code number");

                    }

                    }

                else {
                    showPopupMessage("Please Select your Connection");

                }

            }
        });
    }



    /**
     * Fills the connection spinner from a fixed list. ArrayAdapter shows each item's toString().
     * Because saved "operator" values are row indexes, reordering these rows changes which
     * connection a saved position restores.
     */
    private void loadStaticDataOperatorDetails() {
                operatorcodeList = new ArrayList<Operator_code>();


                // The first row uses id "0" as the prompt that the submit handler rejects. The
                // other ids are sent as opid and operatorId.
                operatorcodeList.add(new Operator_code("0","Select Connection"));
                operatorcodeList.add(new Operator_code("44","AIRTEL LANDLINE"));
                operatorcodeList.add(new Operator_code("45","BSNL LANDLINE"));
                operatorcodeList.add(new Operator_code("46","TATADOCOMO CDMA LANDLINE"));
                operatorcodeList.add(new Operator_code("42","RELIANCE INFOCON LANDLINE"));



                ArrayAdapter<Operator_code> dataAdapterroper = new ArrayAdapter<Operator_code>(TelephoneRecharge.this, android.R.layout.simple_spinner_dropdown_item, operatorcodeList);
                dataAdapterroper.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner_mobile_operator.setAdapter(dataAdapterroper);
                // Keeps operatorIDNo in step with the chosen row; the submit handler, callApi and
                // the refill preferences all read it.
                spinner_mobile_operator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                        operatorcode = (Operator_code) parent.getSelectedItem();
                        operatorIDNo = operatorcode.getId();

                        Log.d("opercodestorefromOut",operatorIDNo);


                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

            }

  /**
   * Shows the progress dialog and sends the recharge as a GET request with every value in the
   * query string. The response is handed to callApi, or a toast is shown if the request fails.
   */
  private void startpaymentViaRechApi(String rechargeAmt)  {

        recharge_dialog_text.setText("Connecting to operator, Please wait...");
        // Touching outside the dialog cannot dismiss it while the operator request is running.
        progressstartpayment.setCanceledOnTouchOutside( false );
        progressstartpayment.show();



      Log.d("opCode", operatorIDNo);
      Log.d("circleCd", operatorCircleIdNo);
      Log.d("payedAmount",String.valueOf(rechargeAmt));
      Log.d("mno",String.valueOf(mno));
      Log.d("randommn",String.valueOf(rand));
      Log.d("opidValue","1");
      Log.d("stdcode",Stdcode);

      // The number and STD code are URI-encoded. The amount, opid and urid (the rand reference)
      // are appended as they are.
      String url = recharge_api+"format=json&token=YOUR_RECHAPI_TOKEN"+"&mobile="+
              Uri.encode(mno)+"&amount="+rechargeAmt+"&opid="+operatorIDNo+"&urid="+rand+
              "&opvalue1="+ Uri.encode(Stdcode);



      // The logged URL has the token value masked, up to the next '&'.
      Log.d("Linkingggg", url.replaceAll("token=[^&]*", "token=***"));

      StringRequest jsonObjReq = new StringRequest( Request.Method.GET, url,
                                                    new Response.Listener<String>() {
                                                        @Override
                                                        public void onResponse(String response) {
                                                            Log.d("responserechApi", response.toString());

                                                            // The dialog is dismissed before parsing, so it
                                                            // closes even when the body is not the expected
                                                            // JSON.
                                                            progressstartpayment.dismiss();

                                                            try
                                                            {

                                                                JSONObject jsonObject = new JSONObject(response);
                                                                 JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                                                                String status = jsonObject2.getString("status");
                                                                String orderId = jsonObject2.getString("orderId");
                                                                // callApi runs for any response that yields a status
                                                                // and orderId, before the status is checked. So
                                                                // SUCCESS, PENDING and FAILED results are all
                                                                // reported to the backend with their order id.
                                                                callApi(rechargeAmt,orderId);
                                                                if (status.equals("SUCCESS"))
                                                                {
                                                                    // operatorId is read only on SUCCESS. If it is
                                                                    // absent, the JSONException path shows the
                                                                    // unknown-status toast after callApi has already
                                                                    // been queued.
                                                                    String operatorId = jsonObject2.getString("operatorId");
                                                                        Toast.makeText(TelephoneRecharge.this,
                                                                                "Succes recharge response", Toast.LENGTH_SHORT).show();


                                                                    } else if (status.equals("PENDING")) {


                                                                } else if (status.equals("FAILED")) {

                                                                }

                                                            } catch (JSONException e)
                                                            {
                                                                // Reached when data, status or orderId is missing,
                                                                // in which case callApi never runs and the user is
                                                                // told to check history.
                                                                e.printStackTrace();
                                                                showPopupMessage("Recharge status unknown, please check your history before retrying");
                                                            }

                                                        }
                                                    }, new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError error) {

                                                    // Network and timeout failures land here; the
                                                    // outcome on the operator side is unknown, hence the
                                                    // message to check history.
                                                    progressstartpayment.dismiss();
                                                    showPopupMessage("Recharge request failed, please check your history before retrying");

                                                }
                                            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();

                    return params;
                }
            };

        // The initial timeout is 100 * 900 = 90000 ms (90 seconds), combined with Volley's default
        // retry count and backoff multiplier.
        jsonObjReq.setRetryPolicy(
                new DefaultRetryPolicy(100 * 900, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                                       DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue

        AppController.getInstance().addToRequestQueue(jsonObjReq);





    }




    /**
     * POSTs the recharge record to Urls.rechargeLevel_income as form parameters. Whether the reply
     * parses or the request fails, the activity is relaunched afterwards, so the form starts over.
     */
    private void callApi(String rechargeamt, String orderIdreceived) {



        StringRequest jsonObjReq = new StringRequest( Request.Method.POST, Urls.rechargeLevel_income, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.d("responsestr", response.toString());
                try {
                    JSONObject jsonObject = new JSONObject( response );
                    JSONObject msgObj = jsonObject.getJSONObject("data");

                    // The backend's data.message is shown as a long toast. If the reply does not
                    // parse, no toast appears, but the relaunch below still happens.
                    final String message = msgObj.getString( "message" );

                    Toast.makeText( TelephoneRecharge.this, message, Toast.LENGTH_LONG ).show();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // CLEAR_TOP removes activities above an existing instance of this activity in the
                // task, and NEW_TASK is set because the intent is built from the application
                // context.
                Intent ui = new Intent(getApplicationContext(), TelephoneRecharge.class);
                ui.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(ui);


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Intent ui = new Intent(getApplicationContext(), TelephoneRecharge.class);
                ui.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(ui);


            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                Map<String, String> params = new HashMap<>();

                params .put( "X-API-KEY", "YOUR_API_KEY" );

                // log_tabl_id carries the session uid read from DbConnect in onCreate.
                params .put( "log_tabl_id", gotsessionuserid);

                params .put( "amount", rechargeamt);

                params .put( "orderid", orderIdreceived);

                // The STD code and number are concatenated with no separator, so "011" and
                // "23456789" are sent as "01123456789".
                params .put( "number", Stdcode+mno );

                params .put( "operatorId", operatorIDNo );
                // type and mode are fixed values that mark this record as a landline recharge.
                params .put( "type", "recharge");

                params .put( "mode", "Landline");

                // The log gets a copy without the API key, while the full map is what Volley
                // sends.
                Map<String, String> loggedParams = new HashMap<>(params);
                loggedParams.remove("X-API-KEY");
                Log.d("paramsrech", loggedParams .toString());


                return params;
            }
        };


        jsonObjReq.setRetryPolicy(
                new DefaultRetryPolicy(100 * 900, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(jsonObjReq);





    }



    /**
     * Posts a centred short toast to the UI thread, so callbacks on any thread can use it. It uses
     * the application context, so it does not hold onto this activity.
     */
    private void showPopupMessage(final String mess)
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast popMsg = Toast.makeText(getApplicationContext(), mess, Toast.LENGTH_SHORT);
                popMsg.setGravity(Gravity.CENTER, 0, 0);
                popMsg.show();

            }
        });
    }

    /**
     * POSTs the user id to Urls.get_Kwikkapi_apiKey and stores the "key" of each element of the
     * data array in KIWIAPI_KEY. Each element overwrites the previous one, so the last one wins.
     */
    private void getRechApiKey() {


        StringRequest jsonObjReq = new StringRequest( Request.Method.POST, Urls.get_Kwikkapi_apiKey, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("responsereceiverdatas", response.toString());

                try {
                    JSONObject jsonObject = new JSONObject( response );
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        JSONObject jobjOffer = jsonArray.getJSONObject( i );


                            KIWIAPI_KEY = jobjOffer.getString( "key" );

                        }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Toast.makeText(TelephoneRecharge.this, error.getMessage(), Toast.LENGTH_SHORT).show();


                try
                {
                    // When the server sent an error body, its data.message is shown and
                    // MainActivity is opened. A body that is not JSON falls into the empty catch
                    // and is ignored.
                    if (error.networkResponse != null && error.networkResponse.data != null) {
                    String responseBody = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                    Log.d("noapikey","qweqe");
                    JSONObject jsonObject = new JSONObject( responseBody );
                    JSONObject msgObj = jsonObject.getJSONObject("data");

                    final String message = msgObj.getString( "message" );

                    Toast.makeText( TelephoneRecharge.this, message, Toast.LENGTH_LONG ).show();
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                    }




                } catch (JSONException jsonerror)
                {

                }


            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                Map<String, String> params = new HashMap<>();

                params .put( "X-API-KEY", "YOUR_API_KEY" );

                params .put( "user_id", gotsessionuserid );

                Map<String, String> loggedParams = new HashMap<>(params);
                loggedParams.remove("X-API-KEY");
                Log.d("walletasASasAS", String.valueOf( loggedParams ));


                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(jsonObjReq);

    }

    /**
     * POSTs the user id to Urls.ewallet and shows each data element's rechargeWallet in mWalletB;
     * the last element wins. The trimmed text is then copied into passWalletB for the submit
     * comparison.
     */
    private void loadWalletBalance()
    {
        StringRequest jsonObjReq = new StringRequest( Request.Method.POST, Urls.ewallet, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("responsereceiverdatas", response.toString());

                try {
                    JSONObject jsonObject = new JSONObject( response );
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        JSONObject jobjOffer = jsonArray.getJSONObject( i );


                        mWalletB.setText( jobjOffer.getString("rechargeWallet") );
                        // Read back from the TextView so the value compared at submit matches
                        // exactly what the user sees.
                        passWalletB = mWalletB.getText().toString().trim();
                        Log.d("asdadadasdad",passWalletB);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Shows the Volley message only when there is one. A timeout additionally gets the
                // app's own timeout text.
                if (error.getMessage() != null) {
                    Toast.makeText(TelephoneRecharge.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                }
                if (error instanceof TimeoutError) {
                    Toast.makeText(TelephoneRecharge.this, getString( R.string.error_timeout_error ), Toast.LENGTH_SHORT).show();
                }

                try
                {
                    // A server error body with a data.message sends the user to MainActivity after
                    // that message is shown.
                    if (error.networkResponse != null && error.networkResponse.data != null) {
                    String responseBody = new String(error.networkResponse.data, StandardCharsets.UTF_8);

                    JSONObject jsonObject = new JSONObject( responseBody );
                    JSONObject msgObj = jsonObject.getJSONObject("data");

                    final String message = msgObj.getString( "message" );

                    Toast.makeText( TelephoneRecharge.this, message, Toast.LENGTH_LONG ).show();
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                    }




                } catch (JSONException jsonerror)
                {

                }


            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                Map<String, String> params = new HashMap<>();

                params .put( "X-API-KEY", "YOUR_API_KEY" );

                params .put( "user_id", gotsessionuserid );

                Map<String, String> loggedParams = new HashMap<>(params);
                loggedParams.remove("X-API-KEY");
                Log.d("walletasASasAS", String.valueOf( loggedParams ));


                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(jsonObjReq);

    }

  /**
   * Recomputes the shortfall from the amount field and the cleaned balance text. For example, an
   * amount of 1500 against "1,234.50" gives 1500 - 1234.5 = 265.5, which ceil turns into 266.0.
   * The subtraction is done in float, then widened to Double.
   */
  private  void subtract()
    {

        Float saveRechAmnt = Float.valueOf(editText_recharge_amnt.getText().toString().trim());
        String formatedPassWalletB = passWalletB.replaceAll("[+^:,]","");
        Log.d("reslt",formatedPassWalletB);


        differ = Double.valueOf(saveRechAmnt - Float.valueOf( formatedPassWalletB ));

        // Rounding up makes sure the refill covers the fractional part of the shortfall.
        differ = Math.ceil(differ );

        insufficientWalletPopUp();


    }



    /**
     * Saves the pending recharge so it can be completed after the refill, then opens
     * FillAmountToRecharge with the shortfall.
     */
    private void insufficientWalletPopUp(){
        Log.d("jahsa",spinner_state_code.getSelectedItem().toString().trim());


        SharedPreferences spref = getBaseContext().getSharedPreferences( "Recharge after refill wallet", Context.MODE_PRIVATE );
        // clear() on the same editor drops keys left by any earlier pending recharge. apply() then
        // writes the new set asynchronously.
        SharedPreferences.Editor e = spref.edit().clear();

                          e.putString("operatorId",operatorIDNo);
                          e.putString("circleId",operatorCircleIdNo);
                          e.putString("mobile", mno);
                          e.putString("stdcode", Stdcode);
                          // rmnt already passed Integer.valueOf in the submit handler, so parseInt
                          // here receives the same whole-number string.
                          e.putInt("rechamt", Integer.parseInt(rmnt));
                          e.putString("operatorname",spinner_mobile_operator.getSelectedItem().toString().trim());
                          e.putString("circleName",spinner_state_code.getSelectedItem().toString().trim());
                          e.putString("rand", rand);
                          e.putString("Rechargemode", "Landline");


        e.apply();


        Intent intent = new Intent(getApplicationContext(), FillAmountToRecharge.class);
        // refillamt is the rounded shortfall as text, so 266.0 is sent as "266". CASE is a fixed
        // "Landline" label passed to the refill screen.
        intent.putExtra( "refillamt", String.valueOf(Math.round(differ)));
        intent.putExtra("CASE", "Landline");
        startActivity(intent);



    }

    /**
     * Builds a new success dialog with fixed text on every call rather than reusing one.
     */
    private void animationSuccessPayment() {
        dialog2 = new Dialog(this);
        dialog2.setContentView(R.layout.success_dialog);
        imageanimation = (ImageView) dialog2.findViewById(R.id.suc_anim);
        successtext = (TextView)dialog2.findViewById(R.id.texttt);

        successtext.setText("Recharged Successfully");


        dialog2.show();
    }
    /**
     * The transparent window background leaves only the layout's own content, including the Lottie
     * view, visible.
     */
    private void check_statusPopUp()
    {


        dialogSending = new Dialog(this);
        dialogSending.setContentView(R.layout.pop_up_check_status_again);
        imageLoading = (LottieAnimationView) dialogSending.findViewById(R.id.load_anim);
        dialogSending.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogSending.show();

    }
    /**
     * Creates the dialog on first use and reuses it after that. The back button can cancel it, but
     * touching outside cannot.
     */
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("Loading");
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCancelable(true);
            mProgressDialog.setCanceledOnTouchOutside(false);

        }

        mProgressDialog.show();
    }

    /**
     * hide() keeps the instance, so the next showProgressDialog reuses it.
     */
    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.hide();
        }
    }



    /**
     * Counts the device as online whenever getActiveNetworkInfo returns an entry.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }


    /**
     * Formats the current time with the pattern and parses the digits as a long. The pattern gives
     * two-digit year, month, day, 12-hour hour, minutes and seconds, followed by unpadded month
     * and second fields, so the digit count can vary.
     */
    public long generateID() {

        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyMMddhhmmssMs");

        Long transId = Long.parseLong(format.format(date));
        return transId;

    }

    /**
     * Replaces the connection spinner's adapter with a plain string adapter filled from the remote
     * operator list. The request is only queued first, so the lists and adapter exist before its
     * listener fills them.
     */
    private void set_Prepaid_Data() {


        loadPrepaidDataJson();
        operatorIDList = new ArrayList<>();
        operatorPrepaidList = new ArrayList<>();
        Log.d("secondarray", String.valueOf(operatorIDList.size()));
        dataAdapter = new ArrayAdapter<String>(TelephoneRecharge.this, android.R.layout.simple_spinner_dropdown_item, operatorPrepaidList);
        spinner_mobile_operator.setAdapter(dataAdapter);

    }

    /**
     * Fills the state spinner with a prompt row (id "0") followed by ids "1" to "23". Saved
     * "state" values are row indexes, so the order of these rows matters.
     */
    private void loadStaticCirlceList () {

        operatorcodeCircelList = new ArrayList<Operator_code>();

        operatorcodeCircelList.add(new Operator_code("0","Select state"));
        operatorcodeCircelList.add(new Operator_code("1","Delhi"));
        operatorcodeCircelList.add(new Operator_code("2","Mumbai"));
        operatorcodeCircelList.add(new Operator_code("3","Kolkata"));
        operatorcodeCircelList.add(new Operator_code("4","Maharashtra"));
        operatorcodeCircelList.add(new Operator_code("5","Andhra Pradesh"));
        operatorcodeCircelList.add(new Operator_code("6","Tamil Nadu"));
        operatorcodeCircelList.add(new Operator_code("7","Karnataka"));
        operatorcodeCircelList.add(new Operator_code("8","Gujarat"));
        operatorcodeCircelList.add(new Operator_code("9","Uttar Pradesh (E)"));
        operatorcodeCircelList.add(new Operator_code("10","MadhyaPradesh"));
        operatorcodeCircelList.add(new Operator_code("11","Uttar Pradesh (W)"));
        operatorcodeCircelList.add(new Operator_code("12","West Bengal"));
        operatorcodeCircelList.add(new Operator_code("13","Rajasthan"));
        operatorcodeCircelList.add(new Operator_code("14","Kerala"));
        operatorcodeCircelList.add(new Operator_code("15","Punjab"));
        operatorcodeCircelList.add(new Operator_code("16","Haryana"));
        operatorcodeCircelList.add(new Operator_code("17","Bihar & Jharkhand"));
        operatorcodeCircelList.add(new Operator_code("18","Orissa"));
        operatorcodeCircelList.add(new Operator_code("19","Assam"));
        operatorcodeCircelList.add(new Operator_code("20","North East"));
        operatorcodeCircelList.add(new Operator_code("21","Himachal Pradesh"));
        operatorcodeCircelList.add(new Operator_code("22","Jammu & Kashmir"));
        operatorcodeCircelList.add(new Operator_code("23","Chennai"));





        ArrayAdapter<Operator_code> dataAdapterCircle = new ArrayAdapter<Operator_code>(TelephoneRecharge.this, android.R.layout.simple_spinner_dropdown_item, operatorcodeCircelList);
        dataAdapterCircle.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_state_code.setAdapter(dataAdapterCircle);
        // Keeps operatorCircleIdNo in step with the chosen state; the refill preferences read it
        // and the submit handler logs it.
        spinner_state_code.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                operatorcodeCircle = (Operator_code) parent.getSelectedItem();
               operatorCircleIdNo = operatorcodeCircle.getId();
                Log.d("circlecodeStoreout",operatorCircleIdNo);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }





    /**
     * Activity-level selection callback: it shows the chosen item's text in a long toast.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        String text = parent.getItemAtPosition(position).toString();
        Log.d("spinnnn", text);
        Toast.makeText(parent.getContext(), "Selected: " + text, Toast.LENGTH_LONG).show();



    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        Toast.makeText(this, "nothing", Toast.LENGTH_SHORT).show();
    }



    /**
     * Requests operator codes and keeps only rows whose service_type is "Prepaid". Each kept row
     * adds its name and integer id at the same index, so the two lists stay parallel.
     */
    private void loadPrepaidDataJson() {


        StringRequest jsonObjReq = new StringRequest( Request.Method.POST, Urls.kwikapi + "operator_codes.php?api_key=YOUR_KWIKAPI_KEY", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("operatorresponse",response);

                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject( response );

                        Log.d("if", "orderworking");
                        JSONArray jsonArray = jsonObject.getJSONArray("response");


                        for (int i = 0; i < jsonArray.length(); i++) {


                            JSONObject jsonObject1 = jsonArray.getJSONObject( i );

                            String serviceType = jsonObject1.getString("service_type");


                            // Rows with any other service_type fall through the switch and are
                            // skipped.
                            switch (serviceType) {


                                case "Prepaid":

                                    operatorPrepaidList.add( jsonObject1.getString( "operator_name" ) );
                                    operatorIDList.add( Integer.parseInt( jsonObject1.getString( "operator_id" ) ) );

                                    break;

                            }

                            // Refreshes the spinner after every row, so names appear while the
                            // array is still being read.
                            dataAdapter.notifyDataSetChanged();

                        }

                        // This loop only logs the size of the id list, once per entry.
                        for (int a = 0; a < operatorIDList.size(); a++) {

                            Log.d("operatorid", String.valueOf( operatorIDList.size() ));


                        }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });

        AppController.getInstance().addToRequestQueue(jsonObjReq);


    }


    /**
     * Builds a string of len characters, each picked by RANDOM.nextInt(DATA.length()) from DATA.
     * For example, len 10 gives a 10-character reference.
     */
    public static String randomString(int len){
        StringBuilder sb = new StringBuilder(len);
        for(int i=0;i<len;i++)
        {

            sb.append( DATA.charAt(RANDOM.nextInt(DATA.length())));

        }
        return sb.toString();
    }


    /**
     * super runs first. The stored number and spinner positions and the history preferences are
     * then wiped with commit(), which writes synchronously.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();



        SharedPreferences smob = getBaseContext().getSharedPreferences("storeMobileNo",Context.MODE_PRIVATE);
        smob.getString("MobileNo","deleted");
        smob.edit().clear().commit();
        historypref.edit().clear().commit();

    }


    /**
     * Only calls super; no state is refreshed on resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
