/*
 * Lists the contacts of one generation layer, each with a name, a reference id and a round image.
 * Each row reads a GenerationLayer from the constructor's list and hands its image value to Glide,
 * which loads it into the circular view.
 */
package com.velvarex.emirinfotech.evm.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.models.GenerationLayer;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.List;

public class GenarationDLayerAdapter extends RecyclerView.Adapter<GenarationDLayerAdapter.MyView> {

    Context context;
    List<GenerationLayer> details;


    public GenarationDLayerAdapter(Context context, List<GenerationLayer> details) {
        this.context = context;
        this.details = details;
    }

    @NonNull
    @Override
    public MyView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflating from the parent's context applies the parent's theme; attachToRoot is false
        // because RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.generationsinglelayeritem,parent,false);

        return new MyView(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyView holder, int position) {
        GenerationLayer details1 = details.get(position);

        holder.name.setText(details1.getContactName());
        holder.refid.setText(details1.getContactRefId());

        // Glide loads in the background and replaces any earlier request on this image view when
        // the holder is reused, so a recycled row ends up showing this contact's picture.
        Glide.with(context).load(details1.getCircularimage()).into(holder.contactimage);
    }

    @Override
    public int getItemCount() {
        // Row count is the size of the list passed in, which is never replaced.
        return details.size();
    }

    public class MyView extends RecyclerView.ViewHolder {

        TextView name,refid;
        CircularImageView contactimage;

        public MyView(@NonNull View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.contactName);
            refid = itemView.findViewById(R.id.contactrefid);
            contactimage = itemView.findViewById(R.id.contactimage);

        }
    }
}
