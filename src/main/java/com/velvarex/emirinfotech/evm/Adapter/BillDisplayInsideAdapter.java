/*
 * Shows the line items of one bill in a RecyclerView: item name, price, quantity and the CGST and
 * SGST amounts. It has the same structure as the bill list adapter. It keeps the caller's list,
 * turns stable ids off and gives each position its own view type, so holders are never shared
 * between positions. Binding formats each amount with a rupee sign and a fixed tax label.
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

public class BillDisplayInsideAdapter extends RecyclerView.Adapter<BillDisplayInsideAdapter.MyViewHolder> {
    Context mcontext;
    private List<BillHistoryData> billList;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView mdisplayitem, mdisplayprice, mdisplayqty,mdisplaycgst,mdisplaysgst;
        Button mexchange;
        ImageView morderImage;

        public MyViewHolder(View view) {
            super(view);
            mdisplayitem=view.findViewById(R.id.displayitemid);
            mdisplayprice=view.findViewById(R.id.displayitempriceid);
            mdisplayqty=view.findViewById(R.id.itetmqty);
            mdisplaycgst=view.findViewById(R.id.displayitemcgst);
            mdisplaysgst=view.findViewById(R.id.displayitemsgst);

        }
    }

    public BillDisplayInsideAdapter(Context mcontext,List<BillHistoryData>billList){
        this.mcontext=mcontext;
        this.billList=billList;
        // Stable ids are off, so the getItemId below does not decide how rows are matched when the
        // list changes.
        setHasStableIds(false);

    }
    public long getItemId(int position)
    {
        return position;
    }
    /**
     * A distinct view type for each position stops a holder built for one line item from being
     * recycled into another.
     */
    @Override
    public int getItemViewType(int position) {

        // Each position gets its own view type
        return position;
    }
    @NonNull
    @Override
    public BillDisplayInsideAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.singleiteminsidediaplaybill, parent, false);
        return new BillDisplayInsideAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BillDisplayInsideAdapter.MyViewHolder holder, int position) {
        BillHistoryData bill = billList.get(position);
        holder.mdisplayitem.setText(bill.getItemName());
        // The price is shown after a rupee sign, so a price of 120 displays as "₹ 120".
        holder.mdisplayprice.setText("₹ "+ bill.getItemPrice());
        // Converting the quantity to text first matters because setText given an int looks up a
        // string resource instead of showing the number.
        holder.mdisplayqty.setText(String.valueOf(bill.getItemqty()));
        // The "CGST6%" and "SGST6%" labels are fixed text, and only the amount after them comes
        // from the model. A cGst value of 7.2 displays as "CGST6% ₹7.2".
        holder.mdisplaycgst.setText("CGST6%"+" ₹"+bill.getItemcGst());
        holder.mdisplaysgst.setText("SGST6%"+" ₹"+bill.getItemSgst());
    }

    @Override
    public int getItemCount() {
        return billList.size();
    }

}
