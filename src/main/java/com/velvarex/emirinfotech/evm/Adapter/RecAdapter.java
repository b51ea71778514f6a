/*
 * Displays banner images, one per row, loading each image link with Glide and showing a loader
 * animation until the image arrives. RecyclerView inflates rows through onCreateViewHolder and
 * fills them by position in onBindViewHolder.
 */
package com.velvarex.emirinfotech.evm.Adapter;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.models.ImageModel;

import java.util.List;

public class RecAdapter extends RecyclerView.Adapter<RecAdapter.ViewHolder> {
    Context con;
    List<ImageModel> list;

    public RecAdapter(Context con, List<ImageModel> list) {
        this.con = con;
        this.list = list;
    }



    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(con).inflate(R.layout.single_banners_home,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Tagging the row view with its model lets code that holds only the view get back to the
        // item.
        holder.itemView.setTag(list.get(position));
        ImageModel imageModel=list.get(position);
        // The GIF under Urls.imageRoot is a thumbnail request, shown while the full image from
        // getImagelink() loads.
        Glide.with(con)
                .load(imageModel.getImagelink())
                .thumbnail(Glide.with(con).load(Urls.imageRoot + "loader.gif"))
                .into(holder.img);


    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        public ViewHolder(View view){
            super(view);
            img=view.findViewById(R.id.img);
        }
    }
}
