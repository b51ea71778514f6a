/*
 * Lists wallet history entries in a RecyclerView, one single_wallethistory_click row for each
 * WalletHistoryItemClickModal. A row shows sender, date and amount when the sender is non-empty,
 * and shows its BV value when that is non-empty. An empty field hides its section instead. Item
 * ids and view types both equal the position, so each index is its own view type and a recycled
 * row only returns to the position it was built for.
 */
package com.velvarex.emirinfotech.evm.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.models.PendingBonusModal;
import com.velvarex.emirinfotech.evm.models.WalletHistoryItemClickModal;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class WalletHistoryitemClicks extends RecyclerView.Adapter<WalletHistoryitemClicks.MyViewHolder> {

    Context mcontext;
    private List<PendingBonusModal> PendingBonusList;
    private List<WalletHistoryItemClickModal> WalletHistoryList;
    ProgressDialog mProgressDialog;
    PendingBonusModal pdd;
    PendingBonusAdapt adapt;
    RecyclerView rec;

    public WalletHistoryitemClicks(Context mcontext, List<WalletHistoryItemClickModal> WalletHistoryList) {
        this.mcontext = mcontext;
        this.WalletHistoryList = WalletHistoryList;
        // Stable ids stay off, so RecyclerView does not use the position-based ids from getItemId
        // to match items when the data changes.
        setHasStableIds(false);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_wallethistory_click, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each index is its own view type, so the holder made for position 3 is only ever rebound
        // at position 3. This keeps a section hidden below from carrying over to another row.
        return position;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final WalletHistoryItemClickModal modal = WalletHistoryList.get(position);

        // equals is called directly on getSender and getBv, so neither may be null. Whichever
        // branch runs writes the date and amount: an amount of 250 shows "RS.250". A row with both
        // fields empty keeps the layout's own date and amount text.
        if (!modal.getSender().equals("")) {
            holder.wSender.setText(modal.getSender());
            holder.wdate.setText(modal.getDate());
            holder.wAmt.setText("RS." + modal.getAmount());

        } else {
            // Nothing in this method sets visibility back to VISIBLE, so a hidden section stays
            // hidden on this holder.
            holder.lSender.setVisibility(View.GONE);

        }
        if (!modal.getBv().equals("")) {
            holder.wBv.setText(modal.getBv());
            holder.wdate.setText(modal.getDate());
            holder.wAmt.setText("RS." + modal.getAmount());

        } else {
            holder.Lbv.setVisibility(View.GONE);
            holder.mbvView.setVisibility(View.GONE);

        }

    }

    @Override
    public int getItemCount() {
        return WalletHistoryList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView mPendingImg;
        TextView wSender, wAmt, wdate, wBv;
        LinearLayout lSender, Ldate, LAmt, Lbv;
        View mdateview, mbvView;

        public MyViewHolder(View view) {
            super(view);
            wSender = (TextView) view.findViewById(R.id.walletclicksender);
            wAmt = (TextView) view.findViewById(R.id.walletclickamt);
            wdate = (TextView) view.findViewById(R.id.walletClickdate);
            wBv = (TextView) view.findViewById(R.id.walletBv);

            lSender = (LinearLayout) view.findViewById(R.id.linearsender);
            Ldate = (LinearLayout) view.findViewById(R.id.LinearDate);
            LAmt = (LinearLayout) view.findViewById(R.id.linearamt);
            Lbv = (LinearLayout) view.findViewById(R.id.linearBV);
            // mbvView is hidden together with Lbv whenever the BV value is empty.
            mbvView = (View) view.findViewById(R.id.bvview);

        }
    }


}
