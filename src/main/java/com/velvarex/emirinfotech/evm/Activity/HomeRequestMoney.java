/*
 * Lets the signed-in user ask another member, identified by a reference id, for money. onCreate
 * reads the session user from DbConnect and the id and amount passed in the intent. With no id it
 * opens a popup to enter one, and either path then calls displayReceiverdata to fill the
 * receiver's name, phone and id views. The request button checks the amount and asks for
 * confirmation in the same shared dialog, and requestInformationSent posts the request. Success
 * shows a dialog and returns to MainActivity after two seconds, while server errors open a
 * full-screen failure dialog; both network calls go through the app-wide Volley queue.
 */
package com.velvarex.emirinfotech.evm.Activity;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeRequestMoney extends AppCompatActivity {
    ImageView backarrow,imgbox,imageanimation,mcreateImage,receiverImage;
    TextView recieverName,receiverPhone,receiverIdDisplay,mtextHeading;
    private TextView successtext;
    EditText refId,amount;
    Button next,addtowallet,mCancel,mConfirm;
    public DbConnect db;
    public HashMap<String, String> user;
    public SharedPreferences svd;
    /**
     * Session values are copied from the user record in onCreate. refIdStored is the receiver id
     * taken from the intent or from the entry popup, and it is what the money request sends as
     * receiver.
     */
    String statusresult,gotsessionuserid,gotsessionrefid,otpread,refIdStored;
    private String valueAmt;
    /**
     * dialog is reused: it first hosts the reference-id popup and later the confirmation popup, so
     * the back-key listener set in onCreate applies to both. dialog2 is replaced by a new Dialog
     * on each success or failure.
     */
    Dialog dialog,dialog2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_request_money);
        dialog = new Dialog(this);
        backarrow = findViewById(R.id.backaroow);
        receiverImage = findViewById(R.id.receiverimg);
        receiverIdDisplay = findViewById(R.id.receiverRef);
        receiverPhone = findViewById(R.id.recceiverphone);
        recieverName = findViewById(R.id.name);
        addtowallet = findViewById(R.id.requestbutton);
        amount = findViewById(R.id.enter_amt);
        db=new DbConnect(getApplicationContext());
        user=new HashMap<String, String>();
        user= db.getUserDetails();
        // uid goes out as log_tabl_id in the request, and refid is the user's own id, used to stop
        // a request to oneself.
        gotsessionuserid=user.get("uid");
        gotsessionrefid=user.get("refid");
        otpread = user.get("otp");
        statusresult = user.get("status");
        // refpassed selects the path below. An empty id opens the entry popup, and a different id
        // skips the popup. The user's own id is rejected; for example, if the own id is AB1 and
        // the intent carries AB1, a toast shows and the activity finishes.
        String refId=getIntent().getStringExtra("refpassed");
        String payAmount=getIntent().getStringExtra("payamount");
        if (refId.equals("")){
            dialogcustomgold();
        }
        else if (!refId.equals("") && !refId.equals(gotsessionrefid)){
            Log.d("refidcame","ifworking");
            refIdStored=refId;
            // The passed amount only prefills the field; the field is read again when the request
            // is sent, so later edits win.
            valueAmt=payAmount;
            this.amount.setText(payAmount);
            displayReceiverdata(refIdStored);
        }else {
            Toast.makeText(this, "Invalid Reference Id", Toast.LENGTH_SHORT).show();
            finish();
        }
        addtowallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 // Only emptiness is checked here. Any other text reaches the confirmation popup
                 // and is sent trimmed.
                 if (!amount.getText().toString().equals("")){
                     confirmRequestPopup();
                 }
                 else {
                     amount.setError("Please enter a valid amount");
                 }

            }
        });
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Back on the shared dialog closes the whole activity, not just the popup. Only the back
        // key is consumed; other keys reach the dialog's views.
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {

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
     * Shows the reference-id entry popup in the shared dialog. Touching outside does not close it,
     * and back closes the whole activity, so the user either enters an accepted id or leaves.
     */
    private void dialogcustomgold() {
        dialog.setContentView(R.layout.wallettowalletpopup);
        dialog.setCanceledOnTouchOutside(false);
        imgbox = dialog.findViewById(R.id.imagebox);
        refId = dialog.findViewById(R.id.referenceid);
        next = dialog.findViewById(R.id.next);
        dialog.show();
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This check ignores case, while onCreate compares case-sensitively. The self-check
                // runs on the trimmed text, the same id that is stored.
                if (!refId.getText().toString().equals("") && !refId.getText().toString().trim().equalsIgnoreCase(gotsessionrefid)){
                    Log.d("refidcame","ifworking");
                    // The trimmed text is stored, so " AB1 " is looked up and later sent as "AB1".
                    refIdStored=refId.getText().toString().trim();
                    dialog.dismiss();
                    displayReceiverdata(refIdStored);
                }
                else {
                    refId.setError("Enter a Valid Reference Id");
                }
            }
        });
    }

    /**
     * Puts the yes/no step into the shared dialog; show() runs first and setContentView then swaps
     * the layout. Only Confirm sends the request, while Cancel opens MainActivity without
     * finishing this activity.
     */
    private void confirmRequestPopup(){
        dialog.show();
        dialog.setContentView(R.layout.confirm_popup);

        mConfirm = dialog.findViewById(R.id.confir);
        mCancel = dialog.findViewById(R.id.cancel);
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                requestInformationSent();
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(i);
            }
        });
        // With a transparent window background, only the layout's own drawing shows around the
        // content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    /**
     * Posts the money request. The reply is expected as {"data":{"response":...,"result":...}}.
     * Only the exact string TRUE counts as success, and result is shown as the toast text in both
     * cases.
     */
    private void requestInformationSent() {
        StringRequest stringRequest=new StringRequest(Request.Method.POST, Urls.wallet_request, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("responseeeeeasd",response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    jsonObject=jsonObject.getJSONObject("data");
                    String responseresult=jsonObject.getString("response");
                    if (responseresult.equals("TRUE")){


                        Toast.makeText(HomeRequestMoney.this, jsonObject.getString("result"), Toast.LENGTH_LONG).show();
                        animationSuccessPayment();
                        // The delay keeps the success dialog on screen for 2000 ms before
                        // MainActivity starts; this activity is not finished.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                                startActivity(i);
                            }
                        }, 2000);
                    }else {
                        Toast.makeText(HomeRequestMoney.this, jsonObject.getString("result"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Non-2xx bodies are expected as {"data":{"result":...}}. A missing reply or a
                // body that fails to parse shows a generic failure dialog.
                String err = null;
                try {
                    if (error.networkResponse == null) {
                        animateFailure("Request failed");
                        return;
                    }
                    err = new String(error.networkResponse.data,
                            StandardCharsets.UTF_8);
                    Log.d("sendmoneyerrorresp",err);
                    JSONObject errorobj = new JSONObject(err);
                    JSONObject jobj = errorobj.getJSONObject("data");
                    String errorMsg = jobj.getString("result");
                    animateFailure(errorMsg);
                } catch (JSONException e) {
                    e.printStackTrace();
                    animateFailure("Request failed");
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Posting parameters for the wallet request
                Map<String, String> params = new HashMap<String, String>();
                params.put("X-API-KEY", "YOUR_API_KEY");
                params.put("log_tabl_id", gotsessionuserid);
                params.put("receiver",refIdStored);
                params.put("amount",amount.getText().toString().trim());


                Log.d("paramsaddtowallet",params.toString());
                return params;
            }
        };
        // Adding request to volley request queue
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Looks up the receiver for refId and fills the name, phone and id views. A progress dialog
     * covers the screen until either listener dismisses it.
     */
    private void displayReceiverdata(String refId) {
        final ProgressDialog progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Please Wait..");
        progressDialog.show();

        StringRequest stringRequest=new StringRequest(Request.Method.POST, Urls.receiver_display_data, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("responsereceiverdata",response);
                try {
                    progressDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    jsonObject=jsonObject.getJSONObject("data");
                    String responseresult=jsonObject.getString("response");
                    // On TRUE only the first entry of the result array is used. Any other response
                    // leaves the views empty with no message.
                    if (responseresult.equals("TRUE")){
                        JSONArray jsonArray=jsonObject.getJSONArray("result");
                        JSONObject jsonObject1=jsonArray.getJSONObject(0);
                        receiverPhone.setText(jsonObject1.getString("phone"));
                        recieverName.setText(jsonObject1.getString("vchr_name"));
                        receiverIdDisplay.setText(jsonObject1.getString("ref_id"));
                        jsonObject1.getString("vchr_name");
                        // The image is always the same drawable; nothing from the reply sets it.
                        receiverImage.setImageResource(R.drawable.treenonuser);


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String err = null;
                try {
                    progressDialog.dismiss();
                    // Without an HTTP response (for example a timeout or no network), the lookup
                    // ends silently after the progress dialog closes.
                    if (error.networkResponse == null) {
                        return;
                    }
                    err = new String(error.networkResponse.data,
                            StandardCharsets.UTF_8);
                    Log.d("disneyerrorresp",err);
                    JSONObject errorobj = new JSONObject(err);
                    JSONObject jobj = errorobj.getJSONObject("data");
                    // Error bodies here carry their text under data.message, while the money
                    // request reads data.result.
                    String errorMsg = jobj.getString("message");
                    animateFailure(errorMsg);

                } catch (JSONException e) {

                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Posting parameters for the receiver lookup
                Map<String, String> params = new HashMap<String, String>();
                params.put("X-API-KEY", "YOUR_API_KEY");
                params.put("ref_id",refId);

                Log.d("paramsreceiverdata",params.toString());
                return params;
            }
        };
        // Adding request to volley request queue
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Shows the success layout in a new dialog2. It can be dismissed normally and stays up until
     * MainActivity opens.
     */
    private void animationSuccessPayment() {
        dialog2 = new Dialog(this);
        dialog2.setContentView(R.layout.success_dialog);

        imageanimation = dialog2.findViewById(R.id.suc_anim);
        successtext=dialog2.findViewById(R.id.texttt);
        successtext.setText("You have requested succesfully");


        dialog2.show();

    }
    /**
     * Shows errorMsg in a full-screen failure dialog. Outside touches and the back key are both
     * ignored. The OK button, which opens MainActivity and finishes this activity, is the only way
     * out.
     */
    private void animateFailure(final String errorMsg) {

        dialog2 = new Dialog(this, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        dialog2.setCanceledOnTouchOutside(false);
        imageanimation = dialog2.findViewById(R.id.fail_anim);
        dialog2.setContentView(R.layout.failure_dialog);
        Button ok = dialog2.findViewById(R.id.okbutt);

        TextView paymentText = dialog2.findViewById(R.id.paymenttext);
        TextView reason = dialog2.findViewById(R.id.reason);


        dialog2.show();
        reason.setText(errorMsg);
        paymentText.setText("TASK FAILED !!!");


        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(i);
                finish();
            }
        });

        dialog2.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });

    }
    @Override
    public void onBackPressed() {
        // super finishes this activity first, and then MainActivity is started, so back from here
        // always lands on the main screen.
        super.onBackPressed();
        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(i);

    }
}
