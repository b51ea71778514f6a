/*
 * Lets the signed-in user send money from their wallet to another user who is identified by a
 * reference id. onCreate reads the session user from DbConnect. It then takes the receiver id and
 * amount from the launching intent, or asks for the id in a popup, and either way loads the
 * receiver's details and the sender's wallet balance. Pressing send swaps in a PIN screen that
 * first asks the server whether the user has a PIN, offering a create-PIN screen if not; a
 * completed PIN is verified by the server and, on success, the wallet-to-wallet transfer is
 * posted. Every server call is a Volley form POST on the shared AppController queue, and its
 * result is read from a "data" object whose "response" flag is "TRUE" or "FALSE". When the
 * activity was started with a notification id, the transfer outcome is also reported back for that
 * notification.
 */
package com.velvarex.emirinfotech.evm.Activity;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.velvarex.emirinfotech.evm.Class.DbConnect;
import com.velvarex.emirinfotech.evm.MainActivity;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.Singleton.AppController;
import com.poovam.pinedittextfield.PinField;
import com.poovam.pinedittextfield.SquarePinField;

import de.hdodenhof.circleimageview.CircleImageView;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields hold views and values that the Volley callbacks below read and write later, so they
 * live on the activity instead of being passed between methods.
 */
public class HomeSendMoney extends AppCompatActivity {
    CircleImageView receiverImage;
    TextView receiverIdDisplay;
    EditText refId,amount;
    Button next;
    SquarePinField passcode,confirmpasscode;
    ImageView imgbox;
    String value = "";
    /**
     * Session user row from DbConnect; only the "uid", "refid", "otp" and "status" keys are read
     * from it.
     */
    public HashMap<String, String> user;
    /**
     * gotsessionuserid is what every request sends as user_id or log_tabl_id; gotsessionrefid is
     * compared against the receiver id so users cannot pick themselves.
     */
    String gotsessionuserid,gotsessionrefid;
    public SharedPreferences svd;
    public DbConnect db;
    TextView walletB;
    Button addtowallet;
    LinearLayout payment_back;
    ImageView backarrow;
    RadioButton radioButton;
    RadioGroup radioOperator_group;
    /**
     * Created on first use by showProgressDialog and then reused for the rest of the activity's
     * life.
     */
    ProgressDialog mProgressDialog;
    Intent in;
    String otpread;
    ImageView imageanimation;
    Animation animAlpha2;
    String statusresult;
    /**
     * refid starts as "" so the equals checks in onCreate still work when no "refpassed" extra was
     * passed.
     */
    String refid="",Amt;
    Button mcreatePassword;
    TextView mtextHeading;
    /**
     * Receiver reference id chosen by either the intent path or the popup; addmoneytoWallet and
     * verifyPIN's success branch send it as "receiver".
     */
    String refIdStored;
    LinearLayout mlinearPinField;
    SquarePinField PinField;
    TextView createPIN;
    ImageView mcreateImage;
    String compareOriginalPin;
    /**
     * dialog first hosts the reference-id popup and is later replaced by the success dialog;
     * dialog2 is replaced by each failure dialog.
     */
    Dialog dialog,dialog2;
    TextView text,recieverName,receiverPhone;
    /**
     * Stays null until the first new-PIN field completes; the create button checks it for null.
     */
    String storePasscode;
    private String valueSecond,valueAmt;
    /**
     * storeConfirmPasscode stays null until the confirm field completes; notificID is filled from
     * the intent only on the notification path of addmoneytoWallet.
     */
    String storeConfirmPasscode,notificID;
    private String payment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_send_money);
        db = new DbConnect(getApplicationContext());
        user = new HashMap<>();
        // The empty map made on the line above is replaced by the DbConnect result.
        user = db.getUserDetails();
        gotsessionuserid = user.get("uid");
        gotsessionrefid = user.get("refid");
        otpread = user.get("otp");
        statusresult =user.get("status");
        dialog = new Dialog(this);
        dialog2 = new Dialog(this);
        backarrow = findViewById(R.id.backaroow);
        receiverImage = findViewById(R.id.receiverimg);
        receiverIdDisplay = findViewById(R.id.receiverRef);
        receiverPhone = findViewById(R.id.recceiverphone);
        recieverName = findViewById(R.id.name);
        payment_back = findViewById(R.id.paymentBackground);
        walletB = findViewById(R.id.wbalance);
        addtowallet = findViewById(R.id.bt_send);
        amount = findViewById(R.id.enter_amt);
        in = getIntent();
        radioOperator_group = findViewById(R.id.radgrp);
        // The id is read before the wallet option is checked below, so radioButton reflects the
        // layout's starting selection, not that check.
        int selectedId = radioOperator_group.getCheckedRadioButtonId();
        // find the radiobutton by returned id
        radioButton = findViewById(selectedId);
        radioOperator_group.check(R.id.walletrad);
        animAlpha2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.set);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The send button starts the PIN flow; the amount itself is not read until
        // addmoneytoWallet builds its request.
        addtowallet .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty amount is rejected here; any other text is sent as typed, trimmed,
                // by addmoneytoWallet.
                if(!amount.getText().toString().equals("")) {
                    // The button is hidden for the whole PIN flow and is shown again only when
                    // verifyPIN gets a "FALSE" response.
                    addtowallet.setVisibility(View.GONE);
                    showProgressDialog();
                    // pinDialoguePopUp hides the progress dialog again as its first step, so it is
                    // visible only briefly.
                    pinDialoguePopUp();
                }
                else{
                    amount.setError("Please enter amount");
                }

            }
        });
        // Intent path: a caller can pass the receiver id as "refpassed" and the amount as
        // "payamount".
        if (in.hasExtra("refpassed")) {
            refid=in.getStringExtra("refpassed");
            Amt = getIntent().getStringExtra("payamount");
        }
        // Three cases: no id means asking in the popup; a different id loads that receiver
        // directly; an id equal to the user's own shows "Invalid Reference Id" and closes. This
        // comparison is case-sensitive, while the popup's check ignores case.
        if(refid.equals("")) {
            dialogcustomgold();
        }
        else if(!refid.equals("")&&!refid.equals(gotsessionrefid)) {
            Log.d("refidcame","ifworking");
            refIdStored = refid;
            valueAmt = Amt;
            // The passed amount prefills the field, but the user can still edit it before sending.
            amount.setText(valueAmt);
            displayReceiverdata(refIdStored);
            loadWalletBalance();
        }
        else{
            Toast.makeText(HomeSendMoney.this, "Invalid Reference Id", Toast.LENGTH_SHORT).show();
            finish();
        }

        }
    /**
     * Posts user_id to the wallet endpoint and shows the "after_service_charge" value from the
     * "data" array; with several entries the last one wins, and with none the balance text is left
     * unchanged.
     */
    private void loadWalletBalance() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                Urls.ewallet, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("responsereceiverdatas",response);
                try {
                    JSONObject obj = new JSONObject(response);

                    JSONArray jsonArray = obj.getJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject c = jsonArray.getJSONObject(i);

                      walletB.setText(c.getString("after_service_charge").toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // Without a network response the body is "", which fails to parse, so the
                    // empty catch below skips the toast and the navigation.
                    String responseBody = error.networkResponse != null ? new String(error.networkResponse.data, StandardCharsets.UTF_8) : "";
                    JSONObject errorObj = new JSONObject(responseBody);
                    JSONObject object = errorObj.getJSONObject("data");
                    Toast.makeText(HomeSendMoney.this, object.getString("message"),Toast.LENGTH_LONG).show();
                    // On an error that carries a server message, MainActivity is opened on top of
                    // this activity, which is not finished.
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                } catch (JSONException e1) {
                }

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // getParams builds the POST form body, so the key travels as a form field rather
                // than an HTTP header.
                params.put("X-API-KEY", "YOUR_API_KEY");
                params.put("user_id",gotsessionuserid);
                Log.d("walletasASasAS", String.valueOf(params));

                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);

    }
    /**
     * Replaces the shared dialog with a success dialog that touching outside cannot close;
     * addmoneytoWallet moves on to MainActivity 3 seconds after showing it.
     */
    private void animationSuccessPayment() {
        dialog = new Dialog(HomeSendMoney.this);
        dialog.setContentView(R.layout.success_dialog);
        imageanimation = (ImageView)dialog.findViewById(R.id.suc_anim);
        text = (TextView)dialog.findViewById(R.id.texttt);
        text.setText("Amount has been send succesfully");
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();
        }
    /**
     * Asks for the receiver id in the dialog built in onCreate; it is shown only when no
     * "refpassed" extra arrived.
     */
    private void dialogcustomgold() {

        dialog.setContentView(R.layout.wallettowalletpopup);
        dialog.setCanceledOnTouchOutside(false);
        imgbox = (ImageView) dialog.findViewById(R.id.imagebox);
        refId = (EditText) dialog.findViewById(R.id.referenceid);
        next = (Button) dialog.findViewById(R.id.next);
        dialog.show();
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed id must be non-empty and differ from the user's own id ignoring
                // case; for example, if the user's id is "ab12", typing " AB12 " is rejected.
                if(!refId.getText().toString().trim().equals("") && !refId.getText().toString().trim().equalsIgnoreCase(gotsessionrefid)){
                    Log.d("refidcame","ifworking");
                    refIdStored = refId.getText().toString().trim();
                    // The popup is dismissed before the two lookups start, so the send screen
                    // behind it is visible while they load.
                    dialog.dismiss();
                    displayReceiverdata(refIdStored);
                    loadWalletBalance();
                }
                else{
                    refId.setError("Enter a Valid Reference Id");

                }

            }
        });
        // Back in the popup closes the whole activity, because without a receiver the send screen
        // has nothing to act on. Returning true consumes the key.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    arg0.dismiss();
                    return true;
                }
                return false;
            }
        });
    }
    /**
     * Uses its own local ProgressDialog, so this lookup does not disturb the shared
     * mProgressDialog used by the PIN and transfer calls.
     */
    private void displayReceiverdata(final String refIdStored) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait..");
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                Urls.receiver_display_data, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
            Log.d("responsereceiverdata",response);
            try {

                    // Dismissed before parsing, so a malformed response still removes the spinner.
                    progressDialog.dismiss();
                    JSONObject object = new JSONObject(response);
                    JSONObject obj = object.getJSONObject("data");
                    // Only the first entry of "result" is shown; for any other response value the
                    // receiver fields keep their layout defaults.
                    if (obj.getString("response").equals("TRUE")) {
                        JSONObject fObj = obj.getJSONArray("result").getJSONObject(0);
                            receiverPhone.setText(fObj.getString("phone"));
                            recieverName.setText(fObj.getString("vchr_name"));
                            receiverIdDisplay.setText(fObj.getString("ref_id"));
                            final String profileimage = fObj.getString("vchr_name");


                                receiverImage.setImageResource(R.drawable.treenonuser);


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {

                    progressDialog.dismiss();
                    // Error path: when the body parses, the server message is shown both in the
                    // failure dialog and as a toast; the failure dialog's OK button restarts this
                    // screen.
                    String responseBody = error.networkResponse != null ? new String(error.networkResponse.data, StandardCharsets.UTF_8) : "";
                    Log.d("disneyeradrorresp",responseBody);
                    JSONObject errorObj = new JSONObject(responseBody);
                    JSONObject object =  errorObj.getJSONObject("data");
                    String reason = object.getString("message");
                    animateFailure(reason);

                    Toast.makeText(HomeSendMoney.this, object.getString("message"),Toast.LENGTH_LONG).show();

                } catch (JSONException e1) {
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("X-API-KEY", "YOUR_API_KEY");
                params.put("ref_id",refIdStored);
                Log.d("paramsreceiverdata", String.valueOf(params));

                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Swaps the whole content view for the PIN-entry layout rather than opening a Dialog; the
     * send-screen views bound in onCreate stay referenced by their fields, which is why they can
     * be restored from amount's root view.
     */
    private void pinDialoguePopUp() {
        // Clears the spinner that the send button's click handler showed.
        hideProgressDialog();

            setContentView(R.layout.send_money_dialog);
            Log.d("ifff", "working");
            PinField = findViewById(R.id.passcode);
            createPIN = findViewById(R.id.createpintext);
            mlinearPinField = findViewById(R.id.linearpinField);
            mtextHeading = findViewById(R.id.textpassheaading);
            mcreateImage = findViewById(R.id.createpinImage);
            // Runs asynchronously: until the reply arrives the PIN field is visible, and a
            // negative reply then hides it in favour of the create-PIN prompt.
            checkUserHasPIN();
            PinField.setOnTextCompleteListener(new PinField.OnTextCompleteListener() {
                @Override
                public boolean onTextComplete(String enteredText) {
                    // Return true to keep the keyboard open else return false to close the keyboard

                    // Back to the send screen that onCreate bound, with its receiver and amount.
                    setContentView(amount.getRootView());
                    // The PIN goes to the server only after the send screen is back, so any later
                    // dialog opens over that screen.
                    verifyPIN(enteredText);
                    return true;
                }

            });
        }


    /**
     * Posts log_tabl_id and the entered PIN; "TRUE" starts the transfer to refIdStored, "FALSE"
     * restores the send button and shows the server message, and any other value only hides the
     * spinner.
     */
    private void verifyPIN(final String enteredText) {
        showProgressDialog();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                Urls.verifyPIN, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hideProgressDialog();
                Log.d("responsepin",response);

                try {
                    JSONObject object = new JSONObject(response);
                    JSONObject obj = object.getJSONObject("data");
                    if(obj.getString("response").equals("TRUE")) {
                        addmoneytoWallet(refIdStored);
                    }
                    else if(obj.getString("response").equals("FALSE"))
                    {
                        addtowallet.setVisibility(View.VISIBLE);
                        Toast.makeText(HomeSendMoney.this, obj.getString("message"), Toast.LENGTH_SHORT).show();
                    }



                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgressDialog();
                try {
                    String responseBody = error.networkResponse != null ? new String(error.networkResponse.data, StandardCharsets.UTF_8) : "";
                    JSONObject errorObj = new JSONObject(responseBody);
                    JSONObject object =  errorObj.getJSONObject("data");
                    Toast.makeText(HomeSendMoney.this, object.getString("message"),Toast.LENGTH_LONG).show();

                    // After an error that carries a server message the user is sent back out of
                    // this screen; if the body does not parse, only the spinner is hidden and the
                    // send button stays hidden.
                    onBackPressed();
                } catch (JSONException e1) {
                }

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("X-API-KEY", "YOUR_API_KEY");
                params.put("log_tabl_id",gotsessionuserid);
                params.put("pin",enteredText);
                // Only the key names are logged here, so the PIN value does not reach the log.
                Log.d("params", String.valueOf(params.keySet()));

                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);

    }

    /**
     * Decides what the PIN screen offers: "TRUE" hides the create-PIN prompt and its image and
     * leaves the PIN field usable; any other value hides the PIN field and heading and shows the
     * prompt, whose tap opens createNewPinForUser.
     */
    private void checkUserHasPIN() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                Urls.checkvalid_pin, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("responsepin",response);
                try {

                    JSONObject object = new JSONObject(response);
                    JSONObject obj = object.getJSONObject("data");
                    if(obj.getString("response").equals("TRUE")) {
                     createPIN.setVisibility(View.GONE);
                        mcreateImage.setVisibility(View.GONE);


                    }
                    else{
                        createPIN.setVisibility(View.VISIBLE);
                        createPIN.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                createNewPinForUser();
                                mlinearPinField.setVisibility(View.GONE);
                                mtextHeading.setVisibility(View.GONE);

                            }
                        });
                        mcreateImage.setVisibility(View.VISIBLE);
                        mlinearPinField.setVisibility(View.GONE);
                        mtextHeading.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the PIN layout keeps whatever visibility it was inflated
                // with.
                Toast.makeText(HomeSendMoney.this, "Unable to check Wallet Pin, please try again", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("X-API-KEY", "YOUR_API_KEY");
                params.put("log_tabl_id",gotsessionuserid);
                Log.d("params", String.valueOf(params));

                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }
    /**
     * Replaces the content view with the new-PIN layout; both entries are kept in fields until the
     * create button compares them.
     */
    private void createNewPinForUser() {
        setContentView(R.layout.createnew_pin_for_user);
        mcreatePassword = findViewById(R.id.nextsendnewpasssword);
        confirmpasscode = (SquarePinField )findViewById(R.id.confirmnewpassword);
        passcode = (SquarePinField) findViewById(R.id.newpassword);
        passcode.setOnTextCompleteListener(new PinField.OnTextCompleteListener() {
            @Override
            public boolean onTextComplete(String enteredText) {
                // Return true to keep the keyboard open else return false to close the keyboard
                storePasscode = enteredText;
                // The confirm listener is attached only after the first field completes, so a
                // confirm PIN finished before that is not captured.
                confirmpasscode.setOnTextCompleteListener(new PinField.OnTextCompleteListener() {
                    @Override
                    public boolean onTextComplete(String enteredText) {
                        // Return true to keep the keyboard open else return false to close the keyboard
                        storeConfirmPasscode = enteredText;
                        return true;

                    }
                });
                return true;
            }
        });
        mcreatePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both entries must exist and match exactly; for example "1234" and "1234" is sent
                // to the server, while "1234" and "1243" shows "Password Mismatch".
                if(storePasscode != null) {
                    if (storeConfirmPasscode != null) {
                        if (storePasscode.equals(storeConfirmPasscode)) {
                            Toast.makeText(HomeSendMoney.this, "Creating Wallet Pin", Toast.LENGTH_SHORT).show();
                            sendCreatedPin(storeConfirmPasscode);

                        } else {
                            Toast.makeText(HomeSendMoney.this, "Password Mismatch", Toast.LENGTH_SHORT).show();
                        }
                        // Both fields are cleared after any comparison, but the stored strings
                        // keep their values, so the next click compares the old entries unless
                        // they are retyped.
                        passcode.getText().clear();
                        confirmpasscode.getText().clear();
                    } else {
                        Toast.makeText(HomeSendMoney.this, "Confirm Wallet Pin is empty", Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    Toast.makeText(HomeSendMoney.this, "Wallet Pin field is empty", Toast.LENGTH_LONG).show();
                }

            }

        });
    }

    /**
     * The parameter shadows the field of the same name; "TRUE" returns to the PIN-entry screen so
     * the user pays with the new PIN.
     */
    private void sendCreatedPin(final String  storeConfirmPasscode) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                Urls.create_pin, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("response", response);
                try {
                    JSONObject object = new JSONObject(response);

                    JSONObject obj = object.getJSONObject("data");
                    if (obj.getString("response").equals("TRUE")) {
                        pinDialoguePopUp();
                        Toast.makeText(HomeSendMoney.this, "Please Pay with your Created New PIN", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(HomeSendMoney.this, "Informations havenot received", Toast.LENGTH_SHORT).show();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(HomeSendMoney.this, "Unable to create Wallet Pin, please try again", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("X-API-KEY", "YOUR_API_KEY");
                params.put("pin", storeConfirmPasscode);
                params.put("log_tabl_id",gotsessionuserid);
                Log.d("paramscreatedpin", String.valueOf(params.keySet()));
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Posts the receiver id, the trimmed amount as read at send time, and the sender's id. "TRUE"
     * shows the success dialog and opens MainActivity 3000 ms later; any other value only shows a
     * toast.
     */
    private void addmoneytoWallet(final String refIdStored) {
        showProgressDialog();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                Urls.wallet2wallet, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hideProgressDialog();
                Log.d("responsewall",response);
                try {
                    JSONObject object = new JSONObject(response);

                    JSONObject obj = object.getJSONObject("data");
                    if(obj.getString("response").equals("TRUE")) {
                       animationSuccessPayment();
                        // Notification path: the intent extras are re-read into the fields, and
                        // the outcome is reported for that notification.
                        if(in.hasExtra("notificationID")) {
                            refid = in.getStringExtra("refpassed");
                            Amt = getIntent().getStringExtra("payamount");
                            notificID = getIntent().getStringExtra("notificationID");
                            payment = "success";
                            updateNotificationList(payment);
                        }
                        // Volley delivers this callback on the main thread, so the Handler posts
                        // the delay there; if the notification update also succeeds, its own 3
                        // second delay opens Notifications_activity as well.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(HomeSendMoney.this,MainActivity.class);
                                startActivity(intent);

                            }
                        },3000);
                    }
                    else{  Toast.makeText(HomeSendMoney.this, "Informations havenot received", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgressDialog();
                try {
                    // When the error body parses, the server message is shown as a toast and in
                    // the failure dialog, and a notification-launched transfer is reported as
                    // "failure".
                    String responseBody = error.networkResponse != null ? new String(error.networkResponse.data, StandardCharsets.UTF_8) : "";
                    JSONObject errorObj = new JSONObject(responseBody);
                    JSONObject object = errorObj.getJSONObject("data");
                    Toast.makeText(HomeSendMoney.this, object.getString("message"), Toast.LENGTH_LONG).show();
                    String reason = object.getString("message");
                    animateFailure(reason);
                    if(in.hasExtra("notificationID")) {
                        refid = in.getStringExtra("refpassed");
                        Amt = getIntent().getStringExtra("payamount");
                        notificID = getIntent().getStringExtra("notificationID");
                        payment = "failure";
                        updateNotificationList(payment);
                    }

                } catch (JSONException e1) {
                    // An unparseable error body, including the "" used when no response arrived,
                    // falls back to a generic failure dialog and skips the notification update.
                    animateFailure("Transaction failed");
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("X-API-KEY", "YOUR_API_KEY");
                params.put("receiver",refIdStored);
                params.put("amount",amount.getText().toString().trim());
                params.put("log_tabl_id",gotsessionuserid);
                Log.d("paramsaddtowallet", String.valueOf(params));

                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Reports the transfer outcome for notificID, which the caller sets beforehand; payment is
     * "success" or "failure". "TRUE" shows the server message and opens Notifications_activity
     * after 3000 ms, and any other value only shows the message.
     */
    private void updateNotificationList(final String payment) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                Urls.removenotify_item, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("responssde",response);
                try {

                    JSONObject object = new JSONObject(response);
                    JSONObject obj = object.getJSONObject("data");
                    if (obj.getString("response").equals("TRUE")) {
                        Toast.makeText(HomeSendMoney.this, obj.getString("message"), Toast.LENGTH_LONG).show();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(getApplicationContext(), Notifications_activity.class);
                                startActivity(intent);
                            }
                        }, 3000);
                    } else {
                        Toast.makeText(HomeSendMoney.this, obj.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // As in the other error handlers, a missing or non-JSON body lands in the
                    // empty catch, so no message is shown.
                    String responseBody = error.networkResponse != null ? new String(error.networkResponse.data, StandardCharsets.UTF_8) : "";
                    JSONObject errorObj = new JSONObject(responseBody);
                    JSONObject object =  errorObj.getJSONObject("data");
                    Toast.makeText(HomeSendMoney.this, object.getString("message"),Toast.LENGTH_LONG).show();
                } catch (JSONException e1) {
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("X-API-KEY", "YOUR_API_KEY");
                params.put("notify_id",notificID);
                params.put("payment",payment);
                Log.d("updatednotific", String.valueOf(params));

                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);

    }
    /**
     * Shows the reason in a full-screen dialog whose only way out is the OK button, because
     * touching outside and the back key are both blocked.
     */
    private void animateFailure(String reason) {
        dialog2 = new Dialog(HomeSendMoney.this,android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        dialog2.setContentView(R.layout.failure_dialog);
        Button okeybutton = (Button)dialog2.findViewById(R.id.okbutt);
        TextView message = (TextView)dialog2.findViewById(R.id.paymenttext);
        TextView reasons = (TextView)dialog2.findViewById(R.id.reason);
        dialog2.setCanceledOnTouchOutside(false);

        imageanimation = (ImageView)dialog2.findViewById(R.id.fail_anim);
        dialog2.setCanceledOnTouchOutside(false);
        reasons.setText(reason);
        message.setText("TASK FAILED !!!");
        okeybutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new intent carries no extras, so the fresh instance starts at the
                // reference-id popup instead of retrying the same receiver and amount.
                Intent intent = new Intent(HomeSendMoney.this,HomeSendMoney.class);
                startActivity(intent);
                finish();
            }
        });
        dialog2.show();
        dialog2.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                // Consuming back keeps the user on the failure dialog until OK restarts the
                // screen.
                if(keyCode == KeyEvent.KEYCODE_BACK){
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * Builds the shared spinner once, as non-cancelable, indeterminate and with no outside-touch
     * dismissal, then shows that same instance on every call.
     */
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("Loading");
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }

        mProgressDialog.show();
    }

    /**
     * Hides rather than dismisses the dialog so showProgressDialog can show the same instance
     * again; it does nothing when the spinner was never created or is not showing.
     */
    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.hide();
        }
    }
    /**
     * Only defers to the default handling; backarrow and the error path of verifyPIN both come
     * through here.
     */
    @Override
    public void onBackPressed(){
        super.onBackPressed();    }

}
