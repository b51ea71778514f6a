/*
 * Shows bill history entries in a RecyclerView, each row with a display id, a status and an order
 * date. The constructor keeps the caller's list without copying it and turns stable ids off. Each
 * position is given its own view type. Binding reads the bill at that position and writes its
 * three fields into the holder's text views.
 */
package com.velvarex.emirinfotech.evm.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.models.BillHistoryData;

import java.util.List;

public class BillAdapter extends RecyclerView.Adapter<BillAdapter.MyViewHolder> {
    Context mcontext;
    private List<BillHistoryData> billList;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView mdisplayId, mdisplaystus, mdisplayDate;
        Button mexchange;
        ImageView morderImage;

        public MyViewHolder(View view) {
            super(view);
            mdisplayId=view.findViewById(R.id.displayid);
            mdisplaystus=view.findViewById(R.id.status);
            mdisplayDate=view.findViewById(R.id.datee);
        }
    }

    public BillAdapter(Context mcontext,List<BillHistoryData>billList){
        this.mcontext=mcontext;
        this.billList=billList;
        // With stable ids off, the position-based getItemId below is not used to match rows across
        // changes.
        setHasStableIds(false);

    }
    public long getItemId(int position)
    {
        return position;
    }
    /**
     * Using the position as the view type means a holder is only reused for that same position.
     * With 30 bills RecyclerView keeps up to 30 separate pools, and onCreateViewHolder runs for
     * each position the first time it appears.
     */
    @Override
    public int getItemViewType(int position) {

        // Each position gets its own view type
        return position;
    }
    @NonNull
    @Override
    public BillAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.singlebillhistorylist, parent, false);
        return new BillAdapter.MyViewHolder(itemView);
    }



    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        BillHistoryData bill = billList.get(position);
        holder.mdisplayId.setText(bill.getDisplayId());
        holder.mdisplaystus.setText(bill.getStatus());
        // String.valueOf turns whatever the getter returns into text before setText.
        holder.mdisplayDate.setText(String.valueOf(bill.getOrderDate()));
    }

    @Override
    public int getItemCount() {
        return billList.size();
    }

}
