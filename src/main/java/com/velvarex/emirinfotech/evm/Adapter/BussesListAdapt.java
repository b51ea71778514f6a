/*
 * Lists buses with name, description, price, seat count and start and end times. The times arrive
 * as strings of minutes, are parsed to longs in onBindViewHolder, and are turned into
 * hours:minutes text by convertTime.
 */
package com.velvarex.emirinfotech.evm.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.models.BusNamesData;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class BussesListAdapt extends RecyclerView.Adapter<BussesListAdapt.ViewHolder> {
    List<BusNamesData> bus3list;
    Context con;


    public BussesListAdapt( List<BusNamesData> bus2list, Context con) {

        this.bus3list = bus2list;
        this.con = con;


    }

    @Override
    public BussesListAdapt.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(con).inflate(R.layout.singlebuslist_item, parent, false);
        return new BussesListAdapt.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BussesListAdapt.ViewHolder holder, int position) {
        holder.itemView.setTag(this.bus3list.get(position));

        BusNamesData bus = this.bus3list.get(position);

        // Long.valueOf throws NumberFormatException for any string that is not a whole number,
        // such as "8:30".
        long time = Long.valueOf(bus.getStarttime());
        long time2 = Long.valueOf(bus.getEndtime());
        holder.busname.setText(bus.getBusname());
        // The price is shown exactly as given after "Rs.", with no number formatting.
        holder.price.setText("Rs." + bus.getPrice());
        holder.numberseats.setText(bus.getNum_seats() + " Seats");
        holder.endtime.setText(convertTime(time2));
        holder.starttime.setText(convertTime(time));
        holder.content.setText(bus.getContent());


    }

    @Override
    public int getItemCount() {
        return this.bus3list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView image;
        TextView busname, content, starttime, endtime, numberseats, price;


        public ViewHolder(View itemView) {
            super(itemView);
            this.busname = (TextView) itemView.findViewById(R.id.bus_name);
            this.content = itemView.findViewById(R.id.bus_content);
            this.starttime = itemView.findViewById(R.id.starttime);
            this.endtime = itemView.findViewById(R.id.endtime);
            this.numberseats = itemView.findViewById(R.id.num_seats);
            this.price = itemView.findViewById(R.id.price);


        }
    }

    // Formats a time given in minutes as "hours:minutes".
    private String convertTime(long time) {
        String getnewminuties;

        // quotient is whole hours and reminder the minutes left over: 485 minutes gives 8 and 5.
        long quotient = time / 60;
        long reminder = time % 60;
        // An hour count of 24 or more is wrapped into the day: 1500 minutes gives 25
        // hours, which becomes 1.
        if (quotient >= 24) {
            quotient = quotient % 24;
        }
        // For a whole hour, changereminder is Long.valueOf("00"), which is 0, and another "0" is
        // appended, so 480 minutes gives "8:00".
        if (reminder == 0) {
            long changereminder = Long.valueOf(String.valueOf(reminder) + "0");
            Log.d("reminder", "entered");
            getnewminuties = quotient + ":" + changereminder + "0";
        } else {
            Log.d("quotient", String.valueOf(quotient));
            Log.d("reminder", String.valueOf(reminder));
            // Minutes under 10 get a leading zero, so 485 gives "8:05" and 515 gives "8:35". Hours
            // are not padded, so 65 gives "1:05".
            getnewminuties = quotient + ":" + (reminder < 10 ? "0" : "") + reminder;
        }
        return getnewminuties;
    }
}
