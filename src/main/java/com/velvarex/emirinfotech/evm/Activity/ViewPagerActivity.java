package com.velvarex.emirinfotech.evm.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.velvarex.emirinfotech.evm.Adapter.SliderPageAdapter;
import com.velvarex.emirinfotech.evm.ItemDetailsActivity;
import com.velvarex.emirinfotech.evm.R;

/**
 * Full-screen pager over the open product's images (ItemDetailsActivity.selected_items), starting
 * at the int extra "position". ItemDetailsActivity's main image sends "position" as a String,
 * which reads as 0 here, i.e. the first image.
 */
public class ViewPagerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        ViewPager viewPager = findViewById(R.id.fullpager);
        viewPager.setAdapter(new SliderPageAdapter(this, ItemDetailsActivity.selected_items.toArray(new String[0])));
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
