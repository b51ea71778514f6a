/*
 * Shows each Seat in a list as one single_seat row whose seatno text is the seat's name. The
 * adapter keeps the caller's list and context, inflates rows with that context, and reads the list
 * by position on every bind and count.
 */
package com.velvarex.emirinfotech.evm.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.Retrofitsample.Seat;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class BusLastfiveSeatAdapt extends RecyclerView.Adapter<BusLastfiveSeatAdapt.ViewHolder> {
    List<Seat> seatList;
    Context con ;
    public BusLastfiveSeatAdapt(List<Seat> seals, Context con) {
        this.seatList = seals;
        this.con = con ;
    }

    @Override
    public BusLastfiveSeatAdapt.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(con).inflate(R.layout.single_seat, parent, false);
        return new BusLastfiveSeatAdapt.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BusLastfiveSeatAdapt.ViewHolder holder, int position) {
        // The Seat itself is stored as the row's tag, so code that holds only the row view can get
        // back the seat it shows.
        holder.itemView.setTag(this.seatList.get(position));

        Seat seal = this.seatList.get(position);


        holder.mseatNo.setText(seal.getName());



    }

    @Override
    public int getItemCount() {
        return this.seatList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView image;
        TextView content,starttime ,endtime,numberseats,mseatNo ,price;


        public ViewHolder(View itemView) {
            super(itemView);
            // Only the seat number view is looked up here; the other declared text views and the
            // image stay null.
            this.mseatNo =  itemView.findViewById(R.id.seatno) ;

        }
    }
}
