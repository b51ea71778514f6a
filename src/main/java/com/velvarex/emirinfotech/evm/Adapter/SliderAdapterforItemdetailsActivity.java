/*
 * Pages through a list of image addresses, loading each one with Glide into an inflated slide.
 * instantiateItem builds a page, adds it to the container and returns the view itself as the page
 * key. isViewFromObject compares that key by identity, and destroyItem removes it. Tapping an
 * image starts ViewPagerActivity and passes the tapped index in the extra named position.
 */
package com.velvarex.emirinfotech.evm.Adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.velvarex.emirinfotech.evm.Activity.ViewPagerActivity;
import com.velvarex.emirinfotech.evm.R;

import java.util.ArrayList;
import java.util.List;

public class SliderAdapterforItemdetailsActivity extends PagerAdapter {

    Context context;
    LayoutInflater inflater;
    /**
     * The constructor replaces this empty list with the caller's list, so getCount reports the
     * caller's size.
     */
    List<String> images = new ArrayList<>();

    public SliderAdapterforItemdetailsActivity(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // The inflater is looked up again for each page, and the field only holds it until the
        // next call.
        inflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.sliderimagesitemdetaails, container, false);

        ImageView imageView = (ImageView) view.findViewById(R.id.imageslideitemdetails);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ViewPagerActivity.class);
                intent.putExtra("position", position);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
                // Because position is captured per call, each page sends its own index: the third
                // image sends 2.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        Glide.with(context).load(images.get(position)).into(imageView);

        Log.d("imagesadapter", images.toString());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
