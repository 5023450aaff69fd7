/*
 * Static helpers over the application context from ContextHelper; the version, network and bundle
 * reads catch every exception and answer "" or "NONE" instead, while isDebug guards only against a
 * missing context.
 */
package com.lc.lib.rn.react.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lc.lib.rn.download.RNConstants;
import com.lc.stl.helper.ContextHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * App facts the RN library reports or checks: version, network, debug build, bundle info files.
 */
public class AppUtil {

    public static String getVersionName() {
        Context context = ContextHelper.getAppContext();
        try {
            // A missing package or a null context ends in the catch, so the result is "" rather
            // than an exception.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * "WIFI", "MOBILE" …, or "NONE" without a connection.
     */
    public static String getNetworkName() {
        try {
            ConnectivityManager cm = (ConnectivityManager) ContextHelper.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            // A network that is present but not connected also counts as "NONE".
            return info == null || !info.isConnected() ? "NONE" : info.getTypeName();
        } catch (Exception e) {
            return "NONE";
        }
    }

    public static boolean isDebug() {
        Context context = ContextHelper.getAppContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Reads a bundle's json file, from the assets for an "assets://" path, else from disk; "" when
     * it is missing.
     */
    public static String getBundleJson(String path) {
        if (path == null) {
            return "";
        }
        // For an asset path the ASSET_SUF prefix is cut off, because AssetManager.open takes a
        // name relative to the assets folder; try-with-resources closes either stream, also when
        // reading fails.
        try (InputStream in = path.startsWith(RNConstants.ASSET_SUF)
                ? ContextHelper.getAppContext().getAssets().open(path.substring(RNConstants.ASSET_SUF.length()))
                : new FileInputStream(new File(path))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // Bytes are decoded only after all are read, so a UTF-8 character split across two
            // 4096-byte reads stays whole.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
