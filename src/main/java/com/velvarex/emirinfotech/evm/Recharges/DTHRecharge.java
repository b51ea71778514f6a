/*
 * Shows a screen that takes a number, an amount, an operator and a state, checks the amount
 * against the user's recharge wallet, and then either sends the recharge or hands off to a wallet
 * top-up screen. onCreate builds both fixed spinner lists, reads the logged-in user from the local
 * database, requests the wallet balance and restores earlier inputs from the "storeMobileNo"
 * preferences. The submit handler validates the fields and then uses the shared passWalletB
 * balance to choose a path. startpaymentViaRechApi sends the recharge and forwards its order ID to
 * callApi, while subtract saves the pending recharge and opens FillAmountToRecharge with the
 * shortfall. Spinner listeners keep operatorIDNo and operatorCircleIdNo current, and every request
 * goes through the app-wide Volley queue, whose callbacks Volley delivers on the main thread.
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

/**
 * The mutable fields below carry state between the spinner listeners, the submit handler and the
 * Volley callbacks, all of which run on the main thread.
 */
public class DTHRecharge extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    LottieAnimationView imageLoading;
    ImageView imageanimation;
    Operator_code operatorcode;
    Operator_code operatorcodeCircle;
    ArrayAdapter<String> dataAdapter;
    private TextView successtext;
    EditText editText_mobile_no, editText_recharge_amnt;
    private Dialog dialogSending;
    private String storeRazorId = "0";
    SharedPreferences.Editor editorMob;
    Button btn_submit;
    Intent getint;
    ArrayList<Operator_code> operatorcodeCircelList;
    Dialog dialog2;
    public SharedPreferences svd;
    public SharedPreferences historypref;
    public DbConnect db;
     String KIWIAPI_KEY;
    /**
     * mno, rmnt and rand are captured when submit is pressed and read later by callApi and
     * insufficientWalletPopUp. operatorIDNo is written by the operator spinner listener, and the
     * session values come from DbConnect.getUserDetails in onCreate.
     */
    String mno, rmnt, rand, otpread, operatorIDNo, gotsessionuserid, gotsessionrefid, statusresult;
    /**
     * Id of the chosen state, written by the state spinner listener; "0" is the placeholder entry.
     */
    String operatorCircleIdNo;
    int operatorpos;
    private TextView mWalletB;
    private ProgressDialog mProgressDialog;
    PageAdapter pagerAdapter;
    ViewPager viewpage;
     ImageView mbackButton;
    String passRechAdapter = "";
    ArrayList<String> operatorPrepaidList;
    public MobileOperators pd;
    ArrayList<Integer> operatorIDList;
    ProgressBar progressBar;
    /**
     * One generator is shared by all instances, and randomString draws every character from it.
     */
    public static Random RANDOM = new Random();
    public HashMap<String, String> user;
    TextView recharge_dialog_text;
    Dialog progressstartpayment;
    private static final String TAG = DTHRecharge.class.getSimpleName();
    private static String api_key = "YOUR_KWIKAPI_KEY&number";
    private static String recharge_api = Urls.rechapi + "recharge.php?";
    public SharedPreferences sharedPrefmob;
    Spinner spinner_mobile_operator, spinner_state_code;
    /**
     * Shortfall between the amount and the wallet, rounded up by subtract and read by
     * insufficientWalletPopUp.
     */
    Double differ;
    /**
     * Balance text exactly as shown in mWalletB. It stays null until loadWalletBalance succeeds,
     * and the submit handler checks for that before comparing amounts.
     */
    String passWalletB;
    LinearLayout linearvisibiltiy;
    Animation slideUp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dthrecharge);
        // Resizes the layout when the keyboard opens, so the fields and the submit button stay
        // reachable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // This file holds the last number plus the operator and state spinner positions. Both back
        // paths clear it.
        sharedPrefmob = getBaseContext().getSharedPreferences("storeMobileNo", MODE_PRIVATE);
        historypref = getBaseContext().getSharedPreferences("Recharge history mode", MODE_PRIVATE);

        slideUp = AnimationUtils.loadAnimation(this, R.anim.anim_slide_in);
        // The progress dialog is built once here and reused for each recharge;
        // startpaymentViaRechApi sets its text and shows it.
        progressstartpayment = new Dialog(this);
        progressstartpayment.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressstartpayment.setContentView(R.layout.progress_bar_dialog);
        recharge_dialog_text = progressstartpayment.findViewById(R.id.tv_recharge_dialog);
        viewpage = findViewById(R.id.mobileviewpager);
        linearvisibiltiy = findViewById(R.id.detailsvisiblityu);
        pagerAdapter = new PageAdapter(getSupportFragmentManager());
        progressBar = (ProgressBar) progressstartpayment.findViewById(R.id.progressBar_cyclic);
        mWalletB = findViewById(R.id.walletmB);
        mbackButton = findViewById(R.id.backbutton);
        editText_mobile_no = findViewById(R.id.mobile_no);
        editText_recharge_amnt = findViewById(R.id.amnt);
        btn_submit = findViewById(R.id.btn_submit);
        spinner_mobile_operator = findViewById(R.id.current_operator);
        spinner_state_code = findViewById(R.id.statecode);
        operatorpos = spinner_mobile_operator.getSelectedItemPosition();
        db = new DbConnect(getApplicationContext());
        user = new HashMap<String, String>();
        // The empty map is replaced by the stored user details, and its "uid" becomes the user
        // parameter of every request.
        user = db.getUserDetails();
        gotsessionuserid = user.get("uid");
        gotsessionrefid = user.get("refid");
        otpread = user.get("otp");
        statusresult = user.get("status");
        // Both spinner adapters must be set before the setSelection calls below, otherwise the
        // saved positions would have no items to select.
        loadStaticDataOperatorDetails();
        loadStaticCirlceList();
        loadWalletBalance();
        getint = getIntent();
        // When the launching intent carries "rechAmountval", the amount is prefilled and the
        // details layout is shown; otherwise only the number and spinner positions are restored.
        // Saved positions default to 0, which is the placeholder entry in both lists.
        if (getint.hasExtra("rechAmountval")) {
            String got = getIntent().getStringExtra("rechAmountval");
            editText_recharge_amnt.setText(got);
            editText_mobile_no.setText(sharedPrefmob.getString("MobileNo", ""));
            spinner_mobile_operator.setSelection(sharedPrefmob.getInt("operator", 0));
            spinner_state_code.setSelection(sharedPrefmob.getInt("state", 0));
            linearvisibiltiy.setVisibility(View.VISIBLE);

        } else {
            editText_mobile_no.setText(sharedPrefmob.getString("MobileNo", ""));
            spinner_mobile_operator.setSelection(sharedPrefmob.getInt("operator",0));
            spinner_state_code.setSelection(sharedPrefmob.getInt("state",0));
        }
        // The three tabs are added in a fixed order, and the TabLayout takes its titles from the
        // adapter.
        pagerAdapter.addFragment(new RecentsFragment(), "Recents");
        pagerAdapter.addFragment(new OffersFragment(), "Offers");
        pagerAdapter.addFragment(new HelpFragment(), "Help");
        viewpage.setAdapter(pagerAdapter);

        TabLayout tabLayout = findViewById(R.id.mobitabs);

        tabLayout.setupWithViewPager(viewpage);

        mbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                // onBackPressed has already cleared the whole "storeMobileNo" file. These removals
                // repeat that and also drop "mode" from the history preferences, and commit writes
                // each change synchronously.
                SharedPreferences mobilePrefs = getBaseContext().getSharedPreferences("storeMobileNo", MODE_PRIVATE);
                String values = (mobilePrefs.getString("MobileNo", "deleted"));
                mobilePrefs.edit().remove("MobileNo").commit();
                mobilePrefs.edit().remove("operator").commit();
                mobilePrefs.edit().remove("state").commit();
                historypref.edit().remove("mode").commit();
            }
        });


        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("operatorcoderreache", operatorIDNo);
                Log.d("circlereach", operatorCircleIdNo);
                // Checks run in this order: empty number, empty amount, amount shape, wallet
                // loaded, then network.
                if (editText_mobile_no.getText().toString().equalsIgnoreCase("")) {
                    showPopupMessage("Enter valid Mobile number");
                } else if (editText_recharge_amnt.getText().toString().equalsIgnoreCase("")) {
                    showPopupMessage("Enter your recharge amount");
                } else {
                    mno = (editText_mobile_no.getText().toString());
                    rmnt = (editText_recharge_amnt.getText().toString());
                    rand = randomString(10);
                    Log.e("rand", rand);
                    Double amtcount = (Double.parseDouble(rmnt) * 100);
                    // Any one-character amount, or any amount starting with zero, is rejected, so
                    // "5" and "05" fail while "10" passes. No upper limit is applied here.
                    boolean teststatus = (rmnt.length() == 1);
                    boolean starts = rmnt.startsWith("0");
                    if (teststatus | starts) {
                        showPopupMessage("Minimum amount is 10");
                    } else {

                        // A null passWalletB means the balance request has not succeeded yet, so
                        // the load is retried and the user must press submit again.
                        if (passWalletB == null) {
                            showPopupMessage("Wallet balance not loaded, please try again");
                            loadWalletBalance();
                        } else if (isNetworkAvailable()) {
                            Float defaltamt = Float.valueOf(rmnt);
                            // Strips '+', '^', ':' and ',' from the balance text before parsing,
                            // so "1,250.50" becomes "1250.50".
                            String result = passWalletB.replaceAll("[+^:,]", "");
                            Float walletBalance = Float.valueOf(result);

                            // An amount above the balance goes to the top-up path, while an equal
                            // or lower amount is sent directly; 500 against 1250.50 recharges at
                            // once.
                            if (defaltamt > walletBalance) {
                                subtract();
                            } else {
                                startpaymentViaRechApi(rmnt);

                            }
                        } else {
                            showPopupMessage("No network");
                        }

                    }
                }
            }

        });
    }


    /**
     * Fills the operator spinner with fixed entries whose ids are sent as opid, with a placeholder
     * at index 0 whose id is "0". Saved "operator" positions index into this list, so reordering
     * it changes what a stored position means.
     */
    private void loadStaticDataOperatorDetails() {
        operatorcodeList = new ArrayList<Operator_code>();
        operatorcodeList.add(new Operator_code("0", "Select operator"));
        operatorcodeList.add(new Operator_code("26", "Sun DTH"));
        operatorcodeList.add(new Operator_code("24", "Big TV DTH"));
        operatorcodeList.add(new Operator_code("28", "Videocon DTH"));
        operatorcodeList.add(new Operator_code("27", "Tata sky DTH"));
        operatorcodeList.add(new Operator_code("23", "Airtel DTH"));
        operatorcodeList.add(new Operator_code("25", "Dish TV DTH"));
        // The default ArrayAdapter displays each item's toString text.
        ArrayAdapter<Operator_code> adapter = new ArrayAdapter<Operator_code>(this, android.R.layout.simple_spinner_dropdown_item, operatorcodeList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner_mobile_operator.setAdapter(adapter);
        spinner_mobile_operator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Keeps operatorIDNo in step with the spinner, including the initial selection the
                // spinner reports after layout.
                operatorcode = (Operator_code) parent.getSelectedItem();
                operatorIDNo = operatorcode.getId();
                Log.d("opercodestorefromOut", operatorIDNo);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Shows the blocking dialog, then sends the recharge as a GET with the number, amount,
     * operator id and the random urid as query parameters. A parsable reply yields data.status and
     * data.orderId, which are handed to callApi. A reply missing those fields, or a network error,
     * only dismisses the dialog and warns that the outcome is unknown.
     */
    private void startpaymentViaRechApi(String rechargeAmt) {
        recharge_dialog_text.setText("Connecting to operator, Please wait...");
        // Touches outside the dialog do not close it, which keeps the screen blocked until a reply
        // or an error arrives.
        progressstartpayment.setCanceledOnTouchOutside(false);
        progressstartpayment.show();
        Log.d("opCode", operatorIDNo);
        Log.d("circleCd", operatorCircleIdNo);
        Log.d("payedAmount", String.valueOf(rechargeAmt));
        Log.d("mno", String.valueOf(mno));
        Log.d("rand", String.valueOf(rand));
        Log.d("opidValue", "1");
        // the token is masked so it never reaches the log
        Log.d("Link", Urls.rechapi + "recharge.php?" + "format=json" + "&token=" + "***" + "&mobile=" + mno+ "&amount=" + rechargeAmt + "&opid=" + operatorIDNo + "&urid=" + rand);

        StringRequest postRequest = new StringRequest(Request.Method.GET, Urls.rechapi + "recharge.php?" + "format=json" + "&token=" + "YOUR_RECHAPI_TOKEN" + "&mobile=" + mno+ "&amount=" + rechargeAmt + "&opid=" + operatorIDNo + "&urid=" + rand,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("responserechApi", response);
                        progressstartpayment.dismiss();
                        try {
                            JSONObject jobject = new JSONObject(response);
                            JSONObject rcgjson = jobject.getJSONObject("data");
                            String status = rcgjson.getString("status");
                            String orderID = rcgjson.getString("orderId");
                            // callApi sits before the status branches, so it runs for SUCCESS,
                            // PENDING, FAILED or any other status once both fields parse. Only
                            // SUCCESS shows a toast.
                            callApi(rechargeAmt,orderID);
                            if (status.equals("SUCCESS")) {
                                String operatorId = rcgjson.getString("operatorId");
                                Toast.makeText(DTHRecharge.this, "Succes recharge response", Toast.LENGTH_SHORT).show();
                            } else if (status.equals("PENDING")) {

                            } else if (status.equals("FAILED")) {

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showPopupMessage("Recharge status unknown, please check before retrying");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressstartpayment.dismiss();
                        showPopupMessage("Recharge status unknown, please check before retrying");
                    }
                }) {

            // Volley sends getParams as a body only for POST and PUT, so this empty map has no
            // effect on this GET.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();


                return params;
            }

        };
        // Uses a 90-second timeout with Volley's default retry count and backoff multiplier.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(90000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(postRequest);
    }

    /**
     * Posts the recharge record as form fields to Urls.rechargeLevel_income: user id, amount,
     * order id, number, operator id, type and mode "DTH". Whether the post succeeds or fails, this
     * activity is relaunched with CLEAR_TOP and NEW_TASK. That finishes the current instance and
     * starts a fresh one, discarding all field state.
     */
    private void callApi(final String rechargeamt, final String orderIdreceived) {
        StringRequest postRequest = new StringRequest(Request.Method.POST, Urls.rechargeLevel_income,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                       Log.d("responsestr",response);

                            // response
                            try {
                                JSONObject jobject = new JSONObject(response);
                                JSONObject rcgjson = jobject.getJSONObject("data");
                                // Shows the server's data.message; a malformed reply skips the
                                // toast but still reaches the relaunch below.
                                Toast.makeText(DTHRecharge.this, rcgjson.getString("message"), Toast.LENGTH_LONG).show();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        Intent intent = new Intent(getApplicationContext(), DTHRecharge.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Intent activit = new Intent(getApplicationContext(), DTHRecharge.class);
                        activit.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(activit);

                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("X-API-KEY","YOUR_API_KEY");
                params.put("log_tabl_id",gotsessionuserid);
                params.put("amount",rechargeamt);
                params.put("orderid",orderIdreceived);
                params.put("number",mno);
                params.put("operatorId",operatorIDNo);
                params.put("type","recharge");
                params.put("mode","DTH");
                // log without the API key
                Map<String, String> logged = new HashMap<String, String>(params);
                logged.remove("X-API-KEY");
                Log.d("paramsrech", logged.toString());





                return params;
            }

        };
        postRequest.setRetryPolicy(new DefaultRetryPolicy(90000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(postRequest);
    }


    /**
     * Posts the toast to the UI thread, so callers on any thread can use it; the toast is centred
     * on screen.
     */
    private void showPopupMessage(final String statusResult) {
        this.runOnUiThread(new Runnable() {
            public void run() {


                Toast toast = Toast.makeText(getApplicationContext(), statusResult, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }


    /**
     * Fetches a key for the logged-in user. The loop assigns each data entry's "key" in turn, so
     * the last entry wins, and an empty array leaves KIWIAPI_KEY unchanged.
     */
    private void getRechApiKey() {

        StringRequest postRequest = new StringRequest(Request.Method.POST, Urls.get_Kwikkapi_apiKey,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // response
                        Log.d("responsereceiverdatas", response);
                        try {
                            JSONObject jobject_data = new JSONObject(response);
                            JSONArray jArray_data = jobject_data.getJSONArray("data");


                            for (int i = 0; i < jArray_data.length(); i++) {
                                JSONObject jsonobject = jArray_data.getJSONObject(i);
                                KIWIAPI_KEY = jsonobject.getString("key");

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error

                        Toast.makeText(DTHRecharge.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                        try {
                            // response
                            String responsestr = error.networkResponse != null ? new String(error.networkResponse.data, StandardCharsets.UTF_8) : "";
                            Log.d("noapikey", "qweqe");
                            JSONObject jobject = new JSONObject(responsestr);
                            JSONObject rcgjson = jobject.getJSONObject("data");
                            // An error body carrying data.message shows that message and moves the
                            // user to MainActivity.
                            Toast.makeText(DTHRecharge.this, rcgjson.getString("message"), Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            startActivity(intent);

                        } catch (JSONException e) {
                            //JsonERROR
                        }

                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("X-API-KEY", "YOUR_API_KEY");
                params.put("user_id", gotsessionuserid);
                // log without the API key
                Map<String, String> logged = new HashMap<String, String>(params);
                logged.remove("X-API-KEY");
                Log.d("walletasASasAS", String.valueOf(logged));
                return params;

            }

        };
        AppController.getInstance().addToRequestQueue(postRequest);
    }


    /**
     * Requests the recharge wallet for the user and shows it in mWalletB. passWalletB is copied
     * from the view's trimmed text, so later parsing sees exactly what was displayed, and when
     * data holds several entries the last one wins.
     */
    private void loadWalletBalance() {
        StringRequest postRequest = new StringRequest(Request.Method.POST, Urls.ewallet,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // response
                        Log.d("responsereceiverdatas", response);
                        try {
                            JSONObject jobject_data = new JSONObject(response);
                            JSONArray jArray_data = jobject_data.getJSONArray("data");


                            for (int i = 0; i < jArray_data.length(); i++) {
                                JSONObject jsonobject = jArray_data.getJSONObject(i);
                                String main = jsonobject.getString("rechargeWallet");
                                mWalletB.setText(main);
                                passWalletB = mWalletB.getText().toString().trim();
                                String rechargeWallet = passWalletB;
                                Log.d("asdadadasdad", rechargeWallet);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error

                        String newna = (error.getMessage());
                        // Volley errors such as timeouts can have a null message, hence this check
                        // and the separate timeout toast below.
                        if (newna != null) {
                            Toast.makeText(DTHRecharge.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        if (error instanceof TimeoutError) {
                            Toast.makeText(DTHRecharge.this, getString(R.string.error_timeout_error), Toast.LENGTH_SHORT).show();
                        }

                        try {
                             //response
                            if (error.networkResponse != null) {
                                if (error.networkResponse.data != null) {
                                    String responsestr = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                                    JSONObject jobject = new JSONObject(responsestr);
                                    JSONObject rcgjson = jobject.getJSONObject("data");
                                    Toast.makeText(DTHRecharge.this, rcgjson.getString("message"), Toast.LENGTH_LONG).show();

                                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                    startActivity(intent);

                                }
                            }

                        } catch (JSONException e) {
                            //JsonERROR
                        }

                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("X-API-KEY", "YOUR_API_KEY");
                params.put("user_id", gotsessionuserid);
                // log without the API key
                Map<String, String> logged = new HashMap<String, String>(params);
                logged.remove("X-API-KEY");
                Log.d("walletasASasAS", String.valueOf(logged));
                return params;


            }

        };
        AppController.getInstance().addToRequestQueue(postRequest);
    }

    /**
     * Recomputes the shortfall from the text field and the stored balance text, then opens the
     * top-up flow. An amount of 500 against a balance of "120.40" gives 379.6, which is rounded up
     * to 380.
     */
    private void subtract() {
        float amount = Float.valueOf(editText_recharge_amnt.getText().toString().trim());
        String result = passWalletB.replaceAll("[+^:,]", "");
        Log.d("reslt", result);
        float walletBalance = Float.valueOf(result);
        // Math.ceil rounds up, so the requested refill covers the whole gap including any
        // fraction.
        differ = Math.ceil(amount - walletBalance);
        insufficientWalletPopUp();


    }


    /**
     * Clears the "Recharge after refill wallet" preferences and rewrites them with the pending
     * recharge so it can be resumed after top-up. It then opens FillAmountToRecharge with the
     * rounded shortfall as "refillamt" and "DTH" as CASE.
     */
    private void insufficientWalletPopUp() {

        Log.d("jahsa", spinner_state_code.getSelectedItem().toString().trim());
        SharedPreferences rechargeAuto = getBaseContext().getSharedPreferences("Recharge after refill wallet", MODE_PRIVATE);
        SharedPreferences.Editor editViewG = rechargeAuto.edit().clear();
        editViewG.putString("operatorId", operatorIDNo);
        editViewG.putString("circleId", operatorCircleIdNo);
        editViewG.putString("mobile", mno);
        // The amount is stored as an int, so rmnt must hold a whole number by this point.
        editViewG.putInt("rechamt", Integer.parseInt(rmnt));
        editViewG.putString("operatorname", spinner_mobile_operator.getSelectedItem().toString().trim());
        editViewG.putString("circleName", spinner_state_code.getSelectedItem().toString().trim());
        editViewG.putString("rand",rand);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the next screen can read the values immediately.
        editViewG.apply();




        Intent intent = new Intent(getApplicationContext(), FillAmountToRecharge.class);
        // differ is already whole after ceil, so 380.0 rounds to 380 and is passed as "380".
        intent.putExtra("refillamt", String.valueOf(Math.round(differ)));
        intent.putExtra("CASE", "DTH");
        startActivity(intent);




    }

    /**
     * Builds a new success dialog on each call, with fixed text.
     */
    private void animationSuccessPayment() {
        dialog2 = new Dialog(this);
        dialog2.setContentView(R.layout.success_dialog);

        imageanimation = dialog2.findViewById(R.id.suc_anim);
        successtext = dialog2.findViewById(R.id.texttt);
        successtext.setText("Recharged Successfully");
        dialog2.show();
    }

    /**
     * Builds a new status dialog on each call.
     */
    private void check_statusPopUp() {
        dialogSending = new Dialog(this);
        dialogSending.setContentView(R.layout.pop_up_check_status_again);
        imageLoading = dialogSending.findViewById(R.id.load_anim);


        // The window background is transparent, so only the layout's own drawing is visible.
        dialogSending.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        dialogSending.show();

    }

    // Progress dialog will show a loading indicator
    private void showProgressDialog() {
        // The progress dialog is created once and reused; the back key can cancel it, but touches
        // outside cannot.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("Loading");
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCancelable(true);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.show();
    }

    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            // hide keeps the dialog attached, unlike dismiss, so the same instance can be shown
            // again.
            mProgressDialog.hide();
        }
    }

    /**
     * Treats any active network as available; whether it is actually connected is not checked.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    /**
     * 36 symbols: the ten digits followed by the uppercase letters.
     */
    public static final String DATA = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /**
     * Each character is drawn uniformly from DATA, so a length of 10 gives 36^10 possible strings;
     * the result becomes the recharge's urid.
     */
    public static String randomString(int len) {
        StringBuilder sb = new StringBuilder(len);

        for (int i = 0; i < len; i++) {
            sb.append(DATA.charAt(RANDOM.nextInt(DATA.length())));
        }


        return sb.toString();


    }

    /**
     * Formats the current time with the pattern letters in order and parses the digits as a long.
     * That is two-digit year, month, day, 12-hour hour, minute and second, then month and second
     * again unpadded, giving 14 to 16 digits, which fit in a long.
     */
    public long generateID() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyMMddhhmmssMs");
        return Long.parseLong(format.format(date));

    }


    /**
     * Starts the operator request first. Its reply arrives later on the main thread, after the
     * lists and adapter below exist. The operator spinner's adapter is then replaced with a String
     * list that the reply fills.
     */
    private void set_Prepaid_Data() {
        loadPrepaidDataJson();
        operatorIDList = new ArrayList<Integer>();
        operatorPrepaidList = new ArrayList<String>();
        Log.d("secondarray", String.valueOf(operatorIDList.size()));
        dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, operatorPrepaidList);
        spinner_mobile_operator.setAdapter(dataAdapter);


    }

    /**
     * Backing list for the operator spinner, filled by loadStaticDataOperatorDetails.
     */
    ArrayList<Operator_code> operatorcodeList;

    /**
     * Fills the state spinner with fixed ids 1 to 23 after a placeholder whose id is "0". Saved
     * "state" positions index into this list, and the chosen id is stored as circleId for the
     * top-up path.
     */
    private void loadStaticCirlceList() {
        operatorcodeCircelList = new ArrayList<Operator_code>();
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
        ArrayAdapter<Operator_code> adapter = new ArrayAdapter<Operator_code>(this, android.R.layout.simple_spinner_dropdown_item, operatorcodeCircelList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_state_code.setAdapter(adapter);
        spinner_state_code.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Keeps operatorCircleIdNo in step with the state spinner, including its initial
                // selection.
                operatorcodeCircle = (Operator_code) parent.getSelectedItem();
                operatorCircleIdNo = operatorcodeCircle.getId();
                Log.d("circlecodeStoreout", operatorCircleIdNo);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }


    /**
     * Shows the chosen item's text whenever this activity is registered as a spinner's listener.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // On selecting a spinner item
        String item = parent.getItemAtPosition(position).toString();
        // Showing selected spinner item
        Log.d("spinnnn", item);
        Toast.makeText(parent.getContext(), "Selected: " + item, Toast.LENGTH_LONG).show();

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        Toast.makeText(this, "nothing", Toast.LENGTH_SHORT).show();
    }


    /**
     * For each entry whose service_type is "Prepaid", adds its name and id to the two lists in
     * parallel, so index i of each list describes the same operator.
     */
    private void loadPrepaidDataJson() {

        StringRequest postRequest = new StringRequest(Request.Method.POST, Urls.kwikapi + "operator_codes.php?api_key=YOUR_KWIKAPI_KEY",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        // response
                        Log.d("operatorresponse", response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            Log.d("if", "orderworking");

                            JSONArray jsonArray = obj.getJSONArray("response");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject cred = jsonArray.getJSONObject(i);
                                // The Prepaid case has no break, so it falls into default and
                                // notifies the adapter after each added entry; other types only
                                // notify.
                                switch (cred.getString("service_type")) {
                                    case "Prepaid":
                                        operatorPrepaidList.add(cred.getString("operator_name"));
                                        operatorIDList.add(Integer.valueOf(cred.getString("operator_id")));
                                    default:
                                        dataAdapter.notifyDataSetChanged();
                                }
                            }

                            // Logs the list size once per entry.
                            for (int i = 0; i < operatorIDList.size(); i++) {
                                Log.d("operatorid", String.valueOf(operatorIDList.size()));

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();

                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                }
        );
        AppController.getInstance().addToRequestQueue(postRequest);
    }

    @Override
    public void onBackPressed() {
        // super runs first. The whole "storeMobileNo" file is then cleared synchronously, so the
        // next visit starts with empty fields and placeholder selections.
        super.onBackPressed();
        SharedPreferences mobilePrefs = getBaseContext().getSharedPreferences("storeMobileNo", MODE_PRIVATE);
        String values = (mobilePrefs.getString("MobileNo", "deleted"));
        mobilePrefs.edit().clear().commit();

    }
    @Override
    protected void onResume() {
        super.onResume();
    }


}
