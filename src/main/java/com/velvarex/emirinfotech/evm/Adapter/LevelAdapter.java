/*
 * Binds a list of LevelPerson records to RecyclerView rows inflated from level_person_view,
 * showing each person's name, reference id and photo. onCreateViewHolder inflates a row and its
 * ViewHolder looks up the three views once; onBindViewHolder then fills those cached views for
 * each position from the list supplied to the constructor.
 */
package com.velvarex.emirinfotech.evm.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.models.LevelPerson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class LevelAdapter extends RecyclerView.Adapter<LevelAdapter.ViewHolder> {

    Context context;
    List<LevelPerson> personlist;
    public LevelAdapter(Context context, List<LevelPerson> personlist) {
        this.context = context;
        this.personlist = personlist;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.level_person_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The bound LevelPerson is stored as the row view's tag, so code holding only the row view
        // can recover the item behind it.
        holder.itemView.setTag(personlist.get(position));
        LevelPerson person = personlist.get(position);

        holder.Personname.setText(person.getName());
        holder.EMnum.setText(person.getRefid());
        // An image value of exactly "-1" means no photo and shows the bundled androidicon
        // drawable; any other value is passed to Glide as the load source and loaded into the
        // circular image view.
        if (person.getImg().equals("-1")) {
            holder.Imgperson.setImageResource(R.drawable.androidicon);
        } else {
            Glide.with(context).load(person.getImg()).into(holder.Imgperson);
        }
    }

    @Override
    public int getItemCount() {
        return personlist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView Imgperson;
        TextView Personname, EMnum;

        public ViewHolder(View itemView) {
            super(itemView);
           Imgperson = itemView.findViewById(R.id.img_person);
           Personname=itemView.findViewById(R.id.tv_name);
            EMnum= itemView.findViewById(R.id.tv_em);

        }
    }
}
