/*
 * Lists the user's recent recharges, showing number, date, payment source and an amount area that
 * depends on status, and lets rows awaiting confirmation be checked with the server.
 * onBindViewHolder styles each row by its status code and wires the amount view to validaterecent.
 * validaterecent posts the record key and the stored user id, then either shows a toast for a
 * pending result or passes the result to setMessage. setMessage shows a blocking dialog whose Ok
 * button opens the recharge screen that matches the record's mode. The user id in the request
 * comes from a shared field that binding refreshes from the local database, so a bind must happen
 * before any validation call.
 */
package com.velvarex.emirinfotech.evm.Adapter;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.velvarex.emirinfotech.evm.Class.DbConnect;
import com.velvarex.emirinfotech.evm.MainActivity;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.Recharges.DTHRecharge;
import com.velvarex.emirinfotech.evm.Recharges.MobileRecharge;
import com.velvarex.emirinfotech.evm.Recharges.TelephoneRecharge;
import com.velvarex.emirinfotech.evm.Singleton.AppController;
import com.velvarex.emirinfotech.evm.models.RecentRechargeModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RecentRechargeAdapter extends RecyclerView.Adapter<RecentRechargeAdapter.ViewHolder> {
    Context con;
    List<RecentRechargeModel> rechargeModelList;
    TextView amtt;
    public DbConnect db;
    String statusresult;
    public HashMap<String, String> user;
    String otpread;
    public SharedPreferences svd;
    /**
     * Filled from DbConnect.getUserDetails() on every bind; gotsessionuserid is later sent as
     * log_tabl_id in the validation request.
     */
    String gotsessionrefid, gotsessionuserid;

    public RecentRechargeAdapter(Context con, List<RecentRechargeModel> rechargeModelList) {
        this.rechargeModelList=rechargeModelList;
        this.con = con;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(con).inflate(R.layout.recent_recharge_single_view,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Holders are reused, so each bind first restores the default layout: amount shown,
        // failure text and tick hidden. Without this reset, a failed or completed row's state
        // would carry over into the next item drawn in the same holder.
        holder.failedtxt.setVisibility(View.GONE);
        holder.tv_failed_amt.setVisibility(View.GONE);
        holder.amt.setVisibility(View.VISIBLE);
        holder.iv_checked.setVisibility(View.GONE);
        // The user record is read from the database again on every bind, which overwrites the
        // shared session fields each time.
        db = new DbConnect(con);
        user = new HashMap<>();
        user = db.getUserDetails();
        gotsessionuserid = user.get("uid");
        gotsessionrefid = user.get("refid");
        otpread= user.get("otp");
        statusresult = user.get("status");

        holder.itemView.setTag(rechargeModelList.get(position));
        final RecentRechargeModel item = rechargeModelList.get(position);
        holder.date.setText("Recharged on "+item.getDate());
        holder.number.setText(item.getPhone());

        // Payment code "0" means wallet and "1" means card; any other value, including an unknown
        // one, is shown as wallet and card.
        if (item.getPayment_method().equals("0")){
            holder.method.setText("From Wallet");
        }else if (item.getPayment_method().equals("1")){
            holder.method.setText("From Card");
        }
        else {
            holder.method.setText("From Wallet and Card");
        }
        // "0" done, "1" awaiting validation, "2" failed
        switch (item.getRecharge_status()){
            case "0":
                holder.amt.setText("Rs. "+item.getAmt());
                holder.amt.setTextSize(14);
                holder.amt.setBackgroundColor(Color.WHITE);
                holder.iv_checked.setVisibility(View.VISIBLE);
                break;
            case "1":
                // The amount view doubles as a button labelled Validate. The click listener below
                // checks for this exact text, so changing the label here would stop validation.
                holder.amt.setText("Validate");
                String dtStart =item.getDate() ;
                // The date is parsed only to log the recharge time plus one hour next to the
                // current time, for example 23:30:00 becomes 00:30:00 of the next day. Nothing on
                // screen depends on it, and a date not in yyyy-MM-dd HH:mm:ss form only logs the
                // parse error.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date date = format.parse(dtStart);
                    Log.d("saldfjhkahskdj",format.format(date));
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    calendar.add(Calendar.HOUR_OF_DAY, 1);
                    Log.d("saldfjhkahskdj","Recharge after 1 hr"+calendar.getTime());
                    Log.d("saldfjhkahskdj","Current Time"+Calendar.getInstance().getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }


                break;
            case "2":
                // Failed rows hide the amount view and show the amount in the failure area
                // instead, so the validate click cannot fire for them.
                holder.failedtxt.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                holder.failedtxt.setVisibility(View.VISIBLE);
                holder.tv_failed_amt.setVisibility(View.VISIBLE);
                holder.tv_failed_amt.setText("Rs. "+item.getAmt());
                holder.amt.setVisibility(View.GONE);
                break;
            default:
                // Unknown status codes hide the amount view entirely.
                holder.amt.setVisibility(View.GONE);
        }

        // The listener is set on every bind and replaces the previous item's listener. It acts
        // only while the view reads Validate, so completed rows showing an Rs. amount ignore
        // clicks.
        holder.amt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.amt.getText().toString().equals("Validate")){
                    final ProgressDialog progressDialog;
                    progressDialog= new ProgressDialog(con);
                    progressDialog.setMessage("Please wait to get the recharge history");
                    progressDialog.show();
                    // The progress dialog is passed along so that both the success and the error
                    // callback can dismiss it.
                    validaterecent(item.getMode(),item.getPkid(),progressDialog);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return rechargeModelList.size();
    }









    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView circleImageView;
        TextView method,date,number;
        public TextView amt;
        TextView failedtxt;
        TextView tv_failed_amt;
        ImageView iv_checked;


        public ViewHolder(View view){
            super(view);
            circleImageView=(CircleImageView) view.findViewById(R.id.img);
            method=(TextView)view.findViewById(R.id.tv_content);
            date=(TextView)view.findViewById(R.id.tv_subcontent);
            number=(TextView)view.findViewById(R.id.tv_number);

            amt=(TextView)view.findViewById(R.id.bt_button);
            failedtxt=(TextView)view.findViewById(R.id.failed);
            tv_failed_amt=(TextView)view.findViewById(R.id.tv_failed_amt);
            iv_checked=view.findViewById(R.id.iv_checked);

        }

        public void setTextValue() {
            amt.setText("Validate");
        }
    }
    /**
     * Sends one validation request through the shared Volley queue. Mode is not sent to the
     * server; it is kept only to choose the follow-up screen. The callbacks run later, on the main
     * thread, possibly after the row has been rebound.
     */
    public void validaterecent(final String Mode, final String pk_id, final ProgressDialog progressDialog) {

        StringRequest strReq = new StringRequest(Request.Method.POST, Urls.validateRecharge, new Response.Listener<String>() {


            @Override

            public void onResponse(String response) {

                Log.d("responsepkid",response+"");
                progressDialog.dismiss();


                try {
                    // Expects a body shaped like {"data":{"response":...,"result":...}}. A
                    // "pending" response only shows the server text as a toast; any other response
                    // value opens the dialog from setMessage.
                    JSONObject jObj = new JSONObject(response);
                    JSONObject object=jObj.getJSONObject("data");
                    if (object.getString("response").equals("pending")){
                        Toast.makeText(con, object.getString("result"), Toast.LENGTH_LONG).show();
                    }
                    else {

                        // Mode is lower-cased to match the cases in setMessage, so "Prepaid" and
                        // "PREPAID" both lead to the mobile recharge screen.
                        setMessage(Mode.toLowerCase(),object.getString("result"));
                    }

                } catch (JSONException e) {
                    // A body that is not JSON, or that lacks data, response or result, ends here
                    // with a generic message.
                    e.printStackTrace();
                    Toast.makeText(con, "Unable to validate the recharge. Please try again.", Toast.LENGTH_LONG).show();


                }


            }

        }, new Response.ErrorListener() {

            @Override

            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                try {
                    // Only errors that carry a response body are reported. A timeout or lost
                    // connection has no networkResponse, so the progress dialog just closes with
                    // no message.
                    if (error != null && error.networkResponse != null && error.networkResponse.data != null) {
                        String errorResponse = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                        JSONObject jObj = new JSONObject(errorResponse);
                        JSONObject object = jObj.getJSONObject("data");
                        Toast.makeText(con, object.getString("message"), Toast.LENGTH_LONG).show();
                        // After the server's message is shown, the user is sent back to
                        // MainActivity.
                        Intent back = new Intent(con, MainActivity.class);
                        con.startActivity(back);

                    }
                } catch (JSONException e) {
                    Toast.makeText(con, "Unable to validate the recharge. Please try again.", Toast.LENGTH_LONG).show();
                }
            }

        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // These become the form-encoded POST body: pk_id identifies the recharge record
                // and log_tabl_id is the user id taken from the session fields.
                Map<String, String> params = new HashMap<String, String>();
                params.put("X-API-KEY", "YOUR_API_KEY");
                params.put("pk_id", pk_id);
                params.put("log_tabl_id", gotsessionuserid);


                Log.d("paramsrecenthis", "pk_id=" + pk_id + ", log_tabl_id=" + gotsessionuserid);

                return params;

            }

        };

        AppController.getInstance().addToRequestQueue(strReq);

    }

    /**
     * Shows s1 in a dialog that neither the back key nor an outside tap can close, so the user
     * must press Ok; string_to_check picks the screen that opens next.
     */
    private void setMessage(String string_to_check, String s1) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(con,R.style.AlertDialogTheme);
        builder.setMessage(s1);
        builder.setCancelable(false);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // prepaid, dth and landline each open their recharge screen; any other mode only
                // closes the dialog.
                switch (string_to_check) {
                    case "prepaid":
                        Intent a_rech = new Intent(con, MobileRecharge.class);
                        // NEW_TASK lets startActivity work when con is not an Activity, and
                        // CLEAR_TOP closes any screens above an existing instance of the target.
                        a_rech.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |      Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        con.startActivity(a_rech);

                        break;
                    case "dth":
                        Intent dth = new Intent(con, DTHRecharge.class);
                        dth.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |      Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        con.startActivity(dth);
                        break;
                    case "landline":
                        Intent tel = new Intent(con, TelephoneRecharge.class);
                        tel.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |      Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        con.startActivity(tel);
                        break;

                }

            }
        });
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

    }



}
