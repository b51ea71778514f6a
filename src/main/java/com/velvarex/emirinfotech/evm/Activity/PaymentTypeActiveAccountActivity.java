/*
 * Lets the user pay for an order either by offline deposit or online card payment through Razorpay
 * Checkout, then submits the order and signs the user out. Order, billing and shipping details
 * arrive as Intent extras. A confirmation dialog sets vchr_payment_method and then either calls
 * sendOrder with an empty payment id or opens Checkout with price_in_paise; a successful payment
 * comes back through onPaymentSuccess, which calls sendOrder with the payment id. sendOrder merges
 * the MyCart rows with the stored fields into one form POST. On an accepted order it empties the
 * cart and calls logout, which clears local login data and restarts at Login. One progress dialog
 * is shown when the user confirms and hidden on every path that finishes.
 */
package com.velvarex.emirinfotech.evm.Activity;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.velvarex.emirinfotech.evm.Class.DbConnect;
import com.velvarex.emirinfotech.evm.Class.FavContactDataHandler;
import com.velvarex.emirinfotech.evm.Class.MyCart;
import com.velvarex.emirinfotech.evm.MainActivity;
import com.velvarex.emirinfotech.evm.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.razorpay.Checkout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class PaymentTypeActiveAccountActivity extends AppCompatActivity implements Account_page_activity_interface {
    /**
     * Order fields copied from Intent extras in onCreate and posted unchanged under the same
     * names; a missing extra leaves the field null.
     */
    String fk_int_package_id,fk_user_id,vchr_user_name,vchr_phone,vchr_city,vchr_state,vchr_pin,int_amount,vchr_total_bv2,vchr_payment_method,vchr_shipping_charge,int_discount_price
            ;
    /**
     * Amount handed to Razorpay, which expects currency subunits; for example ₹499.00 must arrive
     * as "49900".
     */
    String housename,street,district,postoffice,price_in_paise;
    ProgressDialog mProgressDialog;
    Button btn_deposit,btn_net_banking;
    FavContactDataHandler favContactDataHandler;
    /**
     * Rows from MyCart; each map is read for the keys "Id", "Quantity", "size", "color_first" and
     * "color".
     */
    ArrayList<HashMap<String, String>> cartArray;
  public DbConnect db;
    public SharedPreferences svd;
    String account_type;
    /* ship add address */
    String ship_name,ship_housename,ship_street,ship_district,ship_postoffice;
    String ship_vchr_phone,ship_vchr_city,ship_vchr_state,ship_vchr_pin;
    String checkBox_address;
    /**
     * Kept as a field rather than created in sendOrder, so it lives as long as the activity and
     * keeps the values from every sendOrder call.
     */
    RequestParams params = new RequestParams();
    @Override
    public boolean onSupportNavigateUp() {
        // Goes back first and then lets the superclass handle the up action.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_type_active);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.leftarrownew);
        getSupportActionBar().setTitle("Payment Method");
        toolbar.setTitleTextColor(0xFF000000);
        btn_deposit = findViewById(R.id.depositbutton);
        btn_net_banking = findViewById(R.id.onlinebutton);
        favContactDataHandler = new FavContactDataHandler(this);
        /*get Intent*/
        Intent intent = getIntent();
        // An activity started the usual way always has an Intent; each getStringExtra returns null
        // for an extra the caller did not put.
        if (intent != null) {
            housename = intent.getStringExtra("housename");
            street = intent.getStringExtra("street");
            district = intent.getStringExtra("district");
            postoffice = intent.getStringExtra("postoffice");
            fk_int_package_id=intent.getStringExtra("fk_int_package_id");
            fk_user_id=intent.getStringExtra("fk_user_id");
            vchr_user_name=intent.getStringExtra("vchr_user_name");
            vchr_phone=intent.getStringExtra("vchr_phone");
            vchr_city=intent.getStringExtra("vchr_city");
            vchr_state=intent.getStringExtra("vchr_state");
            vchr_pin=intent.getStringExtra("vchr_pin");
            int_amount=intent.getStringExtra("int_amount");
            vchr_total_bv2=intent.getStringExtra("vchr_total_bv2");
            vchr_payment_method =intent.getStringExtra("vchr_payment_method");
            vchr_shipping_charge=intent.getStringExtra("vchr_shipping_charge");
            int_discount_price=intent.getStringExtra("int_discount_price");
            checkBox_address =intent.getStringExtra("checkBox_address");
            /* shipp adrres */
            ship_name =intent.getStringExtra("ship_name");
            ship_housename =intent.getStringExtra("ship_housename");
            ship_street =intent.getStringExtra("ship_street");
            ship_district =intent.getStringExtra("ship_district");
            ship_postoffice =intent.getStringExtra("ship_postoffice");
            ship_vchr_phone =intent.getStringExtra("ship_vchr_phone");
            ship_vchr_city =intent.getStringExtra("ship_vchr_city");
            ship_vchr_state =intent.getStringExtra("ship_vchr_state");
            ship_vchr_pin =intent.getStringExtra("ship_vchr_pin");
            /* end ship_address*/
            price_in_paise =intent.getStringExtra("price_in_paise");
        }
        // Both buttons route through the same confirmation dialog and differ only in the mode
        // string and message.
        btn_deposit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paymentConfirmation("offline","You can complete this action via bank transfer or invoice payment.");

            }
        });
        btn_net_banking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paymentConfirmation("online","Now you can complete the action through Debit card, Credit card etc.");

            }
        });

    }

    /**
     * paymentId is "" for a deposit and the Razorpay payment id for an online payment; it is
     * posted as razorpay_payment_id.
     */
    public void sendOrder(String paymentId){
        AsyncHttpClient client = new AsyncHttpClient();
        /* array operation */
        cartArray = new MyCart(getApplicationContext()).get_items();
        // int_quantity carries only the first cart row's Quantity. An empty cart makes get(0)
        // throw an IndexOutOfBoundsException before any request is built.
        String quanty_check=cartArray.get(0).get("Quantity");
        for (int i = 0; i < cartArray.size(); i++) {
            String myString = String.valueOf(cartArray.get(i).get("Quantity"));
            // Keys use bracket notation per row index, for example items[0][int_item_id] and
            // items[1][int_item_id] for a two-row cart.
            params.put("items[" + i + "][int_item_id]", cartArray.get(i).get("Id"));
            // Builds single-quoted, JSON-like strings. For size "M" and Quantity 2, int_count is
            // "{'M':2}"; for color_first "Color" and color "Red", vchr_option is
            // "{'Color':'Red'}".
            params.put("items[" + i + "][int_count]", "{'"+cartArray.get(i).get("size")+"':"+myString+"}");
            params.put("items[" + i + "][vchr_option]", "{'"+cartArray.get(i).get("color_first")+"':'"+cartArray.get(i).get("color")+"'}");
            Log.e("items[" + i + "][vchr_option]",cartArray.get(i).get("color_first")+":"+cartArray.get(i).get("color"));
        }/* end array operation */
        /* advance params add */
        params.put("housename",housename); Log.d("housename",housename);
        params.put("street",street); Log.d("street",street);
        params.put("district",district); Log.d("district",district);
        params.put("postoffice",postoffice); Log.d("postoffice",postoffice);
        params.put("fk_int_package_id",fk_int_package_id); Log.d("fk_int_package_id",fk_int_package_id);
        params.put("fk_user_id",fk_user_id);   Log.d("fk_user_id",fk_user_id);
        params.put("vchr_user_name",vchr_user_name); Log.d("vchr_user_name",vchr_user_name);
        params.put("vchr_phone",vchr_phone); Log.d("vchr_phone",vchr_phone);
        params.put("vchr_city",vchr_city); Log.d("vchr_city",vchr_city);
        params.put("vchr_state",vchr_state); Log.d("vchr_state",vchr_state);
        params.put("vchr_pin",vchr_pin); Log.d("vchr_pin",vchr_pin);
        params.put("int_quantity",quanty_check);Log.d("int_quantity",quanty_check);
        params.put("int_amount",int_amount);Log.d("int_amount",int_amount);
        params.put("vchr_total_bv2",vchr_total_bv2);Log.d("vchr_total_bv2",vchr_total_bv2);
        params.put("vchr_payment_method",vchr_payment_method);Log.d("vchr_payment_method",vchr_payment_method);
        params.put("vchr_shipping_charge",vchr_shipping_charge);Log.d("vchr_shipping_charge",vchr_shipping_charge);
        params.put("int_discount_price",int_discount_price);Log.d("int_discount_price",int_discount_price);
        params.put("checkBox_address", checkBox_address);Log.d("checkBox_address",checkBox_address);
        params.put("razorpay_payment_id",paymentId);Log.d("razorpay_payment_id",paymentId);
        // The API key is sent as an ordinary form field in the body, not as an HTTP header.
        params.put("X-API-KEY","API_KEY_PLACEHOLDER");
        /* ship add */
        params.put("ship_name", ship_name);Log.d("ship_name",ship_name);
        params.put("ship_housename", ship_housename);Log.d("ship_housename",ship_housename);
        params.put("ship_street", ship_street);Log.d("ship_street",ship_street);
        params.put("ship_district", ship_district);Log.d("ship_district",ship_district);
        params.put("ship_postoffice", ship_postoffice);Log.d("ship_postoffice",ship_postoffice);
        params.put("ship_vchr_phone", ship_vchr_phone);Log.d("ship_vchr_phone",ship_vchr_phone);
        params.put("ship_vchr_city", ship_vchr_city);Log.d("ship_vchr_city",ship_vchr_city);
        params.put("ship_vchr_state", ship_vchr_state);Log.d("ship_vchr_state",ship_vchr_state);
        params.put("ship_vchr_pin", ship_vchr_pin);Log.d("ship_vchr_pin",ship_vchr_pin);
        // Posts asynchronously; every outcome is handled in the callbacks, and each one hides the
        // progress dialog.
        client.post(Urls.order, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Log.v("success", "onSuccess" + response);
                super.onSuccess(statusCode, headers, response);
                new MyCart(getApplicationContext()).empty_cart();
                hideProgressDialog();
                logout();
     Toast.makeText(PaymentTypeActiveAccountActivity.this,"Thank you..Please Login Again ", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                super.onFailure(statusCode, headers, response, throwable);
                Log.v("successs", "onFailure" + response);
                hideProgressDialog();
                if (statusCode < 200 || statusCode >= 300) {
                    Toast.makeText(getApplicationContext()," Something wrong", Toast.LENGTH_LONG).show();
                    return;
                }
                new MyCart(getApplicationContext()).empty_cart();
                logout();
      Toast.makeText(PaymentTypeActiveAccountActivity.this,"Thank you..Please Login Again ", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                hideProgressDialog();
                Toast.makeText(getApplicationContext()," Something wrong", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Opens the Razorpay payment screen over this activity; the result returns through
     * onPaymentSuccess or onPaymentError, not as a return value here.
     */
    public void startPayment(String amount) {
        // Razorpay checkout
        final Checkout co = new Checkout();


        try {
            JSONObject options = new JSONObject();
            options.put("name", "EVM");
            options.put("description", "Turn your mobile into a bank");
            options.put("currency", "INR");
            options.put("amount", amount); //pass amount in currency subunits
            JSONObject preFill = new JSONObject();
            // Empty prefill values leave the email and contact fields blank on the payment screen.
            preFill.put("email", "");
            preFill.put("contact", "");
            options.put("prefill", preFill);
            co.open(this, options);
        } catch (Exception e) {
            // Any exception while building the options or opening Checkout hides the progress
            // dialog, so the screen does not stay blocked.
            hideProgressDialog();
            Toast.makeText(this, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
    /**
     * Clears favourite contacts, every row of tblloginchk and the stored "uid", then starts Login.
     * commit writes the preference synchronously, before Login starts.
     */
    private void logout() {
        favContactDataHandler.DBdelete();
        db = new DbConnect(getApplicationContext());
        String Query = "delete from tblloginchk";
        db.deleteQuery(Query);
        svd = getApplicationContext().getSharedPreferences("user", MODE_PRIVATE);
        SharedPreferences.Editor editor = svd.edit();
        editor.putString("uid", null);
        editor.commit();

        Intent intent = new Intent(getApplicationContext(), Login.class);
        // NEW_TASK is needed to start from the application context; CLEAR_TASK removes this
        // activity and the rest of the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getApplicationContext().startActivity(intent);

    }

    public void OrderPlaced_Success() {
        AlertDialog.Builder builder = new AlertDialog.Builder(PaymentTypeActiveAccountActivity.this);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                getApplicationContext().startActivity(intent);

            }
        });
        builder.setTitle("Your order has been placed. Contact our customer service with the bank counter foil further.");
        builder.setCancelable(false);
        AlertDialog alert = builder.create();
        alert.setCanceledOnTouchOutside(false);
        alert.show();
    }
/**
 * Modal dialog that cannot be dismissed by touching outside it. Choosing Ok overwrites the
 * vchr_payment_method passed in the Intent with "deposit" or "online_pay" before the order is
 * sent.
 */
private void paymentConfirmation(String button_type,String title_alert){
    AlertDialog.Builder builder = new AlertDialog.Builder(PaymentTypeActiveAccountActivity.this,R.style.AlertDialogTheme);

    builder.setMessage(title_alert);
    builder.setCancelable(false);
    builder.setPositiveButton("Ok",
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // Shown before branching; for online payments it stays up until a payment
                    // callback or the catch in startPayment hides it.
                    showProgressDialog();
                    if (button_type.equals("offline")){
                        vchr_payment_method="deposit";
                        // no transaction id for offline payment
                        sendOrder("");
                    }else if (button_type.equals("online")){
                        vchr_payment_method="online_pay";
                        startPayment(price_in_paise);
                    }
                    dialog.cancel();
                }
            });

    builder.setNegativeButton("Cancel",
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });

    AlertDialog alert = builder.create();
    alert.setCanceledOnTouchOutside(false);
    alert.show();

}
    @Override
    public void onPaymentSuccess(String s) {
        try {
            showProgressDialog();
            sendOrder(s);
            Toast.makeText(this, "Payment Successful: " + s, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e("TAG", "Exception in onPaymentSuccess", e);
            hideProgressDialog();
            Toast.makeText(this, "Payment received but order could not be sent. Please contact customer service with payment id: " + s, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onPaymentError(int i, String s) {
        try {
            hideProgressDialog();
            Toast.makeText(this, "Payment failed: " + i + " " + s, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e("TAG", "Exception in onPaymentError", e);
        }
    }

    /**
     * Created once and reused by every later call; it cannot be cancelled by the back key or an
     * outside touch.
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

    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            // hide then dismiss removes the dialog window; the same instance is shown again the
            // next time showProgressDialog runs.
            mProgressDialog.hide();
            mProgressDialog.dismiss();
        }
    }
}
