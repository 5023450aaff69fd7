/*
 * Publishes this app's version and the client SDK version through a content provider whose
 * authority is built from the appid. Any exception is printed and swallowed.
 */
package com.lib.ipclient

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.util.Log

import com.zenlenix.ipc.data.AppVersion
import com.lc.lib.ipc.client.BuildConfig

object AppVersionHelper {
    fun setVersion(context: Context, appVersion: AppVersion) {
        try {
            val version = appVersion.version
            // This sets a shared static authority on AppVersionProvider, so the last call wins.
            AppVersionProvider.PROVIDER_URL = appVersion.appid + ".appversionprovider"
            val uri =
                Uri.parse("content://" + AppVersionProvider.PROVIDER_URL + "/ipconfig_appversion")
            Log.i("324885", "setVersion uri:" + uri.path + ",port:" + version)
            val contentResolver = context.getContentResolver()
            val values = ContentValues()
            values.put("appVersion", version)
            values.put("sdkVersion", BuildConfig.sdkVersion)
            contentResolver.insert(uri, values)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
