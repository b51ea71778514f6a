/*
 * Stores favourite contacts as rows of the addtofav table through a dbConnectFavContact helper.
 * additem inserts a row built from an AddFavourates, deleteitem removes rows by refid,
 * getfavdetails reads them back oldest first, and replaceAll clears the table and refills it from
 * a JSON array of server results. The methods that use the database open it themselves and close
 * it before returning, while DBdelete removes the whole file.
 */
package com.velvarex.emirinfotech.evm.Class;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velvarex.emirinfotech.evm.models.AddFavourates;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Favourite contacts kept in dbConnectFavContact's addtofav table, one row per contact in the
 * order they were added.
 */
public class FavContactDataHandler {

    private static final String TABLE = "addtofav";

    private final Context context;
    private final dbConnectFavContact store;

    public FavContactDataHandler(Context context) {
        this.context = context;
        this.store = new dbConnectFavContact(context);
    }

    /**
     * No check is made here for an existing row with the same refid before inserting.
     */
    public void additem(AddFavourates item) {
        ContentValues values = new ContentValues();
        values.put("refid", item.getReferenceId());
        values.put("status", item.getCheckedstatus());
        values.put("image", item.getImage());
        values.put("name", item.getName());
        store.insertQuery(TABLE, values);
    }

    public void deleteitem(AddFavourates item) {
        SQLiteDatabase db = store.getWritableDatabase();
        // Deletes every row whose refid matches, so repeated entries for one contact go together.
        // The refid is bound as an argument rather than written into the SQL text.
        db.delete(TABLE, "refid = ?", new String[]{item.getReferenceId()});
        db.close();
    }

    public List<AddFavourates> getfavdetails() {
        List<AddFavourates> list = new ArrayList<>();
        SQLiteDatabase db = store.getReadableDatabase();
        // Ordering by rowid returns contacts in insert order, and status is read as an int to
        // match setCheckedstatus.
        Cursor cursor = db.query(TABLE, new String[]{"refid", "status", "image", "name"}, null, null, null, null, "rowid");
        while (cursor.moveToNext()) {
            AddFavourates item = new AddFavourates();
            item.setReferenceId(cursor.getString(0));
            item.setCheckedstatus(cursor.getInt(1));
            item.setImage(cursor.getString(2));
            item.setName(cursor.getString(3));
            list.add(item);
        }
        cursor.close();
        db.close();
        return list;
    }

    public void deleteAll() {
        SQLiteDatabase db = store.getWritableDatabase();
        db.delete(TABLE, null, null);
        db.close();
    }

    /**
     * Replaces the stored contacts with get_contacts' result list (ref_id, name, img, status). A
     * JSON error mid-list keeps only the contacts added before it.
     */
    public void replaceAll(JSONArray result) throws JSONException {
        // The table is emptied before any element is parsed, so an empty result array leaves no
        // favourites at all.
        deleteAll();
        for (int i = 0; i < result.length(); i++) {
            JSONObject userDetail = result.getJSONObject(i);
            AddFavourates addFavourates = new AddFavourates();
            addFavourates.setReferenceId(userDetail.getString("ref_id"));
            addFavourates.setName(userDetail.getString("name"));
            addFavourates.setImage(userDetail.getString("img"));
            // status arrives as a string, so "1" becomes 1. A non-numeric value throws
            // NumberFormatException, which is not a JSONException, and the rows stored before it
            // stay.
            addFavourates.setCheckedstatus(Integer.valueOf(userDetail.getString("status")));
            additem(addFavourates);
        }
    }

    /**
     * Removes the whole database file (logout); the next use creates it empty again.
     */
    public void DBdelete() {
        // Closing the helper first releases its open connection so the file can be deleted.
        store.close();
        context.deleteDatabase(store.getDatabaseName());
    }
}
