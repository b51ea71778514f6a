/*
 * Stores favourite entries in a SQLite table addtofav with columns refid, status, image and name,
 * and offers helpers to insert rows, run raw delete or select SQL, and read the first row. The
 * insert and delete helpers open the writable database and close it after one statement, while
 * selectquery returns an open cursor.
 */
package com.velvarex.emirinfotech.evm.Class;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

public class dbConnectFavContact extends SQLiteOpenHelper{

    public dbConnectFavContact(Context context) {
        super(context, "AddtoFavourite", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists addtofav(refid varchar(100),status boolean,image varchar(100),name varchar(100))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }




    public void insertQuery(String table, ContentValues values) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.insert(table, null, values);
        db.close();
    }

    public void deleteQuery(String query) {

        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL(query);


        db.close(); // Closing database connection
    }

    public Cursor selectquery(String query) {
        // The caller must close the returned cursor, and the database stays open.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c1 = db.rawQuery(query, null);

        return c1;
    }


    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        String selectQuery = "SELECT  * FROM addtofav ";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // Move to first row
        cursor.moveToFirst();
        int drc = cursor.getCount();

        // With no rows the map stays empty; otherwise only the first row is read, by column
        // position in table order: refid, status, image, name.
        if(drc > 0)
        {

            user.put("refid",     cursor.getString(0));
            user.put("status",     cursor.getString(1));
            user.put("image",     cursor.getString(2));

            user.put("name",     cursor.getString(3));

        }
        cursor.close();
        db.close();
        return user;
    }
}
