/*
 * Collects billing and shipping addresses for an account-upgrade order and passes them, with the
 * totals received from the previous screen, on to PaymentTypeUpgradeActivity. onCreate binds the
 * form, loads the session user id from DbConnect and the cart from MyCart, and wires pin lookups
 * that fill district and state from a postal web service. The order button checks the billing
 * fields and, unless the same-address box is ticked, the shipping fields, stopping at the first
 * blank one. It then computes the amount in paise and starts the next screen. A second path,
 * through the payment-type dialog, either posts the order straight to the server with sendOrder or
 * opens a Checkout payment whose success callback then calls sendOrder with the payment id. Fields
 * such as status, accounttype, price_in_paise and params carry state between these steps.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.velvarex.emirinfotech.evm.Class.DbConnect;
import com.velvarex.emirinfotech.evm.Class.FavContactDataHandler;
import com.velvarex.emirinfotech.evm.Class.MyCart;
import com.velvarex.emirinfotech.evm.MainActivity;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.Singleton.AppController;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.razorpay.Checkout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Account_page_activity_interface, through which onPaymentSuccess and onPaymentError
 * receive the outcome of an online payment.
 */
public class Upgrade_Account_page_Activity extends AppCompatActivity implements Account_page_activity_interface {

    Button btn_order_placed;
    /**
     * Order totals arrive as intent extras and stay strings throughout. The ship* values are read
     * again from the shipping form on every order click. price_in_paise is set only by that click,
     * so the online payment button, which passes it to startPayment, depends on a click having
     * happened first.
     */
    String str_discount ,total_payable ,str_total_price ,shipCity ,shipState ,shipPin,shipPostOffice ,shipHouseName,shipStreet  ,shipDistrict ,shipName , str_total_bv,shipPhone  , str_package_id, str_shipping_chrge , gotsessionrefid, gotsessionuserid ,pinForPost ,price_in_paise ;
    /**
     * Raw amount extra, forwarded unchanged as int_amount both to the next screen and in the
     * upgrade POST. startPayment has a parameter of the same name that shadows this field inside
     * that method.
     */
    private String amnt;
    EditText  ship_editText_houseName,ship_editText_phone,ship_editText_pin,ship_editText_state,ship_editText_city,ship_editText_postoffice ,
            ship_editText_district ,ship_editText_street,ship_editText_name ,editText_city,editText_state,editText_phone,editText_pin,editText_name  ,houseName,district,postoffice, street;
     TextView  txt_discount, txt_shipping_chrge, txt_total_pay, txt_order_total, txt_total_items;
    FavContactDataHandler favContactDataHandler;
    MyCart cart;
    ArrayList<HashMap<String, String>> cartArray;
    public DbConnect db;
    /**
     * Only written by logout, which clears the uid in the "user" preferences file.
     */
    public SharedPreferences svd;
    String name;
    private String phone;
    private String city;
    private String state;
    private String pin;
    String accounttype;
    Toolbar toolbar ;
    /**
     * A single Dialog reused by dialogPaymenttype, which replaces its content each time it is
     * shown; the upgrade POST callbacks dismiss it.
     */
    Dialog dialog;
    Button deposit , netbanking;
    /**
     * Kept as a field, so one RequestParams instance serves every sendOrder call. Keys written by
     * an earlier call stay in it, and a repeated key is overwritten.
     */
    RequestParams params = new RequestParams();
    public HashMap<String, String> user;
    /**
     * Mirrors the same-address checkbox as the text "true" or "false". The value "false" makes the
     * order button check the shipping form, and the value is sent as checkBox_address in both the
     * intent and the POST.
     */
    String status="false";
    LinearLayout shippingAddress;
    boolean checked=false;
    /**
     * Created lazily by showProgressDialog and reused for every later show.
     */
    ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade__account_page_);
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the lower fields and the
        // order button stay reachable while typing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog = new Dialog(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        editText_name = (EditText) findViewById(R.id.editText_name);
        houseName = (EditText) findViewById(R.id.housenamePlaceOrdernew);
        street = (EditText) findViewById(R.id.streetPlaceOrdernew);
        postoffice = (EditText) findViewById(R.id.postofficePlaceOrdernew);
        district = (EditText) findViewById(R.id.districtPlaceOrdernew);
        editText_city = (EditText) findViewById(R.id.city);
        editText_state = (EditText) findViewById(R.id.state);
        editText_pin = (EditText) findViewById(R.id.pin);
        editText_phone = (EditText) findViewById(R.id.phone);

        // Container for the whole shipping form; onCheckboxClicked hides or shows it.
        shippingAddress=(LinearLayout)findViewById(R.id.shippingAddreslinear);
        ship_editText_name = (EditText) findViewById(R.id.editText_ship_name);
        ship_editText_houseName = (EditText) findViewById(R.id.housenamePlaceOrdernew_ship);
        ship_editText_street = (EditText) findViewById(R.id.streetPlaceOrdernew_ship);
        ship_editText_postoffice = (EditText) findViewById(R.id.postofficePlaceOrdernew_ship);
        ship_editText_district = (EditText) findViewById(R.id.districtPlaceOrdernew_ship);
        ship_editText_city = (EditText) findViewById(R.id.city_ship);
        ship_editText_state = (EditText) findViewById(R.id.state_ship);
        ship_editText_pin = (EditText) findViewById(R.id.pin_ship);
        ship_editText_phone = (EditText) findViewById(R.id.phone_ship);

        // These reads capture only the form's initial text. The order click reads every shipping
        // field again before checking it, so these values are not used for validation.
        shipName=ship_editText_name.getText().toString().trim();
        shipDistrict=ship_editText_district.getText().toString().trim();
        shipHouseName=ship_editText_houseName.getText().toString().trim();
        shipStreet=ship_editText_street.getText().toString().trim();
        shipPostOffice=ship_editText_postoffice.getText().toString().trim();
        shipCity=ship_editText_postoffice.getText().toString().trim();
        shipState=ship_editText_state.getText().toString().trim();
        shipPin=ship_editText_pin.getText().toString().trim();
        shipPhone=ship_editText_phone.getText().toString().trim();


        db = new DbConnect(getApplicationContext());
        user = new HashMap<String, String>();
        // User details come from the local DbConnect store. uid becomes fk_user_id for the next
        // screen and the POST; a missing key leaves it null.
        user = db.getUserDetails();
        gotsessionuserid = user.get("uid");
        gotsessionrefid = user.get("refid");


        // Used only by logout, to delete stored favourite contacts.
        favContactDataHandler = new FavContactDataHandler(this);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.idtoolbar);
        setSupportActionBar(mToolbar);
        // getSupportActionBar returns this toolbar only because setSupportActionBar ran on the
        // line above; called earlier, it would return null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.leftarrownew);
        getSupportActionBar().setTitle("Address");
        mToolbar.setTitleTextColor(Color.BLACK);



        // Each keystroke in the shipping post office field triggers a lookup on the shipping pin.
        // When that pin is blank, a toast is shown instead and no request is sent. The lookup
        // writes district and state, not the watched field, so its response cannot retrigger this
        // listener.
        ship_editText_postoffice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!ship_editText_pin.getText().toString().trim().equalsIgnoreCase("")) {
                    postalCode_Shipping();

                } else {
                    Toast.makeText(getApplicationContext(), "Please Enter a Valid Pin", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Each keystroke in the billing post office field looks up the value in the billing pin
        // field. The request is skipped, with a toast, only when the post office field itself has
        // become empty, for example after it is cleared.
        postoffice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!postoffice.getText().toString().trim().equalsIgnoreCase("")) {
                    postalCode_Billing();

                } else {
                    Toast.makeText(getApplicationContext(), "Please Enter a Valid Pin", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Summary labels are bound before the extras are read below, because those lines write
        // into them.
        btn_order_placed = (Button) findViewById(R.id.btn_order_placed);
        txt_discount = (TextView) findViewById(R.id.discount);
        txt_shipping_chrge = (TextView) findViewById(R.id.shipping_chrge);
        txt_total_pay = (TextView) findViewById(R.id.total_pay);
        txt_order_total = (TextView) findViewById(R.id.order_total);
        txt_total_items = (TextView) findViewById(R.id.total_items);




        // Totals come from the caller's extras. A missing extra gives null, which setText shows as
        // empty text and which is forwarded as null to the next screen and the POST.
        if (getIntent() != null) {
            str_total_price = getIntent().getStringExtra("total_price");
            str_total_bv = getIntent().getStringExtra("total_bv");
            str_package_id = getIntent().getStringExtra("package_id");
            str_discount = getIntent().getStringExtra("discount");
            str_shipping_chrge = getIntent().getStringExtra("shipping_chrge");
            total_payable = getIntent().getStringExtra("total_payable");
            amnt = getIntent().getStringExtra("amnt");

             txt_order_total.setText(str_total_price);
            txt_discount.setText(str_discount);
            txt_shipping_chrge.setText(str_shipping_chrge);
            txt_total_pay.setText(total_payable);
        }

        cartArray = new ArrayList<HashMap<String, String>>();

        cart = new MyCart(getApplicationContext());
        // The cart is only counted here; sendOrder reads it again to build the item rows. With
        // three cart entries, the label reads "3ITEMS".
        cartArray = cart.get_items();
        String items = String.valueOf(cartArray.size());
        txt_total_items.setText(items + "ITEMS");



        // Validation runs in a fixed order: the billing name, house name, street, pin, post
        // office, city, district, state and phone, then the same shipping fields when status is
        // "false". The first blank field stops the chain with its own message, so later fields are
        // not checked. Billing values are compared untrimmed, so a field holding only spaces
        // passes, while shipping values are trimmed first.
        btn_order_placed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                name = editText_name.getText().toString();
                city = editText_city.getText().toString();
                state = editText_state.getText().toString();
                pin = editText_pin.getText().toString();
                phone = editText_phone.getText().toString();
                String dist = district.getText().toString();
                String post= postoffice.getText().toString();

                shipName=ship_editText_name.getText().toString().trim();
                shipDistrict=ship_editText_district.getText().toString().trim();
                shipHouseName=ship_editText_houseName.getText().toString().trim();
                shipStreet=ship_editText_street.getText().toString().trim();
                shipPostOffice=ship_editText_postoffice.getText().toString().trim();
                shipCity=ship_editText_city.getText().toString().trim();
                shipState=ship_editText_state.getText().toString().trim();
                shipPin=ship_editText_pin.getText().toString().trim();
                shipPhone=ship_editText_phone.getText().toString().trim();




                if (!name.equalsIgnoreCase("")) {
                    if (!houseName.getText().toString().equalsIgnoreCase("")) {
                        if (!street.getText().toString().equalsIgnoreCase("")) {
                            if (!pin.equalsIgnoreCase("")){
                                if (!post.equalsIgnoreCase("")){
                                    if (!city.equalsIgnoreCase("")){
                                        if (!dist.equalsIgnoreCase("")){
                                            if (!state.equalsIgnoreCase("")){
                                                if (!phone.equalsIgnoreCase("")){
                                                    // With the box unticked, the shipping form must be
                                                    // complete. With it ticked, the else branch below
                                                    // starts the same screen without checking any
                                                    // shipping field.
                                                    if (status.equals("false")) {
                                                        if(!shipName.equalsIgnoreCase("")){
                                                            if(!ship_editText_houseName.getText().toString().equalsIgnoreCase("")){
                                                                if(!ship_editText_street.getText().toString().equalsIgnoreCase("")){
                                                                    if(!shipPin.equalsIgnoreCase("")){
                                                                        if(!shipPostOffice.equalsIgnoreCase("")){
                                                                            if(!shipCity.equalsIgnoreCase("")){
                                                                                if(!shipDistrict.equalsIgnoreCase("")){
                                                                                    if(!shipState.equalsIgnoreCase("")){
                                                                                        if(!shipPhone.equalsIgnoreCase("")){

                                                                                            // The payable total is read back from the label, not
                                                                                            // from the extra. For a label of "150", amount is
                                                                                            // 150.0 and price_in_paise becomes "15000.0",
                                                                                            // keeping the decimal part of the double. Label text
                                                                                            // that is not a number throws NumberFormatException
                                                                                            // here.
                                                                                            double amount=Double.parseDouble(txt_total_pay.getText().toString());
                                                                                            price_in_paise=String.valueOf(amount*100);
                                                                                            Intent intent= new Intent(getApplicationContext(), PaymentTypeUpgradeActivity.class);
                                                                                            intent.putExtra("housename",houseName.getText().toString());
                                                                                            intent.putExtra("street",street.getText().toString().trim());
                                                                                            intent.putExtra("district",district.getText().toString().trim());
                                                                                            intent.putExtra("postoffice",postoffice.getText().toString().trim());
                                                                                            intent.putExtra("fk_int_package_id",str_package_id);
                                                                                            intent.putExtra("fk_user_id",gotsessionuserid);
                                                                                            intent.putExtra("vchr_user_name",name);
                                                                                            intent.putExtra("vchr_phone",phone);
                                                                                            intent.putExtra("vchr_city",city);
                                                                                            intent.putExtra("vchr_state",state);
                                                                                            intent.putExtra("vchr_pin",pin);
                                                                                            intent.putExtra("int_amount",amnt);
                                                                                            intent.putExtra("vchr_total_bv2",str_total_bv);
                                                                                            // accounttype is set only by the buttons in
                                                                                            // dialogPaymenttype, so it is null here unless that
                                                                                            // dialog was used first.
                                                                                            intent.putExtra("vchr_payment_method",accounttype);
                                                                                            intent.putExtra("vchr_shipping_charge",str_shipping_chrge);
                                                                                            intent.putExtra("int_discount_price",str_discount);
                                                                                            intent.putExtra("checkBox_address",status);

                                                                                            // Shipping extras are sent in both branches. When
                                                                                            // the box is ticked, they carry whatever the hidden
                                                                                            // form still holds.
                                                                                            intent.putExtra("ship_name",ship_editText_name.getText().toString().trim());
                                                                                            intent.putExtra("ship_housename",ship_editText_houseName.getText().toString());
                                                                                            intent.putExtra("ship_street",ship_editText_street.getText().toString().trim());
                                                                                            intent.putExtra("ship_district",ship_editText_district.getText().toString());
                                                                                            intent.putExtra("ship_postoffice",ship_editText_postoffice.getText().toString());
                                                                                            intent.putExtra("ship_vchr_phone",ship_editText_phone.getText().toString().trim());
                                                                                            intent.putExtra("ship_vchr_city",ship_editText_city.getText().toString().trim());
                                                                                            intent.putExtra("ship_vchr_state",ship_editText_state.getText().toString().trim());
                                                                                            intent.putExtra("ship_vchr_pin",ship_editText_pin.getText().toString().trim());
                                                                                            intent.putExtra("price_in_paise",price_in_paise);
                                                                                            startActivity(intent);

                                                                                        }else{
                                                                                            showPopupMessage("Enter your shipping phone");
                                                                                        }

                                                                                    }else{
                                                                                        showPopupMessage("Enter your shipping State");
                                                                                    }

                                                                                }else{
                                                                                    showPopupMessage("Enter your shipping District");
                                                                                }

                                                                            }else{
                                                                                showPopupMessage("Enter your shipping city");
                                                                            }

                                                                        }else{
                                                                            showPopupMessage("Enter your shipping PostOffice");
                                                                        }

                                                                    }else{
                                                                        showPopupMessage("Enter your shipping pin");
                                                                    }

                                                                }else{
                                                                    showPopupMessage("Enter your shipping street");;
                                                                }

                                                            }else{
                                                                showPopupMessage("Enter your shipping housename");
                                                            }

                                                        }else{
                                                            showPopupMessage("Enter your shipping name");
                                                        }
                                                     }else {

                                                        // This branch uses the same conversion and the same
                                                        // extras as the branch above; only the shipping
                                                        // checks are skipped.
                                                        double amount = Double.parseDouble(txt_total_pay.getText().toString());
                                                        price_in_paise = String.valueOf(amount * 100);

                                                        Intent intent = new Intent(getApplicationContext(), PaymentTypeUpgradeActivity.class);
                                                        intent.putExtra("housename", houseName.getText().toString());
                                                        intent.putExtra("street", street.getText().toString().trim());
                                                        intent.putExtra("district", district.getText().toString().trim());
                                                        intent.putExtra("postoffice", postoffice.getText().toString().trim());
                                                        intent.putExtra("fk_int_package_id", str_package_id);
                                                        intent.putExtra("fk_user_id", gotsessionuserid);
                                                        intent.putExtra("vchr_user_name", name);
                                                        intent.putExtra("vchr_phone", phone);
                                                        intent.putExtra("vchr_city", city);
                                                        intent.putExtra("vchr_state", state);
                                                        intent.putExtra("vchr_pin", pin);
                                                        intent.putExtra("int_amount", amnt);
                                                        intent.putExtra("vchr_total_bv2", str_total_bv);
                                                        intent.putExtra("vchr_payment_method", accounttype);
                                                        intent.putExtra("vchr_shipping_charge", str_shipping_chrge);
                                                        intent.putExtra("int_discount_price", str_discount);
                                                        intent.putExtra("checkBox_address", status);

                                                        intent.putExtra("ship_name", ship_editText_name.getText().toString().trim());
                                                        intent.putExtra("ship_housename", ship_editText_houseName.getText().toString());
                                                        intent.putExtra("ship_street", ship_editText_street.getText().toString().trim());
                                                        intent.putExtra("ship_district", ship_editText_district.getText().toString());
                                                        intent.putExtra("ship_postoffice", ship_editText_postoffice.getText().toString());
                                                        intent.putExtra("ship_vchr_phone", ship_editText_phone.getText().toString().trim());
                                                        intent.putExtra("ship_vchr_city", ship_editText_city.getText().toString().trim());
                                                        intent.putExtra("ship_vchr_state", ship_editText_state.getText().toString().trim());
                                                        intent.putExtra("ship_vchr_pin", ship_editText_pin.getText().toString().trim());
                                                        intent.putExtra("price_in_paise", price_in_paise);
                                                        startActivity(intent);

                                                    }

                                                }else{
                                                    showPopupMessage("Enter your Phone");
                                                }

                                            }else{
                                                showPopupMessage("Enter your State");
                                             }

                                        }else{
                                            showPopupMessage("Enter your District");
                                         }

                                    }else{
                                        showPopupMessage("Enter your City");
                                     }

                                }else{
                                    showPopupMessage("Enter your Postoffice");
                                 }

                            }else{
                                showPopupMessage("Enter your Pin");
                            }

                        }else{
                            showPopupMessage("Enter your street");
                         }

                    }else{
                        showPopupMessage("Enter your housename");
                     }

                }else{
                    showPopupMessage("Enter your name");
                }


            }
        });

    }


    /**
     * Sends a GET to Urls.postalpincode + "pincode/" + the billing pin. When the body's Status is
     * "Success" (in any case), the District and State of the first PostOffice entry are copied
     * into the billing fields. A missing key or an empty PostOffice array raises JSONException,
     * which is caught and printed, leaving the fields unchanged. Network errors reach an empty
     * listener and also change nothing.
     */
    private void postalCode_Billing() {
        // pinForPost is shared with postalCode_Shipping. Each call overwrites it and reads it
        // straight into its own URL, so one lookup does not change the other's request.
        pinForPost = editText_pin.getText().toString().trim();

        StringRequest jsonObjectRequest = new StringRequest(Request.Method.GET, Urls.postalpincode + "pincode/" + pinForPost,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.d("response", response);
                        try {
                            JSONObject jol = new JSONObject(response);
                            if (jol.getString("Status").equalsIgnoreCase("Success")) {
                                JSONObject jobpost = jol.getJSONArray("PostOffice").getJSONObject(0);
                                district.setText(jobpost.getString("District"));
                                editText_state.setText(jobpost.getString("State"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            // Returns the superclass params unchanged; the request's only input, the pin, travels
            // in the URL path.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = super.getParams();
                return params;
            }
        };
        // The request joins the app-wide Volley queue. Volley delivers onResponse on the main
        // thread, which is why the listener can call setText directly.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }


    /**
     * Does the same lookup as postalCode_Billing, but keyed on the shipping pin and filling the
     * shipping district and state. Unlike the billing version, it does not log the raw response.
     */
    private void postalCode_Shipping() {
        pinForPost = ship_editText_pin.getText().toString().trim();

        StringRequest jsonObjectRequest = new StringRequest(Request.Method.GET, Urls.postalpincode + "pincode/" + pinForPost,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jol = new JSONObject(response);
                            if (jol.getString("Status").equalsIgnoreCase("Success")) {
                                JSONObject jobpost = jol.getJSONArray("PostOffice").getJSONObject(0);
                                ship_editText_district.setText(jobpost.getString("District"));
                                ship_editText_state.setText(jobpost.getString("State"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = super.getParams();
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }


    /**
     * Casts the clicked view to CheckBox, so any other view type would throw ClassCastException.
     * It keeps status and the visibility of the shipping form in step with the box on every click.
     */
    public void onCheckboxClicked(View view) {
        // Is the view now checked?
        checked = ((CheckBox) view).isChecked();

        // Same address for shipping: hide the shipping form
        if (checked) {
            status="true";
            shippingAddress.setVisibility(View.GONE);
        } else {
            status="false";
            shippingAddress.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Shows the choice between deposit and online payment. Deposit posts the order at once with an
     * empty payment id. Online opens Checkout with price_in_paise, so it depends on the order
     * button having set that value first. Each button disables itself, hides the other button,
     * shows the progress dialog and closes the choice.
     */
    private void dialogPaymenttype() {
        dialog.setContentView(R.layout.dialog_payment_choose);
        deposit = (Button) dialog.findViewById(R.id.depositbutton);
        netbanking = (Button) dialog.findViewById(R.id.onlinebutton);

        deposit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deposit.setEnabled(false);
                showProgressDialog();
                accounttype = "deposit";
                dialog.dismiss();
                netbanking.setVisibility(View.GONE);
                // An empty payment id marks a deposit order; the server receives it as
                // razorpay_payment_id.
                sendOrder("");
            }
        });

        netbanking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accounttype = "online_pay";
                netbanking.setEnabled(false);
                showProgressDialog();
                deposit.setVisibility(View.GONE);
                dialog.dismiss();
                // The order is not posted here; it is posted from onPaymentSuccess once the
                // payment result comes back.
                startPayment(price_in_paise);

            }
        });

        // The choice can only be closed by one of its buttons, not by touching outside the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }


    /**
     * Builds the Checkout options: a display name, a description, a logo image, currency INR and
     * the amount as given, with empty email and contact prefill. Any exception from building the
     * JSON or opening Checkout is shown in a toast and printed.
     */
    public void startPayment(String amnt) {
        final Checkout co = new Checkout();

        try {
            JSONObject options = new JSONObject();
            options.put("name", "EVM");
            options.put("description", "Turn your mobile into a bank");
            options.put("image", "http://wallet-service.example/assets/img/images/logo.png");
            options.put("currency", "INR");
            // The amount is passed as the string it was given, for example "15000.0" for a total
            // of 150.
            options.put("amount",amnt);

            JSONObject preFill = new JSONObject();
            preFill.put("email", "");
            preFill.put("contact", "");

            options.put("prefill", preFill);

            co.open(this, options);
        } catch (Exception e) {
            Toast.makeText(this, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }



    /**
     * Posts the whole order to Urls.upgrade as form parameters. These include one group per cart
     * line, the billing values captured by the last order click, the totals, the payment method
     * and id, and the shipping form. payment_id is empty for deposit and holds the Checkout id
     * after an online payment. On success the cart is emptied and the success alert is shown; on
     * an error status a toast is shown.
     */
    public void sendOrder(String payment_id) {

        AsyncHttpClient client = new AsyncHttpClient();

        MyCart cart;
        cart = new MyCart(getApplicationContext());
        cartArray = cart.get_items();
        // int_quantity takes only the first cart line's quantity. An empty cart makes get(0) throw
        // IndexOutOfBoundsException before any request is built.
        String quantity = cartArray.get(0).get("Quantity");
        for (int i = 0; i < cartArray.size(); i++) {
            String quantity2 = String.valueOf(cartArray.get(i).get("Quantity"));

            // Each cart line i becomes three indexed keys. A line with Id 7, size M, Quantity 2,
            // color_first Color and color Red yields items[0][int_item_id]=7,
            // items[0][int_count]={'M':2} and items[0][vchr_option]={'Color':'Red'}, written as
            // single-quoted text rather than strict JSON.
            params.put("items[" + i + "][int_item_id]", cartArray.get(i).get("Id"));
            params.put("items[" + i + "][int_count]", "{'" + cartArray.get(i).get("size") + "':" + quantity2 + "}");
            params.put("items[" + i + "][vchr_option]", "{'" + cartArray.get(i).get("color_first") + "':'" + cartArray.get(i).get("color") + "'}");
        }

        params.put("housename", houseName.getText().toString().trim());
        params.put("street", street.getText().toString().trim());
        params.put("district", district.getText().toString().trim());
        params.put("postoffice", postoffice.getText().toString().trim());
        params.put("fk_int_package_id", str_package_id);
        params.put("fk_user_id", gotsessionuserid);
        // name, phone, city, state and pin are the fields last captured by the order button, so
        // they are null if that button was never clicked.
        params.put("vchr_user_name", name);
        params.put("vchr_phone", phone);
        params.put("vchr_city", city);
        params.put("vchr_state", state);
        params.put("vchr_pin", pin);
        params.put("int_quantity", quantity);
        params.put("int_amount", amnt);
        params.put("vchr_total_bv2", str_total_bv);
        params.put("vchr_payment_method", accounttype);
        params.put("vchr_shipping_charge", str_shipping_chrge);
        params.put("int_discount_price", str_discount);
        params.put("checkBox_address", status);
        params.put("razorpay_payment_id", payment_id);
        Log.d("razor",payment_id);
        // The key travels as an ordinary form parameter, not as an HTTP header.
        params.put("X-API-KEY", "YOUR_API_KEY");

        // Shipping values are sent whether or not the box is ticked, alongside checkBox_address.
        // The Log calls only echo values to logcat.
        params.put("ship_name",ship_editText_name.getText().toString().trim());
        Log.d("shipname",ship_editText_houseName.getText().toString().trim());
        params.put("ship_housename",ship_editText_houseName.getText().toString());
        Log.d("ship",ship_editText_houseName.getText().toString().trim());
        params.put("ship_street",ship_editText_street.getText().toString().trim());
        Log.d("shipstrre",ship_editText_houseName.getText().toString().trim());
        params.put("ship_district",ship_editText_district.getText().toString());
        Log.d("shipdistr",ship_editText_district.getText().toString().trim());
        params.put("ship_postoffice",ship_editText_postoffice.getText().toString());
        Log.d("shippost",ship_editText_postoffice.getText().toString().trim());
        params.put("ship_vchr_phone",ship_editText_phone.getText().toString().trim());
        Log.d("shipphone",ship_editText_phone.getText().toString().trim());
        params.put("ship_vchr_city",ship_editText_city.getText().toString().trim());
        Log.d("shipcity",ship_editText_city.getText().toString().trim());
        params.put("ship_vchr_state",ship_editText_state.getText().toString().trim());
        Log.d("shipstate",ship_editText_state.getText().toString().trim());
        params.put("ship_vchr_pin",ship_editText_pin.getText().toString().trim());
        Log.d("shippin",ship_editText_pin.getText().toString().trim());


        // AsyncHttpClient runs its callbacks on the thread that made the request, here the main
        // thread, so the handlers below can touch dialogs and toasts directly.
        client.post(Urls.upgrade, params,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode,
                                          Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        Log.v("successorderreport", "onSuccess" + response);
                        super.onSuccess(statusCode, headers, response);
                        dialog.dismiss();
                        // A fresh MyCart clears the stored cart before the alert appears, so the
                        // main screen opens with an empty cart.
                        MyCart cart = new MyCart(getApplicationContext());
                        cart.empty_cart();
                        hideProgressDialog();
                        OrderPlaced_Success();
                    }

                    @Override
                    public void onFailure(int statusCode,
                                          Header[] headers, String response, Throwable throwable) {
                        // This overload is reached when the body arrives as text rather than as a
                        // JSON object or array. A 2xx status here is taken as an accepted order
                        // and handled like onSuccess; any other status shows the error toast. In
                        // both cases the choice dialog is dismissed afterwards.
                        super.onFailure(statusCode, headers, response, throwable);
                        Log.v("successs", "onFailure" + response);
                        if (statusCode >= 200 && statusCode < 300) {
                            MyCart cart = new MyCart(getApplicationContext());
                            cart.empty_cart();
                            hideProgressDialog();
                            OrderPlaced_Success();
                        } else {
                            hideProgressDialog();
                            Toast.makeText(getApplicationContext(), " Something wrong", Toast.LENGTH_LONG).show();
                        }
                        dialog.dismiss();
                    }

                    // Failures that carry a JSON error body hide the loading dialog and show only
                    // the toast; the cart is kept.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                          JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        hideProgressDialog();
                        Toast.makeText(getApplicationContext(), " Something wrong", Toast.LENGTH_LONG).show();
                    }
                });
    }



    /**
     * The alert cannot be cancelled, so Ok is the only way forward.
     */
    public void OrderPlaced_Success() {

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Intent i;
                i = new Intent(getApplicationContext(), MainActivity.class);
                // Starting an activity from the application context requires
                // FLAG_ACTIVITY_NEW_TASK. CLEAR_TASK drops this screen and the rest of the back
                // stack, so back cannot return to the order form.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                getApplicationContext().startActivity(i);

            }
        });

        alert.setTitle("Order Placed Successfully ");
        alert.setCancelable(false);
        AlertDialog dialog = alert.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    /**
     * runOnUiThread lets any thread call this method; on the main thread the toast is shown at
     * once. Each message appears centred on the screen.
     */
    private void showPopupMessage(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast errorToast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
                errorToast.setGravity(Gravity.CENTER, 0, 0);

                errorToast.show();
            }
        });
    }

    /**
     * Receives the payment id through Account_page_activity_interface and posts the order with it.
     * The success toast appears as soon as the request is queued, before the server answers.
     */
    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        try {
            showProgressDialog();
            sendOrder(razorpayPaymentID);
            Toast.makeText(this, "Payment Successful: " + razorpayPaymentID, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e("TAG", "Exception in onPaymentSuccess", e);
        }
    }

    /**
     * Hides the loading dialog and reports the code and message. The order is not sent, and the
     * cart stays as it was.
     */
    @Override
    public void onPaymentError(int code, String response) {
        try {
            hideProgressDialog();
            Toast.makeText(this, "Payment failed: " + code + " " + response, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e("TAG", "Exception in onPaymentError", e);
        }
    }

    /**
     * The dialog is built once and afterwards only shown again. The user cannot dismiss it, so
     * each path that shows it must end in hideProgressDialog.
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
     * Does nothing when the dialog was never created or is already hidden, so extra calls have no
     * effect.
     */
    private void hideProgressDialog() {
        if (mProgressDialog!=null && mProgressDialog.isShowing()) {
            mProgressDialog.hide();
            mProgressDialog.dismiss();
        }
    }


    /**
     * Clears the favourite contacts, empties tblloginchk and sets uid to null in the "user"
     * preferences with a synchronous commit. It then opens Login in a cleared task, so the back
     * button cannot return to this screen.
     */
    private void logout() {
        favContactDataHandler.DBdelete();
        db = new DbConnect(getApplicationContext());
        db.deleteQuery("delete from tblloginchk");
        svd = getApplicationContext().getSharedPreferences("user",
                getApplicationContext().MODE_PRIVATE);
        SharedPreferences.Editor edt = svd.edit();
        edt.putString("uid", null);
        edt.commit();

        Intent i = new Intent(getApplicationContext(), Login.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getApplicationContext().startActivity(i);

    }


    /**
     * Treats the toolbar arrow like the back key. The returned value comes from the superclass
     * after back handling has already run.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
