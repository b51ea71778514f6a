/*
 * Pages through a fixed array of image addresses, with one view per page loaded through Glide. The
 * constructor fetches the inflater once, and instantiateItem reuses it and returns the page view
 * as its key. destroyItem removes that view, and isViewFromObject matches it by identity.
 */
package com.velvarex.emirinfotech.evm.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.velvarex.emirinfotech.evm.R;

public class SliderPageAdapter extends PagerAdapter {

    Context mContext;
    LayoutInflater mLayoutInflater;
    String[] mResources;


    public SliderPageAdapter(Context mContext, String[] mResources) {
        this.mContext = mContext;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mResources = mResources;
    }

    @Override
    public int getCount() {

        // The array length is read without a check, so a null array throws here.
        return mResources.length;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        View view = mLayoutInflater.inflate(R.layout.image_view_pager, container, false);

        ImageView imageView = (ImageView) view.findViewById(R.id.image);

        Glide.with(mContext).load(mResources[position]).into(imageView);

        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // The cast requires the root of image_view_pager to be an ImageView; any other root type
        // throws ClassCastException when a page is destroyed.
        container.removeView((ImageView) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
