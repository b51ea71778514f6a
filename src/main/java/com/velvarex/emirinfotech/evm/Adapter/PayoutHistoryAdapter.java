/*
 * Binds payout history rows: the amount gets a rupee sign, and the status code picks the date,
 * message and icon. "0" is pending and shows the updated date; "1" is deposited and "2" is
 * rejected, and both show the created date. Glide loads the status drawable into a circular image
 * view. Each position has its own view type, as in the order list.
 */
package com.velvarex.emirinfotech.evm.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.models.PayoutHistoryModal;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PayoutHistoryAdapter extends RecyclerView.Adapter<PayoutHistoryAdapter.MyViewHolder>
{
  PayoutHistoryModal pd;
  Context mcontext;
  List<PayoutHistoryModal> payoutHistoryList;

    public PayoutHistoryAdapter(Context context , List<PayoutHistoryModal> payout) {
        mcontext = context;
        this.payoutHistoryList = payout;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.singleitem_payou_history, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
           PayoutHistoryModal item = payoutHistoryList.get(position);
           Log.d("title",item.getPayAmount());
           // Example: amount "1200" displays as "₹ 1200".
           holder.mAmt.setText("\u20b9 "+item.getPayAmount());
           // A status other than "0", "1" or "2" sets no date, message or icon for the row.
           if(item.getPayOutstatus().equals("0"))
           {
               holder.mDate.setText(item.getUpdatedDate());
               // The pending message includes the account number after "A/c: ".
               holder.mContent.setText("Payout is pending "+"A/c: "+item.getAccount_number());
               Glide.with(mcontext).load(R.drawable.warning).into(holder.mstatus);
           }
           else if(item.getPayOutstatus().equals("1"))
           {
               holder.mDate.setText(item.getCreatedDate());
               Glide.with(mcontext).load(R.drawable.checkednew).into(holder.mstatus);
               holder.mContent.setText("Payout is succesfully deposited to"+item.getAccount_number());
           }
           else if(item.getPayOutstatus().equals("2"))
           {
               holder.mDate.setText(item.getCreatedDate());
               Glide.with(mcontext).load(R.drawable.rejected).into(holder.mstatus);
               holder.mContent.setText("Payout request rejected"+item.getAccount_number());
           }
   }

    @Override
    public int getItemCount() {
        return payoutHistoryList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position and is not tied to the payout record.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the position, so each row gets its own holder and holders are not shared between
        // rows.
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

       CircleImageView mstatus;
       TextView mContent,mAmt,mDate;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mstatus = itemView.findViewById(R.id.statuspay);
            mContent = itemView.findViewById(R.id.contentpay);
            mAmt = itemView.findViewById(R.id.rspay);
            mDate = itemView.findViewById(R.id.datepay);
        }
    }
}
