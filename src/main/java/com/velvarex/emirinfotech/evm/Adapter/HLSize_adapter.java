/*
 * Shows each string of alName as a button in a RecyclerView row and keeps one selected index.
 * onBindViewHolder paints the button at selectedPosition red and all the others blue. A click
 * stores the clicked position and rebinds every row, so the old highlight turns blue again. The
 * selection lives only in this adapter instance, so a new adapter starts again at 0.
 */
package com.velvarex.emirinfotech.evm.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.velvarex.emirinfotech.evm.R;

import java.util.ArrayList;

/**
 * Row of size buttons with one highlighted as selected (position 0 at first). The size twin of
 * HLColor_adapter, on the same row layout.
 */
public class HLSize_adapter extends RecyclerView.Adapter<HLSize_adapter.ViewHolder> {
    Context context;
    ArrayList<String> alName;
    /**
     * Index into alName of the red row. It is not checked against the list size, so if the list
     * shrinks below it, no row is red.
     */
    int selectedPosition = 0;

    public HLSize_adapter(Context context, ArrayList<String> alName) {
        this.context = context;
        this.alName = alName;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.color_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.button_options.setText(alName.get(position));
        if (selectedPosition == position) {
            holder.button_options.setBackgroundResource(R.drawable.backgroundsquareboxred);
        } else {
            holder.button_options.setBackgroundResource(R.drawable.backgroundsquareboxblue);
        }
        holder.button_options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured here is the one from this bind; notifyDataSetChanged
                // rebinds the rows and gives each one a new listener with its current position.
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return alName.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        Button button_options;

        public ViewHolder(View itemView) {
            super(itemView);
            button_options = itemView.findViewById(R.id.btn_options);
        }
    }
}
