/*
 * Loads one brand's products from the server and shows them as a two-column grid of cards. The id
 * field must be set before the view is built; onCreateView hands its RecyclerView to
 * setupRecyclerView, which checks for a network and either restarts the app when id is null or
 * calls listItemmsLoad. The response callback parses each product into an ArticleModel kept in
 * alislistview and each raw image array into the static items list. It then attaches a
 * SimpleStringRecyclerViewAdapter that reads both lists by position. Tapping a card opens
 * ItemDetailsActivity with that product's fields as extras.
 */
package com.velvarex.emirinfotech.evm.fragments;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvarex.emirinfotech.evm.Activity.Activeprofile;
import com.velvarex.emirinfotech.evm.ItemDetailsActivity;
import com.velvarex.emirinfotech.evm.R;
import com.velvarex.emirinfotech.evm.models.ArticleModel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//This fragment loads the products of a brand from the API and shows them in a grid through a custom adapter.

public class EmirPobo extends Fragment {

    /**
     * Brand id sent to the server; setupRecyclerView reads it once when the view is built and
     * treats null as a reason to restart the app.
     */
    public String id;
    /**
     * Shared by every call to listItemmsLoad on this fragment; each call puts brand_id and
     * X-API-KEY into it again before posting.
     */
    RequestParams params = new RequestParams();
    /**
     * Parsed products in server order; the adapter receives this same list, and its size decides
     * how many cards are shown.
     */
    ArrayList<ArticleModel> alislistview = new ArrayList<ArticleModel>();
    /**
     * Static, so one list is shared by every instance of this fragment. Holds each product's image
     * array as JSON text, and the adapter reads it at the same position as alislistview, so both
     * must keep the same length and order.
     */
    public static List<String> items = new ArrayList<>();

