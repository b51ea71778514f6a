/*
 * Builds the Earn tab's view by handing TabEntries.inflate a fixed set of entries. Each entry
 * pairs a string resource for its label with the Activity class it stands for. The fragment holds
 * no state and does no work of its own beyond choosing these entries, so inflating them and wiring
 * them up are left to TabEntries. Adding or removing a screen on this tab means adding or removing
 * an entry call together with its string resource.
 */
package com.velvarex.emirinfotech.evm.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.velvarex.emirinfotech.evm.Activity.Acc_activation_bonus;
import com.velvarex.emirinfotech.evm.Activity.Binary_bonus_Activity;
import com.velvarex.emirinfotech.evm.Activity.GenerationDetails;
import com.velvarex.emirinfotech.evm.Activity.GenerationLayerDetails;
import com.velvarex.emirinfotech.evm.Activity.Generation_bonus_activity;
import com.velvarex.emirinfotech.evm.Activity.InviteAndEarn;
import com.velvarex.emirinfotech.evm.Activity.New_members_notification_activity;
import com.velvarex.emirinfotech.evm.Activity.Rewards;
import com.velvarex.emirinfotech.evm.Activity.TreeView;
import com.velvarex.emirinfotech.evm.R;

import static com.velvarex.emirinfotech.evm.fragments.TabEntries.entry;

/**
 * Earn tab: team, bonuses, new members, invites and rewards.
 */
public class Earn extends Fragment {

    /**
     * The empty public constructor lets the framework recreate the fragment, for example after a
     * configuration change.
     */
    public Earn() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The entries are built anew each time the view is inflated, so nothing carries over
        // between inflations.
        return TabEntries.inflate(inflater, container,
                entry(R.string.tab_entry_team_tree, TreeView.class),
                entry(R.string.tab_entry_generation_details, GenerationDetails.class),
                entry(R.string.tab_entry_generation_layers, GenerationLayerDetails.class),
                entry(R.string.tab_entry_activation_bonus, Acc_activation_bonus.class),
                entry(R.string.tab_entry_binary_bonus, Binary_bonus_Activity.class),
                entry(R.string.tab_entry_generation_bonus, Generation_bonus_activity.class),
                entry(R.string.tab_entry_new_members, New_members_notification_activity.class),
                entry(R.string.tab_entry_invite_earn, InviteAndEarn.class),
                entry(R.string.tab_entry_rewards, Rewards.class));
    }
}
