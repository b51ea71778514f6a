/*
 * Builds the home grid of entries through TabEntries.inflate, each entry pairing a string label
 * with the activity class it opens, and manages MainActivity's bottom strip of favourite contacts.
 * onStart rebuilds that strip from the local favourites store each time the tab starts, and onStop
 * hides it again. Both lifecycle methods cast getActivity() to MainActivity, so this fragment must
 * be hosted there.
 */
package com.velvarex.emirinfotech.evm.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvarex.emirinfotech.evm.Activity.AddToFavourates;
import com.velvarex.emirinfotech.evm.Activity.BillTransactionHistory;
import com.velvarex.emirinfotech.evm.Activity.HomeLoadMoney;
import com.velvarex.emirinfotech.evm.Activity.HomeRequestMoney;
import com.velvarex.emirinfotech.evm.Activity.HomeSendMoney;
import com.velvarex.emirinfotech.evm.Activity.Merchant;
import com.velvarex.emirinfotech.evm.Activity.Vendor;
import com.velvarex.emirinfotech.evm.Adapter.HomeSendMoneyAdapter;
import com.velvarex.emirinfotech.evm.BusBooking.BusMainPage;
import com.velvarex.emirinfotech.evm.Class.FavContactDataHandler;
import com.velvarex.emirinfotech.evm.MainActivity;
import com.velvarex.emirinfotech.evm.Recharges.DTHRecharge;
import com.velvarex.emirinfotech.evm.Recharges.DataCardRecharge;
import com.velvarex.emirinfotech.evm.Recharges.ElectricityRecharge;
import com.velvarex.emirinfotech.evm.Recharges.MobileRecharge;
import com.velvarex.emirinfotech.evm.Recharges.PostPaidRecharge;
import com.velvarex.emirinfotech.evm.Recharges.TelephoneRecharge;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.models.AddFavourates;

import java.util.ArrayList;
import java.util.List;

import static com.velvarex.emirinfotech.evm.fragments.TabEntries.entry;

/**
 * Home tab: recharges, bus tickets, money transfer, bills, merchants and favourites.
 */
public class Home extends Fragment {

    public Home() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the request-money entry passes extra strings: "refpassed" and "payamount", each
        // followed by an empty string.
        return TabEntries.inflate(inflater, container,
                entry(R.string.tab_entry_mobile_recharge, MobileRecharge.class),
                entry(R.string.tab_entry_dth_recharge, DTHRecharge.class),
                entry(R.string.tab_entry_datacard_recharge, DataCardRecharge.class),
                entry(R.string.tab_entry_electricity, ElectricityRecharge.class),
                entry(R.string.tab_entry_telephone, TelephoneRecharge.class),
                entry(R.string.tab_entry_postpaid, PostPaidRecharge.class),
                entry(R.string.tab_entry_bus_tickets, BusMainPage.class),
                entry(R.string.tab_entry_send_money, HomeSendMoney.class),
                entry(R.string.tab_entry_request_money, HomeRequestMoney.class, "refpassed", "", "payamount", ""),
                entry(R.string.tab_entry_load_money, HomeLoadMoney.class),
                entry(R.string.tab_entry_bills, BillTransactionHistory.class),
                entry(R.string.tab_entry_merchant, Merchant.class),
                entry(R.string.tab_entry_vendor, Vendor.class),
                entry(R.string.tab_entry_favourites, AddToFavourates.class));
    }

    /** MainActivity's bottom view shows the favourite contacts while Home shows. */
    @Override
    public void onStart() {
        super.onStart();
        // The list is rebuilt on every start, so favourites changed in other screens show up when
        // the user returns here.
        List<AddFavourates> favourites = new ArrayList<>();
        for (AddFavourates contact : new FavContactDataHandler(getActivity()).getfavdetails()) {
            // Only contacts whose checked status is exactly 1 are shown; any other value is left
            // out.
            if (contact.getCheckedstatus() == 1) favourites.add(contact);
        }
        View bottom = ((MainActivity) getActivity()).getBottomview();
        RecyclerView list = bottom.findViewById(R.id.homefavlist);
        // The favourites scroll horizontally inside the bottom view.
        list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(new HomeSendMoneyAdapter(getActivity(), favourites));
        // With no favourites, the strip is removed from the layout rather than shown empty.
        bottom.setVisibility(favourites.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onStop() {
        // Hides the strip so it does not stay visible over MainActivity's other tabs.
        super.onStop();
        ((MainActivity) getActivity()).getBottomview().setVisibility(View.GONE);
    }
}
