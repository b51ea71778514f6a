/*
 * Shows notification rows laid out by a type code: "0" is a date header, "1" is a payment request
 * with Pay and reject buttons, "3" shows an Activate button that opens the new-members screen, and
 * "2" or any other code hides the button row. Pay opens a confirm dialog that starts the
 * send-money screen with the parsed reference, amount and notification id. Reject opens a delete
 * dialog that posts the notification id to the remove endpoint and, after a reply, reopens the
 * notifications screen after 3000 ms. The fields item, refpassed and payamount are shared and
 * overwritten by every bind, so each click handler restores its own row's values before opening a
 * popup. Both popups reuse one Dialog field.
 */
package com.velvarex.emirinfotech.evm.Adapter;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.velvarex.emirinfotech.evm.Activity.HomeSendMoney;
import com.velvarex.emirinfotech.evm.Activity.New_members_notification_activity;
import com.velvarex.emirinfotech.evm.Activity.Notifications_activity;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.Singleton.AppController;
import com.velvarex.emirinfotech.evm.models.Notifications;

import de.hdodenhof.circleimageview.CircleImageView;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public  class NotifiAdapter extends  RecyclerView.Adapter<NotifiAdapter.ViewHolder>{

   /**
    * Sent as the payment parameter when a request is deleted; nothing here reassigns it, so
    * "failure" is the value posted.
    */
   private String payment="failure";
    Context con;
    List<Notifications> notifiList;
    /**
     * Set to the row being bound, then reset by click handlers to the tapped row; the popups and
     * updateNotificationList read it, so its value at tap time decides which notification is acted
     * on.
     */
    Notifications item;
    Dialog dialog;
    Button mCancel, mConfirm;
    TextView textpopup;
    /**
     * Parsed from a type "1" body; the confirm popup copies them into the send-money intent.
     */
    String refpassed,payamount;
    String date,month,year;

    public NotifiAdapter(Context con, List<Notifications> notifiList) {
        this.notifiList = notifiList;
        this.con = con;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(con).inflate(R.layout.singleview_fcm_notifications,parent,false);
        // Each new holder replaces this dialog, so both popups always use the one created most
        // recently.
        dialog = new Dialog(con);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The tag holds the row's model so code holding only the view can reach it.
        holder.itemView.setTag(notifiList.get(position));
        item = notifiList.get(position);

        //Pattern for splitting date and month
        String pattern = "^(.*) (.*) (.*)$";
        // The first group is greedy, so it takes everything before the last two spaces. A
        // three-word time gives one word each to date, month and year, and a four-word time puts
        // its first two words in date. If the time has fewer than two spaces, all three stay
        // empty.
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(item.getTime());
        // Resetting before the match keeps a previous row's parts from showing when this time does
        // not match.
        date = month = year = "";
        if(m.find())
        {
            date = m.group(1);
            month = m.group(2);
            year = m.group(3);
            Log.d("datecut",date);
            Log.d("mothcut",month);
            Log.d("year",year);
        }
        holder.body.setText(item.getBody());
        holder.time.setText(item.getTime());
        holder.title.setText(item.getTitle());
        switch (item.getType())
        {
            // Date header row: it shows the day and month, and hides the avatar and time. The
            // buttons are set to INVISIBLE, so they keep their space in the layout.
            case "0":
                holder.linaerDate.setVisibility(View.VISIBLE);
                holder.circleImageView.setVisibility(View.GONE);
                holder.time.setVisibility(View.GONE);
                holder.buttontext.setVisibility(View.INVISIBLE);
                holder.buttonreject.setVisibility(View.INVISIBLE);

                holder.mMonthSep.setText(month);
                holder.mDateSep.setText(date);
                holder.title.setTextSize(16);
                holder.body.setTextSize(14);
                break;
            case "1":
                String bodyitem = item.getBody();
                Log.d("bodyitemaa",bodyitem);
                // Example: "AB12 requested a payment of Rs.500" gives refpassed "AB12" and
                // payamount "500". Group 1 is greedy, so it ends at the last occurrence of the
                // phrase. If the body lacks the phrase, both values stay empty.
                String pattern1 = "^(.*) requested a payment of Rs.(.*)$";
                Pattern p1 = Pattern.compile(pattern1);
                Matcher m1 = p1.matcher(bodyitem);
                // Cleared first so an unmatched body does not carry over the previous row's
                // reference and amount.
                refpassed = payamount = "";
                if(m1.find())
                {
                    refpassed = m1.group(1);
                    payamount = m1.group(2);
                    Log.d("refidmatch",refpassed);
                    Log.d("payamountmatch",payamount);
                }

                holder.linearLayout.setVisibility(View.VISIBLE);
                holder.linaerDate.setVisibility(View.GONE);
                holder.buttontext.setText("Pay");
                holder.buttontext.setVisibility(View.VISIBLE);
                holder.circleImageView.setVisibility(View.VISIBLE);
                holder.time.setVisibility(View.VISIBLE);
                holder.buttonreject.setVisibility(View.VISIBLE);
                // These values are captured now because later binds overwrite the fields before
                // the user taps; the handlers copy them back so the popup reads this row's data.
                final Notifications row = item;
                final String rowRef = refpassed, rowAmount = payamount;
                holder.buttontext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        item = row;
                        refpassed = rowRef;
                        payamount = rowAmount;
                        confirmRequestPopup();
                    }
                });
                holder.buttonreject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only item is restored, because the delete path needs just the
                        // notification id.
                        item = row;
                        deleteRequestPopup();
                    }
                });
                break;
            case "2":
                holder.linearLayout.setVisibility(View.GONE);
                holder.linaerDate.setVisibility(View.GONE);
                break;

            case "3":
                holder.linearLayout.setVisibility(View.VISIBLE);
                holder.linaerDate.setVisibility(View.GONE);
                holder.buttontext.setText("Activate");
                holder.buttonreject.setVisibility(View.GONE);
                holder.buttontext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // NEW_TASK lets the activity start from a context that is not an Activity;
                        // CLEAR_TOP drops any activities above an existing instance of the target.
                        Intent i = new Intent(con,New_members_notification_activity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        con.startActivity(i);
                    }
                });
                break;
            default:
               holder.linearLayout.setVisibility(View.GONE);
        }

        // An image value of "-1" selects the bundled placeholder. Any other value is loaded as a
        // Glide source. This runs for every type.
        if(item.getImg().equals("-1"))
         holder.circleImageView.setImageResource(R.drawable.treenonuser);
        else
        Glide.with(con)
                .load(item.getImg())
                .into(holder.circleImageView);
    }

    private void updateNotificationList(final String payment) {
        // At call time, item is the row whose reject button was tapped.
        final Notifications target = item;
        StringRequest notifieddata = new StringRequest(Request.Method.POST, Urls.removenotify_item,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("response",response);
                        try {
                            JSONObject jObj = new JSONObject(response);
                            JSONObject obj =jObj.getJSONObject("data");
                            String status = obj.getString("response");

                            // Both branches show the server's message and reopen the notifications
                            // screen after 3000 ms; they differ only in the order of the two
                            // steps.
                            if(status.equals("TRUE"))
                            {
                                Toast.makeText(con, obj.getString("message"), Toast.LENGTH_LONG).show();
                                // Handler() binds to the current thread's looper; Volley delivers
                                // responses on the main thread, so the delayed start runs there.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent i = new Intent(con, Notifications_activity.class);
                                        con.startActivity(i);
                                    }
                                }, 3000);
                            }
                            else
                            {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent i = new Intent(con, Notifications_activity.class);
                                        con.startActivity(i);
                                    }
                                }, 3000);
                                Toast.makeText(con, obj.getString("message"), Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            // A reply without data or response ends here, with a toast and no
                            // reopen.
                            e.printStackTrace();
                            Toast.makeText(con, "Could not confirm the request status", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // No response body when the request never reached the server
                if (error.networkResponse == null) {
                    return;
                }
                // The error body is read in the same data/message shape as a success reply. If it
                // does not parse, a general message is shown.
                try {
                    String responseBody = new String( error.networkResponse.data, StandardCharsets.UTF_8 );
                    Log.d("updatedtiderror",responseBody);
                    JSONObject jObj = new JSONObject(responseBody);
                    JSONObject obj =jObj.getJSONObject("data");
                    Toast.makeText(con, obj.getString("message"), Toast.LENGTH_LONG).show();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent i = new Intent(con, Notifications_activity.class);
                            con.startActivity(i);
                        }
                    }, 3000);

                } catch (JSONException e) {
                    Toast.makeText(con, "Could not confirm the request status", Toast.LENGTH_LONG).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("X-API-KEY",  "YOUR_API_KEY");
                // Volley reads this when it builds the body, so it uses the row captured when the
                // request was made.
                params.put("notify_id",target.getNotificid());
                params.put("payment",payment);
                Log.d("updatednotific","notify_id=" + target.getNotificid() + ", payment=" + payment);
                return params;
            }
        };
        // Queued on the app-wide request queue; the listeners above run later, when the reply or
        // error arrives.
        AppController.getInstance().addToRequestQueue(notifieddata);
    }

    @Override
    public int getItemCount() {
        return notifiList.size();
    }

    /**
     * Looks up the row's child views once, so each bind only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        CircleImageView circleImageView;
        TextView body;
        TextView time;
        LinearLayout linearLayout,mlinearmapping,linaerDate;
        Button buttontext,buttonreject;
        TextView title,mDateSep,mMonthSep;

        public ViewHolder(@NonNull View itemView) {

            super(itemView);
            circleImageView = itemView.findViewById(R.id.img);
            body = itemView.findViewById(R.id.tv_content);
            time = itemView.findViewById(R.id.tv_time);
            linearLayout = itemView.findViewById(R.id.linear_button);
            buttontext = itemView.findViewById(R.id.bt_button);
            buttonreject = itemView.findViewById(R.id.bt_button2);
            title = itemView.findViewById(R.id.tv_title);
            linaerDate = itemView.findViewById(R.id.dateseperate);
            mDateSep = itemView.findViewById(R.id.datesep);
            mMonthSep = itemView.findViewById(R.id.monthsep);
        }
    }

    //Confirm Popup
    private void confirmRequestPopup()
    {
        // setContentView must come before the findViewById calls, or they would search an empty
        // dialog and return null.
        dialog.show();
        dialog.setContentView(R.layout.confirm_popup);
        mConfirm = dialog.findViewById(R.id.confir);
        mCancel = dialog.findViewById(R.id.cancel);
        textpopup = dialog.findViewById(R.id.text_popup);
        textpopup.setText("Make the Payment");
        // Touches outside the dialog do not close it, so only Confirm or Cancel can close it.
        dialog.setCanceledOnTouchOutside(false);
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent i = new Intent(con, HomeSendMoney.class);
                // Carries this row's reference, amount and notification id to the send-money
                // screen under these extra keys.
                i.putExtra("refpassed",refpassed);
                i.putExtra("payamount",payamount);
                i.putExtra("notificationID",item.getNotificid());
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                con.startActivity(i);
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();;
            }
        });
    }

    //Delete request popup
    private void deleteRequestPopup()
    {
        // Uses the same layout as the confirm popup, but different text and a different Confirm
        // action.
        dialog.show();
        dialog.setContentView(R.layout.confirm_popup);
        mConfirm = dialog.findViewById(R.id.confir);
        mCancel = dialog.findViewById(R.id.cancel);
        textpopup = dialog.findViewById(R.id.text_popup);
        textpopup.setText("Delete Request");
        dialog.setCanceledOnTouchOutside(false);
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Posts the deletion for item, which is the row the reject handler restored.
                updateNotificationList(payment);
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();;
            }
        });
    }
}
