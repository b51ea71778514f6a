/*
 * Shows the signed-in user's latest earning entry for each wallet category and opens a detail
 * screen for the category row that is tapped. onCreateView binds every text view and row, then
 * reads the user id from DbConnect. onViewCreated starts loadData when a network is present and
 * wires the row clicks. loadData posts the user id with Volley and fills each category's sender,
 * date and "Rs."-prefixed amount from the response, while a shimmer placeholder covers the list
 * until the reply arrives or the request fails.
 */
package com.velvarex.emirinfotech.evm.fragments;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.velvarex.emirinfotech.evm.Activity.ActivationBonusWalletItemClick;
import com.velvarex.emirinfotech.evm.Activity.BinaryBonusWalletItemClick;
import com.velvarex.emirinfotech.evm.Activity.GenerationBonusWalletItemClick;
import com.velvarex.emirinfotech.evm.Activity.InviteAndEarnWalletItemClick;
import com.velvarex.emirinfotech.evm.Activity.PackageBonusWalletItemClick;
import com.velvarex.emirinfotech.evm.Activity.RechargeBonusWalletItemClick;
import com.velvarex.emirinfotech.evm.Activity.WalletHistoryItemClickActivity;
import com.velvarex.emirinfotech.evm.Activity.WalletHistoryItemClickBus;
import com.velvarex.emirinfotech.evm.Activity.WalletTransferWalletItemClick;
import com.velvarex.emirinfotech.evm.Activity.WalletWithdrawalWalletItemClick;
import com.velvarex.emirinfotech.evm.Class.DbConnect;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.Singleton.AppController;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment whose fields hold view references bound once in onCreateView; the Volley callbacks in
 * loadData write into them later, so they must outlive the request.
 */
public class EarningHistory extends Fragment {


    public EarningHistory() {
    }
    /**
     * Placeholder animation started in loadData; it is stopped and hidden on success, on a
     * non-TRUE reply, on a parse failure and on a network error.
     */
    private ShimmerFrameLayout mshimmer;
  TextView minvite_earn,mwelcome_bonus,mpackage_bonus,mgeneration_bonus,mactivation_bonus,mbinary_bonus;
    TextView mactivation_bonusClick,mevm_bonus,mpending_cash;
    /**
     * gotsessionuserid comes from the "uid" entry of the stored user details and is sent as
     * user_id; gotsessionrefid comes from "refid" and is only logged.
     */
    String gotsessionrefid, gotsessionuserid;
    public HashMap<String, String> user;
    /**
     * Built lazily by showProgressDialog and then kept for reuse.
     */
    private ProgressDialog mProgressDialog;
    public DbConnect db;
    public SharedPreferences svd;
    /**
     * Copied from Urls.ewalletHistory when the fragment instance is constructed, so each instance
     * uses the value the constant had at that time.
     */
    private String urlEarning = Urls.ewalletHistory;
    private TextView mearningWelcomeSender,mearningWelcomdate,mearningInviteSender,mearningInvitedate,mearningbinarySender,mearningBinarydate,mearningPackageSender,mearningPackagedate;
    private TextView mearningGenerationSender,mearningGenerationedate,mearningActivationnSender,mearningActivationedate,mearningRechargenSender,mearningRechargeedate;
    private TextView mwalletcash,mrechargeamount;
    private TextView mpayoutbonuscash,mearningpayoutSender,mearningpayoutdate,mearningwaletedate,mearningwalletsender,mwalletwithdracash;
    private TextView mearningwalletwithdrasender,mwalletwithdradate;
    private TextView mBusSender,mBusDate,mBusbonusamount;
    private LinearLayout mwelcomelinear,minvite;
    private LinearLayout mpackagelinear,mGenerationlinear,mactivationlinear,mrechargeBonusl,mwalletTranferl,mliwalletwithdrawl,mpayoutlinearr;
    private LinearLayout binaryBonusLinear,mBusItemBonus;
    /**
     * Created by showLoader; dismissLoader tests it for null, so the callbacks can call
     * dismissLoader even when no loader was ever shown.
     */
    private Dialog dialog2;
    private ImageView imageanimation;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
           // attachToRoot is false because the fragment manager adds the returned view to the
           // container itself.
           View v = inflater.inflate(R.layout.fragment_earning_history, container, false);


         mshimmer = v.findViewById(R.id.earningShimmerLayout);

        minvite_earn = v.findViewById(R.id.inviteandernwnew);
        mwelcome_bonus = v.findViewById(R.id.wecombonuscash);
        mpackage_bonus = v.findViewById(R.id.packagewalletn);
        mgeneration_bonus = v.findViewById(R.id.generationwalletn);
        mactivation_bonus = v.findViewById(R.id.activationwan);
        mbinary_bonus = v.findViewById(R.id.binarybonuneww);

