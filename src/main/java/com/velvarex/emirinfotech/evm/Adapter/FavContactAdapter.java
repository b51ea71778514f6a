/*
 * Shows favourite contacts by name in a strip and hides its title view when there are none. The
 * title's visibility is decided once, in the constructor, from the list it is given.
 * ContactAdapter builds a new instance after every favourite change, so this check runs again each
 * time.
 */
package com.velvarex.emirinfotech.evm.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.models.AddFavourates;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FavContactAdapter extends RecyclerView.Adapter<FavContactAdapter.ViewHolder>{
    Context con;
    List<AddFavourates> favcontactList;
    TextView favtitle;

    public FavContactAdapter(Context con, List<AddFavourates> favcontactList, TextView favtitle) {
        this.con = con;
        this.favcontactList = favcontactList;
        this.favtitle = favtitle;
        // An empty list hides the title with GONE so it takes no layout space; otherwise the title
        // is made visible.
        if(favcontactList.isEmpty()){

            favtitle.setVisibility(View.GONE);
        }
        else {

            favtitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public FavContactAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v= LayoutInflater.from(con).inflate(R.layout.favcontact_single_view,viewGroup,false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        viewHolder.itemView.setTag(favcontactList.get(i));
        final AddFavourates item =favcontactList.get(i);

        // Only the name is bound; the avatar view found in the holder keeps whatever the layout
        // gives it.
        viewHolder.favconname.setText(item.getName());

    }

    @Override
    public int getItemCount() {
        // Size of the list passed to the constructor; this adapter never replaces it.
        return favcontactList.size();
    }

    public  class  ViewHolder extends  RecyclerView.ViewHolder{

        CircleImageView favconimg;
        TextView favconname;
        public ViewHolder(View itemView) {
            super(itemView);

            favconimg = itemView.findViewById(R.id.favcon_img);
            favconname = itemView.findViewById(R.id.favcon_name);
        }

    }
}
