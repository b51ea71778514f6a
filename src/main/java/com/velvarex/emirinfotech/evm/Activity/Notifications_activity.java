/*
 * Shows the notification list: the layout's toolbar becomes the action bar with a back arrow and a
 * black title, and NotificationsFragment is added to the notificationcontainer view on the first
 * creation only.
 */
package com.velvarex.emirinfotech.evm.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.fragments.NotificationsFragment;

/**
 * Hosts NotificationsFragment, the user's notification list, under a toolbar.
 */
public class Notifications_activity extends AppCompatActivity {
    Toolbar mtoolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);

        mtoolbar = findViewById(R.id.idtoolbar);
        setSupportActionBar(mtoolbar);
        // getSupportActionBar() is non-null here because setSupportActionBar ran on the line
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.leftarrownew);
        getSupportActionBar().setTitle("Notifications");
        mtoolbar.setTitleTextColor(Color.BLACK);
        mtoolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's arrow acts like the system Back key, so both leave the screen the
                // same way.
                onBackPressed();
            }
        });

        // After a re-creation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.notificationcontainer, new NotificationsFragment())
                    .commit();
        }
    }
}
