/*
 * Shows binary bonus records in a RecyclerView, one row per model, with the reference id and
 * reward amount. The constructor keeps the given list and builds a LayoutInflater from the
 * context. onCreateViewHolder inflates rows with it, and MyHolder caches the row's text views.
 * onBindViewHolder then copies the fields of the model at that position into those views, and
 * getItemCount comes from the list size.
 */
package com.velvarex.emirinfotech.evm.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.models.Binary_bonus_model;

import java.util.Collections;
import java.util.List;

public class Binary_bonus_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    Binary_bonus_model current;
    /**
     * The default empty list is replaced in the constructor, so the adapter always works on the
     * caller's list, and that list must not be null.
     */
    List<Binary_bonus_model> data = Collections.emptyList();
    int currentPos = 0;
    private Context context;

    // create constructor to initialize context and data
    public Binary_bonus_adapter(Context context, List<Binary_bonus_model> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;

    }

    // Inflate the layout when viewholder created
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only so its layout params apply. RecyclerView adds the view itself,
        // which is why attachToRoot is false.
        View view = inflater.inflate(R.layout.binary_bonus_adapter, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    // Bind data
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        // Get current position of item in recyclerview to bind data and assign values from list
        MyHolder myHolder = (MyHolder) holder;
        // The row is looked up by the bound position, so changes to the list must be reported to
        // the adapter before the next bind.
        Binary_bonus_model current = data.get(position);
        myHolder.txtref_id.setText(current.getRef_id());
        myHolder.txtreward_amount.setText(current.getReward_amount());;




    }



    // return total item from List
    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Each holder does its view lookups once at creation, and every rebind reuses them.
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
