/*
 * Shows each Seat in a list as one single_seat row whose seatno text is the seat's name. Every
 * position gets the same layout, because getItemViewType is not overridden and onCreateViewHolder
 * ignores viewType.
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

public class BusSeatAdapt extends RecyclerView.Adapter<BusSeatAdapt.ViewHolder> {
    public static final int TYPE_HEADER = 0;
    private static final int TYPE_FOOTER = 1;
    public static final int TYPE_ITEM = 2;
    List<Seat> seatList;
    Context con ;
    public BusSeatAdapt(List<Seat> seals, Context con) {
        this.seatList = seals;
        this.con = con ;
    }

    @Override
    public BusSeatAdapt.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         View view = LayoutInflater.from(con).inflate(R.layout.single_seat, parent, false);
        return new BusSeatAdapt.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BusSeatAdapt.ViewHolder holder, int position) {
        // The Seat is stored as the row's tag, so code holding only the row view can recover the
        // seat it shows.
        holder.itemView.setTag(this.seatList.get(position));

        Seat seal = this.seatList.get(position);


        holder.mseatNo.setText(seal.getName());


    }

    @Override
    public int getItemCount() {
        return this.seatList.size();
    }
    /**
     * True only for the position two past the last seat: with 10 seats it is true for position 11,
     * while getItemCount makes rows 0 to 9.
     */
    private boolean isPositionFooter (int position) {
        return position == this.seatList.size() + 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView image;
        TextView content,starttime ,endtime,numberseats,mseatNo ,price;


        public ViewHolder(View itemView) {
            super(itemView);
            // Only the seat number view is looked up; the other declared views stay null.
            this.mseatNo =  itemView.findViewById(R.id.seatno) ;

        }
    }
}
