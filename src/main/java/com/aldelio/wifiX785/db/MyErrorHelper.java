package com.aldelio.wifiX785.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the table errorInfo: one row per error, its text "time##code" in the column errorStr.
 */
public class MyErrorHelper extends SQLiteOpenHelper {

    public MyErrorHelper(Context context) {
        super(context, "error.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table errorInfo(id integer primary key autoincrement, errorStr text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
