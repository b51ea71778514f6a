/*
 * Pays a postpaid mobile bill from the user's recharge wallet. It fills two spinners from fixed
 * operator and circle lists, fetches the wallet balance, and restores a number, operator and
 * circle saved in the storeMobileNo preferences. The submit handler checks the number and amount,
 * then compares the amount plus a 2% charge with the balance: a shortfall goes to a refill screen,
 * otherwise a confirmation dialog opens. Confirming sends a GET to the recharge endpoint and, once
 * its reply parses, posts the charged total and order id to a second endpoint before restarting
 * this activity. Spinner listeners set operatorIDNo and operatorCircleIdNo, passWalletB stays null
 * until the balance reply lands, and mno, rmnt and rand are captured at submit time for the later
 * requests.
 */
package com.velvarex.emirinfotech.evm.Recharges;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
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

public class PostPaidRecharge extends AppCompatActivity implements  AdapterView.OnItemSelectedListener , Mobilerecharge_interface {
    /**
     * Uses MobileRecharge's simple name, so this screen's log lines appear under that class's tag.
     */
    private static final String TAG = MobileRecharge.class.getSimpleName();
    String KIWIAPI_KEY;
    Animation slideUp;
    EditText editText_mobile_no, editText_recharge_amnt;
    Spinner spinner_mobile_operator,spinner_state_code;
    Button btn_submit, plans;
    /**
     * The submit handler captures mno, rmnt and rand, and the recharge, report and refill steps
     * read them later, so those steps see the values from the last accepted submit, not the
     * current field text.
     */
    String rmnt, mno, otpread, rand;
    String gotsessionuserid;
    public DbConnect db;
    /**
     * Balance text copied from mWalletB. It stays null until loadWalletBalance gets a reply, and
     * the submit handler checks for that before parsing it.
     */
    String passWalletB;
    /**
     * Wallet shortfall computed in subtract and rounded up, then handed to the refill screen.
     */
    Double differ;
    Dialog dialog,dialog2;
    String gotsessionrefid;
    private Button mConfirm, mCancel;
    Intent getint;
    ImageView imageanimation;
    public MobileOperators pd;
    private Dialog dialogSending;
    LottieAnimationView imageLoading;
    private TextView textpopup, successtext;
    private ProgressDialog mProgressDialog;
    private static String api_key = "YOUR_KWIKAPI_KEY&number";
    private static String recharge_api = Urls.rechapi + "recharge.php?";

    /**
     * Operator id of the current spinner choice, written by the spinner listeners. "0" is the
     * placeholder row, which submit and plans reject.
     */
    String operatorIDNo;
    String statusresult;
    String passRechAdapter = "";
    ArrayList<Operator_code> operatorcodeList;
    ArrayList<Operator_code> operatorcodeCircelList;
    Operator_code operatorcode;
    Operator_code operatorcodeCircle;
    int operatorpos;
    /**
     * Circle id of the current state-spinner choice. "0" is the placeholder row, which the plans
     * button rejects.
     */
    String operatorCircleIdNo;
    /**
     * Alphabet for randomString: ten digits and 26 capital letters, 36 symbols. RANDOM is static,
     * so every instance draws from one shared generator.
     */
    public static final String DATA = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    public static Random RANDOM = new Random();
    /**
     * Payment id from the last onPaymentSuccess; "0" until one arrives.
     */
    private String storeRazorId = "0";
    private TextView mWalletB;
    ViewPager viewpage;
    PageAdapter pagerAdapter;
    LinearLayout linearvisibiltiy;
    Dialog progressstartpayment;
    ProgressBar progressBar;
    public SharedPreferences sharedPrefmob;
    SharedPreferences.Editor editorMob;
    public SharedPreferences svd,historypref;

