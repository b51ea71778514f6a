/*
 * Feeds a ListView of new-member notifications, where each row shows a member's ref id, name and
 * phone plus either one activate button (posStatus "1") or a left-leg and a right-leg button. A
 * click disables the button and opens a confirmation dialog; Confirm greys the button out as
 * "Requested" and starts the ServieForLegChoose service with the member's pkid, Log_tabl_id, a
 * side code ("L", "R" or "A") and an acctype flag, while Cancel re-enables the buttons. Row views
 * are recycled, so each holder records its buttons' original background and text colours when
 * inflated, and every bind restores them before applying the row's own labels. The click handlers
 * share adapter-wide fields (builder, left_right, passAccType, dialog1, dialog2), so their values
 * come from the most recent click on any row.
 */
package com.velvarex.emirinfotech.evm.Adapter;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.velvarex.emirinfotech.evm.Activity.ServieForLegChoose;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.models.New_memb_notifi_Model;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

public class New_mem_notifi_adapter extends BaseAdapter {

    /**
     * Stored as given; getCount, getItem and getView read this list on each call.
     */
    ArrayList<New_memb_notifi_Model> newMembNotifiModels;
     Context context;
     private ProgressDialog mProgressDialog;
     /**
      * Overwritten on every getView call with the row being bound; only the visibility and label
      * branching in that same call reads it.
      */
     New_memb_notifi_Model model;
     private LayoutInflater inflater = null;
     RequestParams params = new RequestParams();
     private String url = Urls.approve;
     private static final int CONNECTION_TIMEOUT = 880000;
     AlertDialog.Builder builder;
    String left_right,passAccType;
     /**
      * dialog1 holds the last left-leg dialog and dialog2 the last right-leg dialog; each leg's
      * Confirm and Cancel handlers dismiss the other leg's dialog if it is still showing.
      */
     AlertDialog dialog1, dialog2;
    private long mLastClickTime = 0;

    public New_mem_notifi_adapter(Context context, ArrayList<New_memb_notifi_Model> newMembNotifiModels) {

        this.newMembNotifiModels = newMembNotifiModels;
        this.context = context;

    }

    @Override
    public int getCount() {
        return newMembNotifiModels.size();
    }

