/*
 * Exposes a single SQLite table of app and SDK versions to other apps through a content provider.
 * The static UriMatcher is shared by all instances and maps the table path to code 1. insert,
 * query and update act on the table only when the URI matches that code. delete always returns 0
 * and getType always returns null. onCreate must run before any other call, because it builds the
 * database helper that the other methods use.
 */
package com.lib.ipclient;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AppVersionProvider extends ContentProvider {

    public static final String TAG = "AppVersionProvider";

    /**
     * This suffix is appended to the package name in onCreate to form the authority that callers
     * must use.
     */
    public static String PROVIDER_URL = ".appversionprovider";

    public static UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(PROVIDER_URL, DBAppVersionHelper.TABLE_NAME, 1);
    }

    private DBAppVersionHelper dbOpenHelper;

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        // The same mapping is added again on every insert, using the bare suffix as the authority.
        MATCHER.addURI(PROVIDER_URL, DBAppVersionHelper.TABLE_NAME, 1);
        if( MATCHER.match(uri) == 1 ) {
            SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
            long rowId = db.insert(DBAppVersionHelper.TABLE_NAME, null, values);
            // SQLiteDatabase.insert returns -1 on failure, so a failed insert falls through and
            // returns null without notifying observers.
            if( rowId > 0 ) {
                Uri _uri = ContentUris.withAppendedId(uri, rowId);
                getContext().getContentResolver().notifyChange(_uri, null);
                return _uri;
            }
        }

        return null;
    }

    @Override
    public boolean onCreate() {
        dbOpenHelper = new DBAppVersionHelper(getContext());
        // For example, package com.example gives the authority com.example.appversionprovider,
        // with code 1 for its ipconfig_appversion path.
        MATCHER.addURI(getContext().getPackageName() + PROVIDER_URL, DBAppVersionHelper.TABLE_NAME, 1);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        Cursor cursor = null;
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        // An unmatched URI is only logged, and null is returned instead of a cursor.
        if( MATCHER.match(uri) != 1 ) {
            Log.e(TAG, "can't match the uri");
        } else {
            cursor = db.query(DBAppVersionHelper.TABLE_NAME, projection,selection, selectionArgs, null, null, sortOrder);
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        int count = 0;
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        if( MATCHER.match(uri) != 1 ) {
            Log.e(TAG, "can't match the uri");
        } else{
            // Returns the number of rows changed; it stays 0 when the URI does not match.
            count = db.update(DBAppVersionHelper.TABLE_NAME, values, selection, selectionArgs);
        }
        return count;
    }
}