    /**
     * Written in onCreate. Each adapter keeps its own reference for Glide and to start the detail
     * screen.
     */
    private Activeprofile mActivity;
    JSONObject jo = null;
    static HashMap<String, String> selected_product;
    ArrayList<HashMap<String, String>> cartArray;
    private ProgressDialog mProgressDialog;
    Dialog dialog;
    String get_image;
    static SimpleStringRecyclerViewAdapter simpleStringRecyclerViewAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast needs the host to be an Activeprofile; any other activity throws
        // ClassCastException here.
        mActivity = (Activeprofile) getActivity();
    }

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment machinery adds the returned view to container.
        final View view = inflater.inflate(R.layout.fragment_emir_pobo, container, false);

        // The layout's root view must itself be a RecyclerView, or this cast fails.
        RecyclerView recyclerView = (RecyclerView) view;
        setupRecyclerView(recyclerView);
        return view;
    }

    /*
    Sets up the grid and loads the products of the current brand into the RecyclerView.
    */

    private void setupRecyclerView(RecyclerView recyclerView) {
        String id = this.id;

        // Two columns, scrolling vertically, not reversed.
        GridLayoutManager llm = new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(llm);

        //Only load when the internet is available.
        // Without a brand id the app is restarted from its launch screen.

        if (isNetworkAvailable()) {
            // Reached only with a network; offline, neither branch runs and the grid stays empty
            // with no retry.
            if (id == null) {
                //  Get launch intent for application
                Intent restartIntent = getActivity().getBaseContext()
                        .getPackageManager()
                        .getLaunchIntentForPackage(getActivity().getBaseContext().getPackageName());
                // CLEAR_TOP closes any activities above the launch activity when it is already in
                // the task, instead of stacking a new copy on top.
                restartIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(restartIntent);
            } else {
                listItemmsLoad(id, recyclerView);
            }
        }
    }

    /**
     * Returns as soon as the request is sent; the grid is filled later from the response callback,
     * which sets its adapter on the recyclerView passed here.
     */
    public void listItemmsLoad(String id, RecyclerView recyclerView) {
        AsyncHttpClient client = new AsyncHttpClient();
        params.put("brand_id", id);
        Log.d("brandidd", id);
        params.put("X-API-KEY", "YOUR_API_KEY");

        // The callbacks below run once per request, after the server replies or the request fails.
        client.post(Urls.purchaseItemsLoad, params, new JsonHttpResponseHandler() {
            /*Reads the products from the server response and stores them in the list*/

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Log.v("successerroeer", "onSuccess_product_list" + response);
                super.onSuccess(statusCode, headers, response);
                // The fragment may have been detached while the request ran; in that case nothing
                // is parsed or shown.
                if (getActivity() == null) {
                    return;
                }
                try {
                    // Expected shape is data.response ("TRUE" or "FALSE") plus data.result as an
                    // array. A missing key throws JSONException; the catch shows the products
                    // parsed before it.
                    JSONObject jsonObject = response.getJSONObject("data");
                    String _response = jsonObject.getString("response");
                    // A non-empty list means this is a reload, so both lists are cleared before
                    // refilling.
                    if (alislistview.size() > 0) {
                        alislistview.clear();
                        items.clear();

                        // Any other response value, including FALSE, leaves both lists empty after
                        // the clear, so an empty grid is attached below.
                        if (_response.equalsIgnoreCase("TRUE")) {
                            JSONArray _result = jsonObject.getJSONArray("result");
                            // getString also returns numbers in string form, so a price sent as
                            // 999 is stored as "999".
                            for (int i = 0; i < _result.length(); i++) {
                                JSONObject _jsonObject = (JSONObject) _result.get(i);

                                String pk_id = _jsonObject.getString("pk_id");
                                String fk_int_brand_id = _jsonObject.getString("fk_int_brand_id");
                                String vchr_name = _jsonObject.getString("vchr_name");
                                String vchr_price = _jsonObject.getString("vchr_price");
                                String int_quantity = _jsonObject.getString("int_quantity");
                                String status = _jsonObject.getString("status");
                                String vchr_product_bv = _jsonObject.getString("vchr_product_bv");
                                String hide_status = _jsonObject.getString("hide_status");
                                // Stored in a field, so after the loop get_image holds the last
                                // product's image1; each model keeps its own value through
                                // setImage.
                                get_image = _jsonObject.getString("image1");
                                String off = _jsonObject.getString("off");
                                String strike_amount = _jsonObject.getString("strike_amount");

                                JSONArray _image = _jsonObject.getJSONArray("image");
                                // Adds the whole image array as JSON text, once per product, so
                                // items stays aligned with the products.
                                items.add(String.valueOf(_image));

                                String upload_path = _jsonObject.getString("upload_path");
                                // size_and_quantity should be a JSON object. optJSONObject returns
                                // null otherwise, and then no sizes are read.
                                JSONObject sizeAndQuantity = _jsonObject.optJSONObject("size_and_quantity");
                                // An absent or non-object size_and_quantity iterates an empty
                                // object, so the product gets an empty size list.
                                Iterator<?> sizeKeys = (sizeAndQuantity != null ? sizeAndQuantity : new JSONObject()).keys();
                                ArticleModel articleModel = new ArticleModel();
                                ArrayList<String> sizeStringArray_list = new ArrayList<String>();
                                while (sizeKeys.hasNext()) {
                                    String key = (String) sizeKeys.next();
                                    // Each value must be a JSON string; a number or other type
                                    // fails this cast with ClassCastException, which the
                                    // JSONException catch does not handle. For {"M":"5","L":"2"}
                                    // the entries M-5 and L-2 are added.
                                    String value = (String) sizeAndQuantity.get(key);
                                    sizeStringArray_list.add(key + "-" + value);
                                }
                                JSONObject jsonObject_options = _jsonObject.optJSONObject("vchr_options");
                                Iterator<?> keysoptions = (jsonObject_options != null ? jsonObject_options : new JSONObject()).keys();
                                ArrayList<String> sizeStringArray_list_options = new ArrayList<String>();
                                while (keysoptions.hasNext()) {
                                    String key = (String) keysoptions.next();
                                    // Each option value must be a JSON array and is appended as
                                    // its JSON text, so {"Color":["Red","Blue"]} becomes
                                    // Color-["Red","Blue"].
                                    JSONArray value = (JSONArray) jsonObject_options.get(key);
                                    sizeStringArray_list_options.add(key + "-" + value);
                                }
                                articleModel.setSize_and_quantity(sizeStringArray_list);
                                articleModel.setVchr_options(sizeStringArray_list_options);
                                articleModel.setImage(get_image);
                                // Keeps the JSONArray itself on the model; the click handler later
                                // sends it to the detail screen as text.
                                articleModel.setImagess(_image);
                                articleModel.setPk_id(pk_id);
                                articleModel.setFk_int_brand_id(fk_int_brand_id);
                                articleModel.setTitle(vchr_name);
                                articleModel.setPrice(vchr_price);
                                articleModel.setQuantity(int_quantity);
                                articleModel.setStatus(status);
                                articleModel.setVchr_product_bv(vchr_product_bv);
                                articleModel.setHide_status(hide_status);
                                articleModel.setStrikeAmount(strike_amount);
                                articleModel.setOff(off);
                                alislistview.add(articleModel);
                            }
                        } else if (_response.equalsIgnoreCase("FALSE")) {

                        }

                        // Only in this reload branch, brand id 14 swaps the whole activity content
                        // for the fena_banner layout; the adapter is still attached to this
                        // recycler view afterwards.
                        if (id.equalsIgnoreCase("14")) {
                            getActivity().setContentView(R.layout.fena_banner);
                        }
                        // A new adapter is built on every response rather than notifying the old
                        // one; it holds references to the same two lists.
                        recyclerView.setAdapter(new SimpleStringRecyclerViewAdapter(recyclerView, alislistview, (Activeprofile) getActivity(), items));
                    } else {
                        // alislistview is empty here, so products are appended without clearing
                        // first.
                        if (_response.equalsIgnoreCase("TRUE")) {
                            JSONArray _result = jsonObject.getJSONArray("result");
                            for (int i = 0; i < _result.length(); i++) {
                                JSONObject _jsonObject = (JSONObject) _result.get(i);
                                String pk_id = _jsonObject.getString("pk_id");
                                String fk_int_brand_id = _jsonObject.getString("fk_int_brand_id");
                                String vchr_name = _jsonObject.getString("vchr_name");
                                String vchr_price = _jsonObject.getString("vchr_price");
                                String int_quantity = _jsonObject.getString("int_quantity");
                                String status = _jsonObject.getString("status");
                                String vchr_product_bv = _jsonObject.getString("vchr_product_bv");
                                String hide_status = _jsonObject.getString("hide_status");
                                // Same per-product parsing as the reload branch; the keys read
                                // must stay identical in both branches.
                                get_image = _jsonObject.getString("image1");
                                String _off = _jsonObject.getString("off");
                                String _strikeamount = _jsonObject.getString("strike_amount");

                                JSONArray _image = _jsonObject.getJSONArray("image");
                                items.add(String.valueOf(_image));

                                String upload_path = _jsonObject.getString("upload_path");
                                JSONObject sizeAndQuantity = _jsonObject.optJSONObject("size_and_quantity");
                                Iterator<?> sizeKeys = (sizeAndQuantity != null ? sizeAndQuantity : new JSONObject()).keys();
                                ArticleModel articleModel = new ArticleModel();
                                ArrayList<String> sizeStringArray_list = new ArrayList<String>();
                                while (sizeKeys.hasNext()) {
                                    String key = (String) sizeKeys.next();
                                    String value = (String) sizeAndQuantity.get(key);
                                    sizeStringArray_list.add(key + "-" + value);
                                }

                                JSONObject jsonObject_options = _jsonObject.optJSONObject("vchr_options");
                                // vchr_options should be an object too; otherwise no options are read.
                                Iterator<?> keysoptions = (jsonObject_options != null ? jsonObject_options : new JSONObject()).keys();
                                ArrayList<String> sizeStringArray_list_options = new ArrayList<String>();
                                while (keysoptions.hasNext()) {
                                    String key = (String) keysoptions.next();
                                     JSONArray value = (JSONArray) jsonObject_options.get(key);
                                    sizeStringArray_list_options.add(key + "-" + value);
                                }

                                articleModel.setSize_and_quantity(sizeStringArray_list);
                                articleModel.setVchr_options(sizeStringArray_list_options);

                                articleModel.setImagess(_image);
                                articleModel.setImage(get_image);
                                articleModel.setPk_id(pk_id);
                                articleModel.setFk_int_brand_id(fk_int_brand_id);
                                articleModel.setTitle(vchr_name);
                                articleModel.setPrice(vchr_price);
                                articleModel.setQuantity(int_quantity);
                                articleModel.setStatus(status);
                                articleModel.setVchr_product_bv(vchr_product_bv);
                                articleModel.setHide_status(hide_status);
                                articleModel.setStrikeAmount(_strikeamount);
                                articleModel.setOff(_off);
                                alislistview.add(articleModel);
                            }
                            }
                            // Also runs when response is not TRUE, attaching an adapter over an
                            // empty product list.
                            recyclerView.setAdapter(new SimpleStringRecyclerViewAdapter(recyclerView, alislistview, (Activeprofile) getActivity(), items));

                    }


                } catch (JSONException e) {
                    // Malformed data is printed. Products parsed before the error stay in the
                    // lists and are shown.
                    e.printStackTrace();
                    recyclerView.setAdapter(new SimpleStringRecyclerViewAdapter(recyclerView, alislistview, (Activeprofile) getActivity(), items));
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Log.v("success", "onFailure" + responseString);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });
    }

    /**
     * Binds each ArticleModel to an emirsinglelistitem card; being static, it reaches the
     * fragment's data only through the lists and activity given to its constructor.
     */
    public static class SimpleStringRecyclerViewAdapter
            extends RecyclerView.Adapter<SimpleStringRecyclerViewAdapter.ViewHolder> {

        private String _stringVal;
        ArrayList<ArticleModel> postItems;
        ArrayList<HashMap<String, String>> cartArray;
        Context context;
        View view;
        private List<String> mValues;
        private RecyclerView mRecyclerView;
        private int _counter = 0;
        private Activeprofile mActivity;
        private String value;
        private String str;

        /**
         * Keeps the passed lists by reference, so later changes the fragment makes to them show up
         * the next time cards are bound.
         */
        public SimpleStringRecyclerViewAdapter(RecyclerView recyclerView, ArrayList<ArticleModel> _postItems, Activeprofile _mActivity, List<String> items) {
            // Kept per adapter for Glide and to start the detail screen.
            mActivity = _mActivity;
            postItems = _postItems;
            mRecyclerView = recyclerView;
            mValues = items;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.emirsinglelistitem, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onViewRecycled(ViewHolder holder) {
            // Detaches the Fresco controller and clears the drawable callback, so a recycled card
            // stops holding the previous product's image before it is bound again.
            if (holder.mImageView.getController() != null) {
                holder.mImageView.getController().onDetach();
            }
            if (holder.mImageView.getTopLevelDrawable() != null) {
                holder.mImageView.getTopLevelDrawable().setCallback(null);
            }
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            final String s = mValues.get(position);
            // Strip brackets, backslashes and quotes from the image list and keep its last entry
            str = mValues.get(position).replaceAll("\\[", "").replaceAll("\\]", "").replace("\\", "");
            value = str.replace("\"", "");

            // Worked example: ["a.jpg","b.jpg"] becomes "a.jpg","b.jpg" once brackets go, then
            // a.jpg,b.jpg once quotes go; the split loop leaves value as b.jpg. A single entry
            // with no comma is kept whole.
            boolean containsDash = value.contains(",");
            if (containsDash == true) {
                String[] values = value.split(",");
                for (int i = 0; i < values.length; i++) {
                    value = values[i];
                }

            }


            // The card image comes from the product's image1 value, with the croploadertue
            // drawable shown as a thumbnail until it loads.
            Glide.with(mActivity)
                    .load(postItems.get(position).getImage())
                    .thumbnail(Glide.with(mActivity).load(R.drawable.croploadertue))
                    .into(holder.mImageView);

            holder.mLayoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is fixed when the card is bound, so the click reads whichever
                    // product held that slot at bind time.
                    Intent gotoItemDetails = new Intent(mActivity, ItemDetailsActivity.class);
                    gotoItemDetails.putExtra("item_name", postItems.get(position).getTitle());
                    gotoItemDetails.putExtra("item_price", postItems.get(position).getPrice());
                    gotoItemDetails.putStringArrayListExtra("selected_size", postItems.get(position).getSize_and_quantity());
                    gotoItemDetails.putStringArrayListExtra("selected_options", postItems.get(position).getVchr_options());
                    gotoItemDetails.putExtra("p_bv", postItems.get(position).getVchr_product_bv());
                    gotoItemDetails.putExtra("mImage", postItems.get(position).getImage());
                    // The image JSONArray is passed as its JSON text, not as a list.
                    gotoItemDetails.putExtra("mImagePosition", postItems.get(position).getImagess().toString());
                    gotoItemDetails.putExtra("p_id", postItems.get(position).getPk_id());
                    gotoItemDetails.putExtra("off", postItems.get(position).getOff());
                    gotoItemDetails.putExtra("strike_amt", postItems.get(position).getStrikeAmount());
                    mActivity.startActivity(gotoItemDetails);
                }
            });

            // An empty strike_amount hides the field; otherwise it is shown struck through. For
            // strike 1200, price 999 and off 17 the card shows a struck ₹ 1200, then ₹ 999 and 17
            // %.
            if (!postItems.get(position).getStrikeAmount().equals("")) {
                holder.strike_amt.setVisibility(View.VISIBLE);
                // OR-ing the flag keeps the TextView's existing paint flags and adds
                // strike-through.
                holder.strike_amt.setPaintFlags(holder.strike_amt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.strike_amt.setText("₹ " + postItems.get(position).getStrikeAmount());
            } else {
                holder.strike_amt.setVisibility(View.GONE);
            }
            holder.tv_product_name.setText(postItems.get(position).getTitle());
            holder.offerprize.setText("₹ "+ postItems.get(position).getPrice());
            holder.item_total_bv.setText(postItems.get(position).getVchr_product_bv());
            holder.offerpercnt.setText(postItems.get(position).getOff()+" %");


        }

        @Override
        public int getItemCount() {
            // Card count follows postItems; mValues must hold at least as many entries, or binding
            // throws IndexOutOfBoundsException.
            return postItems.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Looks up each card's views once, when the holder is created, so binding only sets their
         * content.
         */
        public static class ViewHolder extends RecyclerView.ViewHolder {
            public final View mView;
            public final SimpleDraweeView mImageView;
            TextView tv_product_name;
            public final LinearLayout mLayoutItem;
            public TextView offerprize;
            public TextView offerpercnt;
            public TextView strike_amt;
            public TextView item_total_bv;

            public ViewHolder(View view) {
                super(view);
                mView = view;
                mImageView = (SimpleDraweeView) view.findViewById(R.id.image1);
                mLayoutItem = (LinearLayout) view.findViewById(R.id.layout_item);
                offerpercnt= (TextView) view.findViewById(R.id.offpercentage);
                offerprize = (TextView) view.findViewById(R.id.offerprize);
                offerpercnt = (TextView) view.findViewById(R.id.offpercentage);
                strike_amt = (TextView) view.findViewById(R.id.strikeamount);
                item_total_bv = (TextView) view.findViewById(R.id.item_total_bv);
                tv_product_name = (TextView) view.findViewById(R.id.tv_product_name);

            }
        }
    }
    /**
     * Shows a title-less Dialog with the emir_phobo_loading layout and keeps it in dialog so
     * hideProgressDialog can dismiss it.
     */
    private void showProgressDialog() {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.emir_phobo_loading);
        dialog.show();
    }

    /**
     * dialog must already have been created by showProgressDialog; mProgressDialog is hidden only
     * if it exists and is showing.
     */
    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.hide();
        }
        dialog.dismiss();
    }
    /*isNetworkAvailable checks whether the internet is available or not.
     if it returns true, internet is active.
    */

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Only checks that an active network exists, not that it is connected or that the server
        // can be reached.
        return activeNetworkInfo != null;
    }
}
