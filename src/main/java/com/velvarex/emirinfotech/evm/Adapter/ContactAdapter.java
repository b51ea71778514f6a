/*
 * Lists contacts with name, reference, avatar and a star that shows favourite status, and a tap on
 * the star flips that status. Each flip goes through the FavContactDataHandler created in
 * onCreateViewHolder: the item is deleted, its checked status is changed, it is added back, and
 * the whole stored list is read again. That list replaces contactList. Its entries with status 1
 * feed a new FavContactAdapter on the favourites RecyclerView, whose constructor shows or hides
 * the favourites title. filterList swaps in another list without touching storage.
 */
package com.velvarex.emirinfotech.evm.Adapter;

import android.content.Context;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvarex.emirinfotech.evm.Class.FavContactDataHandler;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.models.AddFavourates;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter  extends RecyclerView.Adapter<ContactAdapter.ViewHolder>{

    Context con;
    /**
     * Rows shown here. filterList and every star tap replace the whole list, so a position always
     * refers to whichever list was set last.
     */
    List<AddFavourates> contactList;
    List<AddFavourates> favcontactlistt;
    /**
     * Rebuilt on each star tap to hold only the entries whose checked status is 1; these fill the
     * favourites strip.
     */
    List<AddFavourates> favonlycontactlist;
    RecyclerView favrecview;
    TextView favtitle;
    FavContactAdapter favContactAdapter;
    FavContactDataHandler favContactDataHandler;

    AnimatedVectorDrawable emptyHeart;
    AnimatedVectorDrawable fillHeart;
    /**
     * animate flips this to pick the next heart animation; it starts false, so the first call
     * plays the fill animation.
     */
    boolean full = false;

    public ContactAdapter(Context con, List<AddFavourates> contactList, List<AddFavourates> favcontactlistt, RecyclerView favrecview, TextView favtitle, FavContactAdapter favContactAdapter) {
        this.contactList = contactList;
        this.favcontactlistt = favcontactlistt;
        this.con = con;
        this.favrecview = favrecview;
        this.favtitle = favtitle;
        this.favContactDataHandler = favContactDataHandler;
        this.favContactAdapter = favContactAdapter;
        // Both heart drawables are loaded once here and reused by animate; the cast requires these
        // resources to be animated vector drawables.
        this.emptyHeart = (AnimatedVectorDrawable) con.getDrawable(R.drawable.avd_heart_empty);
        this.fillHeart = (AnimatedVectorDrawable) con.getDrawable(R.drawable.avd_heart_fill);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v= LayoutInflater.from(con).inflate(R.layout.single_view,viewGroup,false);

        // The data handler used by the star listeners bound later is created here, and each new
        // view holder gets a new handler and an empty favourites list.
        favContactDataHandler = new FavContactDataHandler(con);
        favonlycontactlist = new ArrayList<>();

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {


        viewHolder.itemView.setTag(contactList.get(i));
        final AddFavourates item =contactList.get(i);

        viewHolder.conname.setText(item.getName());



        // Placeholder shown at once, before Glide finishes the load chosen below.
        viewHolder.conimg.setImageResource(R.drawable.androidicon);

        // Status 0 shows the outline star, and any other value shows the filled star.
        if(item.getCheckedstatus()==0){
            Glide.with(con).load(R.drawable.star).into(viewHolder.favimg);
        }else {

            Glide.with(con).load(R.drawable.starfilled).into(viewHolder.favimg);
        }

        // getImage must not return null, because equals is called on it; an empty string falls
        // back to a bundled drawable.
        if(!item.getImage().equals("")){

        Glide.with(con).load(item.getImage()).into(viewHolder.conimg);
         }
        else {
            Glide.with(con).load(R.drawable.treenonuser).into(viewHolder.conimg);
        }

        viewHolder.conRef.setText(item.getReferenceId());

        // The listener captures the item bound here, so it changes that object even after
        // contactList has been replaced.
        viewHolder.favimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Status 0 becomes 1: the item is removed from storage, its status is changed, and
                // it is added back.
                if(item.getCheckedstatus()==0){


                     favContactDataHandler.deleteitem(item);

                     viewHolder.favimg.setImageResource(R.drawable.star);

                      item.setCheckedstatus(1);

                    favContactDataHandler.additem(item);

                    // contactList now points at whatever the handler returns, so the rows are
                    // re-read from storage after the change.
                    contactList=favContactDataHandler.getfavdetails();

                    favonlycontactlist = new ArrayList<>();
                    // Example: if storage returns three contacts with statuses 1, 0, 1, the first
                    // and third go into the favourites list.
                    for(int l=0;l<contactList.size();l++)
                    {
                        if(contactList.get(l).getCheckedstatus()==1)
                        {
                            favonlycontactlist.add(contactList.get(l));
                        }
                    }


                    // A fresh FavContactAdapter is built instead of updating the old one; its
                    // constructor hides favtitle when the filtered list is empty.
                    favContactAdapter = new FavContactAdapter(con,favonlycontactlist,favtitle);
                    favrecview.setAdapter(favContactAdapter);
                    favContactAdapter.notifyDataSetChanged();

                   // Redraws every contact row from the reloaded list so the stars follow the
                   // stored status.
                   notifyDataSetChanged();
                }
                else  if(item.getCheckedstatus()==1) {

                    favContactDataHandler.deleteitem(item);

                    viewHolder.favimg.setImageResource(R.drawable.starfilled);


                    item.setCheckedstatus(0);

                    favContactDataHandler.additem(item);

                    contactList=favContactDataHandler.getfavdetails();

                    favonlycontactlist = new ArrayList<>();
                    for(int l=0;l<contactList.size();l++)
                    {
                        if(contactList.get(l).getCheckedstatus()==1)
                        {
                            favonlycontactlist.add(contactList.get(l));
                        }
                    }

                    favContactAdapter = new FavContactAdapter(con,favonlycontactlist,favtitle);
                    favrecview.setAdapter(favContactAdapter);
                    favContactAdapter.notifyDataSetChanged();

                    notifyDataSetChanged();

                    Toast.makeText(con, "Contact removed from favourites", Toast.LENGTH_SHORT).show();

                }
            }




        });

    }

    /**
     * Plays the fill animation when full is false and the empty one when it is true, then flips
     * full; the view argument is not read.
     */
    public void animate(ImageView imageView, View view){

        AnimatedVectorDrawable drawable = full ? emptyHeart : fillHeart;
        imageView.setImageDrawable(drawable);
        drawable.start();
        full = !full;
    }




    @Override
    public int getItemCount() {
        return contactList.size();
    }


    /**
     * Finds the avatar, name, star and reference views once for each inflated row.
     */
    public  class  ViewHolder extends  RecyclerView.ViewHolder{

        CircleImageView conimg;
        TextView conname;
        ImageView favimg;
        TextView conRef;


        public ViewHolder(View itemView) {
            super(itemView);

            favimg = itemView.findViewById(R.id.fav_img);
            conimg = itemView.findViewById(R.id.con_img);
            conname = itemView.findViewById(R.id.con_name);
            conRef = itemView.findViewById(R.id.reference);
        }

    }

    /**
     * Shows the given list and redraws all rows; storage and the favourites strip stay as they
     * are.
     */
    public void filterList(ArrayList<AddFavourates> filterlist) {
        contactList = filterlist;
        notifyDataSetChanged();
    }






}
