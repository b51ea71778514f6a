/*
 * Fills the payout history list by overriding the BonusHistory hooks. Those hooks give the payment
 * report URL, the name of the user id parameter, the JSON key that holds the row array, how one
 * row becomes a PayoutHistoryModal, and which adapter shows the list.
 */
package com.velvarex.emirinfotech.evm.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velvarex.emirinfotech.evm.Adapter.PayoutHistoryAdapter;
import com.velvarex.emirinfotech.evm.AppConfig.Urls;
import com.velvarex.emirinfotech.evm.models.PayoutHistoryModal;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "PAYOUT HISTORY" tab of Wallet: the session user's payout requests (amount, account, status,
 * dates) from the payment report endpoint.
 */
public class PayoutHistory extends BonusHistory {
    /**
     * Rows added by addRow. The adapter from newAdapter is given this same list object.
     */
    final List<PayoutHistoryModal> payoutHistoryList = new ArrayList<>();

    public PayoutHistory() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment instance, and so this list, can outlive its view. Clearing here, before
        // super builds the new view, keeps rows from an earlier load from showing twice.
        payoutHistoryList.clear();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected String historyUrl() {
        return Urls.paymentReport;
    }

    @Override
    protected String userParam() {
        return "log_tabl_id";
    }

    @Override
    protected String listKey() {
        return "result";
    }

    @Override
    protected void addRow(JSONObject jb) throws JSONException {
        // getString throws JSONException when any of the five keys is missing, so an incomplete
        // row is never added.
        PayoutHistoryModal pd = new PayoutHistoryModal();
        pd.setPayAmount(jb.getString("amount"));
        pd.setAccount_number(jb.getString("account_number"));
        pd.setPayOutstatus(jb.getString("status"));
        pd.setCreatedDate(jb.getString("created_date"));
        pd.setUpdatedDate(jb.getString("updated_date"));
        payoutHistoryList.add(pd);
    }

    @Override
    protected RecyclerView.Adapter<?> newAdapter() {
        // The adapter reads the shared list, so it shows whatever addRow has put there.
        return new PayoutHistoryAdapter(getActivity(), payoutHistoryList);
    }
}