    TextView recharge_dialog_text;
    ImageView mbackButton;
    ArrayAdapter<String> dataAdapter;
    public HashMap<String, String> user;
    /**
     * Parallel lists filled by loadPrepaidDataJson: index i of operatorPrepaidList names the
     * operator whose numeric id sits at index i of operatorIDList.
     */
    ArrayList<String> operatorPrepaidList;
    ArrayList<Integer> operatorIDList;


    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_paid_recharge);

        // The window resizes rather than pans, so the form stays reachable above the soft
        // keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        sharedPrefmob= getBaseContext().getSharedPreferences("storeMobileNo",MODE_PRIVATE);
        historypref= getBaseContext().getSharedPreferences("Recharge history mode",MODE_PRIVATE);
        slideUp = AnimationUtils.loadAnimation(this, R.anim.anim_slide_in);
        dialog = new Dialog(this);
        // One progress dialog is built up front and reused by startpaymentViaRechApi, which sets
        // its message through recharge_dialog_text.
        progressstartpayment = new Dialog(this);
        progressstartpayment.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressstartpayment.setContentView(R.layout.progress_bar_dialog);
        recharge_dialog_text=(TextView) progressstartpayment.findViewById(R.id.tv_recharge_dialog);


        viewpage=(ViewPager) findViewById(R.id.mobileviewpager);
        linearvisibiltiy=(LinearLayout)findViewById(R.id.detailsvisiblityu);
        pagerAdapter =new PageAdapter(getSupportFragmentManager());


        progressBar =(ProgressBar) progressstartpayment.findViewById(R.id.progressBar_cyclic);
        mWalletB=(TextView)findViewById(R.id.walletmB);
        mbackButton=(ImageView)findViewById(R.id.backbutton);
        editText_mobile_no = (EditText) findViewById(R.id.mobile_no);
        editText_recharge_amnt = (EditText) findViewById(R.id.amnt);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        plans=(Button)findViewById(R.id.mobileplans);

        spinner_mobile_operator=(Spinner)findViewById(R.id.current_operator);

        spinner_state_code=(Spinner)findViewById(R.id.statecode);

        spinner_state_code.setSelection(13);

        operatorpos=spinner_mobile_operator.getSelectedItemPosition();


        // Session fields come from the local DbConnect store. uid is sent as the user id in the
        // wallet, key and report requests.
        db = new DbConnect(getApplicationContext());
        user = new HashMap<>();
        user = db.getUserDetails();
        gotsessionuserid = user.get("uid");
        gotsessionrefid = user.get("refid");
        otpread=user.get("otp");
        statusresult=user.get("status");

        // Spinner adapters and listeners are attached here. The selections restored below run
        // after this, so they index into these fixed lists, where 0 is the placeholder row.
        loadStaticDataOperatorDetails();
        loadStaticCirlceList();
        // The balance arrives asynchronously. Until it does, passWalletB is null and a submit gets
        // the retry message instead of a comparison.
        loadWalletBalance();

        getint = getIntent();


        // Both branches restore the number, operator and circle saved in storeMobileNo, falling
        // back to an empty number and the placeholder rows. When the intent carries rechAmountval,
        // the amount field is filled as well and the details section is revealed.
        if (getint.hasExtra("rechAmountval")) {
            editText_recharge_amnt.setText(getIntent().getStringExtra("rechAmountval"));
            editText_mobile_no.setText(sharedPrefmob.getString("MobileNo",""));
            spinner_mobile_operator.setSelection(sharedPrefmob.getInt("operator",0));
            spinner_state_code.setSelection(sharedPrefmob.getInt("state",0));
            linearvisibiltiy.setVisibility(View.VISIBLE);

        }

        else {
            editText_mobile_no.setText(sharedPrefmob.getString("MobileNo",""));
            spinner_mobile_operator.setSelection(sharedPrefmob.getInt("operator",0));
            spinner_state_code.setSelection(sharedPrefmob.getInt("state",0));

        }


        // onBackPressed runs first and already clears storeMobileNo and the history preferences,
        // so the removals that follow act on empty stores.
        mbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PostPaidRecharge.this.onBackPressed();
                SharedPreferences sharedPref = getBaseContext().getSharedPreferences("storeMobileNo", Context.MODE_PRIVATE);
                String mbReturn= sharedPref.getString("MobileNo", "deleted");
                sharedPref.edit().remove("MobileNo").commit();
                sharedPref.edit().remove("operator").commit();
                sharedPref.edit().remove("state").commit();
                historypref.edit().remove("mode").commit();
            }
        });


        // Three fragment pages are added in this order, and the TabLayout is bound to the pager
        // once the adapter is set.
        pagerAdapter.addFragment(new RecentsFragment(),"Recents");
        pagerAdapter.addFragment(new OffersFragment(),"Offers");
        pagerAdapter.addFragment(new HelpFragment(),"Help");
        viewpage.setAdapter(pagerAdapter);
        TabLayout tablayout =(TabLayout)findViewById(R.id.mobitabs);

        tablayout.setupWithViewPager(viewpage);



        // Replaces the listener set above; this one leaves the history mode untouched.
        mbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PostPaidRecharge.this.onBackPressed();
                SharedPreferences sharedPref = getBaseContext().getSharedPreferences("storeMobileNo", Context.MODE_PRIVATE);
                String mbReturn= sharedPref.getString("MobileNo", "deleted");
                sharedPref.edit().remove("MobileNo").commit();
                sharedPref.edit().remove("operator").commit();
                sharedPref.edit().remove("state").commit();
            }
        });

        Log.d("spinnerpos", String.valueOf(spinner_state_code.getSelectedItemPosition()));









        plans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both ids must be past their placeholder rows before they are written to the
                // "details pass for plans" preferences for the plans screen.
                if (operatorIDNo.equals("0") || operatorCircleIdNo.equals("0")) {
                    Toast.makeText(PostPaidRecharge.this, "Please select a valid operator or state", Toast.LENGTH_SHORT).show();
                }
                else {
                    SharedPreferences sharedPref = getBaseContext().getSharedPreferences("details pass for plans", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putString("operatorId", operatorIDNo);
                    editor.putString("circleId", operatorCircleIdNo);
                    editor.apply();
                    Log.d("operat", sharedPref.getString("operatorId", "Sas"));
                    Log.d("circleshared", sharedPref.getString("circleId", "Sas"));
                    // The number and spinner positions go into storeMobileNo so that onCreate can
                    // restore them when this screen is created again.
                    editorMob = sharedPrefmob.edit();
                    editorMob.putString("MobileNo", editText_mobile_no.getText().toString().trim());
                    editorMob.putInt("operator", spinner_mobile_operator.getSelectedItemPosition());
                    editorMob.putInt("state", spinner_state_code.getSelectedItemPosition());
                    editorMob.apply();
                    Intent plans = new Intent(getApplicationContext(), MobilerechargePlans.class);
                    startActivity(plans);
                }

            }
        });






        btn_submit.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")

            @Override
            public void onClick(View v) {

                Log.d("operatorcoderreache", operatorIDNo);
                Log.d("circlereach", operatorCircleIdNo);

                // Checks run in the order operator, number, amount, each with its own message. The
                // number must be exactly 10 characters after trimming, while the emptiness test
                // uses the untrimmed text.
                if (!operatorIDNo.equals("0")) {
                    if (!editText_mobile_no.getText().toString().equalsIgnoreCase("") && editText_mobile_no.getText().toString().trim().length() == 10) {
                        if (!editText_recharge_amnt.getText().toString().equalsIgnoreCase("")) {

                            mno = editText_mobile_no.getText().toString();
                            rmnt = editText_recharge_amnt.getText().toString();
                            rand = randomString(10);
                            Log.e("rand", rand);
                            String amnt = String.valueOf(Double.parseDouble(rmnt) * 100);


                            // The single | evaluates both tests. An amount of one character, or
                            // one with a leading zero, is rejected: 5 and 05 fail, 10 passes.
                            if(rmnt.length()==1 | rmnt.startsWith("0")){
                                showPopupMessage("Minimum amount is 10");

                            }

                            else{
                                // A null balance means the wallet reply has not arrived or has
                                // failed. A new request is queued so that a later tap can go
                                // ahead.
                                if (passWalletB == null) {
                                    showPopupMessage("Wallet balance not available, please try again");
                                    loadWalletBalance();
                                }
                                else if (isNetworkAvailable()) {

                                    // The character class strips plus, caret, colon and comma
                                    // characters so the text parses, e.g. 1,250.50 becomes
                                    // 1250.50. The required total is amount plus 2%: for 500 that
                                    // is 510, so a balance of 505 goes to the refill path and a
                                    // balance of 510 or more to the confirmation.
                                    String removePlusAdd=passWalletB.replaceAll("[+^:,]","");
                                    Float castBalance= Float.valueOf(removePlusAdd);
                                    if (Float.valueOf(rmnt)+Float.valueOf(rmnt)*2f/100>castBalance) {

                                        subtract();

                                    }

                                    else{
                                        confirmRequestPopup();
                                    }


                                } else {
                                    showPopupMessage("No network");
                                }


                            }



                        } else {
                            showPopupMessage("Enter a recharge Amount");
                        }


                    } else {

                        showPopupMessage("Enter valid Mobile number");

                    }

                } else {

                    showPopupMessage("Please Select your Operator");
                }


            }
        });

        // Preloads the Checkout library so a later payment screen opens with less delay.
        Checkout.preload(getApplicationContext());
    }








    /**
     * Reuses the single dialog field, setting its layout after show. The button listeners are set
     * again on each call and replace the earlier ones. Confirm passes an empty payment id because
     * no Checkout payment comes before this path.
     */
    private void confirmRequestPopup() {
        dialog.show();
        dialog.setContentView(R.layout.confirm_popup);
        mConfirm = (Button) dialog.findViewById(R.id.confir);
        mCancel = (Button) dialog.findViewById(R.id.cancel);
        textpopup = (TextView) dialog.findViewById(R.id.text_popup);
        LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.linearpop);

        textpopup.setText("2% extra of recharge amount will be deducted from your Example Pay Account and no Example Pay bonus for Postpaid recharge.");
        textpopup.setLineSpacing(1, 1);
        textpopup.setTextSize(16);
        textpopup.setGravity(Gravity.CENTER_HORIZONTAL);
        textpopup.setPadding(16, 0, 12, 0);
        mConfirm.setText("Recharge");
        mCancel.setText("Cancel");
        dialog.setCanceledOnTouchOutside(false);
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(PostPaidRecharge.this, rmnt, Toast.LENGTH_SHORT).show();
                startpaymentViaRechApi(rmnt,"");

                dialog.dismiss();

            }
        });

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();


            }
        });


    }


    /**
     * Index 0 is a placeholder with id "0". The other ids are the codes sent as opid in the
     * recharge request and matched by getIndex against a lookup reply. The listener keeps
     * operatorIDNo in step with the selection.
     */
    private void loadStaticDataOperatorDetails() {

        operatorcodeList = new ArrayList<Operator_code>();

        operatorcodeList.add(new Operator_code("0","Select operator"));
        operatorcodeList.add(new Operator_code("30","Vodafone Postpaid"));
        operatorcodeList.add(new Operator_code("31","Airtel Postpaid"));
        operatorcodeList.add(new Operator_code("32","BSNL Postpaid"));
        operatorcodeList.add(new Operator_code("33","Idea Postpaid"));
        operatorcodeList.add(new Operator_code("41","MTS Postpaid"));

        ArrayAdapter<Operator_code> dataadapter1 = new ArrayAdapter<Operator_code>(this, android.R.layout.simple_spinner_dropdown_item, operatorcodeList);
        dataadapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_mobile_operator.setAdapter(dataadapter1);
        spinner_mobile_operator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                operatorcode = (Operator_code) adapterView.getSelectedItem();
                operatorIDNo=operatorcode.getId();

                Log.d("opercodestorefromOut",operatorIDNo);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    /**
     * Looks up operator and circle for a number with a GET request. Every listed key must be
     * present in data, because getString throws on a missing one and the catch then drops the
     * reply without a message. error_code 102 reports a bad number, 200 applies the result, and
     * any other code shows a generic toast.
     */
    private void getOperatorDetails(CharSequence mnoString) {
        String hlrURL  = Urls.rechapi + "mob_details.php?format=json&token=YOUR_RECHAPI_TOKEN&mobile="+ mnoString;
        Log.d("likgeteop", Urls.rechapi + "mob_details.php?format=json&token=***&mobile="+ mnoString);

        StringRequest jsReq = new StringRequest(Request.Method.GET, hlrURL, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response)
            {
                Log.d("responszdse",response);

                try
                {



                    JSONObject obj = new JSONObject(response);
                    JSONObject responseObject = obj.getJSONObject("data");

                    String operatorCode = responseObject.getString("opId");
                    String errorSercice= responseObject.getString("service");
                    String circelCode = responseObject.getString("circleId");
                    String mobileCircle = responseObject.getString("location");
                    String errorCode= responseObject.getString("error_code");
                    String errRespn= responseObject.getString("resText");

                    if (errorCode.equals("102")) {
                        Toast.makeText(PostPaidRecharge.this, "Enter a valid mobile number", Toast.LENGTH_SHORT).show();

                    } else if (errorCode.equals("200")) {

                        if ( linearvisibiltiy.getVisibility()==View.GONE) {
                            linearvisibiltiy.setVisibility(View.VISIBLE);
                            linearvisibiltiy.startAnimation(slideUp);
                        }
                        // An unknown opId yields index 0, the placeholder row. The circle loop
                        // leaves the selection unchanged when no id matches.
                        int sltOprNO=getIndex(operatorcodeList,operatorCode);

                        spinner_mobile_operator.setSelection(sltOprNO);

                        for (int i=0; i<operatorcodeCircelList.size(); i++){

                            if (operatorcodeCircelList.get(i).getId().equals(circelCode))
                            {
                                spinner_state_code.setSelection(i);
                            }
                        }

                        // These listeners do the same work as those set when the lists were
                        // loaded, and they replace them after each successful lookup.
                        spinner_mobile_operator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                operatorcode = (Operator_code) adapterView.getSelectedItem();
                                operatorIDNo=operatorcode.getId();
                                Log.d("opercodestore",operatorIDNo);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });

                        spinner_state_code.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                operatorcodeCircle = (Operator_code) adapterView.getSelectedItem();
                                operatorCircleIdNo=operatorcodeCircle.getId();
                                Log.d("operatorcircelestore",operatorCircleIdNo);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });


                    } else {
                        Toast.makeText(PostPaidRecharge.this, "Invalid Rech Response", Toast.LENGTH_SHORT).show();

                    }

                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return super.getParams();
            }
        };

        AppController.getInstance().addToRequestQueue(jsReq);
    }
    /**
     * Linear scan in which a later match overwrites an earlier one, so with duplicate ids the last
     * wins; no match returns 0. Example: id 32 in the postpaid list returns 3.
     */
    private int getIndex(ArrayList<Operator_code> operatorcodeList, String operatorCode){
        int index=0;
        for (int i=0; i<operatorcodeList.size(); i++){
            if (operatorcodeList.get(i).getId().equals(operatorCode))
            {
                index=i;
            }
        }
        return index;
    }



    /**
     * Checkout takes the amount in the smallest currency unit, so rupees are multiplied by 100 and
     * 250 becomes 25000. Integer.parseInt needs whole-rupee digits: 250.5 throws, and the catch
     * turns that into an error toast.
     */
    private void rechargeViaRazorPay(String amountreceived) {
        final Activity activity = this;

        final Checkout co = new Checkout();


        try {
            JSONObject options = new JSONObject();
            options.put("name", "Example Pay");
            options.put("description", "Turn your mobile into a bank");
            options.put("image", "http://recharge-backend.example/assets/img/images/logo.png");
            options.put("currency", "INR");
            int payableAmountint=Integer.parseInt(amountreceived)*100;
            options.put("amount", payableAmountint);

            JSONObject preFill = new JSONObject();
            preFill.put("email", "");
            preFill.put("contact", editText_mobile_no.getText().toString().trim());

            options.put("prefill", preFill);

            co.open(activity, options);
        }

        catch (Exception e) {
            Toast.makeText(activity, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }


    @Override
    public void onPaymentSuccess(String razorPaySuceessId) {

        try {

            Toast.makeText(this, "Please wait..further processing", Toast.LENGTH_SHORT).show();
            storeRazorId = razorPaySuceessId;

        } catch (Exception e) {
            Log.e(TAG, "Exception in onPaymentSuccess", e);
        }


    }

    /**
     * Sends the recharge as a GET whose query carries the number, amount, operator id and rand as
     * the request id. The token is left out of the logged link. The progress dialog stays up until
     * the reply or the error arrives, and touches outside it cannot dismiss it.
     */
    private void startpaymentViaRechApi(String payedAmount, String razorPaySuceessId) {

        recharge_dialog_text.setText("Connecting to operator, Please wait...");
        progressstartpayment.setCanceledOnTouchOutside(false);
        progressstartpayment.show();
        Log.d("opCode",operatorIDNo);
        Log.d("circleCd",operatorCircleIdNo);
        Log.d("payedAmount",String.valueOf(payedAmount));
        Log.d("mno",String.valueOf(mno));
        Log.d("rand",String.valueOf(rand));
        Log.d("opidValue","1");
        Log.d("Link", Urls.rechapi + "recharge.php?format=json&token=***&mobile="+ mno +"&amount="+payedAmount+"&opid="+operatorIDNo+"&urid="+rand);

        StringRequest jsReq = new StringRequest(Request.Method.GET, Urls.rechapi + "recharge.php?format=json&token=YOUR_RECHAPI_TOKEN&mobile="+ mno +"&amount="+payedAmount+"&opid="+operatorIDNo+"&urid="+rand, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response)
            {


                Log.d("responserechApi",response);

                // Dismissed before parsing, so the dialog closes even when the reply is malformed.
                progressstartpayment.dismiss();

                try {
                    JSONObject obj = new JSONObject(response);
                    // Both status and orderId must be present. A missing one throws, which skips
                    // callApi and shows the status-unknown toast.
                    JSONObject responseObject = obj.getJSONObject("data");
                    String referenceId=responseObject.getString("status");
                    String operatId= responseObject.getString("orderId");

                    // Postpaid recharges are charged 2% on top of the amount
                    Float percentagePlus=2f;

                    // The reported total is recomputed from rmnt, not from payedAmount: 500 gives
                    // a 10.0 charge and a 510.0 total, which is the amount callApi sends.
                    Float percentAmnt=Float.parseFloat(rmnt)* percentagePlus/100;
                    Float amntPercentCalculated=percentAmnt+Float.parseFloat(rmnt);
                    Log.d("percencalculated",String.valueOf(percentAmnt));
                    Log.d("totalamoumt",String.valueOf(amntPercentCalculated));
                    Log.d("roundedpercentage",String.valueOf(Math.round(percentAmnt)));

                    // callApi runs before status is examined, so the total is reported for
                    // SUCCESS, PENDING, FAILED and any other value alike.
                    callApi(String.valueOf(amntPercentCalculated), razorPaySuceessId,operatId);




                    if(referenceId.equals("SUCCESS"))
                    {


                        // Reading operatorId throws when the key is absent. Control then goes to
                        // the catch and its status-unknown toast, even though callApi has already
                        // been queued.
                        String  operatId1= responseObject.getString("operatorId");
                        Toast.makeText(PostPaidRecharge.this, "Succes recharge response", Toast.LENGTH_SHORT).show();
                    }
                    else if(referenceId.equals("PENDING"))
                    {

                    }

                    else if(referenceId.equals("FAILED"))
                    {
                    }




                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    Toast.makeText(PostPaidRecharge.this, "Recharge status unknown, please check your recharge history", Toast.LENGTH_LONG).show();
                }
            }

        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any transport error, including the 90-second timeout, leaves this screen without
                // an outcome, so the user is pointed to recharge history.
                progressstartpayment.dismiss();
                Toast.makeText(PostPaidRecharge.this, "Recharge request failed or status unknown, please check your recharge history", Toast.LENGTH_LONG).show();

            }
        })
        {
            // Volley sends getParams only as a body for POST and PUT, so this empty map adds
            // nothing to the GET; all values travel in the URL.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String,String> params=new HashMap<>();

                return params;
            }
        };
        // Raises the socket timeout to 90 seconds to give the operator time to answer, with
        // Volley's default retry count and backoff.
        jsReq.setRetryPolicy(new DefaultRetryPolicy(
                90000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));


        AppController.getInstance().addToRequestQueue(jsReq);



    }


    /**
     * Posts the charged total, order id, number, operator and session user id to the level-income
     * endpoint. The activity is restarted whether the reply parses, fails to parse or the request
     * errors, so the form returns to a freshly created state.
     */
    private void callApi(String totalamoumt, String storeRazorId, String orderId) {


        StringRequest levelIncomeRequest = new StringRequest(Request.Method.POST, Urls.rechargeLevel_income, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("responsestr",response);

                // data.message is shown when present. A parse failure only skips the toast and
                // does not stop the restart below.
                try { JSONObject obj = new JSONObject(response);
                    JSONObject json = obj.getJSONObject("data");
                    Toast.makeText(PostPaidRecharge.this, json.getString("message"), Toast.LENGTH_LONG).show();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Without SINGLE_TOP, CLEAR_TOP finishes the running instance and creates a new
                // one, which resets every field and input.
                Intent succs=new Intent(getApplicationContext(), PostPaidRecharge.class);
                succs.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(succs);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Intent succs=new Intent(getApplicationContext(), PostPaidRecharge.class);
                succs.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(succs);

            }
        })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("X-API-KEY", "YOUR_API_KEY");
                params.put("log_tabl_id", gotsessionuserid);
                params.put("amount", totalamoumt);
                params.put("orderid", orderId);
                params.put("number", mno);
                params.put("operatorId", operatorIDNo);
                params.put("type", "recharge");
                params.put("mode", "Postpaid");
                // The copy without the key is what gets logged; the map that is sent still carries
                // it.
                Map<String, String> loggedParams = new HashMap<>(params);
                loggedParams.remove("X-API-KEY");
                Log.d("paramsrech", loggedParams.toString());

                return params;
            }
        };


        levelIncomeRequest.setRetryPolicy(new DefaultRetryPolicy(
                90000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(levelIncomeRequest);


    }


    @Override
    public void onPaymentError(int errorCode, String response) {
        try {
            Toast.makeText(this, "Payment failed: " + errorCode + " " + response, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e(TAG, "Exception in onPaymentError", e);
        }
    }

    /**
     * Posts to the UI thread so that callers on any thread can use it. The toast is centred with
     * zero offsets.
     */
    private void showPopupMessage(final String message) {
        runOnUiThread(new Runnable()  {
            public void run() {

                {
                    Toast mytoast= Toast.makeText(PostPaidRecharge.this.getApplicationContext(), message, Toast.LENGTH_SHORT);
                    mytoast.setGravity(Gravity.CENTER, 0, 0);
                    mytoast.show();
                }
            }
        });
    }


    /**
     * Fetches an API key for the session user. When data holds several entries the last key wins.
     * An error body that parses as JSON with data.message shows that message and opens
     * MainActivity; any other body is ignored after the first toast.
     */
    private  void getRechApiKey(){



        StringRequest stringRequest = new StringRequest(Request.Method.POST, Urls.get_Kwikkapi_apiKey, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("responsereceiverdatas",response);


                try {
                    JSONObject responseObject = new JSONObject(response);
                    JSONArray dataArray = responseObject.getJSONArray("data");

                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject dataObject = dataArray.getJSONObject(i);

                        KIWIAPI_KEY= dataObject.getString("key");

                    }



                } catch (JSONException e) {
                    e.printStackTrace();
                }




            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(PostPaidRecharge.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                try {
                    if (error.networkResponse != null && error.networkResponse.data != null) {
                        String utf8String = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                        Log.d("noapikey", "qweqe");

                        JSONObject responseObject = new JSONObject(utf8String);
                        JSONObject dataObject = responseObject.getJSONObject("data");

                        Toast.makeText(PostPaidRecharge.this, dataObject.getString("message"), Toast.LENGTH_LONG).show();
                        Intent logout = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(logout);
                    }

                } catch (JSONException jsonException) {
                    // ignored: error body was not the expected JSON
                }

            }
        })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("X-API-KEY", "YOUR_API_KEY");
                params.put("user_id", gotsessionuserid);


                Map<String, String> loggedParams = new HashMap<>(params);
                loggedParams.remove("X-API-KEY");
                Log.d("walletasASasAS", String.valueOf(loggedParams));


                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(stringRequest);
    }




    /**
     * Posts the user id to the wallet endpoint and writes each data entry's rechargeWallet into
     * mWalletB, so the last entry sets the balance. passWalletB is then read back from the view,
     * trimmed.
     */
    private  void loadWalletBalance(){



        StringRequest stringRequest = new StringRequest(Request.Method.POST, Urls.ewallet, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("responsereceiverdatas",response);



                try {
                    JSONObject responseObject = new JSONObject(response);
                    JSONArray dataArray = responseObject.getJSONArray("data");

                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject dataObject = dataArray.getJSONObject(i);


                        mWalletB.setText(dataObject.getString("rechargeWallet"));
                        passWalletB=mWalletB.getText().toString().trim();
                        Log.d("asdadadasdad",passWalletB);

                    }



                } catch (JSONException e) {
                    e.printStackTrace();
                }




            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The message toast is skipped when getMessage is null. A timeout gets its own
                // string, and a JSON error body with data.message is shown before MainActivity is
                // opened.
                if (error.getMessage() != null) {
                    Toast.makeText(PostPaidRecharge.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                }

                if(error instanceof TimeoutError) {
                    Toast.makeText(PostPaidRecharge.this, getString(R.string.error_timeout_error), Toast.LENGTH_SHORT).show();
                }
                try {
                    if (error.networkResponse != null && error.networkResponse.data != null){
                        String utf8String = new String(error.networkResponse.data, StandardCharsets.UTF_8);

                        JSONObject responseObject = new JSONObject(utf8String);
                        JSONObject dataObject = responseObject.getJSONObject("data");

                        Toast.makeText(PostPaidRecharge.this, dataObject.getString("message"), Toast.LENGTH_LONG).show();
                        Intent logout = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(logout);

                    }
                } catch (JSONException jsonException) {
                    // ignored: error body was not the expected JSON
                }

            }
        })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("X-API-KEY", "YOUR_API_KEY");
                params.put("user_id", gotsessionuserid);


                Map<String, String> loggedParams = new HashMap<>(params);
                loggedParams.remove("X-API-KEY");
                Log.d("walletasASasAS", String.valueOf(loggedParams));


                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(stringRequest);
    }




    /**
     * The shortfall is amount plus 2% minus balance, rounded up: amount 500 and balance 505.5 give
     * 510 - 505.5 = 4.5, which ceil makes 5.0. The amount is read again from the field, not from
     * rmnt.
     */
    private void subtract() {
        Float confirmRefillAmount= Float.valueOf(editText_recharge_amnt.getText().toString().trim());

        String removePlusAdd=passWalletB.replaceAll("[+^:,]","");

        Log.d("reslt", removePlusAdd+"");

        Float castBalance= Float.valueOf(removePlusAdd);
        differ =Math.ceil(confirmRefillAmount+confirmRefillAmount*2f/100-castBalance);
        insufficientWalletPopUp();
    }

    /**
     * clear() wipes any earlier pending refill before the new values go in, so only the current
     * recharge is stored. Integer.parseInt needs rmnt to be whole digits, so a decimal amount
     * throws here. The refill amount is passed as a rounded string, 5.0 becoming "5", and CASE
     * marks the request as postpaid.
     */
    private void insufficientWalletPopUp() {

        Log.d("jahsa",spinner_state_code.getSelectedItem().toString().trim());

        SharedPreferences sharedPref = getBaseContext().getSharedPreferences("Recharge after refill wallet", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit().clear();
        editor.putString("operatorId", operatorIDNo);
        editor.putString("circleId", operatorCircleIdNo);
        editor.putString("mobile", mno);
        editor.putInt("rechamt", Integer.parseInt(rmnt));
        editor.putString("operatorname", spinner_mobile_operator.getSelectedItem().toString().trim());
        editor.putString("circleName", spinner_state_code.getSelectedItem().toString().trim());
        editor.putString("rand", rand);
        editor.apply();


        Intent refilintnt = new Intent(getApplicationContext(), FillAmountToRecharge.class);
        refilintnt.putExtra("refillamt", String.valueOf(Math.round(differ)));
        refilintnt.putExtra("CASE", "Postpaid");
        startActivity(refilintnt);

    }


    /**
     * Each call builds a new Dialog with the success layout and shows it, looking up the image and
     * text views from that dialog.
     */
    private void animationSuccessPayment() {
        dialog2 = new Dialog(this);
        dialog2.setContentView(R.layout.success_dialog);
        imageanimation = (ImageView) dialog2.findViewById(R.id.suc_anim);
        successtext = (TextView) dialog2.findViewById(R.id.texttt);
        successtext.setText("Recharged Successfully");


        dialog2.show();
    }



    /**
     * The transparent window background lets the layout's own shape and animation show without the
     * default dialog frame.
     */
    private void check_statusPopUp() {

        dialogSending = new Dialog(this);
        dialogSending.setContentView(R.layout.pop_up_check_status_again);
        imageLoading = (LottieAnimationView) dialogSending.findViewById(R.id.load_anim);
        dialogSending.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogSending.show();
    }
    /**
     * The progress dialog is created once and reused. Back can cancel it, but touches outside it
     * cannot.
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
     * hide() keeps the dialog attached for reuse instead of dismissing it. Nothing happens if it
     * was never created or is already hidden.
     */
    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.hide();
        }
    }


    /**
     * Any active network counts as available; the check does not test whether that network reaches
     * the internet.
     */
    private boolean isNetworkAvailable() {
        final ConnectivityManager connectivityManager = ((ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE));
        return connectivityManager.getActiveNetworkInfo() != null;
    }

    /**
     * Builds len characters drawn uniformly from the 36 symbols in DATA, so 10 characters give
     * 36^10 possible values. A len of 0 returns an empty string.
     */
    public static String randomString( int len ) {
        StringBuilder sb = new StringBuilder( len );
        for( int i = 0; i < len; i++ )
            sb.append( DATA.charAt( RANDOM.nextInt(DATA.length()) ) );
        return sb.toString();
    }

    /**
     * The pattern uses a 12-hour clock in hh, and the trailing M and s add the month and second
     * again without padding. The result therefore runs from 14 to 16 digits, well inside a long.
     */
    public long generateID() {

        Date dNow = new Date();
        SimpleDateFormat ft = new SimpleDateFormat ("yyMMddhhmmssMs");
        return Long.parseLong(ft.format(dNow));
    }


    /**
     * The request is queued before the lists and adapter exist. This works because Volley delivers
     * the reply on the main thread, which cannot happen until this method returns. The operator
     * spinner is then switched to a plain string adapter over operatorPrepaidList.
     */
    private void set_Prepaid_Data() {
        loadPrepaidDataJson();
        operatorIDList = new ArrayList<>();
        operatorPrepaidList = new ArrayList<>();
        Log.d("secondarray",String.valueOf(operatorIDList.size()));
        dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, operatorPrepaidList);


        spinner_mobile_operator.setAdapter(dataAdapter);

    }


    /**
     * Index 0 is the placeholder with id "0". The ids match circleId values from a lookup reply
     * and are saved for the plans and refill screens. The listener keeps operatorCircleIdNo in
     * step with the selection.
     */
    private void loadStaticCirlceList() {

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


        ArrayAdapter<Operator_code> dataadapter2 = new ArrayAdapter<Operator_code>(this, android.R.layout.simple_spinner_dropdown_item, operatorcodeCircelList);
        dataadapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_state_code.setAdapter(dataadapter2);
        spinner_state_code.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                operatorcodeCircle = (Operator_code) adapterView.getSelectedItem();
                operatorCircleIdNo=operatorcodeCircle.getId();
                Log.d("circlecodeStoreout",operatorCircleIdNo);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }



    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String item = parent.getItemAtPosition(position).toString();
        Log.d("spinnnn",item);
        Toast.makeText(parent.getContext(), "Selected: " + item, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        Toast.makeText(this, "nothing", Toast.LENGTH_SHORT).show();

    }

    /**
     * Keeps only entries whose service_type is Prepaid, appending the name and id at the same
     * index of the two parallel lists. Integer.parseInt requires each kept operator_id to be
     * numeric.
     */
    private void loadPrepaidDataJson() {
        StringRequest eventsrequest= new StringRequest(Request.Method.POST, Urls.kwikapi + "operator_codes.php?api_key=YOUR_KWIKAPI_KEY", new    Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("operatorresponse",response);
                try {
                    JSONObject jsonObject= new JSONObject(response);
                    String logMessage="orderworking";
                    Log.d("if",logMessage);

                    JSONArray array= jsonObject.getJSONArray("response");

                    for (int i=0; i<array.length(); i++){

                        JSONObject jsonObject1=array.getJSONObject(i);
                        switch (jsonObject1.getString("service_type")){
                            case "Prepaid": operatorPrepaidList.add(jsonObject1.getString("operator_name"));
                                operatorIDList.add(Integer.parseInt(jsonObject1.getString("operator_id")));
                                break;
                        }

                        // Runs once per array entry, including skipped ones, so the spinner
                        // refreshes as rows are added.
                        dataAdapter.notifyDataSetChanged();
                    }

                    for (int j=0; j<operatorIDList.size(); j++){
                        Log.d("operatorid",String.valueOf(operatorIDList.size()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(PostPaidRecharge.this.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        AppController.getInstance().addToRequestQueue(eventsrequest);
    }

    /**
     * super finishes the activity first. clear() then empties all of storeMobileNo and the history
     * preferences, not only the keys the back button removes, and commit writes them
     * synchronously.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        SharedPreferences sharedPref = getBaseContext().getSharedPreferences("storeMobileNo", Context.MODE_PRIVATE);
        String mbReturn= sharedPref.getString("MobileNo", "deleted");
        sharedPref.edit().clear().commit();
        historypref.edit().clear().commit();
    }

    /**
     * Adds nothing to the default resume. The wallet balance is fetched in onCreate and on a
     * null-balance submit, not when the screen resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
