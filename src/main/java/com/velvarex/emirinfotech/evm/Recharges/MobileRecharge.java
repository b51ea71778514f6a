/*
 * Runs a prepaid mobile recharge form. On creation it reads the session user from DbConnect, fills
 * the operator and circle spinners from fixed lists, and requests the wallet balance. Typing a
 * ten-digit number starts an operator lookup that can preset both spinners. The plans button saves
 * the form to the "storeMobileNo" preferences so it can be restored when this screen is opened
 * again with a chosen amount. Submit runs a chain of checks and then either posts the recharge
 * when the wallet covers the amount, or works out the shortfall and hands off to the wallet refill
 * screen. Shared fields such as operatorIDNo, operatorCircleIdNo, passWalletB, mno and rmnt carry
 * state between the spinner listeners, the network callbacks and the button handlers.
 */
package com.velvarex.emirinfotech.evm.Recharges;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.velvarex.emirinfotech.evm.Activity.FillAmountToRecharge;
import com.velvarex.emirinfotech.evm.Activity.RechargeResults;
import com.velvarex.emirinfotech.evm.Adapter.PageAdapter;
import com.velvarex.emirinfotech.evm.Class.DbConnect;
import com.velvarex.emirinfotech.evm.MainActivity;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.Singleton.AppController;
import com.velvarex.emirinfotech.evm.fragments.OffersFragment;
import com.velvarex.emirinfotech.evm.fragments.RecentsFragment;
import com.velvarex.emirinfotech.evm.models.MobileOperators;
import com.velvarex.emirinfotech.evm.models.Operator_code;
import com.google.android.material.tabs.TabLayout;
import com.razorpay.Checkout;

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

/**
 * Activity behind the recharge form. The class-level item listener methods near the end show a
 * toast for the chosen entry when this activity is registered as a spinner listener; the two
 * spinners configured here get their own anonymous listeners instead.
 */
