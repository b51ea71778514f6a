/*
 * Lists mobile recharge plans. Tapping a row shows a confirmation dialog for that plan, whose pay
 * button opens MobileRecharge with the plan amount and the saved state and operator positions.
 * onBindViewHolder fills the row text, builds that row's dialog and attaches the click handlers.
 * The state and operator come from the storeMobileNo preferences and default to 0 when absent.
 */
package com.velvarex.emirinfotech.evm.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.Recharges.MobileRecharge;
import com.velvarex.emirinfotech.evm.models.RechargeModel;

import java.util.List;

public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.ViewHolder> {
    Context con;
    List<RechargeModel> rechargeModelList;
    SharedPreferences passfromRecharge;

    public RechargeAdapter(Context con, List<RechargeModel> rechargeModelList) {
        this.rechargeModelList=rechargeModelList;
        this.con = con;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(con).inflate(R.layout.recharge_single_view,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Fetched on each bind, but the values are read only when pay is pressed, so changes to
        // state or operator made after binding are still picked up.
        passfromRecharge=con.getSharedPreferences("storeMobileNo",Context.MODE_PRIVATE);

        final RechargeModel item = rechargeModelList.get(position);
        holder.desc.setText(item.getDesc());
        holder.amt.setText("₹"+item.getAmt());
        holder.validity.setText("Validity: "+item.getValidity());
        holder.talktime.setText("Talktime: ₹"+item.getTalktime());
        // A new dialog is built on every bind and captured by that row's listeners, so each bound
        // row has its own dialog for its current item.
        final Dialog rechargedialog = new Dialog(con);
        rechargedialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rechargedialog.setContentView(R.layout.recharge_single_dialog);
        final TextView diacontent=(TextView)rechargedialog.findViewById(R.id.dia_content);
        final TextView diavalidity=(TextView)rechargedialog.findViewById(R.id.dia_validity);
        final Button diapay=(Button)rechargedialog.findViewById(R.id.dia_pay);
        final TextView diatalktime=(TextView)rechargedialog.findViewById(R.id.dia_talktime);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog texts are filled on each tap from the item captured at bind time.
                rechargedialog.show();
                diapay.setText("Proceed to pay ₹"+item.getAmt());
                diacontent.setText(item.getDesc());
                diavalidity.setText("Validity: "+item.getValidity());
                diatalktime.setText("Talktime: "+item.getTalktime());
                // The pay listener is set again on every tap and replaces the previous one.
                diapay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent pass= new Intent(con,MobileRecharge.class);
                        pass.putExtra("rechAmountval",item.getAmt());
                        // Missing state or operator entries default to position 0.
                        pass.putExtra("statepos",passfromRecharge.getInt("state",0));
                        pass.putExtra("operatorpos",passfromRecharge.getInt("operator",0));

                        // NEW_TASK is needed when con is not an Activity; CLEAR_TOP closes any
                        // screens above an existing MobileRecharge.
                        pass.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        con.startActivity(pass);

                    }
                });

            }
        });

    }

    @Override
    public int getItemCount() {
        return rechargeModelList.size();
    }



    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView desc,amt,validity,talktime;

        public ViewHolder(View view){
            super(view);
            desc=(TextView)view.findViewById(R.id.tv_content);
            amt=(TextView)view.findViewById(R.id.tv_price);
            validity=(TextView)view.findViewById(R.id.tv_validity);
            talktime=(TextView)view.findViewById(R.id.talktime);

        }
    }
}