        mearningWelcomeSender = v.findViewById(R.id.earningWelcomeSender);
        mearningWelcomdate = v.findViewById(R.id.earningWelcomdate);
        mearningInviteSender = v.findViewById(R.id.earningInviteSender);
        mearningInvitedate = v.findViewById(R.id.earningInvitedate);
        mearningbinarySender = v.findViewById(R.id.earningbinarySender);
        mearningBinarydate = v.findViewById(R.id.earningBinarydate);
        mearningPackageSender = v.findViewById(R.id.earningPackageSender);
        mearningPackagedate = v.findViewById(R.id.earningPackagedate);

        mearningGenerationSender = v.findViewById(R.id.earningGenerationSender);
        mearningGenerationedate = v.findViewById(R.id.earningGenerationedate);
        mearningActivationedate = v.findViewById(R.id.earningActivationedate);
        mearningActivationnSender = v.findViewById(R.id.earningActivationnSender);
        mearningRechargenSender = v.findViewById(R.id.earningRechargenSender);
        mearningRechargeedate = v.findViewById(R.id.earningRechargeedate);
        mearningwalletsender = v.findViewById(R.id.earningwalletsender);
        mwalletcash = v.findViewById(R.id.walletcash);
        mrechargeamount= v.findViewById(R.id.rechargeamount);
        mwalletwithdracash = v.findViewById(R.id.walletwithdracash);
        mearningwaletedate = v.findViewById(R.id.earningwaletedate);
        mearningwalletwithdrasender = v.findViewById(R.id.earningwalletwithdrasender);
        mwalletwithdradate = v.findViewById(R.id.walletwithdradate);
        mearningpayoutSender =v.findViewById(R.id.earningpayoutSender);
        mpayoutbonuscash = v.findViewById(R.id.payoutbonuscash);
        mearningpayoutdate = v.findViewById(R.id.earningpayoutdate);

        mBusSender = v.findViewById(R.id.busrefferealid);
        mBusDate = v.findViewById(R.id.busdate);
        mBusbonusamount = v.findViewById(R.id.busbonusamount);





        mwelcomelinear = v.findViewById(R.id.welcomelinearr);
        minvite = v.findViewById(R.id.inviteHistorylinear);
        binaryBonusLinear = v.findViewById(R.id.binarybonuslinae);
        mpackagelinear = v.findViewById(R.id.packagelinear);
        mGenerationlinear = v.findViewById(R.id.Generationlinear);
        mactivationlinear = v.findViewById(R.id.activationlinear);
        mrechargeBonusl = v.findViewById(R.id.rechargeBonusl);
        mwalletTranferl = v.findViewById(R.id.walletTranferl);
        mliwalletwithdrawl = v.findViewById(R.id.liwalletwithdrawl);
        mpayoutlinearr = v.findViewById(R.id.payoutlinearr);
        mBusItemBonus = v.findViewById(R.id.busItemBonus);

        // DbConnect is built on the host activity, so the fragment must already be attached here.
        db= new DbConnect(getActivity());
        user = new HashMap<String, String>();
        // The map returned by getUserDetails replaces the empty HashMap created on the line above.
        user = db.getUserDetails();
        // A HashMap returns null for a missing key, so an absent "uid" leaves gotsessionuserid
        // null, and that null is what getParams later sends.
        gotsessionuserid = user.get("uid");
        gotsessionrefid = user.get("refid");
        Log.d("sessionke", gotsessionuserid);
        Log.d("refi", gotsessionrefid);

        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Looks up whatever child fragment currently occupies R.id.frameLayout in this fragment's
        // child manager.
        Fragment fragment =
                getChildFragmentManager().findFragmentById(R.id.frameLayout);

