/*
 * Binds each AddFavourates entry to a tile, and a tap starts HomeSendMoney with that contact's
 * reference id under the extra "refpassed". The list is used as given, with one tile per entry,
 * and both item ids and view types equal the position.
 */
package com.velvarex.emirinfotech.evm.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvarex.emirinfotech.evm.Activity.HomeSendMoney;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.models.AddFavourates;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Shows favourite contacts for the send-money strip, with name and image.
 * A tap opens HomeSendMoney for that contact.
 */
public class HomeSendMoneyAdapter extends RecyclerView.Adapter<HomeSendMoneyAdapter.MyViewHolder> {



    private Context mContext;
    List<AddFavourates> favcontactList;



    public HomeSendMoneyAdapter(Context mContext,  List<AddFavourates> favcontactList) {
        this.favcontactList = favcontactList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sendmoneytosingleitem, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        AddFavourates item = favcontactList.get(position);
        holder.mUsertext.setText(item.getName());
        // Each bind sets a new listener in place of the one left from the holder's previous item,
        // so a tap sends the reference of the contact shown now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HomeSendMoney.class);
                intent.putExtra("refpassed", item.getReferenceId());
                mContext.startActivity(intent);
            }
        });
        // getImage must not be null, because equals is called on it; an empty string shows a
        // bundled loading drawable instead of a remote image.
        if (!item.getImage().equals("")) {

            Glide.with(mContext).load(item.getImage()).into(holder.muserImage);
        }else{
            Glide.with(mContext).load(R.drawable.mask_loading).into(holder.muserImage);


        }

    }

    @Override
    public int getItemCount() {
        return favcontactList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they do not stay with a contact when rows are inserted or
        // removed; they only matter when stable ids are turned on, which this class does not do.
        return position ;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type makes every row its own type, so RecyclerView can
        // only reuse a holder at the same position; with 12 contacts it keeps 12 separate pools.
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView mUsertext;
        public CircleImageView muserImage;
        private BottomSheetBehavior mBottomSheetBehavior1;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);



            // Looks up both views once per inflated tile.
            muserImage = (CircleImageView) itemView.findViewById(R.id.userimage);
            mUsertext = (TextView) itemView.findViewById(R.id.usertext);

        }
    }
}
