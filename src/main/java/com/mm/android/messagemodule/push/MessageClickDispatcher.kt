package com.mm.android.messagemodule.push

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mm.android.messagemodule.push.constants.MessageConstant
import com.talberel.rnmodule.ProviderManager

/**
 * A tap on a push notification. While the main screen is up the message is routed at once; otherwise the app is
 * started from its launcher with the tap's extras (and isPush), which hands them on to the main screen to route.
 */
object MessageClickDispatcher {
    fun onPushMessageClick(context: Context, bundle: Bundle?) {
        if (bundle == null) {
            return
        }
        if (ProviderManager.getAppProvider()?.mainActivityRunning() == true) {
            MessageHandlerFactory.getInstance()
                .getHandler(bundle.getString(MessageConstant.IntentKey.MESSAGE_CONTENT)).doHandler()
            return
        }
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        intent.putExtras(bundle)
        intent.putExtra(MessageConstant.IntentKey.IS_PUSH, true)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
    }
}
