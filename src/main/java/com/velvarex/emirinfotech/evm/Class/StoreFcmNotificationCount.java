/*
 * Keeps a SQLite database with one integer column in table storecount and exposes helpers that run
 * inserts, deletes, updates and raw selects. Each write helper opens the writable database, runs
 * one statement and closes it, while selectquery leaves the database open. getUserDetails reads
 * the first stored count back into a map.
 */
package com.velvarex.emirinfotech.evm.Class;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

public class StoreFcmNotificationCount extends SQLiteOpenHelper{

    public StoreFcmNotificationCount(Context context) {
        super(context, "sampledbb", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists storecount(counts integer(55))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    public void insertQuery(String table, ContentValues values) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.insert(table, null, values);
        db.close();
    }

    public void insertQuery(String query) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(query);
        db.close();
    }

    public void deleteQuery(String tableName, String selection, String[] selectonArgs) {

        SQLiteDatabase db = this.getWritableDatabase();

        db.delete(tableName, selection, selectonArgs);

        db.close(); // Closing database connection
    }

    public void deleteQuery(String query) {

        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL(query);


        db.close(); // Closing database connection
    }

    public Cursor selectquery(String query) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The cursor is returned open and the database is not closed here, so the caller owns the
        // cursor and must close it.
        Cursor c1 = db.rawQuery(query, null);

        return c1;
    }
    public void updatedata(String tableName,String status,String uid){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues valuess = new ContentValues();
        valuess.put("status", status);
        // Sets column status in rows whose uid equals uid, which is passed as a bound argument
        // rather than pasted into the SQL.
        db.update(tableName, valuess, "uid" + " = ?", new String[]{uid});

        db.close(); // Closing database connection
    }

    public Double convertTODouble(String convert) {

        // Any parse failure, including null input, returns 0.00; for example "12.5" gives 12.5 and
        // "abc" gives 0.0.
        try {
            Double dou = Double.parseDouble(convert);
            return dou;
        } catch (Exception e) {
            return 0.00;
        }

    }

    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        String selectQuery = "SELECT  * FROM storecount ";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // Move to first row
        cursor.moveToFirst();
        int drc = cursor.getCount();

        // An empty table leaves the map empty; otherwise only the first row's counts value is
        // read, in text form.
        if(drc > 0)
        {

            user.put("counts",     cursor.getString(0));
        }
        cursor.close();
        db.close();
        return user;
    }
}
