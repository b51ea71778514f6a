/*
 * Shows the cart kept by MyCart, asks a server which package matches the cart's total bv, and
 * passes the priced order on to a payment screen. onCreate reads the session from DbConnect and
 * the items from MyCart, fills the list and totals, and then runs CheckPackage or
 * CheckPackageUpgradeCase based on the "buttonshared" preference. Both checks fill pkg_id,
 * shipping_chrge, str_discount and the package label from the response, and route any failure to
 * packageCheckFailed. The two pay click handlers treat a non-empty package label as a sign that
 * these fields are loaded, compute the discount and the payable amount, and send them as intent
 * extras. The inner adapter binds rows from the static postItems list, and its delete button
 * removes an item and restarts the activity.
 */
package com.velvarex.emirinfotech.evm.Activity;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvarex.emirinfotech.evm.Class.DbConnect;
import com.velvarex.emirinfotech.evm.Class.MyCart;
import com.velvarex.emirinfotech.evm.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CartListActivity extends AppCompatActivity {
    LinearLayout linearLayout_items, linearLayout_empty_cart_layout;
    LinearLayout linear_layout_upgrade_payment;
    Button payButton,bShopeNw;
    TextView cartTotalPrice, packageAccountActive, bvAccountActive, total_bv,bvUpgrade,packagee,cartTotalPriceUpgrade;
    SimpleStringRecyclerViewAdapter simpleStringRecyclerViewAdapter;
    RecyclerView recyclerView;
    private static ArrayList<HashMap<String, String>> cartArrayy;
    /**
     * Static row source for SimpleStringRecyclerViewAdapter: every adapter constructor overwrites
     * it, so all instances bind rows and count items from the list passed to the most recent
     * constructor.
     */
    static ArrayList<HashMap<String, String>> postItems;
    public SharedPreferences svd;

    /**
     * pkg_id, shipping_chrge and str_discount stay null until a package response parses; SelectApi
     * is assigned only when onCreate finds a network, and the pay handler compares it against the
     * known choice strings.
     */
    String pkg_id, bvnew, gotsessionrefid, statusresult, shipping_chrge, str_discount, SelectApi, sharedCchoose, gotsessionuserid;
    /**
     * Totals read from MyCart in onCreate; order_total_bv is also the "bv" value posted to both
     * package endpoints.
     */
    double order_total, order_total_bv;
    public DbConnect db;
    /**
     * One params object shared by both package checks; each call puts the same keys again, so
     * later values replace earlier ones instead of adding duplicates.
     */
    RequestParams requestParams = new RequestParams();
    JSONObject jsonObject = new JSONObject();
    SharedPreferences sharedPrefBB;
    /**
     * Endpoint used by CheckPackage, which serves both the active and the guide choices.
     */
    private static String check_package_api = Urls.checkpackage;
    String result;
    public HashMap<String, String> user;
    ShimmerFrameLayout cartList_ShimmerLayout;
    ArrayList<HashMap<String, String>> cartArray;
    MyCart cart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_list);
        cartList_ShimmerLayout = (ShimmerFrameLayout) findViewById(R.id.cartList_ShimmerLayout);
        linearLayout_items = (LinearLayout) findViewById(R.id.layout_items);
        payButton = (Button) findViewById(R.id.layout_pay);
        linearLayout_empty_cart_layout = (LinearLayout) findViewById(R.id.empty_cart_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        cartTotalPrice = (TextView) findViewById(R.id.text_action_bottom1);
        packageAccountActive = (TextView) findViewById(R.id.packagee);
        bShopeNw = (Button) findViewById(R.id.bShopeNw);
        bvAccountActive = (TextView) findViewById(R.id.bvaccountactive);

        ImageView back = findViewById(R.id.back);
        // The file name, including its leading space, is repeated verbatim in the listeners below;
        // any other spelling opens a different preference file, where "buttonshared" falls back to
        // "error".
        sharedPrefBB = getApplicationContext().getSharedPreferences(" Selection of Active or Upgrade", MODE_PRIVATE);
        sharedCchoose = Activeprofile.choose;
        // Reads the saved choice when the click happens rather than at creation, and reopens
        // Activeprofile with it as the "button" extra; CLEAR_TOP removes activities above an
        // existing Activeprofile in the task.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedPrefBB = getApplicationContext().getSharedPreferences(" Selection of Active or Upgrade", MODE_PRIVATE);
                String button = sharedPrefBB.getString("buttonshared", "error");
                Intent in = new Intent(getApplicationContext(), Activeprofile.class);
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                in.putExtra("button", button);
                startActivity(in);
                Log.d("buttonnn", button);
            }
        });


        linear_layout_upgrade_payment =(LinearLayout) findViewById(R.id.upgrade_pay);
        cartTotalPriceUpgrade =(TextView) findViewById(R.id.text_action_bottom11);
        total_bv = (TextView) findViewById(R.id.total_bv1);
        packagee = (TextView) findViewById(R.id.packagee1);
        bvUpgrade = (TextView) findViewById(R.id.bvlist1);


         /* Local user database */
        db = new DbConnect(getApplicationContext());

         /* Fetching user details */
        user = new HashMap<String, String>();
        // The map from getUserDetails replaces the empty one created just above; the "uid",
        // "refid" and "status" keys are read from it next.
        user = db.getUserDetails();



        /* Session values */
        gotsessionuserid = user.get("uid");
        // The refid and status values are kept in fields here; the package requests send only the
        // uid.
        gotsessionrefid = user.get("refid");
        statusresult = user.get("status");

        Log.d("sessionkez", gotsessionuserid);

        // The cart is read once for the initial display; the click handlers read it again so they
        // see later changes.
        cartArray = new ArrayList<HashMap<String, String>>();
        cart = new MyCart(getApplicationContext());
        cartArray = cart.get_items();

        // An empty cart hides the item list and the pay button and shows the empty layout, but
        // there is no else, so the adapter, totals and package check below still run with the
        // empty list.
        if (cartArray.size() == 0) {
            linearLayout_items.setVisibility(View.GONE);
            payButton.setVisibility(View.GONE);
            linearLayout_empty_cart_layout.setVisibility(View.VISIBLE);

            // "Shop now" acts like the back icon: it returns to Activeprofile with the saved
            // choice.
            bShopeNw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sharedPrefBB = getApplicationContext().getSharedPreferences(" Selection of Active or Upgrade", MODE_PRIVATE);

                    String button = sharedPrefBB.getString("buttonshared", "error");
                    Intent in = new Intent(getApplicationContext(), Activeprofile.class);
                    in.putExtra("button", button);
                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(in);
                    Log.d("buttonnn", button);

                }
            });
        }

            // Building an adapter also sets the static postItems to cartArray, which is the list
            // each row is bound from.
            simpleStringRecyclerViewAdapter = new SimpleStringRecyclerViewAdapter(getApplicationContext(), recyclerView, cartArray);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(new SimpleStringRecyclerViewAdapter(getApplicationContext(), recyclerView, cartArray));


            // Totals are taken from MyCart, not summed from the rows here.
            order_total = cart.get_order_total();
            Log.d("total", String.valueOf(order_total));
            // The pay handler later parses this text back with Double.parseDouble, so it has to
            // remain the plain String.valueOf form, for example "1250.0".
            cartTotalPrice.setText(String.valueOf(cart.get_order_total()));

            order_total_bv = cart.get_order_total_bv();
            Log.d("totalbv", String.valueOf(order_total_bv));
            // total_bv is forwarded as text in the pay intents, in the same way as the price.
            total_bv.setText(String.valueOf(order_total_bv));

            // Without a network, no package request is sent and a toast is the only feedback; the
            // package fields keep their previous values.
            if (isNetworkAvailable()) {
                SelectApi = sharedPrefBB.getString("buttonshared", "error");
                // "UpgradeButtonPressed" selects the bv_package_up endpoint, while
                // "ActiveButtonPressed" and "FromGuideButtonPressed" both select checkpackage; the
                // "error" default or any other value sends no request.
                if (SelectApi.equals("UpgradeButtonPressed")) {
                    CheckPackageUpgradeCase();
                } else if (SelectApi.equals("ActiveButtonPressed")) {
                    CheckPackage();
                }else if (SelectApi.equals("FromGuideButtonPressed"))
                {
                    CheckPackage();
                }

            } else {
                Toast.makeText(getApplicationContext(), "No network", Toast.LENGTH_SHORT).show();
            }


            // Reloads the cart from MyCart on each click, so the empty check reflects removals
            // made since onCreate.
            payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cartArray = new ArrayList<HashMap<String, String>>();
                    cart = new MyCart(getApplicationContext());
                    cartArray = cart.get_items();
                    // An empty package label means no package response has been shown, so the user
                    // gets "Package not specified".
                    if (!packageAccountActive.getText().toString().equalsIgnoreCase("")){

                    if (cartArray.size() != 0) {

                        // The cart total comes from the label set in onCreate, not from a fresh
                        // MyCart sum.
                        double total_amnt = Double.parseDouble(cartTotalPrice.getText().toString());
                        Log.e("total_amnt", String.valueOf(total_amnt));

                        // str_discount is a percentage and shipping_chrge a flat amount, both as
                        // strings from the last package response.
                        double perce = Double.parseDouble(str_discount);
                        Log.e("perce", String.valueOf(perce));

                        double ship = Double.parseDouble(shipping_chrge);
                        Log.e("ship", String.valueOf(ship));

                        // Worked example: total 1000, discount "10" and shipping "50" give disc
                        // 100, amnt 900 and total_payable 950.
                        double disc = (perce * total_amnt) / 100;
                        Log.e("disc", String.valueOf(disc));

                        double amnt = total_amnt - disc;
                        double total_payable = amnt + ship;
                        Log.e("total_payable", String.valueOf(total_payable));

                        // Only a payable amount whose String.valueOf is exactly "0.0" is stopped;
                        // any other value, including a negative one, continues to a payment
                        // screen.
                        if (!String.valueOf(total_payable).equalsIgnoreCase("0.0")) {

                            // The upgrade choice opens Upgrade_Account_page_Activity, while active
                            // and guide open Account_page_activity with the same extras; if
                            // SelectApi matches none of the three, the click does nothing.
                            if (SelectApi.equals("UpgradeButtonPressed")) {
                                Intent intent = new Intent(getApplicationContext(), Upgrade_Account_page_Activity.class);
                                // The extras carry the raw cart total, the discount as an amount
                                // rather than a percentage, the shipping string as received, and
                                // the computed payable amount.
                                intent.putExtra("total_price", cartTotalPrice.getText().toString());
                                intent.putExtra("total_bv", total_bv.getText().toString());
                                intent.putExtra("package_id", pkg_id);
                                intent.putExtra("discount", String.valueOf(disc));
                                intent.putExtra("shipping_chrge", shipping_chrge);
                                intent.putExtra("total_payable", String.valueOf(total_payable));
                                intent.putExtra("amnt", String.valueOf(amnt));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                // Finishing takes the cart off the back stack, so returning from
                                // payment does not show it again.
                                finish();

                            } else if (SelectApi.equals("ActiveButtonPressed")) {
                                Intent intent = new Intent(getApplicationContext(), Account_page_activity.class);
                                intent.putExtra("total_price", cartTotalPrice.getText().toString());
                                intent.putExtra("total_bv", total_bv.getText().toString());
                                intent.putExtra("package_id", pkg_id);
                                intent.putExtra("discount", String.valueOf(disc));
                                intent.putExtra("shipping_chrge", shipping_chrge);
                                intent.putExtra("total_payable", String.valueOf(total_payable));
                                intent.putExtra("amnt", String.valueOf(amnt));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                finish();
                            } else if (SelectApi.equals("FromGuideButtonPressed")) {
                                Intent intent = new Intent(getApplicationContext(), Account_page_activity.class);
                                intent.putExtra("total_price", cartTotalPrice.getText().toString());
                                intent.putExtra("total_bv", total_bv.getText().toString());
                                intent.putExtra("package_id", pkg_id);
                                intent.putExtra("discount", String.valueOf(disc));
                                intent.putExtra("shipping_chrge", shipping_chrge);
                                intent.putExtra("total_payable", String.valueOf(total_payable));
                                intent.putExtra("amnt", String.valueOf(amnt));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                finish();
                            }

                        } else {
                            Toast.makeText(getApplicationContext(), "Check your payable balance", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Your Cart is empty", Toast.LENGTH_SHORT).show();
                    }
                }else {
                        Toast.makeText(getApplicationContext(), "Package not specified", Toast.LENGTH_SHORT).show();
                    }
                }

            });

            // Uses the same arithmetic as the pay button but reads cartTotalPriceUpgrade and the
            // packagee label, and always opens the upgrade screen whatever SelectApi holds.
            linear_layout_upgrade_payment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cartArray = new ArrayList<HashMap<String, String>>();
                    cart = new MyCart(getApplicationContext());
                    cartArray = cart.get_items();
                    if (!packagee.getText().toString().equalsIgnoreCase("")){

                    // Unlike the pay button, an empty cart here shows "Refresh your Cart".
                    if (cartArray.size() != 0) {

                        double total_amnt = Double.parseDouble(cartTotalPriceUpgrade.getText().toString());
                        Log.e("total_amnt", String.valueOf(total_amnt));

                        double perce = Double.parseDouble(str_discount);
                        Log.e("perce", String.valueOf(perce));

                        double ship = Double.parseDouble(shipping_chrge);
                        Log.e("ship", String.valueOf(ship));

                        // With the same inputs as the pay button, for example 1000, "10" and "50",
                        // this also gives disc 100 and total_payable 950.
                        double disc = (perce * total_amnt) / 100;
                        Log.e("disc", String.valueOf(disc));

                        double amnt = total_amnt - disc;
                        double total_payable = amnt + ship;
                        Log.e("total_payable", String.valueOf(total_payable));

                        if (!String.valueOf(total_payable).equalsIgnoreCase("0.0")) {

                            Intent intent = new Intent(getApplicationContext(), Upgrade_Account_page_Activity.class);
                            intent.putExtra("total_price", cartTotalPriceUpgrade.getText().toString());
                            intent.putExtra("total_bv", total_bv.getText().toString());
                            intent.putExtra("package_id", pkg_id);
                            intent.putExtra("discount", String.valueOf(disc));
                            intent.putExtra("shipping_chrge", shipping_chrge);
                            intent.putExtra("total_payable", String.valueOf(total_payable));
                            intent.putExtra("amnt", String.valueOf(amnt));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), "Check your payable balance", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Refresh your Cart", Toast.LENGTH_SHORT).show();
                    }
                }else {
                        Toast.makeText(getApplicationContext(), "Package not specified", Toast.LENGTH_SHORT).show();
                    }
                }
            });

    }


    /**
     * Shows the shimmer, posts bv and the user id to Urls.bv_package_up, and on success fills the
     * package fields and labels; any failure, including a malformed success body, ends in
     * packageCheckFailed, which hides the shimmer.
     */
    private void CheckPackageUpgradeCase() {
        cartList_ShimmerLayout.startShimmer();
        cartList_ShimmerLayout.setVisibility(View.VISIBLE);

        AsyncHttpClient client = new AsyncHttpClient();
        // The key goes in as a form parameter in the request body, next to bv and log_tabl_id, not
        // as an HTTP header.
        requestParams.put("X-API-KEY", "YOUR_API_KEY");
        requestParams.put("bv", order_total_bv);
        requestParams.put("log_tabl_id", gotsessionuserid);
        // logged without the API key
        String params = "bv=" + order_total_bv + "&log_tabl_id=" + gotsessionuserid;
        Log.d("reqp_bv_package_up", params + "");
        String url = Urls.bv_package_up;
        // The handler delivers its callbacks to the thread that started the request, here the main
        // thread from onCreate, so the callbacks can update views directly.
        client.post(url, requestParams, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Log.v("successpackage", "onSuccess" + response);
                super.onSuccess(statusCode, headers, response);
                try {
                    // Expects {"data": {...}} with all five keys; getString throws on the first
                    // missing key, so fields assigned before it keep their new values while the
                    // labels stay as they were.
                    jsonObject = response.getJSONObject("data");
                    result = jsonObject.getString("package_name");
                    pkg_id = jsonObject.getString("pk_int_package_id");
                    shipping_chrge = jsonObject.getString("vchr_shipping_charge");
                    str_discount = jsonObject.getString("discount");
                    bvnew = jsonObject.getString("total_bv");
                    // The labels change only after all five reads succeed, so a visible package
                    // name means the pricing fields came from the same response.
                    bvAccountActive.setText(bvnew);
                    packageAccountActive.setText(result);
                    cartList_ShimmerLayout.stopShimmer();
                    cartList_ShimmerLayout.setVisibility(View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                    packageCheckFailed(null);
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Log.v("success", "onFailure" + responseString);
                packageCheckFailed(null);
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                packageCheckFailed(errorResponse);
            }
        });
    }

    /** Stops the shimmer and says why the package check failed: the server's message, or a generic one. */
    private void packageCheckFailed(JSONObject errorResponse) {
        cartList_ShimmerLayout.stopShimmer();
        cartList_ShimmerLayout.setVisibility(View.GONE);
        JSONObject data = errorResponse != null ? errorResponse.optJSONObject("data") : null;
        Toast.makeText(getApplicationContext(), data != null ? data.optString("message", "Unable to load package details") : "Unable to load package details", Toast.LENGTH_SHORT).show();
    }


    /**
     * Same request and parsing as CheckPackageUpgradeCase, except that it posts to
     * check_package_api.
     */
    public void CheckPackage() {
        cartList_ShimmerLayout.startShimmer();
        cartList_ShimmerLayout.setVisibility(View.VISIBLE);

        AsyncHttpClient client = new AsyncHttpClient();
        // As in the upgrade check, the key travels as a form parameter and is left out of the log
        // line below.
        requestParams.put("X-API-KEY", "YOUR_API_KEY");
        requestParams.put("bv", order_total_bv);
        requestParams.put("log_tabl_id", gotsessionuserid);
        Log.d("bv",String.valueOf( order_total_bv));
        // logged without the API key
        String params = "bv=" + order_total_bv + "&log_tabl_id=" + gotsessionuserid;
        Log.d("paramsssssssssssssss", params + "");
        String url = check_package_api;
        client.post(url, requestParams, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Log.v("successpackage", "onSuccess" + response);
                super.onSuccess(statusCode, headers, response);
                try {
                    // If any of the five keys is missing, the partially assigned fields remain and
                    // packageCheckFailed shows the generic message.
                    jsonObject = response.getJSONObject("data");
                    result = jsonObject.getString("package_name");
                    pkg_id = jsonObject.getString("pk_int_package_id");
                    shipping_chrge = jsonObject.getString("vchr_shipping_charge");
                    str_discount = jsonObject.getString("discount");
                    bvnew = jsonObject.getString("total_bv");
                    bvAccountActive.setText(bvnew);
                    packageAccountActive.setText(result);
                    cartList_ShimmerLayout.stopShimmer();
                    cartList_ShimmerLayout.setVisibility(View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                    packageCheckFailed(null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Log.v("success", "onFailure" + responseString);
                packageCheckFailed(null);
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                packageCheckFailed(errorResponse);
            }
        });
    }

    /**
     * Reloads the cart from MyCart and attaches a fresh adapter, which also resets the static
     * postItems to the new list; the delete handler calls it just before finishing.
     */
    public void updateCartList() {
        cartArrayy = new ArrayList<HashMap<String, String>>();
        MyCart cart = new MyCart(getApplicationContext());
        cartArray = cart.get_items();


        simpleStringRecyclerViewAdapter = new SimpleStringRecyclerViewAdapter(getApplicationContext(), recyclerView, cartArray);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);


        recyclerView.setAdapter(new SimpleStringRecyclerViewAdapter(getApplicationContext(), recyclerView, cartArray));

        simpleStringRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Binds each cart row from the static postItems rather than from an instance field, and wires
     * the delete button to remove that row through MyCart.
     */
    public class SimpleStringRecyclerViewAdapter extends RecyclerView.Adapter<SimpleStringRecyclerViewAdapter.ViewHolder> {
        private RecyclerView mRecyclerView;
        private String _stringVal;
        private int _counter = 0;
        ArrayList<HashMap<String, String>> cartArray;
        Context context;
        View view;
        CartListActivity cartListActivity = new CartListActivity();

        /**
         * The list is stored in the shared static field, so building a second adapter changes what
         * every existing adapter binds.
         */
        public SimpleStringRecyclerViewAdapter(Context context, RecyclerView mRecyclerView, ArrayList<HashMap<String, String>> postItems) {
            CartListActivity.postItems = postItems;
            this.mRecyclerView = mRecyclerView;

            this.context = context;

        }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_cart_items, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // Each row is a map with the keys "Name", "P_rice", "txt_item_bv", "Quantity", "size",
            // "color" and "mImage", as written by MyCart.
            HashMap<String, String> item = postItems.get(position);
            holder.item_namee.setText(item.get("Name"));
            String priceText = item.get("P_rice");
            Log.d("stringprice", priceText);
            holder.item_price.setText(item.get("P_rice"));
            holder.item_bv.setText(item.get("txt_item_bv"));
            holder.btn_cart_item_count.setText(item.get("Quantity"));
            holder.cart_item_size.setText(item.get("size"));
            holder.cart_item_color.setText(item.get("color"));

            // mImage can be JSON-style array text; brackets, backslashes and double quotes are
            // stripped to leave a bare path or a comma-separated list.
            String s = item.get("mImage");

            // Example: ["x.jpg","y.jpg"] becomes x.jpg,y.jpg after these three replacements.
            String updateUrl = s.replaceAll("\\[", "").replaceAll("\\]", "");
            String updateUrl2 = updateUrl.replace("\\", "");
            String updateUrl3 = updateUrl2.replace("\"", "");

            String str = updateUrl3;
            if (str.contains(",")) {
                // the last image of the list is shown
                String[] srr = str.split(",");
                String s1 = str;
                // The loop leaves s1 set to the last element, so for x.jpg,y.jpg it loads y.jpg.
                for (int i = 0; i < srr.length; i++) {
                    s1 = srr[i];
                }

                // Glide loads into the SimpleDraweeView as it would into any ImageView, using the
                // application context passed to the adapter.
                Glide.with(context).load(s1).into(holder.simpleDraweeView);
            } else {
                Glide.with(context).load(str).into(holder.simpleDraweeView);
            }


            // The row index is captured when the row is bound; removal is by that index, after
            // which the activity restarts, so the rows are rebound from a fresh cart.
            holder.item_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyCart cart = new MyCart(context);
                    cartArray = new ArrayList<HashMap<String, String>>();
                    CartListActivity.this.cart = new MyCart(getApplicationContext());
                    // Reads the current cart through the activity's MyCart field so the empty
                    // check sees the stored state, not the adapter's list.
                    cartArray = CartListActivity.this.cart.get_items();

                    if (cartArray.size() != 0) {
                        // Removal goes through the local MyCart created from the adapter context,
                        // using the position captured when the row was bound.
                        cart.remove_item_cart(position);
                        Intent intent = new Intent(context, CartListActivity.class);
                        // NEW_TASK is set because the adapter starts the activity from the
                        // application context it was given; CLEAR_TOP brings up a new cart screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                        CartListActivity.this.updateCartList();
                        // The current instance finishes after the new one has been started, so
                        // only the refreshed cart stays on the stack.
                        CartListActivity.this.finish();

                        Toast.makeText(context, "Product Removed", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "Cart is empty Check Your Cart", Toast.LENGTH_SHORT).show();
                    }
                }
            });


        }

        @Override
        public int getItemCount() {
            // The count comes from the same static list the rows are bound from, so it always
            // matches the data used in onBindViewHolder.
            return postItems.size();
        }

        @Override
        public long getItemId(int position) {
            // Uses the adapter position as the item id.
            return position;
        }

        /**
         * Looks up each row's views once when the holder is created, so rebinding only sets text,
         * the image and the click listener.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public final View mView;
            public Button btn_cart_item_count;
            public TextView item_namee;
            public TextView item_price;
            public TextView item_bv;
            public TextView cart_item_size;
            public TextView cart_item_color;
            public SimpleDraweeView simpleDraweeView;
            public ImageButton item_delete;

            public ViewHolder(View view) {
                super(view);
                mView = view;
                item_namee = (TextView) view.findViewById(R.id.cart_item_name);
                item_price = (TextView) view.findViewById(R.id.cart_item_price);
                item_bv = (TextView) view.findViewById(R.id.item_bv);
                btn_cart_item_count = (Button) view.findViewById(R.id.cart_item_count);
                cart_item_size = (TextView) view.findViewById(R.id.cart_item_size);
                cart_item_color = (TextView) view.findViewById(R.id.cart_item_color);
                simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.mImageview);
                item_delete = (ImageButton) view.findViewById(R.id.delete_item);
            }
        }


    }

    /**
     * Reports only whether the system has an active network, not whether the package server can be
     * reached.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null;
    }

    @Override
    public void onBackPressed() {
        // Reads the saved choice when back is pressed, with "error" as the default when it was
        // never written.
        String button = sharedPrefBB.getString("buttonshared", "error");
        Intent in = new Intent(getApplicationContext(), Activeprofile.class);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        in.putExtra("button", button);
        startActivity(in);
        Log.d("buttonnn", button);
    }

}
