/*
 * Shows mobile plans in a RecyclerView, with each row showing the content, price and validity of
 * one MobilePlans item. onCreateViewHolder inflates a row, and ViewHolder looks up its three text
 * views once. onBindViewHolder fills those views and builds a dialog for the row. Tapping the row
 * opens that dialog with the plan's details and a pay button labelled with the price.
 */
package com.velvarex.emirinfotech.evm.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.models.MobilePlans;

import java.util.List;

public class RechargePlans extends RecyclerView.Adapter<RechargePlans.ViewHolder> {

    /**
     * Only the reference is stored, so the row count and positions follow the caller's list; the
     * adapter must be notified when that list changes.
     */
    List<MobilePlans> rechargeModelList;

    Context con;
    public RechargePlans(Context context, List<MobilePlans> rechargeModelList) {
        this.rechargeModelList = rechargeModelList;
        this.con = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(con).inflate(R.layout.mobile_recharge_plans_single, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int i) {

        // The row's view carries its own MobilePlans item as a tag, so code holding only the view
        // can read the plan.
        viewHolder.itemView.setTag(rechargeModelList.get(i));
        final MobilePlans item = rechargeModelList.get(i);
        viewHolder.content.setText(item.getContent());
        viewHolder.price.setText(item.getPrice());
        viewHolder.validity.setText(item.getValidity());

        // Each bind builds its own dialog, and the listener set below replaces the listener from
        // the row's previous bind, so a tap on a recycled row shows the item bound now.
        final Dialog rechargedialog = new Dialog(con);
        rechargedialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rechargedialog.setContentView(R.layout.recharge_single_dialog);
        final TextView diacontent = (TextView) rechargedialog.findViewById(R.id.dia_content);
        final TextView diavalidity = (TextView) rechargedialog.findViewById(R.id.dia_validity);
        final Button diapay = (Button) rechargedialog.findViewById(R.id.dia_pay);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                rechargedialog.show();
                // The label is rebuilt from the captured item on every tap: a price of 199 gives
                // "Proceed to pay 199".
                diapay.setText("Proceed to pay " + item.getPrice());
                diacontent.setText(item.getContent());
                diavalidity.setText(item.getValidity());
            }
        });
    }

    @Override
    public int getItemCount() {
        return rechargeModelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView content, price, validity;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            content = (TextView) itemView.findViewById(R.id.tv_content);
            price = (TextView) itemView.findViewById(R.id.tv_price);
            validity = (TextView) itemView.findViewById(R.id.tv_validity);
        }
    }
}
