/*
 * SQLite helper for a session database, "EvmSession" at version 1, with one table tblloginchk of
 * six text columns. insertQuery and deleteQuery each open the writable database, run their one
 * step and close it again. selectquery leaves the database open so its cursor stays readable.
 * getUserDetails reads at most one row into a map.
 */
package com.velvarex.emirinfotech.evm.Class;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

/**
 * Session store: one row in tblloginchk while a user is logged in. Own database file, apart from
 * dbConnectFavContact and StoreFcmNotificationCount.
 */
public class DbConnect extends SQLiteOpenHelper {

    /**
     * getUserDetails reads column i of the cursor into key COLUMNS[i], so this order must match
     * the projection: index 5, for example, is username.
     */
    private static final String[] COLUMNS = {"uid", "refid", "status", "otp", "overallstatus", "username"};

    public DbConnect(Context context) {
        super(context, "EvmSession", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists tblloginchk(uid varchar(55),refid varchar(100),status varchar(55),otp varchar(55),overallstatus varchar(55),username varchar(100))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void insertQuery(String table, ContentValues values) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The row id or -1 that insert returns is not passed back.
        db.insert(table.trim(), null, values);
        db.close();
    }

    /**
     * Runs any SQL text, not only deletes; execSQL here takes no bind arguments, so values must
     * already be in the string.
     */
    public void deleteQuery(String query) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(query);
        db.close();
    }

    public Cursor selectquery(String query) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The caller must close the returned cursor.
        return db.rawQuery(query, null);
    }

    /**
     * The first row keyed by column name; with no row the map is empty.
     */
    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // The limit of "1" means that with several rows only the first the query returns is read.
        Cursor cursor = db.query("tblloginchk", COLUMNS, null, null, null, null, null, "1");
        if (cursor.moveToFirst()) {
            for (int i = 0; i < COLUMNS.length; i++) {
                // getString gives null for a NULL column, so a key can be present with a null
                // value.
                user.put(COLUMNS[i], cursor.getString(i));
            }
        }
        cursor.close();
        db.close();
        return user;
    }
}
