/*
 * Shows a row of option buttons labelled from a list of strings and highlights one of them.
 * selectedPosition, which starts at 0, marks the highlighted button. A tap stores that button's
 * position and redraws all rows, so the tapped button turns red and every other one turns blue.
 */
package com.velvarex.emirinfotech.evm.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvarex.emirinfotech.evm.ItemClickListener;
import com.velvarex.emirinfotech.evm.R;

import java.util.ArrayList;

public class HLColor_adapter extends RecyclerView.Adapter<HLColor_adapter.ViewHolder> {
    Context context;
    ArrayList<String> alName;
    ArrayList<Integer> alImage;
    private boolean isButtonClicked = false;
    /**
     * Index of the red button; it starts at 0, so the first option is highlighted before any tap.
     */
    int selectedPosition=0;

    boolean firstclick;
    public HLColor_adapter(Context context, ArrayList<String> alName) {
        this.context = context;
        this.alName = alName;
        this.alImage= alImage;
    }





    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.color_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.button_options.setText(alName.get(position));

        // Every bind sets the background, so a recycled holder never keeps an old red highlight.
        if(selectedPosition == position)
        {

        holder.button_options.setBackgroundResource(R.drawable.backgroundsquareboxred);

        }
        else {

            holder.button_options.setBackgroundResource(R.drawable.backgroundsquareboxblue);
        }
        // The listener keeps the position it was bound with, and notifyDataSetChanged rebinds
        // every row, so each listener is renewed after the selection changes.
        holder.button_options.setOnClickListener(new View.OnClickListener() {
            @Override
           public void onClick(View v) {
               selectedPosition = position;
               notifyDataSetChanged();

               firstclick = !firstclick;
            }
        });
        // Each bind gives the holder a listener with an empty body, so taps and long presses on
        // the row itself have no effect.
        holder.setClickListener(new ItemClickListener() {
            @Override
            public void onClick(View view, int position, boolean isLongClick) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // One button per name.
        return alName.size();
    }



    /**
     * Static, so it holds no adapter reference; it passes row clicks and long clicks to the
     * ItemClickListener set through setClickListener, with false or true as the long-click flag.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener{
        ImageView imageView;
        Button button_options;
        private ItemClickListener clickListener;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            button_options = itemView.findViewById(R.id.btn_options);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        public void setClickListener(ItemClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View view) {
            // clickListener must be set before the first tap, and onBindViewHolder always sets
            // one.
            clickListener.onClick(view, getPosition(), false);
        }

        @Override
        public boolean onLongClick(View v) {
            clickListener.onClick(v, getPosition(), true);
            // Returning true marks the long press as handled, so no ordinary click follows it.
            return true;
        }
    }
}
