package com.talberel.common.update

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

object CommonHelper {

    /**
     * Opens the update address in the browser or store; with no address, this app's store page.
     */
    @JvmStatic
    fun gotoPlayStore(context: Context, url: String?) {
        val target = if (TextUtils.isEmpty(url)) "market://details?id=" + context.packageName else url
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(target)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
