/*
 * Shows a list of pending bonus records as rows, each with a title and icon chosen from the
 * record's type code, plus its amount, dates, id and text. The caller passes a context and the
 * list. RecyclerView asks onCreateViewHolder for inflated rows and onBindViewHolder to fill each
 * one from the list entry at that position, and getItemCount bounds the positions. The list is
 * kept by reference, so the caller must notify the adapter after changing it.
 */
package com.velvarex.emirinfotech.evm.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.models.PendingBonusModal;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PendingBonusAdapt extends RecyclerView.Adapter<PendingBonusAdapt.MyViewHolder>
    {
    /**
     * Backing list, read by position in onBindViewHolder and sized in getItemCount; it must hold
     * no null entries, since getType() is called on each one.
     */
    private List<PendingBonusModal> pendingBonusList;
    /**
     * Used only to start the Glide loads for the row icons.
     */
    Context mcontext;

    /**
     * Looks up the row's views once per inflation, so binding does not search the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mpendingTitle,mpendingBottomtext,mpendingCash,mpendingavailDate,mpendingId,mpendingDate;
        CircleImageView mPendingImg;

        public MyViewHolder(View view) {
            super(view);
            mPendingImg=(CircleImageView)view.findViewById(R.id.pendingImg);
            mpendingTitle=(TextView)view.findViewById(R.id.pendingTitle);
            mpendingBottomtext=(TextView)view.findViewById(R.id.pendingBottomtext);
            mpendingId=(TextView)view.findViewById(R.id.pendingId);
            mpendingCash=(TextView)view.findViewById(R.id.pendingCash);
            mpendingavailDate=(TextView)view.findViewById(R.id.pendingavailDate);
            mpendingDate=(TextView)view.findViewById(R.id.pendingDate);


        }
    }


    public PendingBonusAdapt(Context context, List<PendingBonusModal> pendingBonusList) {
        mcontext=context;
        this.pendingBonusList = pendingBonusList;
        // Stable ids are off, so RecyclerView does not use the position-based getItemId to match
        // items across changes.
        setHasStableIds(false);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.singleitem_pendingbonus, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView pools holders per position and a
        // holder is only rebound to the position it was created for. A list of n rows can
        // therefore inflate n separate layouts.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Type codes "0" to "6" each set a title and an icon, and some codes share a drawable:
        // welcom for "0" and "2", invita for "1" and "5", binary for "3" and "6". Any other code
        // leaves the row's views untouched, so they show the layout defaults or the values from an
        // earlier bind.
        PendingBonusModal modal=pendingBonusList.get(position);
        // getType() must not return null, because equals is called on it directly.
        if (modal.getType().equals("0")){
            holder.mpendingTitle.setText("Welcome Bonus");
            Glide.with(mcontext)
                    .load(R.drawable.welcom)
                    .into(holder.mPendingImg);
            holder.mpendingBottomtext.setText(modal.getPendingBottomText());
            // The amount gets an "Rs." prefix with no space, so a cash value of 250 is shown as
            // Rs.250.
            holder.mpendingCash.setText("Rs."+modal.getCash());
            holder.mpendingavailDate.setText(modal.getObtain());
            holder.mpendingId.setText(modal.getPendingId());
            holder.mpendingDate.setText(modal.getPendingDate());
        }
       else if (modal.getType().equals("1")){
            holder.mpendingTitle.setText("Invite and Earn");
            Glide.with(mcontext)
                    .load(R.drawable.invita)
                    .into(holder.mPendingImg);
            holder.mpendingBottomtext.setText(modal.getPendingBottomText());
            holder.mpendingCash.setText("Rs."+modal.getCash());
            holder.mpendingavailDate.setText(modal.getObtain());
            holder.mpendingId.setText(modal.getPendingId());
            holder.mpendingDate.setText(modal.getPendingDate());
        }
       else if (modal.getType().equals("2")){
            holder.mpendingTitle.setText("Recharge Bonus");
            Glide.with(mcontext)
                    .load(R.drawable.welcom)
                    .into(holder.mPendingImg);
            holder.mpendingBottomtext.setText(modal.getPendingBottomText());
            holder.mpendingCash.setText("Rs."+modal.getCash());
            holder.mpendingavailDate.setText(modal.getObtain());
            holder.mpendingId.setText(modal.getPendingId());
            holder.mpendingDate.setText(modal.getPendingDate());
        }
        else if (modal.getType().equals("3")){
            holder.mpendingTitle.setText("Activation Bonus");
            Glide.with(mcontext)
                    .load(R.drawable.binary)
                    .into(holder.mPendingImg);
            holder.mpendingBottomtext.setText(modal.getPendingBottomText());
            holder.mpendingCash.setText("Rs."+modal.getCash());
            holder.mpendingavailDate.setText(modal.getObtain());
            holder.mpendingId.setText(modal.getPendingId());
            holder.mpendingDate.setText(modal.getPendingDate());
        }
        else if (modal.getType().equals("4")){
            holder.mpendingTitle.setText("Package Bonus");
            Glide.with(mcontext)
                    .load(R.drawable.package_p)
                    .into(holder.mPendingImg);
            holder.mpendingBottomtext.setText(modal.getPendingBottomText());
            holder.mpendingCash.setText("Rs."+modal.getCash());
            holder.mpendingavailDate.setText(modal.getObtain());
            holder.mpendingId.setText(modal.getPendingId());
            holder.mpendingDate.setText(modal.getPendingDate());
        }
        else if (modal.getType().equals("5")){
            holder.mpendingTitle.setText("Recharge Refund");
            Glide.with(mcontext)
                    .load(R.drawable.invita)
                    .into(holder.mPendingImg);
            holder.mpendingBottomtext.setText(modal.getPendingBottomText());
            holder.mpendingCash.setText("Rs."+modal.getCash());
            holder.mpendingavailDate.setText(modal.getObtain());
            holder.mpendingId.setText(modal.getPendingId());
            holder.mpendingDate.setText(modal.getPendingDate());
        }
        else if (modal.getType().equals("6")){
            holder.mpendingTitle.setText("Bus Bonus");
            Glide.with(mcontext)
                    .load(R.drawable.binary)
                    .into(holder.mPendingImg);
            holder.mpendingBottomtext.setText(modal.getPendingBottomText());
            holder.mpendingCash.setText("Rs."+modal.getCash());
            holder.mpendingavailDate.setText(modal.getObtain());
            holder.mpendingId.setText(modal.getPendingId());
            holder.mpendingDate.setText(modal.getPendingDate());
        }
    }




    /**
     * The row count follows the list size at the time of the call.
     */
    @Override
    public int getItemCount() {
        return pendingBonusList.size();
    }


}
