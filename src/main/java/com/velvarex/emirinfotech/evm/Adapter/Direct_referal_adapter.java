/*
 * Shows one row per direct-referral record, with its reference id, date and reward amount set as
 * text from the model's getters. The list passed to the constructor is used as it is and is never
 * replaced.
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
import com.velvarex.emirinfotech.evm.models.Direct_referal_model;

import java.util.Collections;
import java.util.List;

public class Direct_referal_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Starts as an empty list, but the constructor overwrites it with the caller's list.
     */
    List<Direct_referal_model>  data= Collections.emptyList();
    Activation_bonus_model current;
    int currentPos=0;


    public Direct_referal_adapter(Context context, List<Direct_referal_model>data){
        this.context=context;
        inflater= LayoutInflater.from(context);
        this.data=data;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view=inflater.inflate(R.layout.direct_referal_adapter,viewGroup,false);
        MyHolder holder=new MyHolder(view);

        return holder;

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever creates MyHolder.
        MyHolder myHolder= (MyHolder) viewHolder;

         Direct_referal_model current=data.get(i);
        myHolder.txtref_id.setText(current.getRef_id());
        myHolder.txtdate.setText(current.getDate());
        myHolder.txtreward_amount.setText(current.getReward_amount());


    }

    @Override
    public int getItemCount()
    {
        // Row count follows the caller's list; changes to it appear only after a notify call from
        // outside.
        return data.size();
    }

    /**
     * Looks up the three text views once per inflated row, so binding does no view searches.
     */
    class MyHolder extends RecyclerView.ViewHolder
    {
        TextView txtref_id;
        TextView txtdate;
        TextView txtreward_amount;


        public MyHolder(View itemView) {
            super(itemView);
            txtref_id=(TextView)itemView.findViewById(R.id.ref_id);
            txtdate=(TextView) itemView.findViewById(R.id.date);
            txtreward_amount=(TextView)itemView.findViewById(R.id.reward_amount);
        }
    }

}