public class MobileRecharge extends AppCompatActivity implements AdapterView.OnItemSelectedListener,
        Mobilerecharge_interface {

    /**
     * Label inside the success dialog; animationSuccessPayment sets its text each time it builds
     * that dialog.
     */
    private TextView successtext;

    /*keygeneration*/
    public static final String DATA = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * One generator shared by every randomString call across all instances of this activity.
     */
    public static Random RANDOM = new Random();

    /**
     * Hosts the Recents and Offers tabs that onCreate adds to pagerAdapter.
     */
    ViewPager viewpage;
    PageAdapter pagerAdapter;

    ImageView mbackButton,imageanimation;

    /*EditText*/
    EditText editText_mobile_no;
    /**
     * Free-text amount field; its text is copied into rmnt on submit and sent to the server
     * without reformatting.
     */
    EditText editText_recharge_amnt;

    /**
     * Lottie view inside the check-status dialog, looked up when check_statusPopUp builds that
     * dialog.
     */
    LottieAnimationView imageLoading;
    /*Button*/
    Button btn_submit, plans;

    /*Spinner*/
    Spinner spinner_mobile_operator;
    /**
     * Circle (state) selector, backed by operatorcodeCircelList; its listener keeps
     * operatorCircleIdNo and operator_circle_country in step with the selection.
     */
    Spinner spinner_state_code;
    /**
     * String adapter installed by set_Prepaid_Data; loadPrepaidDataJson notifies it as prepaid
     * operator names arrive.
     */
    ArrayAdapter<String> dataAdapter;

    /**
     * Shows the balance text from the wallet response; passWalletB is read back from this view.
     */
    private TextView mWalletB;
    TextView recharge_dialog_text;

    /*variabls*/
    String mno;
    /**
     * Amount text captured on submit and reused by RechargeNew, its result screen and
     * insufficientWalletPopUp.
     */
    String rmnt;
    /**
     * Provider id of the chosen operator, with "0" meaning the placeholder row. The operator
     * spinner listener sets it, and both the plans button and submit refuse to go on while it is
     * "0".
     */
    String operatorIDNo = "0";
    /**
     * Spinner position read in onCreate before any adapter is attached to the operator spinner.
     */
    int operatorpos;
    /**
     * Id of the chosen circle, set only by the state spinner listener; "0" is the "Select state"
     * placeholder, which submit rejects.
     */
    String operatorCircleIdNo;
    /**
     * Value from Operator_code.getCountry for the chosen circle, passed along to the plans page
     * and the refill screen.
     */
    String operator_circle_country;
    /**
     * Ten-character reference from randomString, made fresh on each submit tap. It is used as urid
     * in startpaymentViaRechApi and saved for the refill screen.
     */
    String rand;
    /**
     * Session values copied from the user map returned by DbConnect; gotsessionuserid is sent as
     * user_id or log_tabl_id in the server requests.
     */
    String gotsessionuserid, gotsessionrefid, otpread, statusresult;
    /**
     * Trimmed balance text. It stays null until the wallet response arrives, and submit treats
     * null or empty as "check your wallet balance".
     */
    String passWalletB;
    /**
     * Set by getRechApiKey to the "key" of the last item in its response array.
     */
    String KIWIAPI_KEY;

    /*rechagre api val*/
    private static String api_key = "YOUR_KWIKAPI_KEY&number";
    /**
     * Recharge endpoint built once, at class load, from Urls.rechapi.
     */
    private static String recharge_api = Urls.rechapi + "recharge.php?";

    /*payment gway*/
    private static final String TAG = MobileRecharge.class.getSimpleName();
    /**
     * Payment id from the checkout; it holds "0" until onPaymentSuccess records a real one.
     */
    private String storeRazorId = "0";
    /**
     * Shortfall between the recharge amount and the wallet balance, rounded up by subtract and
     * passed to the refill screen.
     */
    Double differ;
    Dialog dialog2;
    private Dialog dialogSending;
    /**
     * Holds a "mode" entry that both the back button and onBackPressed remove.
     */
    public  SharedPreferences historypref;
    /**
     * Modal dialog built once in onCreate and reused by RechargeNew and startpaymentViaRechApi;
     * recharge_dialog_text is its message view.
     */
    Dialog progressstartpayment;
    public DbConnect db;
    public HashMap<String, String> user;
    String passRechAdapter="";
    ProgressBar progressBar;

    Intent getint;

    public MobileOperators pd;
    /**
     * Operator item last reported by the operator spinner listener; operatorIDNo is taken from it.
     */
    Operator_code operatorcode;
    Operator_code operatorcodeCircle;
    /**
     * Fixed operator list. Ids are provider codes rather than positions (index 5 has id "93"), so
     * lookup results must go through getIndex to become a spinner position.
     */
    ArrayList<Operator_code> operatorcodeList;
    /**
     * Fixed circle list. Each entry's id equals its index ("0" through "23"), so a saved or
     * looked-up circle id maps straight to a position.
     */
    ArrayList<Operator_code> operatorcodeCircelList;
    ArrayList<String> operatorPrepaidList;
    ArrayList<Integer> operatorIDList;
    /**
     * "storeMobileNo" preferences holding MobileNo plus the operator and state spinner positions.
     * They are written before opening the plans page, read in onCreate, and cleared on back.
     */
    public SharedPreferences sharedPrefmob;
    SharedPreferences.Editor editorMob;
    public SharedPreferences svd;
    /**
     * Details section that stays hidden until a lookup succeeds or the screen is opened with a
     * preset amount.
     */
    LinearLayout linearvisibiltiy;
    Animation slideUp;
    /**
     * Created on first use by showProgressDialog and kept for reuse afterwards.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_recharge);

        // Resizes the layout when the keyboard opens so the form fields and buttons stay
        // reachable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


        sharedPrefmob=getBaseContext().getSharedPreferences("storeMobileNo", MODE_PRIVATE);

        historypref = getBaseContext().getSharedPreferences("Recharge history mode", MODE_PRIVATE);

        slideUp = AnimationUtils.loadAnimation(this, R.anim.anim_slide_in);

        // Dialog is built once here so the recharge calls only need to change its text and show
        // it.
        progressstartpayment = new Dialog(this, R.style.ThemeOverlay_AppCompat_Dialog_Alert);
        progressstartpayment.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressstartpayment.setContentView(R.layout.progress_bar_dialog);
        recharge_dialog_text=(TextView)progressstartpayment.findViewById(R.id.tv_recharge_dialog);


        viewpage=findViewById(R.id.mobileviewpager);
        linearvisibiltiy=findViewById(R.id.detailsvisiblityu);

        pagerAdapter = new PageAdapter(getSupportFragmentManager());
        progressBar = (ProgressBar) progressstartpayment.findViewById(R.id.progressBar_cyclic);


        mWalletB = findViewById(R.id.walletmB);

        mbackButton=findViewById(R.id.backbutton);

        /*EDIT TEXT*/
        editText_mobile_no = findViewById(R.id.mobile_no);
        editText_recharge_amnt = findViewById(R.id.amnt);
        // Fires a lookup whenever the field holds exactly ten characters, whether they were typed
        // or pasted. Deleting back to nine does nothing, and returning to ten starts a new
        // request.
        editText_mobile_no.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(Editable s) { if (s.length() == 10) getOperatorDetails(s.toString()); }
        });


        /*BUTTON*/
        btn_submit = findViewById(R.id.btn_submit);
        plans = findViewById(R.id.mobileplans);

        /*SPINNER*/
        spinner_mobile_operator = findViewById(R.id.current_operator);
        spinner_state_code = findViewById(R.id.statecode);


        // No adapter is attached to the operator spinner at this point; the static lists are
        // loaded further down.
        operatorpos = spinner_mobile_operator.getSelectedItemPosition();

        db=new DbConnect(getApplicationContext());
        user=new HashMap<String ,String>() ;

        // Replaces the empty map with the stored user record; the uid, refid, otp and status
        // entries are copied into fields below.
        user=db.getUserDetails();
        gotsessionuserid=user.get("uid");
        gotsessionrefid=user.get("refid");
        otpread=user.get("otp");
        statusresult=user.get("status");

        // Both adapters must be in place before the saved spinner positions are restored below, or
        // setSelection would have no items to select.
        loadStaticDataOperatorDetails();
        loadStaticCirlceList();

        // Runs asynchronously, so passWalletB stays null until the response arrives and submit
        // rejects taps made before then.
        loadWalletBalance();

        getint=getIntent();




        // Arriving with rechAmountval (for example, back from the plans page) fills the amount,
        // restores the saved number, operator and state, and shows the details section at once.
        if(getint.hasExtra("rechAmountval")){
            editText_recharge_amnt.setText(getIntent().getStringExtra("rechAmountval"));
            // setText fires the TextWatcher, so a saved ten-digit number starts a new lookup; when
            // that lookup succeeds, its result can overwrite the spinner positions restored next.
            editText_mobile_no.setText(sharedPrefmob.getString("MobileNo", ""));
            spinner_mobile_operator.setSelection(sharedPrefmob.getInt("operator",0));
            spinner_state_code.setSelection(sharedPrefmob.getInt("state",0));
            linearvisibiltiy.setVisibility(View.VISIBLE);

        } else {
            editText_mobile_no.setText(sharedPrefmob.getString("MobileNo", ""));
            spinner_mobile_operator.setSelection(sharedPrefmob.getInt("operator",0));
            // Without a saved value the state spinner defaults to position 14, which holds circle
            // id "14" because ids equal positions in that list.
            spinner_state_code.setSelection(sharedPrefmob.getInt("state",14));
        }






        // Tab order follows the order of addFragment: Recents first, then Offers.
        pagerAdapter.addFragment(new RecentsFragment(), "Recents");
        pagerAdapter.addFragment(new OffersFragment(), "Offers");

        viewpage.setAdapter(pagerAdapter);
        TabLayout tablayout = findViewById(R.id.mobitabs);



        // Tab titles come from the names given to addFragment.
        tablayout.setupWithViewPager(viewpage);


        // Clears the saved form and the history mode before going back, so the next visit starts
        // from empty fields.
        mbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SharedPreferences pref = getBaseContext().getSharedPreferences("storeMobileNo", MODE_PRIVATE);
                String setvalue = pref.getString("MobileNo", "deleted");

                // Each removal is committed synchronously, so the entries are gone before
                // onBackPressed runs.
                pref.edit().remove("MobileNo").commit();
                pref.edit().remove("operator").commit();
                pref.edit().remove("state").commit();
                historypref.edit().remove("mode").commit();
                onBackPressed();


            }
        });

        Log.d("spinnerpos", String.valueOf(spinner_state_code.getSelectedItemPosition()));


        plans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("asyhtgdju",spinner_mobile_operator.getSelectedItem().toString());


                // Only the operator is checked here; the circle id and country are passed as they
                // stand, including the placeholder "0".
                if (!operatorIDNo.equals("0")) {

                    // The plans page receives operator, circle and country through the "details
                    // pass for plans" preferences rather than intent extras.
                    SharedPreferences pref=getBaseContext().getSharedPreferences("details pass for plans", MODE_PRIVATE);
                    SharedPreferences.Editor editor=pref.edit();
                    editor.putString("operatorId",operatorIDNo);
                    editor.putString("circleId",operatorCircleIdNo);
                    editor.putString("circlecountry",operator_circle_country);
                    editor.apply();
                    String passvalueoperat=pref.getString("operatorId","Sas");
                    Log.d("operat",passvalueoperat);
                    String passvaluecircle=pref.getString("circleId","Sas");
                    Log.d("circleshared",passvaluecircle);

                    // Saves the form so that onCreate can restore it when the plans page reopens
                    // this screen with rechAmountval.
                    editorMob=sharedPrefmob.edit();
                    editorMob.putString("MobileNo",editText_mobile_no.getText().toString().trim());
                    editorMob.putInt("operator",spinner_mobile_operator.getSelectedItemPosition());
                    editorMob.putInt("state",spinner_state_code.getSelectedItemPosition());
                    editorMob.apply();

                    Intent go_to_plans_page=new Intent(getApplicationContext(), MobilerechargePlans.class);


                    startActivity(go_to_plans_page);

                } else
                    Toast.makeText(MobileRecharge.this, "Please select a valid operator or state", Toast.LENGTH_SHORT).show();

            }


        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Checks run in a fixed order (number, operator, circle, amount, minimum, network,
                // wallet), and only the first failing check shows its message.
                if (!editText_mobile_no.getText().toString().equalsIgnoreCase("") && editText_mobile_no.getText().toString().trim().length() == 10) {
                    if (!operatorIDNo.equals("0")) {
                        if (!operatorCircleIdNo.equals("0")) {
                            if (!editText_recharge_amnt.getText().toString().equalsIgnoreCase("")) {
                                mno = editText_mobile_no.getText().toString();
                                rmnt = editText_recharge_amnt.getText().toString();
                                // A new reference is drawn on every valid tap, so two submits of
                                // the same form carry different references.
                                rand = randomString(10);
                                Log.e("rand", rand);
                                double rmntPay = Double.parseDouble(rmnt) * 100;
                                // Rejects a one-character amount or one with a leading zero: "5"
                                // and "05" are refused, "15" passes. Amounts of two or more digits
                                // are not checked against 10 here.
                                boolean rechargeAmount = (rmnt.length() == 1) | rmnt.startsWith("0");


                                if (rechargeAmount) {
                                    showPopupMessage("Minimum amount is 10");
                                } else {

                                    // Checked after the form checks so that form errors are
                                    // reported even while offline.
                                    if (isNetworkAvailable()) {
                                        if (passWalletB != null) {

                                            if (!passWalletB.equalsIgnoreCase("")) {

                                                // Strips any of + ^ : , from the balance, so "1,250"
                                                // becomes "1250" and then 1250.0. Float.valueOf
                                                // needs what remains to be a plain number.
                                                String sAmnt = passWalletB.replaceAll("[+^:,]", "");
                                                Float sAmntwallet = Float.valueOf(sAmnt);

                                                Float rmntpass = Float.valueOf(rmnt);


                                                // Hides submit so it cannot be tapped again while a
                                                // request or the refill hand-off is under way;
                                                // RechargeNew shows it again only when the result
                                                // cannot be parsed.
                                                btn_submit.setVisibility(View.GONE);

                                                // With a balance of 100, an amount of 150 goes to
                                                // subtract and the refill flow; an amount of exactly
                                                // 100 is paid from the wallet.
                                                if (rmntpass > sAmntwallet) {

                                                    subtract();
                                                } else {
                                                    RechargeNew();
                                                }
                                            } else
                                                showPopupMessage("Check your wallet balance");

                                        } else {
                                            showPopupMessage("Check your wallet balance");
                                        }
                                    } else {
                                        showPopupMessage("No network");
                                    }

                                }

                            } else {
                                showPopupMessage("Enter your recharge amount");
                            }
                        } else {
                            showPopupMessage("Choose a state operator");
                        }
                    } else {
                        showPopupMessage("Choose a mobile operator");
                    }
                } else {
                    showPopupMessage("Enter valid Mobile number");
                }
            }
        });

        Checkout.preload(getApplicationContext());

    }

    private void RechargeNew() {

        // Posts the recharge to Urls.rechargenew. Parsed success replaces this screen with
        // RechargeResults; a network error relaunches this activity.
        Log.d("calledrecharge","apifirattime");

        recharge_dialog_text.setText("Connecting to operator, Please wait...");
        // Touches outside the dialog do not dismiss it, so the dialog stays up until the response
        // arrives.
        progressstartpayment.setCanceledOnTouchOutside(false);
        progressstartpayment.show();
        String rechargeURLNew=Urls.rechargenew;

        StringRequest recharge= new StringRequest (Request.Method.POST ,rechargeURLNew,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {


                        Log.d("responszdse",response+"");
                        progressstartpayment.dismiss();
                        try {
                            JSONObject obj=new JSONObject(response);
                            // Expects a body shaped as {"data":{"message":..., "response":...}}; a
                            // missing key lands in the catch below.
                            JSONObject rechargeres=obj.getJSONObject("data");
                            Intent resultIntent = new Intent(getApplicationContext(), RechargeResults.class);
                            // CLEAR_TOP removes the activities above any existing result screen in
                            // the task before it is shown.
                            resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    |Intent.FLAG_ACTIVITY_NEW_TASK);
                            resultIntent.putExtra("message",rechargeres.getString("message"));
                            resultIntent.putExtra("amount",rmnt);
                            resultIntent.putExtra("status",rechargeres.getString("response"));
                            startActivity(resultIntent);
                            // Finishing means back from the result screen does not return to this
                            // filled-in form.
                            finish();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            btn_submit.setVisibility(View.VISIBLE);
                            showPopupMessage("Could not read recharge status, please check your recharge history");
                        }



                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressstartpayment.dismiss();
                // Relaunching with CLEAR_TOP recreates this screen, which brings submit back;
                // fields are refilled only from whatever remains in the saved preferences.
                Intent getStartintent=new Intent(getApplicationContext(), MobileRecharge.class);
                getStartintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        |Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(getStartintent);
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Posting parameters to post url.
                Map<String, String> params = new HashMap<String, String>();

                // Sent as form fields in the POST body, next to the operator, number, amount and
                // session user id.
                params.put("X-API-KEY", "YOUR_API_KEY");
                params.put("type","recharge");
                params.put("mode","Prepaid");
                params.put("operatorId",operatorIDNo);
                params.put("mobile",mno);
                params.put("amount",rmnt);
                params.put("log_tabl_id",gotsessionuserid);






                // The logged copy leaves out X-API-KEY; the map that is sent still contains it.
                Map<String, String> loggedParams = new HashMap<String, String>(params);
                loggedParams.remove("X-API-KEY");
                Log.d("paramsaa", String.valueOf(loggedParams.toString()));
                return params;
            }
        };

        // A zero initial timeout is handed to the connection, where zero means wait without limit,
        // so a slow operator reply does not time out and trigger a retry.
        recharge.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(recharge);




    }


    /*SPINNER OPERATOR PREPAID*/

    private void loadStaticDataOperatorDetails(){

         // Position 0 is a "Select operator" placeholder with id "0", which keeps operatorIDNo at
         // "0" until a real operator is chosen.
         operatorcodeList=new ArrayList<Operator_code>();
        operatorcodeList.add(new Operator_code("0", "Select operator"));
        operatorcodeList.add(new Operator_code("1", "Airtel"));
        operatorcodeList.add(new Operator_code("3", "Idea"));
        operatorcodeList.add(new Operator_code("4", "Bsnl Topup"));
        operatorcodeList.add(new Operator_code("5", "Bsnl Special"));
        operatorcodeList.add(new Operator_code("93", "Reliance Jio"));
        operatorcodeList.add(new Operator_code("17", "MTNL DL Topup"));
        operatorcodeList.add(new Operator_code("18", "MTNL DL Special"));
        operatorcodeList.add(new Operator_code("19", "MTNL Mumbai"));
        operatorcodeList.add(new Operator_code("20", "MTNL Mumbai Special"));
        operatorcodeList.add(new Operator_code("7", "Tata Docomo"));
        operatorcodeList.add(new Operator_code("8", "Tata Docomo Special"));
        operatorcodeList.add(new Operator_code("10", "Vodafone"));


        // The spinner shows each Operator_code through its toString.
        ArrayAdapter<Operator_code> adapterState =  new ArrayAdapter<Operator_code>(MobileRecharge.this,
                android.R.layout.simple_spinner_dropdown_item,operatorcodeList);

        adapterState.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_mobile_operator.setAdapter(adapterState);
        // Fires for the initial selection and for every later setSelection, not only for user
        // taps, so operatorIDNo always follows the visible row.
        spinner_mobile_operator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                operatorcode= (Operator_code) adapterView.getSelectedItem();
                operatorIDNo=operatorcode.getId();
                Log.d("opercodestorefromOut",operatorIDNo);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void getOperatorDetails(CharSequence charSequence){

        // The token is part of the request address, while the line logged below leaves it out.
        String REchDetails=Urls.rechapi + "mob_details.php?format=json&token=YOUR_RECHAPI_TOKEN&mobile="+charSequence;
        Log.d("likgeteop",Urls.rechapi + "mob_details.php?format=json&mobile="+charSequence);
        StringRequest gettingOperator = new StringRequest(Request.Method.GET,
                REchDetails, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("responszdse",response);


                try {

                    JSONObject obj=new JSONObject(response);
                    JSONObject data=obj.getJSONObject("data");
                    String opId=data.getString("opId");
                    // The values from these getString calls are discarded, but getString throws
                    // when a key is missing, so a body without service, location or resText is
                    // treated as a parse error.
                    data.getString("service");
                    String circldID=data.getString("circleId");
                    data.getString("location");
                    String  msg=data.getString("error_code");
                    data.getString("resText");

                    // error_code "102" means an invalid number and "200" means success; any other
                    // code shows the generic message.
                    if (msg.equals("102")) {

                        Toast.makeText(MobileRecharge.this, "Enter a valid mobile number", Toast.LENGTH_SHORT).show();
                    }else if (msg.equals("200")){

                        // Plays the slide-in only on the first success, while the section is still
                        // hidden; later lookups leave it in place.
                        if(linearvisibiltiy.getVisibility()==View.GONE) {
                            linearvisibiltiy.setVisibility(View.VISIBLE);
                            linearvisibiltiy.startAnimation(slideUp);
                        }

                        // An opId that is not in the list gives index 0, the placeholder, which
                        // sets operatorIDNo to "0" so plans and submit refuse until the user picks
                        // an operator.
                        spinner_mobile_operator.setSelection(getIndex(operatorcodeList,opId));

                        // Because circle ids equal positions, circleId "14" selects index 14. With
                        // no match, the state spinner keeps its current row.
                        for(int i=0;i<operatorcodeCircelList.size();i++)
                        {
                            if(operatorcodeCircelList.get(i).getId().equals(circldID)){
                                spinner_state_code.setSelection(i);
                            }
                        }

                            // Registers a new listener that stores the selected operator id into
                            // the same field, replacing the one set in
                            // loadStaticDataOperatorDetails.
                            spinner_mobile_operator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    operatorcode= (Operator_code) adapterView.getSelectedItem();
                                    operatorIDNo=operatorcode.getId();
                                    Log.d("opercodestore",operatorIDNo);
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });



                        // Replaces the circle listener with one that updates the same two fields,
                        // id and country.
                        spinner_state_code.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                operatorcodeCircle= (Operator_code) adapterView.getSelectedItem();
                                operatorCircleIdNo=operatorcodeCircle.getId();
                                operator_circle_country=operatorcodeCircle.getCountry();
                                Log.d("operatorcircelestore",operatorCircleIdNo);

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });


                    } else{
                        Toast.makeText(MobileRecharge.this, "Invalid Rech Response", Toast.LENGTH_SHORT).show();
                    }





                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        },  new Response.ErrorListener()

        {
            // A failed lookup leaves the spinners and the details section as they were.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        })

        {
            // Returns only the defaults; a GET carries its values in the address, not in the body.
            protected Map<String, String> getParams() throws AuthFailureError {
                return super.getParams();
            }
        };
        AppController.getInstance().addToRequestQueue(gettingOperator);

    }

    /**
     * Returns the index of the last entry whose id equals myString, or 0 when none does. For "10"
     * in the operator list it returns 12; for "99" it returns 0.
     */
    private int getIndex(ArrayList<Operator_code> operatorcodeArrayList, String myString)
    {
        int index = 0;

        for(int i=0;i<operatorcodeArrayList.size();i++)
        {
            if(operatorcodeArrayList.get(i).getId().equals(myString)){
                index = i;
            }
        }
        return index;
    }


    /*RAZOR PAY PAYMENT GATEWAY*/

    private void rechargeViaRazorPay(String amnt) {
        // Opens the checkout with the given amount. Checkout wants the smallest currency unit, so
        // "150" becomes 15000; a non-integer such as "150.5" makes parseInt throw, which the catch
        // reports as a payment error toast.
        final Activity activity = this;
        final com.razorpay.Checkout co = new com.razorpay.Checkout();
        try {
            JSONObject options = new JSONObject();
            options.put("name", "EVM");
            options.put("description", "Turn your mobile into a bank");
            options.put("image", "http://app-backend.example/assets/img/images/logo.png");
            options.put("currency", "INR");


            // amount is in paise so please multiple it by 100
            options.put("amount", (Integer.parseInt(amnt))*100);

            JSONObject preFill = new JSONObject();
            preFill.put("email", "");
            String number=editText_mobile_no.getText().toString().trim();
            // Pre-fills the contact field with the trimmed number currently in the form.
            preFill.put("contact", number);

            options.put("prefill", preFill);

            // The outcome comes back through onPaymentSuccess or onPaymentError on this activity.
            co.open(activity, options);
        } catch (Exception e) {
            Toast.makeText(activity, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }



    /**
     * The name of the function has to be
     * onPaymentSuccess
     * Wrap your code in try catch, as shown, to ensure that this method runs correctly
     */
    @SuppressWarnings("unused")
    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        // Records the payment id and shows a notice; no recharge request is started from here.
        try {

            Toast.makeText(this, "Please wait..further processing", Toast.LENGTH_SHORT).show();

            storeRazorId = razorpayPaymentID;

        } catch (Exception e) {
            Log.e(TAG, "Exception in onPaymentSuccess", e);
        }
    }

    private void startpaymentViaRechApi(String amountToRecharge,String paymentId){


        // Sends the recharge as a GET with number, amount, operator id and the urid reference.
        // Every parsed reply is then reported through callApi with its order id.
        recharge_dialog_text.setText("Connecting to operator, Please wait...");
        progressstartpayment.setCanceledOnTouchOutside(false);
        progressstartpayment.show();

        Log.d("opCode",operatorIDNo);
        Log.d("circleCd",operatorCircleIdNo);
        Log.d("payedAmount", String.valueOf(amountToRecharge));
        Log.d("mno", String.valueOf(mno));
        Log.d("rand", String.valueOf(rand));
        Log.d("opidValue", "1");
        // rand holds only 0-9 and A-Z, so it needs no URL escaping; the other values are inserted
        // as they are.
        String baseurl = Urls.rechapi + "recharge.php?format=json&token=YOUR_RECHAPI_TOKEN&mobile=" + mno + "&amount=" + amountToRecharge + "&opid=" + operatorIDNo + "&urid=" + rand;
        Log.d("Link", Urls.rechapi + "recharge.php?format=json&mobile=" + mno + "&amount=" + amountToRecharge + "&opid=" + operatorIDNo + "&urid=" + rand);

        StringRequest checkBalance = new StringRequest(Request.Method.GET,
                baseurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("responserechApi",response);
                progressstartpayment.dismiss();

                try {
                    JSONObject responseObj=new JSONObject(response);
                    // Reads data.status and data.orderId; if either is missing, the catch shows
                    // the history hint and callApi is not reached.
                    JSONObject responseObjIn=responseObj.getJSONObject("data");

                    String status=responseObjIn.getString("status");
                    String rechOrderId=responseObjIn.getString("orderId");

                    // callApi is queued before the status is examined, so a FAILED or PENDING
                    // result is reported just as a SUCCESS one is.
                    callApi(amountToRecharge,paymentId,rechOrderId);

                    if(status.equals("SUCCESS")){

                        // On SUCCESS, operatorId must also be present, or getString throws after
                        // callApi has already been queued.
                        String operatorIdReturn=responseObjIn.getString("operatorId");

                        Toast.makeText(MobileRecharge.this, "Succes recharge response", Toast.LENGTH_SHORT).show();

                    } else if(status.equals("PENDING")){

                    } else if(status.equals("FAILED")){


                    }






                } catch (JSONException e) {
                    e.printStackTrace();
                    showPopupMessage("Could not read recharge status, please check your recharge history");
                }

            }

        },  new Response.ErrorListener()

        {
            @Override
            public void onErrorResponse(VolleyError error) {

                // A network error only closes the dialog; the form stays as it is and nothing is
                // reported.
                progressstartpayment.dismiss();

            }
        })

        {
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                return params;
            }
        };
        // Allows 90 000 ms, 90 seconds, per attempt, with the library's default retry count and
        // backoff.
        checkBalance.setRetryPolicy(new DefaultRetryPolicy(90000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(checkBalance);


    }

    private void callApi(String rechamnt,String PaymentId,String rechorderId) {
        // Posts the recharge outcome with order id, amount, number and operator to
        // Urls.rechargeLevel_income. Both the success and error paths then relaunch this activity.
        String rechargeurl=Urls.rechargeLevel_income;
        StringRequest recharge = new StringRequest(Request.Method.POST,
                rechargeurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String responsestr) {
                Log.d("responsestr" ,responsestr);
                try {
                    JSONObject obj=new JSONObject(responsestr);

                    JSONObject data=obj.getJSONObject("data");

                    // Shows data.message from the reply; if parsing fails, the toast is skipped
                    // but the relaunch below still happens.
                    Toast.makeText(MobileRecharge.this, data.getString("message"), Toast.LENGTH_LONG).show();


                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Relaunch with CLEAR_TOP recreates this screen, which resets the form and brings
                // the hidden submit button back.
                Intent intent = new Intent(getApplicationContext(),MobileRecharge.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        |Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

        },  new Response.ErrorListener()

        {
            @Override
            public void onErrorResponse(VolleyError error) {
                Intent intent = new Intent(getApplicationContext(),MobileRecharge.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        |Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        })

        {
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("X-API-KEY", "YOUR_API_KEY");
                Log.d("sessuserid",gotsessionuserid);
                params.put("log_tabl_id",gotsessionuserid);
                params.put("amount",rechamnt);
                params.put("orderid",rechorderId);
                params.put("number",mno);
                params.put("operatorId",operatorIDNo);
                params.put("type","recharge");
                params.put("mode","Prepaid");
                // payment_method is sent as the fixed value "1" for every report made here.
                params.put("payment_method", "1");


                Map<String, String> loggedParams = new HashMap<String, String>(params);
                loggedParams.remove("X-API-KEY");
                Log.d("paramsrech", String.valueOf(loggedParams.toString()));
                return params;
            }
        };
        // Same 90-second per-attempt timeout as the recharge request it reports on.
        recharge.setRetryPolicy(new DefaultRetryPolicy(90000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(recharge);

    }

    /**
     * The name of the function has to be
     * onPaymentError
     * Wrap your code in try catch, as shown, to ensure that this method runs correctly
     */
    @SuppressWarnings("unused")
    @Override
    public void onPaymentError(int code, String response) {
        // Shows the checkout error code and response text; no saved state is changed.
        try {
            Toast.makeText(this, "Payment failed: " + code + " " + response, Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            Log.e(TAG, "Exception in onPaymentError", e);
        }
    }

    private void showPopupMessage(final String message) {
        // Posting to the UI thread lets callers on any thread show the centred toast.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }


    /*Get reach_api key*/

    private void getRechApiKey() {


        // Posts the session user id and keeps the "key" of each item in the data array, so with
        // several items the last one wins.
        String URL_api = Urls.get_Kwikkapi_apiKey;
        StringRequest receivePaymentRequest = new StringRequest(Request.Method.POST,
                URL_api, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("responsereceiverdatas" ,response);
                try {
                    JSONObject obj = new JSONObject(response);
                    JSONArray data=obj.getJSONArray("data");
                    for(int i=0 ;i<data.length();i++){
                        JSONObject notif = data.getJSONObject(i);
                        KIWIAPI_KEY = notif.getString("key");

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Toast.makeText(MobileRecharge.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                if (error != null) {
                    try {
                        // A server error body is parsed for data.message; after showing it, the
                        // user is sent to MainActivity.
                        if (error.networkResponse != null && error.networkResponse.data != null) {
                            String responseBody = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                            Log.d("noapikey", "qweqe");
                            JSONObject errorobj = new JSONObject(responseBody);
                            JSONObject notif = errorobj.getJSONObject("data");
                            Toast.makeText(MobileRecharge.this, notif.getString("message"), Toast.LENGTH_LONG).show();
                            Intent json = new Intent(getApplicationContext(), MainActivity.class);
                            startActivity(json);

                        }
                    } catch (JSONException error1) {
                        // Returned some bad json
                    }
                }

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Posting parameters to post url.
                Map<String, String> params = new HashMap<>();
                params.put("X-API-KEY", "YOUR_API_KEY");
                params.put("user_id",gotsessionuserid);



                Map<String, String> loggedParams = new HashMap<>(params);
                loggedParams.remove("X-API-KEY");
                Log.d("walletasASasAS", String.valueOf(loggedParams));

                return params;
            }


        };


        AppController.getInstance().addToRequestQueue(receivePaymentRequest);

    }

    /*Get wallet money*/

    private void loadWalletBalance() {


        // Posts the session user id to Urls.ewallet and shows rechargeWallet from each item in the
        // data array; with several items, the last one is what remains.
        String usersetting = Urls.ewallet;
        StringRequest walletB = new StringRequest (Request.Method.POST ,usersetting,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject obj = new JSONObject(response);
                            JSONArray data=obj.getJSONArray("data");
                            for(int i=0 ;i<data.length();i++){
                                JSONObject jsonObject = data.getJSONObject(i);

                                mWalletB.setText(jsonObject.getString("rechargeWallet"));
                                // Reading the balance back from the view gives its trimmed text,
                                // which submit and subtract later clean and parse.
                                passWalletB=mWalletB.getText().toString().trim();
                                Log.d("asdadadasdad"  ,""+passWalletB);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // The message can be null, so the toast appears only when there is text to show.
                if (error.getMessage() != null) {

                    Toast.makeText(MobileRecharge.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                }

                try {
                    // An error body is read as UTF-8 JSON for data.message, after which the user
                    // is sent to MainActivity.
                    if (error.networkResponse != null && error.networkResponse.data != null) {
                        String responseBody = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                        JSONObject errorobj = new JSONObject(responseBody);
                        JSONObject notif = errorobj.getJSONObject("data");
                        Toast.makeText(MobileRecharge.this, notif.getString("message"), Toast.LENGTH_LONG).show();
                        Intent json = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(json);
                    }
                } catch (JSONException e) {
                }

            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Posting parameters to post url.
                Map<String, String> params = new HashMap<>();
                params.put("X-API-KEY", "YOUR_API_KEY");
                params.put("user_id",gotsessionuserid);



                Map<String, String> loggedParams = new HashMap<>(params);
                loggedParams.remove("X-API-KEY");
                Log.d("walletasASasAS", String.valueOf(loggedParams));

                return params;
            }

        };
        AppController.getInstance().addToRequestQueue(walletB);
    }

    private void subtract() {

        float refillamt;
        String WalletAmount;

        // The amount field must hold a plain number here, since Float.valueOf parses it directly.
        refillamt = Float.valueOf(editText_recharge_amnt.getText().toString().trim());
        // Strips the same characters as the submit check, so both compute from the same balance
        // number.
        WalletAmount = passWalletB.replaceAll("[+^:,]", "");
        Log.d("reslt", WalletAmount);

        //Calculate for differ amnt
        differ = (double) (refillamt - Float.valueOf(WalletAmount));
        differ = Math.ceil(differ);


        // Hands off to the refill screen with the rounded shortfall.
        insufficientWalletPopUp();
    }

    private void insufficientWalletPopUp() {


        Log.d("jahsa", spinner_state_code.getSelectedItem().toString().trim());
        // clear() drops every key left from an earlier refill before the current form is written,
        // so old values cannot mix with new ones.
        SharedPreferences pref = getBaseContext().getSharedPreferences("Recharge after refill wallet", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit().clear();
        editor.putString("operatorId", operatorIDNo);
        editor.putString("circleId", operatorCircleIdNo);
        editor.putString("circlecountry", operator_circle_country);

        editor.putString("mobile", mno);
        // rmnt must be a whole number here, because Integer.parseInt rejects text such as "150.5".
        editor.putInt("rechamt", Integer.parseInt(rmnt));
        editor.putString("operatorname", spinner_mobile_operator.getSelectedItem().toString().trim());
        editor.putString("circleName", spinner_state_code.getSelectedItem().toString().trim());
        editor.putString("rand", rand);

        editor.apply();

        Intent walletRefill = new Intent(getApplicationContext(),FillAmountToRecharge.class);
        // Math.round on the double gives a long, so a shortfall of 30.0 is passed as the text
        // "30".
        walletRefill.putExtra("refillamt", String.valueOf(Math.round(differ)));
        walletRefill.putExtra("CASE","Prepaid_Mobile");
        // CASE tells FillAmountToRecharge which flow the refill belongs to.
        startActivity(walletRefill);
        // Finishing removes this form from the back stack once the refill screen takes over.
        finish();

    }


    private void animationSuccessPayment(){

        // A new dialog is built on every call, so each call shows a fresh success dialog with the
        // fixed message.
        dialog2=new Dialog(this);
        dialog2.setContentView(R.layout.success_dialog);
        imageanimation=(ImageView)dialog2.findViewById(R.id.suc_anim);

        successtext=(TextView)dialog2.findViewById(R.id.texttt);
        successtext.setText("Recharged Successfully");

        dialog2.show();


    }

    private void check_statusPopUp(){

        dialogSending=new Dialog(this);
        dialogSending.setContentView(R.layout.pop_up_check_status_again);

        imageLoading=(LottieAnimationView) dialogSending.findViewById(R.id.load_anim);

        // Transparent window background, so only the dialog layout's own drawing is visible.
        dialogSending.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogSending.show();

    }


    private void showProgressDialog() {
        // The dialog is created on first use and reused after that, so its settings are applied
        // only once.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);

            mProgressDialog.setMessage("Loading");
            mProgressDialog.setIndeterminate(true);
            // Back can cancel the dialog, but a touch outside it cannot.
            mProgressDialog.setCancelable(true);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.show();
    }

    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            // hide rather than dismiss keeps the dialog attached so that showProgressDialog can
            // show it again.
            mProgressDialog.hide();
        }
    }


    // Network check
    private  boolean isNetworkAvailable() {
        // Any active network counts, since only a null result is treated as offline.
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null ;
    }

    public static String randomString(int len) {
        // Each of len positions is drawn independently from the 36 characters in DATA; for len 10
        // that gives 36^10 possible strings.
        StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++)
            sb.append(DATA.charAt(RANDOM.nextInt(DATA.length())));
        return sb.toString();
    }

    public long generateID(){
        Date currentTime = new Date();

        // Every field in the pattern is numeric, so the text parses as a long. It is 14 to 16
        // digits long, which fits within the 19 digits of a long.
        SimpleDateFormat dateFormat=
                new SimpleDateFormat("yyMMddhhmmssMs");

        String dateString = dateFormat.format(currentTime);

        return  Long.parseLong(dateString);
    }

    private void set_Prepaid_Data() {
        // The request is asynchronous and its reply is delivered later on the main thread, so the
        // lists created just after this call already exist when the reply is handled.
        loadPrepaidDataJson();
        operatorIDList = new ArrayList<Integer>();
        operatorPrepaidList = new ArrayList<String>();
        // Logs 0 here, because the list was created on the line above.
        Log.d("secondarray", String.valueOf(operatorIDList.size()));
        dataAdapter = new ArrayAdapter<String>(MobileRecharge.this,
                android.R.layout.simple_spinner_dropdown_item, operatorPrepaidList);
        // Replaces the operator spinner's Operator_code adapter with this string adapter.
        spinner_mobile_operator.setAdapter(dataAdapter);
    }


    /*Static Circle List*/
    private void loadStaticCirlceList(){


        // Position 0 is a "Select state" placeholder with id "0"; every later position has the id
        // equal to its index, which the saved-position and lookup code both depend on.
        operatorcodeCircelList=new ArrayList<Operator_code>();


        operatorcodeCircelList.add(new Operator_code("0", "Select state"));
        operatorcodeCircelList.add(new Operator_code("1", "Delhi"));
        operatorcodeCircelList.add(new Operator_code("2", "Mumbai"));
        operatorcodeCircelList.add(new Operator_code("3", "Kolkata"));
        operatorcodeCircelList.add(new Operator_code("4", "Maharashtra"));
        operatorcodeCircelList.add(new Operator_code("5", "Andhra Pradesh"));
        operatorcodeCircelList.add(new Operator_code("6", "Tamil Nadu"));
        operatorcodeCircelList.add(new Operator_code("7", "Karnataka"));
        operatorcodeCircelList.add(new Operator_code("8", "Gujarat"));
        operatorcodeCircelList.add(new Operator_code("9", "Uttar Pradesh (E)"));
        operatorcodeCircelList.add(new Operator_code("10", "MadhyaPradesh"));
        operatorcodeCircelList.add(new Operator_code("11", "Uttar Pradesh (W)"));
        operatorcodeCircelList.add(new Operator_code("12", "West Bengal"));
        operatorcodeCircelList.add(new Operator_code("13", "Rajasthan"));
        operatorcodeCircelList.add(new Operator_code("14", "Kerala"));
        operatorcodeCircelList.add(new Operator_code("15", "Punjab"));
        operatorcodeCircelList.add(new Operator_code("16", "Haryana"));
        operatorcodeCircelList.add(new Operator_code("17", "Bihar & Jharkhand"));
        operatorcodeCircelList.add(new Operator_code("18", "Orissa"));
        operatorcodeCircelList.add(new Operator_code("19", "Assam"));
        operatorcodeCircelList.add(new Operator_code("20", "North East"));
        operatorcodeCircelList.add(new Operator_code("21", "Himachal Pradesh"));
        operatorcodeCircelList.add(new Operator_code("22", "Jammu & Kashmir"));
        operatorcodeCircelList.add(new Operator_code("23", "Chennai"));


        ArrayAdapter<Operator_code> adapterState =  new ArrayAdapter<Operator_code>(MobileRecharge.this,
                android.R.layout.simple_spinner_dropdown_item,operatorcodeCircelList);

        adapterState.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_state_code.setAdapter(adapterState);
        // Fires for the initial selection and for each setSelection, keeping the circle id and
        // country in step with the visible row.
        spinner_state_code.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                operatorcodeCircle= (Operator_code) adapterView.getSelectedItem();
                operatorCircleIdNo=operatorcodeCircle.getId();
                operator_circle_country=operatorcodeCircle.getCountry();
                Log.d("circlecodeStoreout",operatorCircleIdNo);
                Log.d("operatorcodeCircle",operatorcodeCircle.getCountry());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // Shows the text of the chosen item as a long toast.
        String op = parent.getItemAtPosition(position).toString();
        Log.d("spinnnn", op);
        Toast.makeText(parent.getContext(), "Selected: " + op , Toast.LENGTH_LONG).show();

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

        // Runs when the selection disappears, for example when the adapter becomes empty.
        Toast.makeText(this, "nothing", Toast.LENGTH_SHORT).show();
    }
    private void loadPrepaidDataJson() {


        // Posts to the operator-codes endpoint and keeps only entries whose service_type is
        // "Prepaid"; each kept entry adds a name and a numeric id at the same position in the two
        // lists.
        StringRequest spin_prep = new StringRequest(Request.Method.POST,
                Urls.kwikapi + "operator_codes.php?api_key=YOUR_KWIKAPI_KEY", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.d("operatorresponse", response);
                try {
                    JSONObject obj = new JSONObject(response);
                    Log.d("if", "orderworking");
                    JSONArray data = obj.getJSONArray("response");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject operatorobj = data.getJSONObject(i);
                        String serviceType = operatorobj.getString("service_type");

                        switch (serviceType) {

                            case "Prepaid":
                                operatorPrepaidList.add(operatorobj.getString("operator_name"));
                                // operator_id arrives as text and must be numeric for parseInt to
                                // accept it.
                                operatorIDList.add(Integer.parseInt(operatorobj.getString("operator_id")));
                                break;

                            default:
                                break;
                        }

                        // The adapter is notified once per response entry, including entries that
                        // were skipped as non-prepaid.
                        dataAdapter.notifyDataSetChanged();

                    }

                    for (int i=0;i<operatorIDList.size();i++){
                        Log.d("operatorid", String.valueOf(operatorIDList.size()));

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Shows the network error text; the prepaid lists stay as they were.
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        AppController.getInstance().addToRequestQueue(spin_prep);
    }
    @Override
    public void onBackPressed() {
        // After the normal back handling, empties the saved form so the next visit starts blank.
        super.onBackPressed();

        SharedPreferences pref = getBaseContext().getSharedPreferences("storeMobileNo", MODE_PRIVATE);
        String setvalue = pref.getString("MobileNo", "deleted");
        // clear() removes every key in "storeMobileNo", not only the three form keys.
        pref.edit().clear().commit();
        SharedPreferences pref1 = getBaseContext().getSharedPreferences("storeMobileNo", MODE_PRIVATE);
        String delval = pref1.getString("MobileNo", "deleted");
        pref.edit().remove("MobileNo").commit();
        pref.edit().remove("operator").commit();
        pref.edit().remove("state").commit();
        // Also drops the history mode entry, as the back button does.
        historypref.edit().remove("mode").commit();

    }

    @Override
    protected void onResume() {
        super.onResume();


    }

}
