/*
 * Lists cities by name, and a tap on one opens BusMainPage with that city as the source place. The
 * shown list can be swapped for a filtered one, and both swap methods tell the RecyclerView that
 * the whole data set changed. The click handler reads the current list at the row's adapter
 * position, so a tap after filtering picks from the filtered list.
 */
package com.velvarex.emirinfotech.evm.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvarex.emirinfotech.evm.BusBooking.BusMainPage;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.Retrofitsample.City;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class BusSearchPlaceAdapt extends RecyclerView.Adapter<BusSearchPlaceAdapt.ViewHolder> {
    List<City> placesListData;

    Context con;

    City item;
    SharedPreferences shredpref ;

    public BusSearchPlaceAdapt(List<City> places, Context con) {
        this.placesListData = places;
        this.con = con;
    }

    @Override
    public BusSearchPlaceAdapt.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(con).inflate(R.layout.single_searchplaces, parent, false);
        return new BusSearchPlaceAdapt.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BusSearchPlaceAdapt.ViewHolder holder, int position) {
        holder.itemView.setTag(this.placesListData.get(position));

        // item is overwritten on each bind, so it holds only the most recently bound city.
        item = this.placesListData.get(position);

        holder.mplacename.setText(item.getName());

    }

    @Override
    public int getItemCount() {
        return this.placesListData.size();
    }


    /**
     * Keeps the given list itself, so later changes the caller makes to it show up here once the
     * adapter is notified again.
     */
    public void filterList(List<City> filterdNames) {
        this.placesListData = filterdNames;
        notifyDataSetChanged();
    }
    /**
     * Copies the entries into a new list, so the caller can change or reuse its own list without
     * touching what is shown.
     */
    public void searchFilterList(List<City> cand){
        this.placesListData = new ArrayList<>();
        this.placesListData.addAll(cand);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView image;
        TextView mplacename;


        public ViewHolder(View itemView) {
            super(itemView);
            this.mplacename = itemView.findViewById(R.id.placename);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("asjhdgjh", placesListData.get(getAdapterPosition()).getName());
                    Log.d("asjhdgjh", placesListData.get(getAdapterPosition()).getId());
                    Intent busIntent = new Intent(con, BusMainPage.class);
                    // The "key" extra marks the place as the source, and the city's name and id
                    // travel with it.
                    busIntent.putExtra("key", "forSourcePlace");
                    busIntent.putExtra("place", placesListData.get(getAdapterPosition()).getName());
                    busIntent.putExtra("placeId", placesListData.get(getAdapterPosition()).getId());
                    // CLEAR_TOP closes activities above an already running BusMainPage in the
                    // task, and NEW_TASK lets the start work even when con is not an activity.
                    busIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    con.startActivity(busIntent);
                }
            });
        }
    }
}
