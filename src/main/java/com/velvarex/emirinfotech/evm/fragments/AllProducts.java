/*
 * Shows products from a server as a two-column grid of tappable cards. onCreateView inflates a
 * RecyclerView as the whole fragment view, and setupRecyclerView either starts the load or, when
 * id is null, relaunches the app. listItemmsLoad shows a blocking progress dialog and sends an
 * async GET. On success it parses each product into an ArticleModel in alislistview and stores
 * each product's image array as JSON text in the static items list, at the same index. It then
 * installs a new SimpleStringRecyclerViewAdapter, whose constructor writes the product list and
 * activity into static fields that every binding reads. Every success and failure callback hides
 * the dialog.
 */
package com.velvarex.emirinfotech.evm.fragments;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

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

public class AllProducts extends Fragment {
    static HashMap<String, String> selected_product;
    /**
     * Static, and assigned both in onCreateView and by each adapter constructor; the adapter's
     * Glide loads and card clicks use whichever activity was stored last.
     */
    private static Activeprofile mActivity;
    /**
     * Static list of each product's image array as JSON text, filled in step with alislistview so
     * index i in both lists is the same product; the adapter reads it as mValues.
     */
    public static List<String> items = new ArrayList<>();
    /**
     * Written by the adapter constructor and read by getItemCount and onBindViewHolder, so the
     * most recently constructed adapter decides what every adapter instance shows.
     */
    static ArrayList<ArticleModel> postItems;
    static EmirPobo.SimpleStringRecyclerViewAdapter simpleStringRecyclerViewAdapter;
    SimpleStringRecyclerViewAdapter adapter;
    ArrayList<HashMap<String, String>> cartArray;
    private String getid, gettittle, getprice;
    /**
     * Kept as a field, so the same RequestParams object is reused on each call to listItemmsLoad.
     */
    RequestParams params = new RequestParams();
    private ProgressDialog mProgressDialog;
    /**
     * Products from the last response; its size before parsing picks which branch of onSuccess
     * runs.
     */
    ArrayList<ArticleModel> alislistview = new ArrayList<>();
    JSONObject jo = null;
    String get_image;
    /**
     * Must be set before the view is created: setupRecyclerView loads products only when it is
     * non-null.
     */
    public String id;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The host activity must be an Activeprofile, otherwise this cast throws
        // ClassCastException.
        mActivity = (Activeprofile) getActivity();
        // The layout's root must itself be a RecyclerView, because the inflated root is cast and
        // returned directly as the fragment's view.
        final RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_all_products, container, false);
        setupRecyclerView(recyclerView);
        return recyclerView;
    }

    private void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // With no active network nothing is requested and no adapter is set, so the grid stays
        // empty.
        if (isNetworkAvailable()) {
            if (this.id!=null) {
                listItemmsLoad(id,recyclerView);
            } else {
                // Starts the app's launch activity again; FLAG_ACTIVITY_CLEAR_TOP removes
                // activities above it when it is already in the task.
                Intent i = getActivity().getBaseContext().getPackageManager()
                        .getLaunchIntentForPackage(getActivity().getBaseContext().getPackageName());
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        }
    }

    /**
     * Returns at once; the handler captures recyclerView and installs the adapter when the
     * response arrives, and the dialog stays up until one of the callbacks runs.
     */
    public void listItemmsLoad(String id,RecyclerView recyclerView) {
        showProgressDialog();
        AsyncHttpClient client = new AsyncHttpClient();
        // For a GET, AsyncHttpClient sends these params as query parameters on the URL, including
        // the key entry.
        params.put("brand_id","0");
        params.put("X-API-KEY", "YOUR_API_KEY");
        // By default loopj delivers these callbacks on the thread that made the request (here the
        // main thread), which is why they can touch the RecyclerView and dialog directly.
        client.get(Urls.purchaseItemsLoad, params, new JsonHttpResponseHandler() {
            public byte[] data;

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject object) {
                super.onSuccess(statusCode, headers, object);
                Log.v("success", "onSuccess_product_list" + object);
                super.onSuccess(statusCode, headers, object);
                try {
                    // Expects a body shaped like {"data":{"response":"TRUE","result":[...]}}; a
                    // missing key throws JSONException, which skips straight to the catch.
                    JSONObject jsonObject = object.getJSONObject("data");
                    String response_status = jsonObject.getString("response");
                    // On a reload both lists are cleared first, so results replace rather than
                    // append.
                    if (alislistview.size() > 0) {
                        Log.e("array_siz", "greater_zero");
                        alislistview.clear();
                        items.clear();
                        // Get Array Data
                        if (response_status.equalsIgnoreCase("TRUE")) {
                            JSONArray postarray = jsonObject.getJSONArray("result");
                            for (int i = 0; i < postarray.length(); i++) {
                                Log.e("array_response", postarray.toString());
                                JSONObject postobject = (JSONObject) postarray.get(i);
                                String pk_id = postobject.getString("pk_id");
                                String fk_int_brand_id = postobject.getString("fk_int_brand_id");
                                String vchr_name = postobject.getString("vchr_name");
                                String vchr_price = postobject.getString("vchr_price");
                                String int_quantity = postobject.getString("int_quantity");
                                String status = postobject.getString("status");
                                String vchr_product_bv = postobject.getString("vchr_product_bv");
                                String hide_status = postobject.getString("hide_status");
                                // image1 is the single picture shown on the grid card; the full
                                // image array is kept separately for the details screen.
                                get_image = postobject.getString("image1");
                                JSONArray postimage = postobject.getJSONArray("image");
                                // String.valueOf on a JSONArray gives its JSON text, for example
                                // ["a.jpg","b.jpg"], which onBindViewHolder later strips of
                                // brackets, backslashes and quotes.
                                String val = String.valueOf(postimage);
                                items.add(val);
                                Log.e("add_img", items.get(i));
                                // The value is discarded, but getString still throws JSONException
                                // when upload_path is absent, which ends parsing of the whole
                                // response.
                                postobject.getString("upload_path");
                                // Each product must carry size_and_quantity as an object:
                                // optJSONObject returns null otherwise, and keys() on null throws
                                // NullPointerException, which the JSONException catch does not
                                // handle.
                                JSONObject c = postobject.optJSONObject("size_and_quantity");
                                Iterator<String> iterator = c.keys();
                                ArticleModel posts1 = new ArticleModel();
                                ArrayList<String> names = new ArrayList<String>();
                                while (iterator.hasNext()) {
                                    String ke = iterator.next();
                                    // Each size value must be a JSON string or the cast fails;
                                    // {"M":"5"} becomes the entry "M-5".
                                    String value_1 = (String) c.get(ke);
                                    names.add(ke + "-" + value_1);
                                }
                                JSONObject c2 = postobject.optJSONObject("vchr_options");
                                Iterator<String> iterator2 = c2.keys();
                                ArrayList<String> names2 = new ArrayList<String>();
                                while (iterator2.hasNext()) {
                                    String ke = iterator2.next();
                                    // Each option value must be a JSON array;
                                    // {"color":["red","blue"]} becomes color-["red","blue"].
                                    JSONArray str = (JSONArray) c2.get(ke);
                                    names2.add(ke + "-" + str);
                                }
                                posts1.setSize_and_quantity(names);
                                posts1.setVchr_options(names2);
                                posts1.setImage(get_image);
                                posts1.setImagess(postimage);
                                posts1.setPk_id(pk_id);
                                posts1.setFk_int_brand_id(fk_int_brand_id);
                                posts1.setTitle(vchr_name);
                                posts1.setPrice(vchr_price);
                                posts1.setQuantity(int_quantity);
                                posts1.setStatus(status);
                                posts1.setVchr_product_bv(vchr_product_bv);
                                posts1.setHide_status(hide_status);
                                posts1.setStrikeAmount(postobject.getString("strike_amount"));
                                posts1.setOff(postobject.getString("off"));
                                alislistview.add(posts1);
                            }
                        }
                        // A new adapter is built on every response instead of notifying the old
                        // one, and its constructor replaces the static postItems and mActivity.
                        recyclerView.setAdapter(new SimpleStringRecyclerViewAdapter(recyclerView, alislistview, mActivity, items));

                    } else {
                        if (response_status.equalsIgnoreCase("TRUE")) {
                            JSONArray postarray = jsonObject.getJSONArray("result");
                            for (int i = 0; i < postarray.length(); i++) {
                                JSONObject postobject = (JSONObject) postarray.get(i);
                                String pk_id = postobject.getString("pk_id");
                                String fk_int_brand_id = postobject.getString("fk_int_brand_id");
                                String vchr_name = postobject.getString("vchr_name");
                                String vchr_price = postobject.getString("vchr_price");
                                String int_quantity = postobject.getString("int_quantity");
                                String status = postobject.getString("status");
                                String vchr_product_bv = postobject.getString("vchr_product_bv");
                                String hide_status = postobject.getString("hide_status");
                                get_image = postobject.getString("image1");
                                JSONArray postimage = postobject.getJSONArray("image");
                                String val = String.valueOf(postimage);
                                items.add(val);
                                Log.e("add_img", items.get(i));
                                postobject.getString("upload_path");
                                JSONObject c = postobject.optJSONObject("size_and_quantity");
                                Iterator<String> iterator = c.keys();
                                ArticleModel posts1 = new ArticleModel();
                                ArrayList<String> names = new ArrayList<String>();
                                while (iterator.hasNext()) {
                                    String ke = iterator.next();
                                    String value_1 = (String) c.get(ke);
                                    names.add(ke + "-" + value_1);
                                }
                                JSONObject c2 = postobject.optJSONObject("vchr_options");
                                Iterator<String> iterator2 = c2.keys();
                                ArrayList<String> names2 = new ArrayList<String>();
                                while (iterator2.hasNext()) {
                                    String ke = iterator2.next();
                                    JSONArray str = (JSONArray) c2.get(ke);
                                    names2.add(ke + "-" + str);
                                }

                                posts1.setSize_and_quantity(names);
                                posts1.setVchr_options(names2);
                                posts1.setImagess(postimage);
                                posts1.setImage(get_image);
                                posts1.setPk_id(pk_id);
                                posts1.setFk_int_brand_id(fk_int_brand_id);
                                posts1.setTitle(vchr_name);
                                posts1.setPrice(vchr_price);
                                posts1.setQuantity(int_quantity);
                                posts1.setStatus(status);
                                posts1.setVchr_product_bv(vchr_product_bv);
                                posts1.setHide_status(hide_status);
                                posts1.setStrikeAmount(postobject.getString("strike_amount"));
                                posts1.setOff(postobject.getString("off"));
                                alislistview.add(posts1);
                            }
                        }
                        recyclerView.setAdapter(new SimpleStringRecyclerViewAdapter(recyclerView, alislistview, mActivity, items));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Placed after the catch, so the dialog is hidden both after a full parse and
                // after a JSONException.
                hideProgressDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Log.v("success", "onFailure" + responseString);
                hideProgressDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                hideProgressDialog();
            }
        });
    }

    /**
     * One dialog is created lazily and reused; it cannot be cancelled by back or outside touches,
     * so the screen stays blocked until a callback hides it.
     */
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            // Built on mActivity, which onCreateView sets before any load starts.
            mProgressDialog = new ProgressDialog(mActivity);
            mProgressDialog.setMessage("Loading");
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.show();
    }

    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            // dismiss keeps the instance for the next showProgressDialog call.
            mProgressDialog.dismiss();
        }
    }

    /**
     * True whenever the system reports an active network; it does not check that the server can be
     * reached.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return mConnectivityManager.getActiveNetworkInfo() != null;
    }

    /**
     * Static nested adapter, so postItems and mActivity in its methods are the outer class's
     * static fields, shared by all instances.
     */
    public static class SimpleStringRecyclerViewAdapter
            extends RecyclerView.Adapter<SimpleStringRecyclerViewAdapter.ViewHolder> {

        private String _stringVal;
        private int _counter = 0;
        ArrayList<HashMap<String, String>> cartArray;
        private RecyclerView mRecyclerView;
        Context context;
        View view;
        private List<String> mValues;
        private String ph, str;
        LayoutInflater layoutInflater;
        Context mContext;

        /**
         * items becomes mValues and is expected to line up index by index with postItems, and to
         * be at least as long.
         */
        public SimpleStringRecyclerViewAdapter(RecyclerView mRecyclerView, ArrayList<ArticleModel> postItems, Activeprofile mactivity, List<String> items) {
            mActivity = mactivity;
            AllProducts.postItems = postItems;
            this.mRecyclerView = mRecyclerView;
            mValues = items;
            layoutInflater = LayoutInflater.from(mactivity);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.emirsinglelistitem, parent, false);
            return new ViewHolder(view);
        }

        /**
         * Detaches the Fresco controller and clears the drawable callback so a recycled row stops
         * receiving updates from its previous image.
         */
        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (holder.mImageView.getController() != null) {
                holder.mImageView.getController().onDetach();
            }
            if (holder.mImageView.getTopLevelDrawable() != null) {
                holder.mImageView.getTopLevelDrawable().setCallback(null);
            }
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            String values = mValues.get(position);
            // Trace: ["a.jpg","b.jpg"] loses its brackets, then str drops backslash escapes and ph
            // drops quotes, giving a.jpg,b.jpg.
            values = mValues.get(position).replaceAll("\\[", "").replaceAll("\\]", "");
            Log.e("phot", values);
            str = values.replace("\\", "");
            ph = str.replace("\"", "");
            Log.e("photos", ph);
            // When there are several images the loop leaves ph holding the last part, for example
            // b.jpg.
            if (ph.contains(",")) {
                String[] parts = ph.split(",");
                for (int i = 0; i < parts.length; i++) {
                    ph = parts[i];
                }
            }
            // The card shows image1 through Glide; loading with mActivity ties the request to the
            // activity's lifecycle.
            Glide.with(mActivity).load(postItems.get(position).getImage()).into(holder.mImageView);
            // The listener captures the position at bind time and reads that product from the
            // static list on click.
            holder.mLayoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(mActivity, ItemDetailsActivity.class);
                    in.putExtra("item_name", postItems.get(position).getTitle());
                    in.putExtra("item_price", postItems.get(position).getPrice());
                    in.putStringArrayListExtra("selected_size", postItems.get(position).getSize_and_quantity());
                    in.putStringArrayListExtra("selected_options", postItems.get(position).getVchr_options());
                    in.putExtra("p_bv", postItems.get(position).getVchr_product_bv());
                    in.putExtra("mImage",postItems.get(position).getImage());
                    // The image array is passed as its JSON text rather than as a list extra.
                    in.putExtra("mImagePosition", postItems.get(position).getImagess().toString());
                    in.putExtra("p_id",postItems.get(position).getPk_id());
                    in.putExtra("off", postItems.get(position).getOff());
                    in.putExtra("strike_amt", postItems.get(position).getStrikeAmount());
                    mActivity.startActivity(in);
                }
            });
            holder.item_name.setText(postItems.get(position).getTitle());
            holder.item_price.setText(postItems.get(position).getPrice());
            holder.item_total_bv.setText(postItems.get(position).getVchr_product_bv());
        }


        @Override
        public int getItemCount() {
            // The count comes from the static list, so it reflects the last adapter constructed.
            return postItems.size();
        }

        /**
         * Looks each view up once per inflated row; the emirsinglelistitem layout must provide
         * these ids, with image1 being a SimpleDraweeView.
         */
        public static class ViewHolder extends RecyclerView.ViewHolder {

            public final View mView;
            public final SimpleDraweeView mImageView;
            public final LinearLayout mLayoutItem;
            public TextView item_name, item_price, item_total_bv;

            public ViewHolder(View view) {
                super(view);
                mView = view;
                mImageView = (SimpleDraweeView) view.findViewById(R.id.image1);
                mLayoutItem = (LinearLayout) view.findViewById(R.id.layout_item);
                item_name = (TextView) view.findViewById(R.id.item_name);
                item_price = (TextView) view.findViewById(R.id.item_price);
                item_total_bv = (TextView) view.findViewById(R.id.item_total_bv);
            }
        }

        /**
         * Ids equal positions, so an item's id changes whenever the list order changes.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

    }
}
