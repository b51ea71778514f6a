/*
 * Builds and posts an upgrade order with the given payment id, reusing the form state held by the
 * parent class. sendOrder reads the stored cart, adds one indexed group of fields per cart item
 * plus the address, shipping, package and amount fields to the inherited params, and posts them
 * with an async HTTP client. On success the cart is emptied, the inherited progress dialog is
 * dismissed and a modal dialog sends the user to MainActivity; on failure the dialog is dismissed
 * and a toast is shown while the cart is kept.
 */
package com.velvarex.emirinfotech.evm.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.velvarex.emirinfotech.evm.AppConfig.Urls;
import com.velvarex.emirinfotech.evm.Class.MyCart;
import com.velvarex.emirinfotech.evm.MainActivity;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * Payment-method screen for an UPGRADE order: PaymentTypeActiveAccountActivity (same extras from
 * Upgrade_Account_page_Activity, same deposit / Razorpay choice) except that the order goes to
 * Urls.upgrade, and on success the user stays logged in and returns to MainActivity.
 */
public class PaymentTypeUpgradeActivity extends PaymentTypeActiveAccountActivity {

    @Override
    public void sendOrder(String paymentId) {
        cartArray = new MyCart(getApplicationContext()).get_items();
        for (int i = 0; i < cartArray.size(); i++) {
            params.put("items[" + i + "][int_item_id]", cartArray.get(i).get("Id"));
            // Each item becomes a small string keyed by its size or option name: for size "M" and
            // Quantity "2", int_count is {'M':2}, and for color_first "Color" and color "Red",
            // vchr_option is {'Color':'Red'}.
            params.put("items[" + i + "][int_count]", "{'" + cartArray.get(i).get("size") + "':" + cartArray.get(i).get("Quantity") + "}");
            params.put("items[" + i + "][vchr_option]", "{'" + cartArray.get(i).get("color_first") + "':'" + cartArray.get(i).get("color") + "'}");
        }
        // int_quantity is read from the first cart item only, so the cart must hold at least one
        // item before this runs.
        String[][] fields = {
                {"housename", housename}, {"street", street}, {"district", district}, {"postoffice", postoffice},
                {"fk_int_package_id", fk_int_package_id}, {"fk_user_id", fk_user_id}, {"vchr_user_name", vchr_user_name},
                {"vchr_phone", vchr_phone}, {"vchr_city", vchr_city}, {"vchr_state", vchr_state}, {"vchr_pin", vchr_pin},
                {"int_quantity", cartArray.get(0).get("Quantity")}, {"int_amount", int_amount},
                {"vchr_total_bv2", vchr_total_bv2}, {"vchr_payment_method", vchr_payment_method},
                {"vchr_shipping_charge", vchr_shipping_charge}, {"int_discount_price", int_discount_price},
                {"checkBox_address", checkBox_address}, {"razorpay_payment_id", paymentId},
                {"ship_name", ship_name}, {"ship_housename", ship_housename}, {"ship_street", ship_street},
                {"ship_district", ship_district}, {"ship_postoffice", ship_postoffice}, {"ship_vchr_phone", ship_vchr_phone},
                {"ship_vchr_city", ship_vchr_city}, {"ship_vchr_state", ship_vchr_state}, {"ship_vchr_pin", ship_vchr_pin},
                {"X-API-KEY", "YOUR_API_KEY"}};
        for (String[] field : fields) {
            params.put(field[0], field[1]);
        }
        new AsyncHttpClient().post(Urls.upgrade, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Log.v("successorderreport", "onSuccess" + response);
                // The cart is cleared only after the server accepts the order; both failure paths
                // leave it intact for another try.
                new MyCart(getApplicationContext()).empty_cart();
                mProgressDialog.dismiss();
                upgradePlaced();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                super.onFailure(statusCode, headers, response, throwable);
                Log.v("successs", "onFailure" + response);
                mProgressDialog.dismiss();
                // Both failure overloads react the same way, whichever form the error body took.
                Toast.makeText(getApplicationContext(), " Something wrong", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                mProgressDialog.dismiss();
                Toast.makeText(getApplicationContext(), " Something wrong", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void upgradePlaced() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                // NEW_TASK is needed to start from the application context, and CLEAR_TASK drops
                // the payment screens from the stack so Back cannot return to the paid order.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                getApplicationContext().startActivity(i);
            }
        });
        alert.setTitle("Order Placed Successfully ");
        // Neither Back nor an outside tap closes the dialog, so Ok is the only way on.
        alert.setCancelable(false);
        AlertDialog dialog = alert.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
