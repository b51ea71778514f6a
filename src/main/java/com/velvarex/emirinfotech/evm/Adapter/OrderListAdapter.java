/*
 * Binds order rows: it shows name, price with a rupee sign, quantity, size and colour, then loads
 * the product image. A loading GIF appears in a separate view until Glide reports that the image
 * succeeded or failed. getItemViewType returns the position, so every row has its own view type
 * and RecyclerView never reuses a holder across positions.
 */
package com.velvarex.emirinfotech.evm.Adapter;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.models.OrderData;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.MyViewHolder>
{
    private List<OrderData> orderdataList;
    Context mcontext;

    public OrderListAdapter(Context context,List<OrderData> orderData) {
        this.mcontext = context;
        this.orderdataList = orderData;
        // Stable ids are off, so RecyclerView does not use getItemId below to track rows.
        setHasStableIds(false);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.singleitemorder,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        OrderData item = orderdataList.get(position);
        holder.morderName.setText(item.getOrdername());
        // Example: price "499" displays as "₹ 499".
        holder.mOrderPrce.setText("\u20b9 "+item.getOrderprice());
        holder.mOrderQty.setText(String.valueOf(item.getOrdrqty()));
        holder.morderSize.setText(item.getOrdersize());
        holder.mOrderColor.setText(item.getOrderColor());

        // The spinner view gets its own GIF load; the listener below hides it whichever way the
        // product image load ends.
        Glide.with(mcontext).load(Urls.imageRoot + "loading.gif").into(holder.mloader);
        Glide.with(mcontext)
                .load(item.getOrderimage())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                        holder.mloader.setVisibility(View.GONE);
                        // Returning false lets Glide continue its normal handling, which shows the
                        // image or any error drawable.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        holder.mloader.setVisibility(View.GONE);

                        return false;
                    }
                })
                .into(holder.morderImage);
    }

    @Override
    public int getItemCount() {
        return orderdataList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes whenever items shift.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so the recycled pool never hands one row's holder to
        // another position.
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        TextView morderName,mOrderPrce,mOrderQty,morderSize,mOrderColor;
        ImageView morderImage,mloader;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            morderName = itemView.findViewById(R.id.ordername);
            mOrderPrce = itemView.findViewById(R.id.orderprice);
            mOrderQty = itemView.findViewById(R.id.orderQty);
            morderSize = itemView.findViewById(R.id.orderSize);
            mOrderColor = itemView.findViewById(R.id.orderColor);
            morderImage = itemView.findViewById(R.id.orderImage);
            mloader = itemView.findViewById(R.id.loader);
        }
    }
}
