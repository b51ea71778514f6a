/*
 * Shows the signed-in user's wallet balances from the server, with a tab strip that swaps three
 * history child fragments in and out of one container. onCreateView binds the views and reads the
 * session "uid" and "refid" from the local DbConnect store. When a network exists, onViewCreated
 * then sends the pending-bonus, app-stop and e-wallet POST requests through the shared Volley
 * queue, and it opens a full-screen loader that the e-wallet success and error handlers close. The
 * app-stop reply either loads the wallet again or finishes the host activity and opens a stop
 * screen. The tiles open other screens, and the payout tile first asks the server whether a payout
 * is allowed.
 */
package com.velvarex.emirinfotech.evm.fragments;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.velvarex.emirinfotech.evm.Activity.DisplayProfile;
import com.velvarex.emirinfotech.evm.Activity.HomeLoadMoney;
import com.velvarex.emirinfotech.evm.Activity.Notifications_activity;
import com.velvarex.emirinfotech.evm.Activity.PendingBonus;
import com.velvarex.emirinfotech.evm.Activity.StopApp;
import com.velvarex.emirinfotech.evm.Activity.WalletPayoutRequest;
import com.velvarex.emirinfotech.evm.Class.DbConnect;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.Singleton.AppController;
import com.velvarex.emirinfotech.evm.models.EwalletDetailsModel;
import com.velvarex.emirinfotech.evm.models.ProfileData;
import com.google.android.material.tabs.TabLayout;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Wallet extends Fragment {
    private static final boolean ENABLE_BLOCKED_TOASTS = true;
    private String passEvmBonus;
    private ProgressDialog mProgressDialog;
    /**
     * Tracks whether the breakdown panel (service charge, GST, TDS) is expanded. It starts false,
     * so the first tap on the title row expands the panel.
     */
    Boolean viewDetailsStatus = false;
    ImageButton notifiIcon;
    CircleImageView profile;
    EarningHistory earningHistory;
    public SharedPreferences svd;
    BonusHistory bonusHistory;
    PayoutHistory payoutHistory;
    TextView mtotal_balance, mviewrightarr, mservCharg, midTds, midGst;
    public static final int CONNECTION_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 15000;
    TextView mpending_cash;
    ImageView mimagearrow;
    TextView mevm_cash;
    TextView mEvmAvail;
    LinearLayout mPayoutLinear;
    LinearLayout mevmcashLinear;
    ImageView mwallet;
    LinearLayout mpendingbonuslinear;

    FrameLayout framelinear;
    Button mrefreshbut;
    LinearLayout mviewtitlelinear;
    TextView mpaisa, midavailBal, mTotalid, mevm_bonus;
    LinearLayout mviewdetails;
    LinearLayout ll_wallet;
    LinearLayout mnointernet;
    ImageView imageanimation;
    /**
     * builder is the loader dialog and is rebuilt on every showLoader call. dialog is created in
     * onCreateView, and the only thing showLoader does with it is request a no-title window.
     */
    Dialog builder;
    Dialog dialog;
    AVLoadingIndicatorView avLoadingView;
    /**
     * Session ids taken from DbConnect. gotsessionuserid goes into the request bodies, and
     * gotsessionrefid is matched against the app-stop list.
     */
    String gotsessionuserid, gotsessionrefid;
    /**
     * Referral ids from the last app-stop reply. The list is cleared before each parse, so ids
     * from an earlier reply never affect the next check.
     */
    List<String> applicableusersList = new ArrayList<>();

    public DbConnect db;
    public HashMap<String, String> user;
    ProfileData pd;

    /**
     * Inflates the wallet layout, binds every view reference, loads the session ids and wires the
     * expand/collapse toggle. Network work waits until onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet, container, false);
        dialog = new Dialog(getActivity());

        mtotal_balance = view.findViewById(R.id.totalbalancewn);
        mviewrightarr = view.findViewById(R.id.viewrightarr);
        mservCharg = view.findViewById(R.id.servCharg);
        midTds = view.findViewById(R.id.idTds);
        midGst = view.findViewById(R.id.idgst);
        mpaisa = view.findViewById(R.id.paisawalletn);
        mevm_bonus = view.findViewById(R.id.evmbonuswalletn);
        mevm_cash = view.findViewById(R.id.evmcashwalletn);
        mpending_cash = view.findViewById(R.id.evmpendingwalletn);
        mEvmAvail = view.findViewById(R.id.evmAvblebalance);
        mPayoutLinear = view.findViewById(R.id.evmAvblebalLinear);
        mevmcashLinear = view.findViewById(R.id.evmcashLinear);
        mpendingbonuslinear = view.findViewById(R.id.pendingbonuslinear);
        profile = view.findViewById(R.id.profileid);
        notifiIcon = view.findViewById(R.id.notificationwallet);
        mnointernet = view.findViewById(R.id.nointernetplaceholder);
        mviewtitlelinear = view.findViewById(R.id.viewtitlelinear);
        mviewdetails = view.findViewById(R.id.viewdetails);
        framelinear = view.findViewById(R.id.framelinear);
        mrefreshbut = view.findViewById(R.id.refreshbut);
        mwallet = view.findViewById(R.id.bgwallet);
        mimagearrow = view.findViewById(R.id.imagearrow);
        ll_wallet = view.findViewById(R.id.ll_wallet);
        avLoadingView = view.findViewById(R.id.avLoadingView);
        // By default the wallet content is visible and the no-internet placeholder is hidden.
        // onViewCreated reverses both when no network is found.
        ll_wallet.setVisibility(View.VISIBLE);
        mnointernet.setVisibility(View.GONE);

        // One instance of each history fragment is created per view. setCurrentTabFragment reuses
        // these instances instead of building new ones on each tab switch.
        earningHistory = new EarningHistory();
        bonusHistory = new BonusHistory();
        payoutHistory = new PayoutHistory();
        db = new DbConnect(getActivity());
        user = new HashMap<>();
        // getUserDetails replaces the empty map just created. The values are then read by the keys
        // "uid" and "refid".
        user = db.getUserDetails();
        gotsessionuserid = user.get("uid");
        gotsessionrefid = user.get("refid");
        Log.d("sessionke", gotsessionuserid);
        Log.d("refi", gotsessionrefid);

        // Toggles the details panel and swaps the arrow image with Glide. Each tap flips
        // viewDetailsStatus: false shows the panel with an up arrow, and true hides it with a down
        // arrow.
        mviewtitlelinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!viewDetailsStatus) {
                    mviewdetails.setVisibility(View.VISIBLE);
                    viewDetailsStatus = true;
                    Glide.with(getActivity()).load(R.drawable.arrow_up_view)
                            .into(mimagearrow);
                } else {
                    mviewdetails.setVisibility(View.GONE);
                    viewDetailsStatus = false;
                    Glide.with(getActivity()).load(R.drawable.arrow_down)
                            .into(mimagearrow);
                }
            }

        });


        return view;
    }

    /**
     * Removes whatever child fragment sits in frameLayout when the view goes away.
     * commitAllowingStateLoss lets the removal go through even after the instance state has been
     * saved, which a plain commit would refuse.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.frameLayout);
        if (fragment != null)
            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    /**
     * The wallet content and requests are set up only when isNetworkAvailable reports an active
     * network. The click listeners below are attached in both branches, so the tiles still respond
     * while offline.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isNetworkAvailable()) {
            final TabLayout tabs = view.findViewById(R.id.tabs);
            // Passing true selects the first tab. The selection listener is only attached further
            // down, so it does not fire for this tab, and setCurrentTabFragment(0) has to load the
            // first history fragment directly.
            tabs.addTab(tabs.newTab().setText("WALLET HISTORY"), true);
            tabs.addTab(tabs.newTab().setText("TOTAL HISTORY"));
            tabs.addTab(tabs.newTab().setText("PAYOUT HISTORY"));
            setCurrentTabFragment(0);
            // Four steps start here. The pending-bonus request fills its own tile, showLoader puts
            // up the blocking loader, the app-stop check may reload data or close the app, and
            // loadData fills the balances. Volley delivers responses to the main thread only after
            // this method returns, so builder already exists when loadData's handlers call
            // dismissLoader.
            pendingBonus();
            showLoader();
            MakeTheAppStopforsomeUsers();
            loadData();
            // Only a tab selection switches the child fragment. Unselect and reselect do nothing,
            // so tapping the current tab again does not reload its history.
            tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    setCurrentTabFragment(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        } else {
            // Offline state: the placeholder is shown, the tab container and wallet block are
            // hidden, and a centred toast explains why. No request is sent.
            mnointernet.setVisibility(View.VISIBLE);
            framelinear.setVisibility(View.GONE);
            ll_wallet.setVisibility(View.GONE);
            showPopupMessage("No network available");
        }
        notifiIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), Notifications_activity.class);
                startActivity(i);
            }
        });

        profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), DisplayProfile.class);
                startActivity(i);
            }
        });

        // The payout tile does not open the payout screen directly. It runs the server eligibility
        // check, and only a TRUE reply opens that screen.
        mPayoutLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkWalletPayoutRequestIsApplicable();

            }
        });

        mevmcashLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent evmcashint = new Intent(getActivity(), HomeLoadMoney.class);
                startActivity(evmcashint);

            }
        });

        mpendingbonuslinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), PendingBonus.class);
                startActivity(i);
            }
        });

    }

    /**
     * Posts to Urls.stopApp with only the API key. The reply's "data" array supplies the allowed
     * referral ids, and "status" picks the outcome: "0" loads the wallet, and "1" lets only listed
     * users continue. Any other status does nothing. A reply without "data" throws at
     * getJSONArray, so the status is never examined.
     */
    private void MakeTheAppStopforsomeUsers() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Urls.stopApp,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.d("loginsdfresponse", response);
                        applicableusersList.clear();
                        try {
                            //converting response to json object
                            JSONObject obj = new JSONObject(response);
                            JSONArray jsonArr = obj.getJSONArray("data");

                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject showObj = jsonArr.getJSONObject(i);
                                applicableusersList.add(showObj.getString("refid"));
                            }

                            // Example: status "1", data [{"refid":"AB12"}] and a session refid of
                            // "ab12". The id is upper-cased to "AB12", which is in the list, so
                            // loadData runs. An empty list sends every user to the stop screen.
                            if (obj.getString("status").equals("0")) {
                                loadData();
                            } else if (obj.getString("status").equals("1")) {
                                Log.d("sessionke", "enteredintoSTATUS1 IF");
                                if (applicableusersList.size() != 0) {
                                    Log.d("sessionke", "enteredintoIF");
                                    // The session is read from DbConnect again just before the
                                    // comparison, so gotsessionrefid reflects the stored user at
                                    // reply time. The compare upper-cases only the session side,
                                    // so the server ids must already be upper case to match.
                                    db = new DbConnect(getActivity());
                                    user = new HashMap<>();
                                    user = db.getUserDetails();
                                    gotsessionuserid = user.get("uid");
                                    gotsessionrefid = user.get("refid");
                                    Log.d("sessionke", gotsessionuserid);
                                    Log.d("sessionke", "ajhsdgjagjsdghb");
                                    Log.d("refi", gotsessionrefid);
                                    Log.d("converted", gotsessionrefid.toUpperCase());
                                    if (applicableusersList.contains(gotsessionrefid.toUpperCase())) {
                                        Log.d("converted2", gotsessionrefid.toUpperCase());
                                        loadData();
                                    } else {
                                        Log.d("convertedelsecase", gotsessionrefid.toUpperCase());
                                        // Users not in the list lose the current screen. The host
                                        // activity is finished, and StopApp opens with the
                                        // server's "text" as "reasonText".
                                        getActivity().finish();
                                        Intent intent = new Intent(getActivity(), StopApp.class);
                                        intent.putExtra("reasonText", obj.getString("text"));
                                        startActivity(intent);
                                    }
                                } else {
                                    getActivity().finish();
                                    Intent intent = new Intent(getActivity(), StopApp.class);
                                    intent.putExtra("reasonText", obj.getString("text"));
                                    startActivity(intent);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    // Failures of the app-stop request are ignored: no toast is shown and the
                    // loader is left to loadData.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }

                }) {
            @Override
            protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("X-API-KEY", "API_KEY_PLACEHOLDER");
                Log.d("passssrams", params.keySet().toString());

                return params;
            }

        };

        //adding the string request to request queue
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Fetches the profile name and picture for log_tabl_id, keeps them in pd, and loads the
     * picture URL into the round avatar with Glide. The image load only runs while the fragment
     * still has an activity.
     */
    private void loadDisplay() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST
                , Urls.profile
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    JSONObject obj2 = obj.getJSONObject("data");
                    Log.d("pic", response);
                    // The match here is case-sensitive, so only the exact string "TRUE" counts.
                    // The payout check uses equalsIgnoreCase instead.
                    if (obj2.getString("response").equals("TRUE")) {
                        JSONObject show_obj = obj2.getJSONObject("result");

                        pd = new ProfileData();
                        pd.setName(show_obj.getString("name"));
                        pd.setProfilePic(show_obj.getString("img"));
                        Log.d("name", pd.getName());
                        Log.d("pic", pd.getProfilePic());
                        if (getActivity() != null)
                            Glide.with(getActivity())
                                    .load(pd.getProfilePic())
                                    .into(profile);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("X-API-KEY", "API_KEY_PLACEHOLDER");
                params.put("log_tabl_id", gotsessionuserid);
                // "paramsmor" holds the string form of the map as it stands at this point, with
                // both the key and log_tabl_id in it.
                params.put("paramsmor", params.toString());

                return params;
            }

        };

        AppController.getInstance().addToRequestQueue(stringRequest);

    }

    /**
     * Posts user_id to Urls.ewallet and copies each "data" element into an EwalletDetailsModel and
     * then onto the balance views. getString throws if any of the ten fields is missing, which
     * skips the rest of the loop and dismissLoader.
     */
    private void loadData() {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Urls.ewallet,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("eWalletresponse", response);
                        try {
                            JSONObject obj = new JSONObject(response);

                            JSONArray jsonArr = obj.getJSONArray("data");

                            // Every element writes to the same TextViews, so the last element
                            // wins. Example: two elements with total_balance "100" and then "250"
                            // leave the total showing ₹250.
                            for (int i = 0; i < jsonArr.length(); i++) {

                                JSONObject obj2 = jsonArr.getJSONObject(i);
                                EwalletDetailsModel cn = new EwalletDetailsModel();
                                cn.setResponse(obj2.getString("response"));
                                cn.setPayout_balance(obj2.getString("payout_balance"));
                                cn.setTotal_balance(obj2.getString("total_balance"));
                                cn.setPaisa(obj2.getString("paisa"));
                                cn.setEvm_bonus(obj2.getString("evm_bonus"));
                                cn.setEvm_cash(obj2.getString("evm_cash"));
                                cn.setAfter_service_charge(obj2.getString("after_service_charge"));
                                cn.setTds(obj2.getString("tds"));
                                cn.setGst(obj2.getString("gst"));
                                cn.setService_charge(obj2.getString("service_charge"));

                                // getString needs the fragment to be attached, so each write
                                // checks getContext() as well as the view. Once the user has left
                                // the fragment, the reply updates nothing.
                                if (mtotal_balance != null && getContext() != null) {
                                    mtotal_balance.setText(getString(R.string.rupeesymbol) +
                                            cn.getTotal_balance());
                                }
                                if (mpaisa != null && getContext() != null) {
                                    // The paisa part takes the str_dot prefix instead of the rupee
                                    // symbol, because it is shown as the fractional tail next to
                                    // the total.
                                    mpaisa.setText(getString(R.string.str_dot) + cn.getPaisa());
                                }
                                if (mevm_bonus != null && getContext() != null) {
                                    mevm_bonus.setText(getString(R.string.rupeesymbol) + cn.getEvm_bonus());
                                }
                                if (mevm_cash != null && getContext() != null) {
                                    mevm_cash.setText(getString(R.string.rupeesymbol) + cn.getEvm_cash());
                                }
                                // The available-balance tile shows after_service_charge.
                                // payout_balance is parsed into the model, but nothing here
                                // displays it.
                                if (mEvmAvail != null && getContext() != null) {
                                    mEvmAvail.setText(getString(R.string.rupeesymbol) + cn.getAfter_service_charge());
                                }
                                if (mservCharg != null && getContext() != null) {
                                    mservCharg.setText(getString(R.string.rupeesymbol) + cn.getService_charge());
                                }
                                if (midGst != null && getContext() != null) {
                                    midGst.setText(getString(R.string.rupeesymbol) + cn.getGst());
                                }
                                if (midTds != null && getContext() != null) {
                                    midTds.setText(getString(R.string.rupeesymbol) + cn.getTds());
                                }
                            }
                            dismissLoader();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("ewallletException", e.getMessage() + "");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the loader is closed first, so the screen is never stuck
                        // behind it. Then up to three toasts can follow: one for a timeout, one
                        // for the Volley message, and one for a JSON "message" in the error body.
                        dismissLoader();
                        Log.e("ewALLETerror", error + "");
                        if (error instanceof TimeoutError) {
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), getString(R.string.error_timeout_error), Toast.LENGTH_SHORT).show();

                        }
                        if (error.getMessage() != null && getActivity() != null) {
                            Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        try {
                            // The error body is decoded as UTF-8 and parsed as JSON. A body that
                            // is not JSON, or has no "message", lands in the empty catch and shows
                            // nothing more.
                            if (error.networkResponse != null && error.networkResponse.data != null) {
                                String problem = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                                JSONObject obj = new JSONObject(problem);
                                if (getActivity() != null)
                                    Toast.makeText(getActivity(), obj.getString("message"), Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {

                        }

                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("X-API-KEY", "API_KEY_PLACEHOLDER");
                params.put("user_id", gotsessionuserid);
                Log.d("walletparams", params.keySet().toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Fetches the pending bonus for user_id. On a lowercase "true" reply, the amount in "data" is
     * shown with the rupee sign, and the spinner in that tile is swapped for the text. If the
     * request fails or the reply is not "true", the spinner stays visible.
     */
    private void pendingBonus() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Urls.pendingBonus,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("pendingBonus", "result" + response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (obj.getString("response").equals("true")) {
                                String evmBonus = obj.getString("data");
                                // "data" is read as a string, so the server's formatting of the
                                // amount is shown unchanged.
                                mpending_cash.setText("\u20B9" + evmBonus);
                                avLoadingView.setVisibility(View.GONE);
                                mpending_cash.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (error != null) {
                            // A timeout shows only the generic try-again message. Any other error
                            // shows the Volley message and then any JSON "message" from the
                            // response body.
                            if (error instanceof TimeoutError) {
                                if (getActivity() != null)
                                    Toast.makeText(getActivity(), R.string.msg_please_try_again, Toast.LENGTH_SHORT).show();

                            } else {
                                if (error.getMessage() != null) {
                                    Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                                try {
                                    if (error.networkResponse != null && error.networkResponse.data != null) {
                                        String problem = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                                        JSONObject obj = new JSONObject(problem);
                                        Toast.makeText(getActivity(), obj.getString("message"), Toast.LENGTH_LONG).show();
                                    }
                                } catch (JSONException e) {
                                }
                            }
                        }
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("X-API-KEY", "API_KEY_PLACEHOLDER");
                params.put("user_id", gotsessionuserid);
                return params;
            }
        };
        // This request uses a 60000 ms initial timeout, with Volley's default retry count and
        // backoff multiplier, instead of the default policy the other requests use.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        //adding the string request to request queue
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Asks the server whether a wallet payout can be requested for log_tabl_id, with a blocking
     * progress dialog up while it waits. Both listeners hide the dialog first. A reply of "true"
     * in any case opens WalletPayoutRequest with the "total" extra, and any other value quietly
     * returns to the wallet.
     */
    private void checkWalletPayoutRequestIsApplicable() {
        showProgressDialog();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Urls.wallet_payoutRequest,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        hideProgressDialog();
                        Log.d("loginresponsase", response);
                        try {
                            //converting response to json object
                            JSONObject obj = new JSONObject(response);

                            JSONObject obj2 = obj.getJSONObject("data");
                            if (obj2.getString("response").equalsIgnoreCase("TRUE")) {
                                String total = obj2.getString("total");
                                Intent redirectplanact = new Intent(getActivity(), WalletPayoutRequest.class);
                                redirectplanact.putExtra("total", total);
                                startActivity(redirectplanact);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        hideProgressDialog();
                        try {
                            // A refused payout carries its reason as data.message in the error
                            // body, and that reason is shown as a centred toast. Errors without a
                            // body, such as timeouts, only close the dialog.
                            if (error.networkResponse != null && error.networkResponse.data != null) {
                                String problem = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                                Log.d("responsefailure", problem);
                                JSONObject obj = new JSONObject(problem);
                                JSONObject obj2 = obj.getJSONObject("data");
                                String message = obj2.getString("message");
                                showPopupMessage(message);
                            }
                        } catch (JSONException e) {
                        }
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("X-API-KEY", "API_KEY_PLACEHOLDER");
                params.put("log_tabl_id", gotsessionuserid);
                return params;
            }

        };

        //adding the string request to request queue
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Reports true whenever an active NetworkInfo exists. It does not test whether that network is
     * actually connected. getActivity() must be non-null here, so call it only while the fragment
     * is attached.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        boolean isConnected = activeNetwork != null;
        return isConnected;
    }

    /**
     * The dialog is built once and kept in mProgressDialog, and later calls only show it again. It
     * cannot be cancelled by the back key or an outside touch, so it stays up until
     * hideProgressDialog runs.
     */
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("Loading");
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);

        }
        mProgressDialog.show();
    }

    /**
     * dismiss() removes the window but the instance is kept for the next showProgressDialog call.
     * The isShowing check makes a repeated hide harmless.
     */
    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Posts the toast to the UI thread so it can be called from any thread. A duration of 1 is
     * Toast.LENGTH_LONG, and the gravity puts the toast in the middle of the screen.
     */
    private void showPopupMessage(String message) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast mToast = Toast.makeText(getActivity(),
                        message, 1);
                mToast.setGravity(Gravity.CENTER, 0, 0);
                mToast.show();
            }
        });

    }


    /**
     * Builds a new borderless loader dialog with the lottie wallet layout and a transparent
     * window, then shows it. Nothing happens when the fragment is detached, and in that case
     * builder keeps its earlier value.
     */
    private void showLoader() {
        if (getActivity() != null) {
            builder = new Dialog(getActivity());
            // requestWindowFeature has to be called before any content is set on a dialog. For
            // builder, that is why it comes before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
            builder.setContentView(R.layout.lootie_loader_wallet);
            imageanimation = (ImageView) builder.findViewById(R.id.fail_anim);

            // Only outside touches are blocked. setCancelable is never changed, so the back key
            // can still close the loader.
            builder.setCanceledOnTouchOutside(false);
            if (builder.getWindow() != null)
                builder.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            builder.show();
        }
    }

    /**
     * The null check covers the case where showLoader never built a dialog, for example when the
     * fragment was detached at that moment.
     */
    private void dismissLoader() {
        if (builder != null) builder.dismiss();
    }

    /**
     * Maps tab positions 0, 1 and 2 to the earning, bonus and payout history fragments. Any other
     * position leaves the container unchanged.
     */
    private void setCurrentTabFragment(int tabPosition) {
        switch (tabPosition) {
            case 0:
                replaceFragment(earningHistory);
                break;
            case 1:
                replaceFragment(bonusHistory);
                break;
            case 2:
                replaceFragment(payoutHistory);
                break;
        }
    }

    /**
     * Swaps the given fragment into frameLayout with an open transition. Each call also adds an
     * entry to the child back stack, so switching tabs three times leaves three entries there.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentManager manager = getChildFragmentManager();
        if (manager != null) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.replace(R.id.frameLayout, fragment);
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.addToBackStack(null);
            ft.commit();
        }
    }
}
