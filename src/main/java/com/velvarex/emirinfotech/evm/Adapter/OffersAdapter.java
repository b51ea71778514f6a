/*
 * Binds each offer row: the reward image is loaded with Glide, the name is shown, the details get
 * a " BV" suffix, and a badge is visible only when the status is "1".
 */
package com.velvarex.emirinfotech.evm.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.models.OffersData;

import java.util.List;

public class OffersAdapter  extends RecyclerView.Adapter<OffersAdapter.MyViewHolder>{

    Context mcontext;
    List<OffersData> offersDataList;

    public OffersAdapter(Context mcontext, List<OffersData> offersDataList) {
        this.mcontext = mcontext;
        this.offersDataList = offersDataList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the layout_width and layout_height on the XML root are not applied,
        // so the row takes the RecyclerView's default layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.singleitemoffers, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        OffersData data = offersDataList.get(position);
        Glide.with(mcontext)
                .load(data.getRewardImage())
                .into(holder.offerpic);
        holder.offerName.setText(data.getOfferName());
        // Example: details "250" display as "250 BV".
        holder.offerDetails.setText(data.getOfferDetails()+" BV");

        // Both branches set visibility because holders are reused; a badge left visible by an
        // earlier row would otherwise persist.
        if(data.getStatus().equals("1"))
        {
            holder.badge.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.badge.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return offersDataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder

    {
        ImageView offerpic,badge;
        TextView offerName,offerDetails;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            offerpic = itemView.findViewById(R.id.displayofferimage);
            offerName = itemView.findViewById(R.id.offername);
            offerDetails = itemView.findViewById(R.id.offerdetails);
            badge = itemView.findViewById(R.id.offerbadge);
        }
    }
}
