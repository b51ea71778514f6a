/*
 * Hosts the main screen: a toolbar with a notifications badge above a container that a bottom
 * navigation bar switches among five fragments. Each fragment is created once in onCreate and
 * swapped into R.id.container by setFragment, with Home shown on a fresh start. The badge count is
 * read from the storecount preference whenever the menu is built. A preference listener, active
 * between onResume and onPause, rebuilds the menu on any change.
 */
package com.velvarex.emirinfotech.evm;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.velvarex.emirinfotech.evm.Activity.Notifications_activity;
import com.velvarex.emirinfotech.evm.Class.DbConnect;
import com.velvarex.emirinfotech.evm.Class.FavContactDataHandler;
import com.velvarex.emirinfotech.evm.fragments.Earn;
import com.velvarex.emirinfotech.evm.fragments.Home;
import com.velvarex.emirinfotech.evm.fragments.More;
import com.velvarex.emirinfotech.evm.fragments.Shop;
import com.velvarex.emirinfotech.evm.fragments.Wallet;
import com.velvarex.emirinfotech.evm.notifications.NotificationCountSetClass;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.HashMap;

public class MainActivity extends AppCompatActivity {

    private Toolbar mtoolbar;
    private BottomNavigationView bmView;
    View bottomSheet;
    FavContactDataHandler favContactDataHandler;
    Home home;
    Shop shop;
    Earn earn;
    Wallet wallet;
    More more;
    boolean doubleBackToExitPressedOnce = false;
    ProgressDialog progressDialog;
    DbConnect db;
    HashMap<String, String> user;
    String gotsessionuserid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        mtoolbar = findViewById(R.id.idtoolbar);
        setSupportActionBar(mtoolbar);

        bmView = findViewById(R.id.navigationView);
        bottomSheet = findViewById(R.id.bottomsheet1);

        favContactDataHandler = new FavContactDataHandler(this);

        // Each tab has one instance that lives as long as the activity; switching tabs re-adds the
        // same object, so its fields persist while its view is rebuilt.
        home = new Home();
        shop = new Shop();
        earn = new Earn();
        wallet = new Wallet();
        more = new More();

        db = new DbConnect(this);
        user = new HashMap<>();
        user = db.getUserDetails();

        bmView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Every branch returns true, including unknown ids, so any tapped item is marked
                // selected even when no fragment changes.
                switch (item.getItemId()) {
                    case R.id.navEarn:
                        setFragment(earn);
                        return true;
                    case R.id.navHome:
                        setFragment(home);
                        return true;
                    case R.id.navMore:
                        setFragment(more);
                        return true;
                    case R.id.navShop:
                        setFragment(shop);
                        return true;
                    case R.id.navWallet:
                        setFragment(wallet);
                        return true;
                    default:
                        return true;
                }
            }
        });
        gotsessionuserid = user.get("uid");
        // This runs only on a fresh start; after recreation the fragment manager restores the
        // container itself, and a replace here would discard that state.
        if (savedInstanceState == null)
            setFragment(home);
    }

    // The toolbar's notifications item shows the count MyFirebaseMessagingService stores, also
    // when a message comes while this screen shows.
    private final SharedPreferences.OnSharedPreferenceChangeListener countChanged = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // This fires for a change to any key in this preferences file, not just the count;
            // invalidating makes onCreateOptionsMenu run again and re-read the count.
            invalidateOptionsMenu();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is held in a final field because SharedPreferences keeps registered
        // listeners only weakly.
        getSharedPreferences("com.velvarex.emirinfotech.evm", MODE_PRIVATE).registerOnSharedPreferenceChangeListener(countChanged);
        // Rebuilds the menu on return, since changes made while paused were not observed.
        invalidateOptionsMenu();
    }

    @Override
    protected void onPause() {
        // Unregistering before super stops menu rebuilds while the screen is not in front.
        getSharedPreferences("com.velvarex.emirinfotech.evm", MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(countChanged);
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_notifications, menu);
        // The count defaults to 0 when none was ever stored.
        int count = getSharedPreferences("com.velvarex.emirinfotech.evm", MODE_PRIVATE).getInt("storecount", 0);
        NotificationCountSetClass.setAddToCart(this, menu.findItem(R.id.notificationsitem), count);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.notificationsitem) {
            startActivity(new Intent(this, Notifications_activity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment);
        // commit throws IllegalStateException if it is called after the activity has saved its
        // instance state.
        fragmentTransaction.commit();

    }

    private void setHomeFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment);
        // Unlike setFragment, this commit does not throw after state was saved, but the change may
        // be lost if the activity is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }


    // A second back press within two seconds exits the app.
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            // finishAffinity also finishes the activities below this one in the task that share
            // its affinity, not only this screen.
            finishAffinity();
            finish();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        // The Handler uses the main looper here, so the flag resets on the UI thread 2000 ms
        // later; presses at 0 s and 2.5 s therefore both just show the toast.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);

    }

    /**
     * Lets other classes that hold this activity reach the bottom sheet view found in onCreate.
     */
    public View getBottomview(){
        return bottomSheet;
    }

}