    @Override
    public Object getItem(int position) {
        return newMembNotifiModels.get(position);
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A non-null convertView is a recycled row that already carries a ViewHolder tag, so
        // inflation and view lookups are skipped for it.
        View vi = convertView;

        model = newMembNotifiModels.get(position);
        ViewHolder holder;
        if (vi == null) {
            // inflater is first set here. The click handlers build their dialogs from
            // its context, which must be an Activity-themed context for AlertDialog.
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vi = inflater.inflate(R.layout.new_mem_notifi_list, null);

            holder = new ViewHolder();
            holder.txt1 = (TextView) vi.findViewById(R.id.txt1);
            holder.txt2 = (TextView) vi.findViewById(R.id.txt2);
            holder.txt3 = (TextView) vi.findViewById(R.id.txt3);
            holder.bt1 = (Button) vi.findViewById(R.id.leftbut);
            holder.bt2 = (Button) vi.findViewById(R.id.rightbut);
            holder.activate = (Button) vi.findViewById(R.id.activatebt);
            // Captured right after inflation, before any bind restyles the buttons, so these
            // states and colours are the layout's own styling that resetButton later restores.
            holder.bg1 = backgroundState(holder.bt1);
            holder.bg2 = backgroundState(holder.bt2);
            holder.bgActivate = backgroundState(holder.activate);
            holder.tc1 = holder.bt1.getTextColors();
            holder.tc2 = holder.bt2.getTextColors();
            holder.tcActivate = holder.activate.getTextColors();

            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }
        holder.txt1.setText(newMembNotifiModels.get(position).getRef_id());
        holder.txt2.setText(newMembNotifiModels.get(position).getVchr_name());
        holder.txt3.setText(newMembNotifiModels.get(position).getPhone());
        // A recycled row may still show the grey "Requested" styling, a disabled button or the
        // displayy colour from a previous member. Example: a row confirmed for one member is
        // scrolled away and reused for another, and these resets give the new member enabled
        // buttons with the original background and text colour.
        resetButton(holder.bt1, holder.bg1, holder.tc1);
        resetButton(holder.bt2, holder.bg2, holder.tc2);
        resetButton(holder.activate, holder.bgActivate, holder.tcActivate);

        // posStatus "1" shows only the activate button; any other value shows the two leg buttons.
        // In both cases acctype "1" picks the alternate labels that the click handlers later
        // compare against.
        if (model.getPosStatus().equals("1")) {
            holder.activate.setVisibility(View.VISIBLE);
            holder.bt1.setVisibility(View.GONE);
            holder.bt2.setVisibility(View.GONE);

            if(model.getAcctype().equals("1")){
                holder.activate.setText("ACTIVATE NO BV");
            }
            else {
                holder.activate.setText("ACTIVATE");
            }
        } else {
            holder.activate.setVisibility(View.GONE);
            holder.bt1.setVisibility(View.VISIBLE);
            holder.bt2.setVisibility(View.VISIBLE);

            if(model.getAcctype().equals("1")){
                holder.bt1.setText("ADD LEFT LEG");
                // Only the acctype "1" variant swaps the restored background for the displayy
                // colour; the plain variant keeps the background resetButton just restored.
                holder.bt1.setBackgroundColor(context.getResources().getColor(R.color.displayy));
                holder.bt2.setText("ADD RIGHT LEG");
                holder.bt2.setBackgroundColor(context.getResources().getColor(R.color.displayy));
            }
            else{
                holder.bt1.setText("LEFT LEG");
                holder.bt2.setText("RIGHT LEG");
            }


        }
        // Anonymous listeners can only capture effectively final locals, so the holder is copied
        // here; each listener then targets the views of the row it was bound to.
        final ViewHolder finalViewHolder = holder;
        holder.bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tapped button is disabled and the other leg hidden while the dialog is open,
                // so only one side can be chosen; Cancel puts both back.
                finalViewHolder.bt1.setEnabled(false);
                finalViewHolder.bt2.setVisibility(View.INVISIBLE);

                // The acctype sent to the service is read back from the button label, so these
                // strings must match the ones set during binding. Example: acctype "1" binds "ADD
                // LEFT LEG", which gives passAccType "1"; otherwise the label is "LEFT LEG" and
                // passAccType becomes "0".
                if (finalViewHolder.bt1.getText().toString().equals("ADD LEFT LEG")){
                    passAccType="1";
                }else{
                    passAccType="0";
                }


                // Read at click time using the position captured when the row was bound, so the
                // ids come from whatever the list holds at that index when the button is pressed.
                final String pkid = newMembNotifiModels.get(position).getPk_id();
                final String Log_tabl_id = newMembNotifiModels.get(position).getLog_tabl_id();

                left_right = "L";
                builder = new AlertDialog.Builder(inflater.getContext());
                builder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(context,"Your request has been sent", Toast.LENGTH_LONG).show();

                        // The button stays disabled and grey while the right-leg button stays
                        // INVISIBLE from the click; only a later rebind through resetButton
                        // restores them.
                        finalViewHolder.bt1.setText("Requested");
                        finalViewHolder.bt1.setEnabled(false);
                        finalViewHolder.bt1.setBackgroundColor(context.getResources().getColor(R.color.grey));
                        finalViewHolder.bt1.setTextColor(context.getResources().getColor(R.color.black));

                        // The service receives everything it needs as extras under these keys;
                        // left_right and passAccType are read from the shared fields at the moment
                        // Confirm is pressed.
                        Intent intent = new Intent(context, ServieForLegChoose.class);
                        intent.putExtra("pkid", pkid);
                        intent.putExtra("left_right", left_right);
                        intent.putExtra("Log_tabl_id", Log_tabl_id);
                        intent.putExtra("acctype",passAccType);
                        context.startService(intent);


                        dialog.dismiss();
                        if (dialog2 != null) {
                            if (dialog2.isShowing()) {
                                dialog2.dismiss();
                            }
                        }
                    }
                });

                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        finalViewHolder.bt1.setVisibility(View.VISIBLE);
                        finalViewHolder.bt2.setVisibility(View.VISIBLE);
                        finalViewHolder.bt1.setEnabled(true);
                        finalViewHolder.bt2.setEnabled(true);

                        if (dialog2 != null) {
                            if (dialog2.isShowing()) {
                                dialog2.dismiss();
                            }
                        }
                    }
                });

                builder.setTitle("Confirm Activation");
                builder.setMessage("Left Leg selected");

                // With cancelling turned off, back presses and outside touches do not close the
                // dialog, so the row cannot be left with a disabled button by backing out; only
                // Confirm or Cancel ends it.
                builder.setCancelable(false);
                // Stored so the right-leg handlers can close it if it is still open.
                dialog1 = builder.create();
                dialog1.show();

            }
        });

        holder.bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finalViewHolder.bt2.setEnabled(false);
                finalViewHolder.bt1.setVisibility(View.INVISIBLE);

                if (finalViewHolder.bt2.getText().toString().equals("ADD RIGHT LEG")){
                    passAccType="1";
                }else{
                    passAccType="0";
                }

                final String pkidd = newMembNotifiModels.get(position).getPk_id();
                final String Log_tabl_id = newMembNotifiModels.get(position).getLog_tabl_id();

                left_right = "R";
                builder = new AlertDialog.Builder(inflater.getContext());
                builder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.d("legg", left_right);
                        Toast.makeText(context,"Your request has been sent", Toast.LENGTH_LONG).show();

                        finalViewHolder.bt2.setEnabled(false);
                        finalViewHolder.bt2.setText("Requested");
                        finalViewHolder.bt2.setBackgroundColor(context.getResources().getColor(R.color.grey));
                        finalViewHolder.bt2.setTextColor(context.getResources().getColor(R.color.black));
                        // Unlike the left-leg confirm, which leaves the other button INVISIBLE,
                        // this removes the left button from the layout entirely.
                        finalViewHolder.bt1.setVisibility(View.GONE);

                        Intent intentt = new Intent(context, ServieForLegChoose.class);
                        intentt.putExtra("pkid", pkidd);
                        intentt.putExtra("left_right", left_right);
                        intentt.putExtra("Log_tabl_id", Log_tabl_id);
                        intentt.putExtra("acctype",passAccType);
                        context.startService(intentt);


                        dialog.dismiss();

                        if (dialog1 != null) {
                            if (dialog1.isShowing()) {
                                dialog1.dismiss();
                            }
                        }
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        finalViewHolder.bt2.setEnabled(true);
                        finalViewHolder.bt1.setEnabled(true);

                        finalViewHolder.bt1.setVisibility(View.VISIBLE);
                        finalViewHolder.bt2.setVisibility(View.VISIBLE);
                        if (dialog1 != null) {
                            if (dialog1.isShowing()) {
                                dialog1.dismiss();
                            }
                        }

                    }
                });

                builder.setTitle("Confirm Activation");
                builder.setMessage("Right Leg selected");

                builder.setCancelable(false);
                dialog2 = builder.create();
                dialog2.show();



            }
        });


        holder.activate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the activate button is disabled here; in this layout the leg buttons are
                // GONE, so there is no other choice to hide.
                finalViewHolder.activate.setEnabled(false);

                // Same label-to-flag rule as the leg buttons: "ACTIVATE NO BV" sends acctype "1",
                // plain "ACTIVATE" sends "0".
                if (finalViewHolder.activate.getText().toString().equals("ACTIVATE NO BV")){
                    passAccType="1";
                }else{
                    passAccType="0";
                }


                final String pkid = newMembNotifiModels.get(position).getPk_id();
                final String Log_tabl_id = newMembNotifiModels.get(position).getLog_tabl_id();

                // "A" marks activation rather than a leg choice in the side code the service
                // receives.
                left_right = "A";
                builder = new AlertDialog.Builder(inflater.getContext());
                builder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Toast.makeText(context,"Your request has been sent", Toast.LENGTH_LONG).show();
                        finalViewHolder.activate.setText("Requested");
                        finalViewHolder.activate.setEnabled(false);
                        finalViewHolder.activate.setBackgroundColor(context.getResources().getColor(R.color.grey));
                        finalViewHolder.activate.setTextColor(context.getResources().getColor(R.color.black));

                        Intent intentt = new Intent(context, ServieForLegChoose.class);
                        intentt.putExtra("pkid", pkid);
                        intentt.putExtra("left_right", left_right);
                        intentt.putExtra("Log_tabl_id", Log_tabl_id);
                        intentt.putExtra("acctype",passAccType);
                        context.startService(intentt);



                        dialog.dismiss();

                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finalViewHolder.activate.setEnabled(true);

                    }
                });

                builder.setTitle("Confirm Activation");
                builder.setMessage("Activate selected");
                builder.setCancelable(false);
                // This dialog is not kept in a field, so neither leg's handlers dismiss it.
                builder.create().show();

            }
        });


                return vi;
    }


    /**
     * Returns the background's ConstantState, or null when the view has no background, in which
     * case resetButton clears the background.
     */
    private static Drawable.ConstantState backgroundState(View view) {
        Drawable bg = view.getBackground();
        return bg != null ? bg.getConstantState() : null;
    }

    /**
     * Each call creates a fresh Drawable from the saved state, so the button gets its own instance
     * and does not share a drawable object with other buttons. It also re-enables the button and
     * reapplies its original text colours.
     */
    private static void resetButton(Button button, Drawable.ConstantState bg, ColorStateList textColors) {
        button.setEnabled(true);
        button.setBackgroundDrawable(bg != null ? bg.newDrawable(button.getResources()) : null);
        button.setTextColor(textColors);
    }

    /**
     * Creates the dialog on first use and reuses the same instance afterwards; it is indeterminate
     * and cannot be cancelled by the back button or by touching outside it.
     */
    private void showProgressDialog() {

        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setMessage("Loading");
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.show();
    }

    /**
     * hide keeps the dialog instance, so a later showProgressDialog shows the same object again
     * instead of building a new one.
     */
    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.hide();
        }
    }


    /**
     * Besides the view references, each holder stores its buttons' original background states and
     * text colours, taken once when its row was inflated and reused on every rebind.
     */
    class ViewHolder {
        TextView txt1, txt2, txt3;
        Button bt1, bt2, activate;
        LinearLayout placeholder;
        Drawable.ConstantState bg1, bg2, bgActivate;
        ColorStateList tc1, tc2, tcActivate;

    }

}
