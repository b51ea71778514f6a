/*
 * Lists cities by name for a destination search, and tapping a row opens BusMainPage with the key
 * "forDestPlace" plus that city's name and id. Rows come from placesListData. filterList swaps in
 * the caller's list itself, and searchFilterList puts a copy of the given list in its place. Both
 * redraw every row.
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

public class Destinationplacesadapt extends RecyclerView.Adapter<Destinationplacesadapt.ViewHolder> {


    Context con;
    SharedPreferences shredpref;
    List<City> placesListData;
    /**
     * Holds only the most recently bound city; click handling reads the list by adapter position
     * instead.
     */
    com.velvarex.emirinfotech.evm.Retrofitsample.City item;

    public Destinationplacesadapt(List<City> placesListData, Context con) {
        this.placesListData = placesListData;
        this.con = con;
    }

    @Override
    public Destinationplacesadapt.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(con).inflate(R.layout.single_searchplaces,viewGroup,false);


        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        viewHolder.itemView.setTag(placesListData.get(i));
        item = placesListData.get(i);
        viewHolder.mplacename.setText(item.getName());


    }

    @Override
    public int getItemCount() {
        return placesListData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView mplacename;
        CircleImageView image;


        public ViewHolder(View v) {

            super(v);

            mplacename =v.findViewById(R.id.placename);


            // The listener is attached once per holder and finds the city through
            // getAdapterPosition when the tap happens, so it follows rebinding and list swaps.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    Log.d("asjhdgjh",placesListData.get(getAdapterPosition()).getName());

                    Log.d("asjhdgjh",placesListData.get(getAdapterPosition()).getId());


                    Intent intent=new Intent(con, BusMainPage.class);

                    intent.putExtra("key","forDestPlace");
                    intent.putExtra("place",placesListData.get(getAdapterPosition()).getName());
                    intent.putExtra("placeId",placesListData.get(getAdapterPosition()).getId());
                    // NEW_TASK lets the activity start from a non-activity context; CLEAR_TOP
                    // brings back an existing BusMainPage in the task and clears the activities
                    // above it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    con.startActivity(intent);


                }
            });

        }

    }


    /**
     * Keeps the caller's list itself, so later edits to that list show up after the next redraw.
     */
    public void filterList(List<City> filterlist) {
        placesListData = filterlist;
        notifyDataSetChanged();
    }

    /**
     * Copies into a new ArrayList, so later edits to newPlacesList do not reach this adapter.
     */
    public void searchFilterList(List<City> newPlacesList) {

        placesListData  = new ArrayList<>();

        placesListData.addAll(newPlacesList);

        notifyDataSetChanged();
    }


}
