package com.zenlenix.ipc.uitls;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.zenlenix.ipc.SocketBus;
import com.zenlenix.ipc.data.CommonData;

import java.io.File;

public class PortUtil {

    public final static String ROOT_PATH = "";
    public static String documentsPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
            + File.separator;

    public static int DEFAULT_PORT = 52096;

    public static int getPort() {
        Context context = SocketBus.getInstance().mContext;
        if (context == null) {
            return -1;
        }
        Uri uri = Uri.parse("content://" + CommonData.PROVIDER_URL + "/ipconfig_port");
        Log.i("PortUtil", "getPort uri:" + uri.getPath());
        // Sorting by _id ascending means the row read below is the one with the lowest _id.
        Cursor cursor = SocketBus.getInstance().mContext.getContentResolver().query(uri, null, null, null,
                "_id asc");
        try {
            if (cursor != null && cursor.moveToNext()) {
                // Column index 1 is read as the port, so the provider's rows must hold the port in
                // their second column. The long is then narrowed to int.
                long port = cursor.getLong(1);
                return (int) port;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return -1;
    }

    public static void setPort(long port) {
        if (SocketBus.getInstance().mContext == null) {
            return;
        }
        Uri uri = Uri.parse("content://" + CommonData.PROVIDER_URL + "/ipconfig_port");
        Log.i("PortUtil", "setPort uri:" + uri.getPath() + ",port:" + port);
        ContentResolver contentResolver = SocketBus.getInstance().mContext.getContentResolver();
        ContentValues values = new ContentValues();
        values.put("port", port);
        // The value goes to insert under the key port. No update or delete is issued here.
        contentResolver.insert(uri, values);
    }
}
