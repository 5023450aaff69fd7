/*
 * Opens and creates the app-version database, which holds one table with an autoincrement _id, a
 * text app version and an integer SDK version. The schema version is fixed at 1, and onUpgrade
 * does nothing.
 */
package com.lib.ipclient;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

public class DBAppVersionHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "ipconfig_appversion.db";
    public static final String TABLE_NAME = "ipconfig_appversion";
    public static final String APPVERSION = "appVersion";
    public static final String SDKVERSION = "sdkVersion";

    /**
     * Both columns are NOT NULL, so an insert whose ContentValues lacks either one fails.
     */
    private static final String SQL = "CREATE TABLE " + TABLE_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + APPVERSION + "  VARCHAR(40) NOT NULL, " + SDKVERSION + " INTEGER NOT NULL);";

    public DBAppVersionHelper(Context context) {
        this(context, DB_NAME, null, 1);
    }

    public DBAppVersionHelper(@Nullable Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls this once, when the database file does not exist yet.
        db.execSQL(SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
