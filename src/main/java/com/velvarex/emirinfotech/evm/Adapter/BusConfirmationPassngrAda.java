/*
 * Lists the passengers of a bus booking alongside their seat names. It pairs two lists by index:
 * the passenger at position n is shown with the seat info at position n. The row count comes from
 * the passenger list alone, so the seat list needs at least as many entries or binding a later row
 * goes out of range.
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

import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.models.BookBusSeatinfo;
import com.velvarex.emirinfotech.evm.models.PassengerInfoModal;

import java.util.List;

public class BusConfirmationPassngrAda extends RecyclerView.Adapter<BusConfirmationPassngrAda.MyViewHolder> {
    Context mcontext;
    List<PassengerInfoModal> passngerList;
    List<BookBusSeatinfo> busbooklist;
    /**
     * Both lists are kept as given, and their order decides which seat appears next to which
     * passenger.
     */
    public BusConfirmationPassngrAda(Context mcontext,List<BookBusSeatinfo> busbooklist,List<PassengerInfoModal> passngerList){
        this.mcontext=mcontext;
        this.busbooklist=busbooklist;
        this.passngerList=passngerList;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.passnegername_single_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The same position indexes both lists. For position 2 it reads busbooklist.get(2) and
        // passngerList.get(2).
        BookBusSeatinfo bookBusSeatinfo=busbooklist.get(position);
        PassengerInfoModal passngerInfoList=passngerList.get(position);
        Log.d("adaptersiz",passngerInfoList.getName());
        holder.Passngrname.setText(passngerInfoList.getName());
        holder.pSeatName.setText(bookBusSeatinfo.getSeatNames());

    }

    @Override
    public int getItemCount() {
        // Only the passenger list sets the count, so three passengers with two seat entries fails
        // when the third row is bound.
        return passngerList.size();
    }



    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView Passngrname,pSeatName;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            Passngrname=itemView.findViewById(R.id.passngername);
            pSeatName=itemView.findViewById(R.id.passseatname);

        }
    }
}
