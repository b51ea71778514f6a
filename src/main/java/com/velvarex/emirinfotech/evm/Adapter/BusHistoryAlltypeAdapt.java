/*
 * Lists a user's bus bookings with route, ticket key, travel date, pickup time, fare and an image,
 * and lets each booking be opened or validated. Tapping a row starts the history detail screen
 * with that booking's ticket key, id and status. Tapping Validate shows a blocking progress dialog
 * and posts the booking id and the session user id to the validate endpoint through the shared
 * Volley queue. The session user id is read from the local database each time a row holder is
 * built and stored in adapter fields that the request later reads. A success shows a full-screen
 * message popup whose OK button returns to the bus main page. An error response that has a body
 * toasts its message and goes to the same page.
 */
package com.velvarex.emirinfotech.evm.Adapter;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.velvarex.emirinfotech.evm.BusBooking.BusMainPage;
import com.velvarex.emirinfotech.evm.BusBooking.OpenBusHistoryItemclick;
import com.velvarex.emirinfotech.evm.Class.DbConnect;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.Singleton.AppController;
import com.velvarex.emirinfotech.evm.models.BusHistoryAllType;

import de.hdodenhof.circleimageview.CircleImageView;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BusHistoryAlltypeAdapt extends RecyclerView.Adapter<BusHistoryAlltypeAdapt.SingleViewHolder> {
    Context con;
    /**
     * These session values are filled from the local user record whenever a SingleViewHolder is
     * created. Before the first holder exists they are null.
     */
    String otpread, statusresult;
    public HashMap<String, String> user;
    public DbConnect db;
    public SharedPreferences svd;
    /**
     * busValidate sends this value as log_tabl_id, so it must already be set by a holder's
     * constructor when Validate is tapped.
     */
    String gotsessionuserid;
    String gotsessionrefid;
    List<BusHistoryAllType> listObj;

    public BusHistoryAlltypeAdapt(Context con, List<BusHistoryAllType> listObj) {
        this.con = con;
        this.listObj=listObj;
    }

    @NonNull
    @Override
    public SingleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bus_history_singleitem, parent, false);
        return new SingleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull SingleViewHolder holder, int position) {

        BusHistoryAllType busHistoryAllType=listObj.get(position);

        holder.msrcAndDest.setText(busHistoryAllType.getSourceCity()+" To "+busHistoryAllType.getDestinationCity());
        holder.minventoryId.setText("Ticket key :  "+busHistoryAllType.getTin());
        holder.mDate.setText(busHistoryAllType.getDateofJrney());
        holder.mtime.setText(busHistoryAllType.getPickupTime());
        holder.mbusfare.setText(con.getString(R.string.rupeesymbol)+" "+busHistoryAllType.getTotalbusfare());
        // Status "1" or "2" hides the Validate button, and any other status shows it. getStatus
        // must not be null, or equals throws.
        if (listObj.get(position).getStatus().equals("1")){
            Log.d("jgasfdhgg", String.valueOf(position));
            holder.mValidate.setVisibility(View.GONE);
        }else if (listObj.get(position).getStatus().equals("2")){
            Log.d("jgasfdhgg", String.valueOf(position));
           holder.mValidate.setVisibility(View.GONE);
        }else {
            // Setting VISIBLE explicitly matters because holders are recycled, and one hidden for
            // a status-1 booking would stay hidden for the next booking bound to it.
            holder.mValidate.setVisibility(View.VISIBLE);
        }

        // An empty image string loads the bundled placeholder drawable, and anything else is
        // passed to Glide as the image source. A null value would throw here.
        if (busHistoryAllType.getImg().equals("")){
            Glide.with(con)
                    .load(R.drawable.treenonuser)
                    .into(holder.circleImageView);
        }else {
            Glide.with(con)
                    .load(busHistoryAllType.getImg())
                    .into(holder.circleImageView);
        }

    }

    @Override
    public int getItemCount() {
        return listObj.size();
    }

    public class SingleViewHolder extends RecyclerView.ViewHolder {
        TextView msrcAndDest, mDate, minventoryId, mbusfare,mtime;
        CircleImageView circleImageView;
        Button mValidate;
        public SingleViewHolder(@NonNull View itemView) {
            super(itemView);

            circleImageView=itemView.findViewById(R.id.img);
            msrcAndDest=itemView.findViewById(R.id.srcdAndDest);
            mDate=itemView.findViewById(R.id.date);
            minventoryId=itemView.findViewById(R.id.inventoryId);
            mbusfare=itemView.findViewById(R.id.busfare);
            mtime=itemView.findViewById(R.id.timess);
            mValidate=itemView.findViewById(R.id.busvalidate);

            // Every holder creation opens a DbConnect and reads the user details again,
            // overwriting the adapter-level session fields with the same user.
            db = new DbConnect(con);
            user = new HashMap<>();
            user = db.getUserDetails();
            gotsessionuserid = user.get("uid");
            gotsessionrefid = user.get("refid");
            otpread = user.get("otp");
            statusresult = user.get("status");


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // getAdapterPosition is read at click time, so the booking shown now is used
                    // even if the list has shifted since binding.
                    Log.d("ahsdgjgasd",listObj.get(getAdapterPosition()).getTin());

                    Intent intent=new Intent(con,OpenBusHistoryItemclick.class);
                    intent.putExtra("tickeykeyFromBusHistory",listObj.get(getAdapterPosition()).getTin());
                    intent.putExtra("id",listObj.get(getAdapterPosition()).getId());
                    // The status goes along so the detail screen receives the same status the list
                    // used to show or hide Validate.
                    intent.putExtra("statusCheckwhichTab",listObj.get(getAdapterPosition()).getStatus());
                    con.startActivity(intent);
                    Log.d("jgasfdhgg", String.valueOf(getAdapterPosition()));

                }
            });
            mValidate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog goes up before the request starts and is dismissed in both the
                    // success and the error callback.
                    showProgressDialog();
                    String itemid=listObj.get(getAdapterPosition()).getId();
                    busValidate(itemid);
                }
            });

        }
    }

    private void busValidate(String itemid) {
        StringRequest stringRequest=new StringRequest(Request.Method.POST, Urls.bus_validate, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The progress dialog is dismissed first so it does not sit over the popup or
                // toast that follows.
                hideProgressDialog();
                Log.d("asdasdasdqwqw", response);
                try {
                    // A success body must hold a "data" object with a "message". Otherwise the
                    // JSONException is printed and a short toast is shown instead of the popup.
                    JSONObject jsonObject=new JSONObject(response).getJSONObject("data");
                    // The same server message appears both in the popup and in a short toast.
                    succesPopup(jsonObject.getString("message"));
                    Toast.makeText(con, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(con, "Unable to read validation result", Toast.LENGTH_SHORT).show();
                }
        }
        }, new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            hideProgressDialog();
            Log.d("errrorrr", "failureresponse");
            // No response body when the request never reached the server
            if (error.networkResponse == null || error.networkResponse.data == null) {
                return;
            }
            try {
                // The error body is decoded as UTF-8 and must hold a data object with a message.
                // If it does not, the JSONException is swallowed and the screen does not change.
                String responseBody = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                JSONObject jsonObject= new JSONObject(responseBody).getJSONObject("data");
                Toast.makeText(con, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                // CLEAR_TOP with NEW_TASK lets the start work from a non-activity context and
                // removes activities above an existing BusMainPage.
                Intent i = new Intent(con, BusMainPage.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
                con.startActivity(i);
            } catch (JSONException ex) {

            }
        }
    }){
        @Override
        protected Map<String, String> getParams() throws AuthFailureError {
            Map<String, String> params = new HashMap<>();
            params.put("X-API-KEY", "YOUR_API_KEY");
            params.put("log_tabl_id", gotsessionuserid);
            params.put("id", itemid);
            Log.d("gfdgd", "log_tabl_id=" + gotsessionuserid + ", id=" + itemid);
            return params ;
        }
    };

        // Each attempt waits up to 90 seconds before timing out, using Volley's default retry
        // count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                90000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request goes on the app-wide queue held by the AppController singleton, and its
        // callbacks run on the main thread.
        AppController.getInstance().addToRequestQueue(stringRequest);
    }
    /**
     * Kept as a field so the OK listener can dismiss the same dialog it was shown with.
     */
    Dialog dialog;
    private void succesPopup(String message) {
        dialog = new Dialog(con, android.R.style.Theme_Black_NoTitleBar_Fullscreen);


        dialog.setContentView(R.layout.popup_report);
        Button ok = dialog.findViewById(R.id.ok);
        TextView reason = dialog.findViewById(R.id.reason);
        reason.setText(message);
        // With outside touches ignored here and the back key consumed below, OK is the only way to
        // leave the popup.
        dialog.setCanceledOnTouchOutside(false);
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                dialog.dismiss();
                Intent i = new Intent(con, BusMainPage.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
                con.startActivity(i);

            }
        });
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });

        dialog.show();
    }
    Dialog mProgressDialog;
    private void showProgressDialog() {
        // The progress dialog is built lazily once and then reused for every later validation.
        if (mProgressDialog == null) {
            mProgressDialog =new Dialog(con);
            mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mProgressDialog.setContentView(R.layout.buslootiesecondary);
            // Not cancelable, so the user cannot dismiss it while the request is still running.
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setOnKeyListener(new Dialog.OnKeyListener() {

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
        mProgressDialog.show();
    }

    private void hideProgressDialog() {
        // The null and isShowing guard lets both callbacks call this safely, even if the dialog
        // was never created or is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            // dismiss removes the window but keeps the dialog object, so the next
            // showProgressDialog reuses it instead of building another.
            mProgressDialog.dismiss();
        }
    }
}
