/*
 * Shows one product handed over in the launching intent and lets the user pick a color, a size and
 * a quantity before putting it in the cart. onCreate reads the extras and parses the size and
 * option strings into the lists behind two horizontal lists. It also fills the price and name
 * texts, loads one image and starts a POST whose reply fills the image pager. Taps on the lists
 * change the chosen color and size, and a size tap also rebuilds the spinner choices and the
 * quantity ceiling used by increaseInteger. Both bottom buttons copy the chosen values into the
 * shared selected_product map and pass it to MyCart, then close the screen.
 */
package com.velvarex.emirinfotech.evm;

import com.velvarex.emirinfotech.evm.AppConfig.Urls;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.daimajia.slider.library.SliderLayout;
import com.velvarex.emirinfotech.evm.Activity.CartListActivity;
import com.velvarex.emirinfotech.evm.Activity.ViewPagerActivity;
import com.velvarex.emirinfotech.evm.Adapter.HLColor_adapter;
import com.velvarex.emirinfotech.evm.Adapter.HLSize_adapter;
import com.velvarex.emirinfotech.evm.Adapter.SliderAdapterforItemdetailsActivity;
import com.velvarex.emirinfotech.evm.Class.MyCart;
import com.facebook.drawee.view.SimpleDraweeView;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemDetailsActivity extends AppCompatActivity {
    Toolbar toolbar;
    SliderAdapterforItemdetailsActivity adapter;
    /**
     * size_arr holds size names and size_arr2 the matching stock counts at the same index, so a
     * tap at one position reads both lists at that index; only sizes whose stock text is not "0"
     * are added to either.
     */
    ArrayList<String> size_arr = new ArrayList<>();
    ArrayList<String> size_arr2 = new ArrayList<>();
    ArrayList<String> color_arr = new ArrayList<>();
    /**
     * Static, so one list serves every instance; onCreate clears it and refills it from the image
     * position extra.
     */
    public static List<String> selected_items = new ArrayList<>();

    TextView displayInteger;
    String mImage;
    String p_id, item_name, item_price, mBv, moff, mstrike_amt;
    List<String> images;
    ImageView loot;

    private SliderLayout sliderLayout;
    private SliderView sliderView;

    RecyclerView.Adapter mAdapter;
    RecyclerView recyclerView,recyclerView2;
    RecyclerView.LayoutManager mLayoutManager,mLayoutManager2;
    public ItemClickListener itemClickListener;
    /**
     * Quantity shown in displayInteger; it starts at 1, increaseInteger raises it only while it is
     * below item_total_quantity, and decreaseInteger stops at 1.
     */
    int minteger = 1;
    /**
     * Stock count of the chosen size; while it is 0, increaseInteger never changes the quantity.
     */
    int item_total_quantity = 0;
    String str_sele_size;
    String str_sele_color;
    /**
     * Static map created in onCreate and filled by both buttons; keys are overwritten on each
     * press before the map is handed to MyCart.
     */
    static HashMap<String, String> selected_product;
    Spinner spinner;
    ArrayAdapter<String> spinnerAdapter;
    /**
     * Backs spinnerAdapter; it starts as just "1" and a size tap replaces it with 1 up to the
     * smaller of the stock and 5.
     */
    ArrayList<String> stringArrayList = new ArrayList<>();
    String qty_s;
    ViewPager viewPager;

    TextView txt_item_name, txt_item_price, txt_item_bv,buynow;
    TextView offerpriceBar,moffText;
    TextView  mBVText;
    String imagePosition;
    String p_bv;

    /**
     * After the parsing loop these keep the parts of the last entry read, not of the chosen size,
     * so entries S-3 and M-0 leave size_first as M, and that value goes into the cart map as
     * size_first.
     */
    String size_second, size_first, color_first;

    ArrayList<String> selected_size;
    ArrayList<String> selected_options;
    CircleIndicator indicator;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_details);

        toolbar = findViewById(R.id.toolbar);
        SimpleDraweeView mImageView = findViewById(R.id.image1);
        TextView mADD_to_cart = findViewById(R.id.text_action_bottom1);
        displayInteger = findViewById(R.id.integer_number);
        txt_item_name = findViewById(R.id.item_name);
        txt_item_price = findViewById(R.id.item_price);
        recyclerView = findViewById(R.id.recycler_view1);
        recyclerView2 = findViewById(R.id.recycler_view2);
        spinner = findViewById(R.id.text_action_bottom2);
        txt_item_bv = findViewById(R.id.item_bv);
        buynow = findViewById(R.id.buynow);
        offerpriceBar = findViewById(R.id.offerpricebar);
        moffText = findViewById(R.id.offText);
        mBVText = findViewById(R.id.bvText);


        recyclerView.setHasFixedSize(true);
        recyclerView2.setHasFixedSize(true);

        viewPager = findViewById(R.id.viewpageslider);
        indicator = (CircleIndicator) findViewById(R.id.circleindicator);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.leftarrownew);
        toolbar.setTitleTextColor(Color.BLACK);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        displayInteger.setText("1");
        stringArrayList.add("1");

        // Cleared first because the static list would otherwise still hold the previous product's
        // entries.
        selected_items.clear();

        // Read the product details passed in the intent.
        if (getIntent() != null) {
            imagePosition = getIntent().getStringExtra("mImagePosition");
            mImage = getIntent().getStringExtra("mImage");
            p_id = getIntent().getStringExtra("p_id");
            // Placed after p_id is read because the request's getParams sends p_id; the reply
            // arrives later and fills viewPager.
            importImages2();
            item_name = getIntent().getStringExtra("item_name");
            item_price = getIntent().getStringExtra("item_price");
            selected_size = getIntent().getStringArrayListExtra("selected_size");
            selected_options = getIntent().getStringArrayListExtra("selected_options");
            // These logs read element 0 of both list extras, so each must be present and hold at
            // least one entry or onCreate throws.
            Log.e("selected_size",""+ selected_size.size());
            Log.e("selected_size2",""+ selected_size.get(0));
            Log.e("selected_options",""+ selected_options);
            Log.e("selected_options2",""+ selected_options.get(0));

            p_bv = getIntent().getStringExtra("p_bv");
            moff = getIntent().getStringExtra("off");
            mstrike_amt = getIntent().getStringExtra("strike_amt");

            //This code is used to split images position value based on given delimiter

            String position = imagePosition;
            // Removes brackets, backslashes and double quotes, so ["a.jpg","b.jpg"] becomes
            // a.jpg,b.jpg and yields two entries below.
            String cleanposition = position.replaceAll("\\[", "").replaceAll("\\]", "").replace("\\", "").replace("\"", "");

            // With no comma the raw mImage extra is added, not the cleaned position text.
            if (cleanposition.contains(",")) {
                String[] split = cleanposition.split(",");
                for (int i = 0; i < split.length; i++) {
                    String s = split[i];
                    selected_items.add(s);
                }
            } else {
                selected_items.add(mImage);
            }

            // Entries are "size-quantity"; only sizes with a non-zero quantity are kept.
            for (String Str : selected_size) {
                // Split on every dash: M-4 gives M and 4, while an entry with no dash throws at
                // separated[1]. Entries S-0, M-4 and L-2 leave size_arr as M, L and size_arr2 as
                // 4, 2.
                String[] separated = Str.split("-");
                String first = separated[0];
                String second = separated[1];

                size_first = first;
                size_second = second;

                if (!size_second.equals("0")) {

                    Log.e("sec",""+ size_second);

                    size_arr.add(size_first);
                    size_arr2.add(size_second);

                }
            }

            if (size_arr != null && size_arr.size()>0) {
                Log.e("size_arrsize_arr",""+size_arr.size());
                // The first in-stock size is preselected so the buttons work without a tap; with
                // no in-stock size str_sele_size stays null, and the buttons stop earlier at the
                // empty size_arr check.
                str_sele_size = size_arr.get(0);
            }
            // The first option is stripped of brackets, e.g. Colour-["Blue","Red"] becomes
            // Colour-"Blue","Red", giving color_first Colour and the colors Blue and Red. The text
            // must contain a dash.
            String selected = selected_options.get(0);
            String cleanposition2 = selected.replaceAll("\\[", "").replaceAll("\\]", "");
            Log.e("selected",""+cleanposition2);
            selected_options.add(cleanposition2);

            // The limit of 2 keeps later dashes inside the value, so Colour-"Sky-Blue" gives
            // Sky-Blue as the color.
            String[] separated = cleanposition2.split("-", 2);
            String thrird = separated[0];
            String forth = separated[1];
            forth =forth.replace("\"","");

            Log.e("third",""+forth);

            color_first=thrird;
            // Colors are split on commas, so a comma inside a color name would make two entries.
            color_arr.addAll(Arrays.asList(forth.split(",")));


            // The first color is preselected.
            if (color_arr != null) {
                str_sele_color = color_arr.get(0);
            }

            mLayoutManager = new LinearLayoutManager(ItemDetailsActivity.this, LinearLayoutManager.HORIZONTAL, false);
            mLayoutManager2 = new LinearLayoutManager(ItemDetailsActivity.this, LinearLayoutManager.HORIZONTAL, false);
            // Each RecyclerView gets its own manager, since one LinearLayoutManager can be
            // attached to only one RecyclerView; recyclerView lists colors and recyclerView2 lists
            // sizes.
            recyclerView2.setLayoutManager(mLayoutManager);
            recyclerView.setLayoutManager(mLayoutManager2);

            mAdapter = new HLColor_adapter(ItemDetailsActivity.this, color_arr);
            recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();

            // mAdapter is reused, so after this it refers to the size adapter, not the color
            // adapter.
            mAdapter = new HLSize_adapter(ItemDetailsActivity.this, size_arr);
            recyclerView2.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            mAdapter.notifyItemChanged(0);


            //if quantity is empty then it stays zero
            if (size_arr2!=null&& size_arr2.size()>0 && !size_arr2.get(0).equalsIgnoreCase("")){
                // The first in-stock size's count becomes the starting ceiling for the plus
                // button; Integer.parseInt throws on non-numeric text. The spinner still offers
                // only "1" until a size is tapped.
                item_total_quantity = Integer.parseInt(size_arr2.get(0));
                Log.e("item_total_quantity1",""+Integer.parseInt(size_arr2.get(0)));
            }


            txt_item_name.setText(item_name);
            getSupportActionBar().setTitle(item_name);

            // A strike amount of "-1" shows "No Offer"; any other value is shown struck through,
            // while the current price goes into offerpriceBar.
            if (mstrike_amt.equalsIgnoreCase("-1")){

                txt_item_price.setText("No Offer");
            }else {


                txt_item_price.setText(mstrike_amt);
                txt_item_price.setPaintFlags(txt_item_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            offerpriceBar.setText(item_price);
            txt_item_bv.setText(p_bv);
            moffText.setText(moff + " %");
            mBVText.setText(p_bv);

            Log.e("im",mImage);
            Log.e("im_pos",String.valueOf(imagePosition));

            String cleanposition3 = mImage.replaceAll("\\[", "").replaceAll("\\]", "");
            Log.e("phot",""+cleanposition3);

            // Same cleaning as for the position text: brackets, backslashes and quotes are removed
            // so the pieces are bare URLs.
            String s4 = cleanposition3.replace("\\","").replace("\"","");
            Log.e("photos",""+s4);


                // With several images, the last one is shown.
                if (s4.contains(",")) {

                    String[] split = s4.split(",");

                    for (int i=0; i<split.length; i++) {

                        s4 = split[i];
                        Log.e("Listphotos",""+s4);
                    }
                }
            String photos = s4;

            // Both listener methods return false, which lets Glide go on with its normal handling:
            // setting the image on success or the error drawable on failure.
            Glide.with(getApplicationContext()).load(photos)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;

                        }
                    })
                    .into(mImageView);
        }

        // One new map per screen; both buttons write into it, and a second press overwrites the
        // same keys.
        selected_product = new HashMap<>();

        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                        // Passes the raw position extra string, not the cleaned selected_items
                        // list.
                        Intent i = new Intent(ItemDetailsActivity.this, ViewPagerActivity.class);
                        i.putExtra("position", imagePosition);
                        startActivity(i);
                    }
        });


        //color selection
        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The tapped position is used directly as an index into color_arr, the
                        // list handed to HLColor_adapter.
                        str_sele_color = color_arr.get(position);

                    }
                })
        );

        //size selection
        recyclerView2.addOnItemTouchListener(
                new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The quantity returns to 1 because the newly chosen size may have less
                        // stock than the current count.
                        minteger = 1;
                        display(minteger);

                        // An empty stock string leaves the chosen size, the spinner and the
                        // ceiling as they were.
                        if (!size_arr2.get(position).equalsIgnoreCase("")) {

                            int size_qty = Integer.parseInt(size_arr2.get(position));

                            if (stringArrayList.size() > 0) {
                                stringArrayList.clear();
                            }

                            // Spinner choices stop at 5: stock 3 gives 1, 2, 3 and stock 8 gives 1
                            // to 5.
                            int max = 1;
                            if (size_qty < 5) {
                                max = size_qty;
                            } else{
                                max = 5;
                            }
                            for (int i = 1; i <= max; i++) {
                                stringArrayList.add("" + i);
                            }
                            // spinnerAdapter is assigned later in onCreate, but taps only arrive
                            // after onCreate returns, so it is set by the time this runs.
                            spinnerAdapter.notifyDataSetChanged();
                            //For size selection
                            str_sele_size = size_arr.get(position);
                            Log.e("str_sele_size",""+ str_sele_size);
                            // The plus button's ceiling is the full stock, not the capped spinner
                            // maximum, so with stock 8 the spinner ends at 5 while the counter can
                            // reach 8.
                            item_total_quantity = size_qty;
                        }
                    }
                })
        );



        spinnerAdapter = new ArrayAdapter<>(ItemDetailsActivity.this, android.R.layout.simple_spinner_item, stringArrayList);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stored as text; the cart entries take their quantity from displayInteger, not
                // from this value.
                qty_s = spinner.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mADD_to_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty size_arr means no size had non-zero stock, so nothing can be added.
                if (size_arr.size() == 0) {
                    Toast.makeText(getApplicationContext(), "Product out of stock", Toast.LENGTH_SHORT).show();
                    mADD_to_cart.setSelected(false);
                } else {

                    Log.e("str_sele_size",""+ str_sele_size);
                    Log.e("str_sele_color",""+ str_sele_color);

                    if (str_sele_size != null) {
                        if (str_sele_color != null) {


                            if (minteger != 0) {

                                // Name, price and bv are read back from the TextViews, so the cart
                                // gets exactly what was displayed; "P_rice" is the price key that
                                // MyCart receives.
                                selected_product.put("Id", p_id);
                                selected_product.put("Name", txt_item_name.getText().toString());
                                selected_product.put("P_rice", offerpriceBar.getText().toString());
                                selected_product.put("Quantity",displayInteger.getText().toString());
                                selected_product.put("txt_item_bv", txt_item_bv.getText().toString());
                                selected_product.put("size_first",size_first);
                                selected_product.put("size", str_sele_size);
                                selected_product.put("color_first",color_first);
                                selected_product.put("color", str_sele_color);
                                selected_product.put("mImage", mImage);



                                // The screen closes after adding, returning to whatever launched
                                // it.
                                new MyCart(getApplicationContext()).add_to_cart(selected_product);
                                Log.d("cartdata", selected_product.toString());
                                Toast.makeText(ItemDetailsActivity.this, "Item added to cart.", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(getApplicationContext(), "Select quantity", Toast.LENGTH_SHORT).show();
                            }

                        } else {

                            Toast.makeText(getApplicationContext(), "Select Color", Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Select Size", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        buynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (size_arr.size() == 0) {
                    Toast.makeText(getApplicationContext(), "Product out of stock", Toast.LENGTH_SHORT).show();
                    mADD_to_cart.setSelected(false);
                } else {

                    if (str_sele_size != null) {
                        if (str_sele_color != null) {

                        // Buy now stores the same keys as the add button but skips the quantity
                        // check, then opens CartListActivity in place of this screen.
                        selected_product.put("Id", p_id);
                        selected_product.put("Name", txt_item_name.getText().toString());
                        selected_product.put("P_rice", offerpriceBar.getText().toString());
                        selected_product.put("Quantity",displayInteger.getText().toString());
                        selected_product.put("txt_item_bv", txt_item_bv.getText().toString());
                            selected_product.put("size_first",size_first);
                            selected_product.put("size", str_sele_size);
                            selected_product.put("color_first",color_first);
                            selected_product.put("color", str_sele_color);
                            selected_product.put("mImage", mImage);

                        new MyCart(getApplicationContext()).add_to_cart(selected_product);
                        Log.d("cartdatabuy", selected_product.toString());

                            Intent i = new Intent(getApplicationContext(), CartListActivity.class);
                            startActivity(i);
                            finish();

                    } else {
                            Toast.makeText(getApplicationContext(), "Select Color", Toast.LENGTH_SHORT).show();

                    }
                } else{
                        Toast.makeText(getApplicationContext(), "Select Size", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });


    }

    /**
     * Posts p_id to Urls.productSlider and expects JSON with an "img" array of image URL strings.
     * Each pass through the loop builds a new adapter over the growing list and re-attaches it and
     * the indicator, so the final pass shows every image; an empty array leaves the pager as it
     * was. JSON errors are printed and network errors are ignored.
     */
    private void importImages2() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Urls.productSlider,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.d("responseslider", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("img");
                            images = new ArrayList<>();

                            for (int i = 0; i < jsonArray.length(); i++) {

                                String imageUrl;
                                imageUrl = jsonArray.getString(i);
                                images.add(imageUrl);

                                adapter = new SliderAdapterforItemdetailsActivity(getApplicationContext(), images);
                                viewPager.setAdapter(adapter);
                                indicator.setViewPager(viewPager);

                                Log.e("responsesliderimages",""+imageUrl);


                            }

                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley sends these as form parameters of the POST body; p_id is read when the
                // request runs.
                Map<String, String> map = new HashMap<>();
                map.put("X-API-KEY", "YOUR_API_KEY");
                map.put("pk_id", p_id);
                return map;
            }
        };

        // A new queue is made on each call and kept in the field so onDestroy can stop it.
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);

    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatchers so pending requests are not processed after the
        // screen is gone.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Takes a View so it can serve as a click handler; the count rises by one only while it is
     * below the chosen size's stock.
     */
    public void increaseInteger(View view) {
        if (minteger < item_total_quantity) {
            minteger = minteger + 1;
            display(minteger);
        }
    }
    /**
     * Never takes the count below 1, matching the minimum the add button accepts.
     */
    public void decreaseInteger(View view) {
        if (minteger != 1) {
            minteger = minteger - 1;
            display(minteger);
        }


    }
    /**
     * Writes the count into displayInteger, which is the quantity both buttons read.
     */
    private void display(int number) {
        displayInteger.setText("" + number);
    }
}
