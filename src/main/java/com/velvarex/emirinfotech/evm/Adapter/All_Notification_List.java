/*
 * Backs a ListView of notifications, showing each entry's title and body. getView reuses recycled
 * row views: a new row is inflated and its two text views are stored in a ViewHolder set as the
 * row's tag. A recycled row gets its holder back from the tag, so only setText runs. getCount and
 * getItem read the same list the caller passed in.
 */
package com.velvarex.emirinfotech.evm.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.models.AllNotification_model;

import java.util.ArrayList;

public class All_Notification_List extends BaseAdapter {

    ArrayList<AllNotification_model> allNotification_modelArrayList;

    /**
     * Static, so every instance shares one inflater, and it is assigned inside getView rather than
     * in the constructor.
     */
    private static LayoutInflater inflater = null;
    AllNotification_model model;
    Context context;




    public All_Notification_List(Context context, ArrayList<AllNotification_model> allNotification_modelArrayList) {

        this.allNotification_modelArrayList=allNotification_modelArrayList;
        this.context = context;

    }

    @Override
    public int getCount() {
        return allNotification_modelArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return allNotification_modelArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        // Keeps the current entry in a field, but the binding below reads the list again by
        // position.
        model=allNotification_modelArrayList.get(position);

        final ViewHolder holder;

        View rowview = convertView;

        // The framework passes null when it has no recycled row, and only then is a new row built.
        if (convertView == null) {


             inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflating with a null root means the layout's own root layout params are not applied
            // to the row.
            rowview = inflater.inflate(R.layout.all_notification_adapter, null);
            holder = new ViewHolder();

            holder.txt1 = (TextView) rowview.findViewById(R.id.txtt1);
            holder.txt2 = (TextView) rowview.findViewById(R.id.txtt2);





            // The holder is stored on the row so a later call with this row as convertView can
            // skip the lookups.
            rowview.setTag(holder);
        } else {
            holder = (ViewHolder) rowview.getTag();
        }


        //Setting the Values
        holder.txt1.setText(allNotification_modelArrayList.get(position).getTitle());
        // Text is set on every call, because a recycled row still shows the previous entry's
        // values.
        holder.txt2.setText(allNotification_modelArrayList.get(position).getBody());




        return rowview;

    }

    class ViewHolder {

        TextView txt1,txt2;






    }


}
