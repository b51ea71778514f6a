/*
 * Builds the shop tab from four TabEntries buttons. Both of the first two buttons open
 * Activeprofile, and they differ only in the value of the "button" extra: "ActiveButtonPressed" or
 * "UpgradeButtonPressed". Cart and orders open with no extras.
 */
package com.velvarex.emirinfotech.evm.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.velvarex.emirinfotech.evm.Activity.Activeprofile;
import com.velvarex.emirinfotech.evm.Activity.CartListActivity;
import com.velvarex.emirinfotech.evm.Activity.MyOrders;
import com.velvarex.emirinfotech.evm.R;

import static com.velvarex.emirinfotech.evm.fragments.TabEntries.entry;

/**
 * Shop tab: the product shop (for activating or upgrading the account), cart and orders.
 */
public class Shop extends Fragment {

    public Shop() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Buttons are added in the order the entries are given, and each extras list is read as
        // key, value pairs.
        return TabEntries.inflate(inflater, container,
                entry(R.string.tab_entry_shop_activate, Activeprofile.class, "button", "ActiveButtonPressed"),
                entry(R.string.tab_entry_shop_upgrade, Activeprofile.class, "button", "UpgradeButtonPressed"),
                entry(R.string.tab_entry_cart, CartListActivity.class),
                entry(R.string.tab_entry_my_orders, MyOrders.class));
    }
}