        if (fragment != null) {
            // Removes that child before pausing; because the removal goes on the child back stack,
            // a back press can reverse it and bring the child fragment back.
            getChildFragmentManager().beginTransaction().remove(fragment).addToBackStack(null).commit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Repeats the onPause removal when the view is torn down, so a child added after the last
        // pause is also removed.
        Fragment fragment =  getChildFragmentManager().findFragmentById(R.id.frameLayout);
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().remove(fragment).addToBackStack(null).commit();
        }
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView, so every view field is already bound. The request starts
        // only when isNetworkAvailable reports a network; otherwise a centred toast is shown and
        // the rows keep their layout defaults.
        if (isNetworkAvailable()) {
            // initiate load data from server
            loadData();
        } else {
            showPopupMessage("No network available");
        }
        // The row listeners are wired whether or not loading started. Each one opens its
        // category's activity with no extras; the welcome row opens
        // WalletHistoryItemClickActivity.
        mwelcomelinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WalletHistoryItemClickActivity.class);
                startActivity(intent);
            }
        });
        minvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), InviteAndEarnWalletItemClick.class);
                startActivity(intent);
            }
        });
        binaryBonusLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BinaryBonusWalletItemClick.class);
                startActivity(intent);
            }
        });
        mpackagelinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PackageBonusWalletItemClick.class);
                startActivity(intent);
            }
        });
        mGenerationlinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), GenerationBonusWalletItemClick.class);
                startActivity(intent);
            }
        });
        mactivationlinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivationBonusWalletItemClick.class);
                startActivity(intent);
            }
        });
        mrechargeBonusl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RechargeBonusWalletItemClick.class);
                startActivity(intent);
            }
        });
        mwalletTranferl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WalletTransferWalletItemClick.class);
                startActivity(intent);
            }
        });
        mliwalletwithdrawl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WalletWithdrawalWalletItemClick.class);
                startActivity(intent);
            }
        });

        // The bus bonus row opens WalletHistoryItemClickBus, the same pattern as the other rows.
        mBusItemBonus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WalletHistoryItemClickBus.class);
                startActivity(intent);
            }
        });


    }


    private void loadData() {
        // Starts the shimmer before the request goes out; every path in the listeners below stops
        // it again.
        mshimmer.startShimmer();
        mshimmer.setVisibility(View.VISIBLE);

        // POST request whose form body comes from getParams, defined in the anonymous subclass
        // further down.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, urlEarning,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Closes the lottie loader, if one exists, before any parsing, so it is
                        // closed even when parsing later throws.
                        dismissLoader();

                        Log.d("earningHistoryResponse", response);
                        // Every getJSONObject and getString below throws JSONException when its
                        // key is absent. The first missing category skips all later rows, and the
                        // catch below hides the shimmer instead.
                        try {
                            JSONObject jsonObject = null;
                            jsonObject = new JSONObject(response);
                            // Every category object sits under the top-level "data" object.
                            JSONObject earningHistory = jsonObject.getJSONObject("data");

                            // The comparison is exact and case-sensitive, so only the string
                            // "TRUE" fills the rows. Any other value skips straight to hiding the
                            // shimmer and leaves every view unchanged.
                            boolean msuccess = earningHistory.getString("response").equals("TRUE");

                            if (msuccess) {

                                // Categories are read in a fixed order, starting with
                                // payout_balance. Each one holds sender, date, amount and id, and
                                // the amount is shown with a "Rs. " prefix; for example, an amount
                                // of "250" becomes "Rs. 250".
                                JSONObject earningPaymeny = earningHistory.getJSONObject("payout_balance");
                                String mSender = earningPaymeny.getString("sender");
                                String mSendedate = earningPaymeny.getString("date");
                                String mPayoutBounscash = earningPaymeny.getString("amount");
                                String mid = earningPaymeny.getString("id");

                                mearningpayoutSender.setText(mSender);
                                mearningpayoutdate.setText(mSendedate);
                                mpayoutbonuscash.setText("Rs. "+mPayoutBounscash);

                                JSONObject earningWelcome = earningHistory.getJSONObject("welcome_bonus");
                                String mWelcomeSender = earningWelcome.getString("sender");
                                String mWelcomedate = earningWelcome.getString("date");
                                String mWelcomeBounscash = earningWelcome.getString("amount");
                                String mWelcomeId = earningWelcome.getString("id");

                                // Only the welcome bonus fields are guarded. An empty string or
                                // the text "null", which getString yields for a JSON null, keeps
                                // the layout's existing text instead of overwriting it.
                                if(mWelcomeSender != null && !mWelcomeSender.equalsIgnoreCase("") && !mWelcomeSender.equals("null"))
                                {
                                    mearningWelcomeSender.setText(mWelcomeSender);
                                }
                                if(mWelcomedate != null && !mWelcomedate.equalsIgnoreCase("") && !mWelcomedate.equals("null"))
                                {
                                    mearningWelcomdate.setText(mWelcomedate);
                                }
                                if(mWelcomeBounscash != null && !mWelcomeBounscash.equalsIgnoreCase("") && !mWelcomeBounscash.equals("null"))
                                {
                                    mwelcome_bonus.setText("Rs. "+mWelcomeBounscash);
                                }


                                // The invite fields and all the categories after them are set
                                // unguarded, so a JSON null shows up as "null", or as "Rs. null"
                                // for the amount.
                                JSONObject earningInviteEarn = earningHistory.getJSONObject("invite_earn");
                                String mInviteEarnSender = earningInviteEarn.getString("sender");
                                String mInviteEarnedate = earningInviteEarn.getString("date");
                                String mInviteEarnBounscash = earningInviteEarn.getString("amount");
                                String mInviteEarnId = earningInviteEarn.getString("id");

                                mearningInviteSender.setText(mInviteEarnSender);
                                mearningInvitedate.setText(mInviteEarnedate);
                                minvite_earn.setText("Rs. "+mInviteEarnBounscash);

                                // The package bonus row is filled the same way as invite_earn.
                                JSONObject earningPackage = earningHistory.getJSONObject("package_bonus");
                                String mPackagSender = earningPackage.getString("sender");
                                String mPackagedate = earningPackage.getString("date");
                                String mPackageBounscash = earningPackage.getString("amount");
                                String mPackageId = earningPackage.getString("id");

                                mearningPackageSender.setText(mPackagSender);
                                mearningPackagedate.setText(mPackagedate);
                                mpackage_bonus.setText("Rs. "+mPackageBounscash);

                                // The generation bonus row is filled the same way.
                                JSONObject earningGeneration = earningHistory.getJSONObject("generation_bonus");
                                String mGenerationSender = earningGeneration.getString("sender");
                                String mGenerationedate = earningGeneration.getString("date");
                                String mGenerationBounscash = earningGeneration.getString("amount");
                                String mGenerationId = earningGeneration.getString("id");

                                mearningGenerationSender.setText(mGenerationSender);
                                mearningGenerationedate.setText(mGenerationedate);
                                mgeneration_bonus.setText("Rs. "+mGenerationBounscash);

                                // The activation bonus row is filled the same way.
                                JSONObject earningActivation = earningHistory.getJSONObject("activation_bonus");
                                String mActivationSender = earningActivation.getString("sender");
                                String mActivationedate = earningActivation.getString("date");
                                String mActivationBounscash = earningActivation.getString("amount");
                                String mActivationId = earningActivation.getString("id");

                                mearningActivationnSender.setText(mActivationSender);
                                mearningActivationedate.setText(mActivationedate);
                                mactivation_bonus.setText("Rs. "+mActivationBounscash);

                                // The binary bonus row is filled the same way.
                                JSONObject earningBinarry = earningHistory.getJSONObject("binary_bonus");
                                String mBinarySender = earningBinarry.getString("sender");
                                String mBinaryedate = earningBinarry.getString("date");
                                String mBinaryBounscash = earningBinarry.getString("amount");
                                String mBinaryId = earningBinarry.getString("id");

                                mearningbinarySender.setText(mBinarySender);
                                mearningBinarydate.setText(mBinaryedate);
                                mbinary_bonus.setText("Rs. "+ mBinaryBounscash);

                                // For recharge_bonus, the amount goes to mrechargeamount rather
                                // than to a field named after the category.
                                JSONObject earningRecharge = earningHistory.getJSONObject("recharge_bonus");
                                String mRechargenSender = earningRecharge.getString("sender");
                                String mRechargeedate = earningRecharge.getString("date");
                                String mRechargeBounscash = earningRecharge.getString("amount");
                                String mRechargeId = earningRecharge.getString("id");

                                mearningRechargenSender.setText(mRechargenSender);
                                mearningRechargeedate.setText(mRechargeedate);
                                mrechargeamount.setText("Rs. "+mRechargeBounscash);


                                //Bus Response
                                JSONObject bus_bonus = earningHistory.getJSONObject("bus_bonus");
                                // The value under "date" ends up in mBusDate and the value under
                                // "amount" in mBusbonusamount, whatever the local variable names
                                // suggest.
                                String bus_bonusSender = bus_bonus.getString("sender");
                                String bus_bonusAmmount = bus_bonus.getString("date");
                                String bus_bonusDates = bus_bonus.getString("amount");
                                String bus_bonusId = bus_bonus.getString("id");

                                mBusSender.setText(bus_bonusSender);
                                mBusDate.setText(bus_bonusAmmount);
                                mBusbonusamount.setText("Rs. " + bus_bonusDates);


                                // For wallet_transfer, the amount is set before the date, unlike
                                // the other categories; the order has no effect on the result.
                                JSONObject earningWallet = earningHistory.getJSONObject("wallet_transfer");
                                String maddSender = earningWallet.getString("sender");
                                String maddedate = earningWallet.getString("date");
                                String maddBounscash = earningWallet.getString("amount");
                                String maddId = earningWallet.getString("id");

                                mearningwalletsender.setText(maddSender);
                                mwalletcash.setText("Rs. "+maddBounscash);
                                mearningwaletedate.setText(maddedate);

                                // withdrawal is read last, so a missing key in any earlier
                                // category leaves this row unfilled.
                                JSONObject earningWithdrawal = earningHistory.getJSONObject("withdrawal");
                                String maddwalletSender = earningWithdrawal.getString("sender");
                                String maddwalletdate = earningWithdrawal.getString("date");
                                String maddwalletBounscash = earningWithdrawal.getString("amount");
                                String maddwalletId = earningWithdrawal.getString("id");

                                mearningwalletwithdrasender.setText(maddwalletSender);
                                mwalletwithdracash.setText("Rs. "+maddwalletBounscash);
                                mwalletwithdradate.setText(maddwalletdate);

                            }
                            // Reached both after filling the rows and after a non-TRUE response.
                            mshimmer.stopShimmer();
                            mshimmer.setVisibility(View.GONE);

                        } catch (JSONException e) {
                            // A malformed body or any missing key ends up here. Rows already
                            // filled keep their new text, and later rows keep their layout
                            // defaults.
                            e.printStackTrace();
                            mshimmer.stopShimmer();
                            mshimmer.setVisibility(View.GONE);
                            // The response can arrive after the fragment has detached, and
                            // showPopupMessage dereferences getActivity, so it runs only while the
                            // fragment is attached.
                            if (getActivity() != null) {
                                showPopupMessage("Unable to load earning history");
                            }
                        }
                    }
                }

                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("earningHistoryError", ""+ error);
                // Volley network failure or non-2xx status: the shimmer is hidden and any loader
                // is closed before the error is reported.
                mshimmer.setVisibility(View.GONE);
                mshimmer.stopShimmer();
                dismissLoader();
                // The first toast shows Volley's own message, when it has one.
                if (getActivity() != null && error.getMessage() != null) {
                    Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
                }
                try {
                    // When the server sent a body, it is decoded as UTF-8 JSON and its "message"
                    // is shown as a second, longer toast. A non-JSON body or a missing "message"
                    // throws JSONException, which is ignored, so only the first toast (if any)
                    // appears.
                    if (getActivity() != null && error.networkResponse != null && error.networkResponse.data != null) {
                        String jsonError = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                        JSONObject jsonObject = new JSONObject(jsonError);
                        Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // do nothing
                }
            }
        }) {

            // Volley calls this when it builds the request body, so gotsessionuserid is read at
            // send time, not when the request object is created.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // The key goes into the POST form fields, not into the HTTP headers.
                params.put("X-API-KEY", "YOUR_API_KEY");

                params.put("user_id", gotsessionuserid);
                Log.d("earningHistoryParams", "user_id=" + gotsessionuserid);
                return params;

            }
        };

        // The first attempt times out after 90000 ms. With Volley's default of one retry and a
        // backoff multiplier of 1, the retry's timeout grows to 90000 + 90000 × 1 = 180000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(90000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // The request runs on the queue held by the AppController singleton; its callbacks arrive
        // on the main thread, which is why they touch views directly.
        AppController.getInstance().addToRequestQueue(stringRequest);
    }


    /**
     * Reports true whenever ConnectivityManager returns an active network entry; the entry's
     * connection state is not examined. getActivity must be non-null here.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }
    private void showProgressDialog() {
        // The dialog is created only on first use, with a non-cancellable indeterminate "Loading"
        // message, and reused after that.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("Loading");
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.show();
    }
    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            // Uses hide rather than dismiss, so the same instance stays valid for the next show
            // call.
            mProgressDialog.hide();
        }
    }

    /**
     * Posts the toast onto the UI thread so it can be called from any thread. It dereferences
     * getActivity, so callers must make sure the fragment is attached.
     */
    private void showPopupMessage(final String message) {
        // show the message in UI thread
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }
    /**
     * Each call builds a new Dialog and overwrites dialog2, so dismissLoader closes only the most
     * recent one. imageanimation is bound to the layout's fail_anim view.
     */
    private void showLoader() {

        dialog2 = new Dialog(getActivity());
        dialog2.setContentView(R.layout.lootie_loader_wallet);
        imageanimation = (ImageView) dialog2.findViewById(R.id.fail_anim);
        dialog2.setCanceledOnTouchOutside(false);
        dialog2.show();
    }
    private void dismissLoader() {
        // Safe to call repeatedly and before showLoader, since it closes only an existing dialog.
        if (dialog2 != null) {
            dialog2.dismiss();
        }
    }
}
