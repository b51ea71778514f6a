/*
 * Keeps the cart as one JSON string in private SharedPreferences. Each change reads the whole list
 * with get_items, edits that copy and writes it all back with save, so the stored string is the
 * only state and separate MyCart instances see each other's writes. Totals are computed on demand,
 * and values stay strings until they are summed.
 */
package com.velvarex.emirinfotech.evm.Class;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Shopping cart kept in SharedPreferences as a JSON array, one object per added line (keys Id,
 * Name, P_rice, Quantity, txt_item_bv, size_first, size, color_first, color, mImage). P_rice and
 * txt_item_bv are per unit.
 */
public class MyCart {

    private static final String PREFS = "my_cart";
    private static final String KEY_ITEMS = "items";

    private final SharedPreferences prefs;

    public MyCart(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public ArrayList<HashMap<String, String>> get_items() {
        ArrayList<HashMap<String, String>> items = new ArrayList<>();
        try {
            // A missing key reads as "[]", so an empty or emptied cart gives an empty list.
            // Unreadable JSON is logged, and the rows read before the error are returned.
            JSONArray array = new JSONArray(prefs.getString(KEY_ITEMS, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                HashMap<String, String> item = new HashMap<>();
                Iterator<String> keys = obj.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // A JSON null becomes a Java null rather than the text "null".
                    item.put(key, obj.isNull(key) ? null : obj.getString(key));
                }
                items.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }

    public void add_to_cart(HashMap<String, String> item) {
        ArrayList<HashMap<String, String>> items = get_items();
        // A copy of the map is stored, so later changes to the caller's map do not reach the cart.
        items.add(new HashMap<>(item));
        save(items);
    }

    public void remove_item_cart(int position) {
        ArrayList<HashMap<String, String>> items = get_items();
        // An out-of-range position is ignored and nothing is written.
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            save(items);
        }
    }

    public void empty_cart() {
        prefs.edit().remove(KEY_ITEMS).apply();
    }

    /**
     * Sum of P_rice x Quantity over the cart.
     */
    public double get_order_total() {
        return total("P_rice");
    }

    /**
     * Sum of txt_item_bv x Quantity over the cart.
     */
    public double get_order_total_bv() {
        return total("txt_item_bv");
    }

    private double total(String unitKey) {
        double sum = 0;
        for (HashMap<String, String> item : get_items()) {
            // Example: P_rice "12.5" with Quantity "2" adds 25.0. A missing or non-numeric value
            // counts as 0, so that line adds nothing.
            sum += toDouble(item.get(unitKey)) * toDouble(item.get("Quantity"));
        }
        return sum;
    }

    private static double toDouble(String value) {
        try {
            // A null value throws NullPointerException on trim, which the catch also turns into
            // 0.0.
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0.0;
        }
    }

    private void save(ArrayList<HashMap<String, String>> items) {
        JSONArray array = new JSONArray();
        for (HashMap<String, String> item : items) {
            array.put(new JSONObject(item));
        }
        // apply writes to disk later, but the in-memory preferences hold the new string at once,
        // so an immediate get_items already sees it.
        prefs.edit().putString(KEY_ITEMS, array.toString()).apply();
    }
}
