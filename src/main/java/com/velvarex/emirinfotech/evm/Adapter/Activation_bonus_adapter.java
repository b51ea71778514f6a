/*
 * Shows a list of activation bonus records in a RecyclerView, one row per model, with the
 * reference id and reward amount. The constructor keeps the context and list and builds one
 * LayoutInflater from that context. onCreateViewHolder uses that inflater for each new row, and
 * MyHolder looks up the row's text views once. onBindViewHolder fills those views from the list
 * entry at the bound position, and getItemCount takes the row count straight from the list size.
 */
package com.velvarex.emirinfotech.evm.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.models.Activation_bonus_model;

import java.util.Collections;
import java.util.List;

public class Activation_bonus_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    Activation_bonus_model current;
    /**
     * Starts as an empty list, but the constructor replaces it with the caller's list, so a null
     * argument makes getItemCount throw.
     */
    List<Activation_bonus_model> data = Collections.emptyList();
    int currentPos = 0;
    private Context context;

    // create constructor to initialize context and data
    public Activation_bonus_adapter(Context context, List<Activation_bonus_model> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;

    }

    // Inflate the layout when viewholder created
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params to the row
        // while leaving the attaching to RecyclerView.
        View view = inflater.inflate(R.layout.activation_bonus_adapter, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    // Bind data
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        // Get current position of item in recyclerview to bind data and assign values from list
        MyHolder myHolder = (MyHolder) holder;
        // Rows are read by index, so the list passed to the constructor must hold at least
        // getItemCount entries at bind time.
        Activation_bonus_model current = data.get(position);
        myHolder.txtref_id.setText(current.getRef_id());
        myHolder.txtreward_amount.setText(current.getReward_amount());;




    }



    // return total item from List
    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Caches the row's views so rebinding a recycled row skips findViewById.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        TextView txtref_id,txtdate,txtreward_amount;


        // create constructor to get widget reference
        public MyHolder(View itemView) {

            super(itemView);
            txtref_id = (TextView) itemView.findViewById(R.id.ref_id);
            txtdate = (TextView) itemView.findViewById(R.id.date);
            txtreward_amount=(TextView)itemView.findViewById(R.id.reward_amount);


        }



    }
}
