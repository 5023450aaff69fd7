/*
 * Connects this app to a socket IPC bus as a client and hands incoming messages to one callback
 * only when their signature matches. initIpcClient fills the singleton's shared state, publishes
 * the version, opens the client socket and registers a receiver. When the server broadcasts that
 * it has started, the receiver reopens the socket on the announced port. Outgoing data is routed
 * to the IpConfigTool app type with this app's appid.
 */
package com.lib.ipclient

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.text.TextUtils
import android.util.Log

import com.zenlenix.ipc.SocketBus
import com.zenlenix.ipc.data.AppVersion
import com.zenlenix.ipc.data.CommonData
import com.zenlenix.ipc.model.CommandModel
import com.zenlenix.ipc.model.ContentDataModel
import com.zenlenix.ipc.uitls.AESHelper
import com.zenlenix.ipc.uitls.PortUtil
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

@SuppressLint("StaticFieldLeak")
object IpcClientManager {
    private val TAG: String = "IpcClientManager"
    private var mContext: Context? = null
    private var onMessageHandler: OnMessageCallback? = null
    private var appVersion: AppVersion? = null
    private var brocastReceiver: RecvNotifyBrocastReceiver? = null

    fun initIpcClient(
        appVersion: AppVersion?,
        mContext: Context,
        onMessageHandler: OnMessageCallback?
    ) {
        // This drops the receiver from any earlier init, so repeated calls don't stack receivers.
        // runCatching absorbs the error thrown when the receiver is no longer registered.
        brocastReceiver?.let { runCatching { IpcClientManager.mContext?.unregisterReceiver(it) } }
        brocastReceiver = null
        IpcClientManager.mContext = mContext
        IpcClientManager.appVersion = appVersion
        IpcClientManager.onMessageHandler = onMessageHandler
        if (appVersion != null) {
            AppVersionHelper.setVersion(mContext, appVersion)
        }
        SocketBus.getInstance().initSdk(mContext)
        // This first connection uses PortUtil's port; a later server-started broadcast may replace
        // it with the broadcast port.
        initClient(PortUtil.getPort())
        initBrocast()
        initDataProvider()
    }

    private fun initClient(port: Int) {
        SocketBus.getInstance().initClientSocket(appVersion?.appid, appVersion, port) {
            handleRecvMsg(
                it
            )
        }
    }


    private fun handleRecvMsg(contentDataModel: ContentDataModel?) {
        if (contentDataModel == null) {
            return
        }
        val dataId = contentDataModel?.data?.operate?.timestamp
        // The signed text is cmd followed by timestamp: cmd "get" and timestamp 17 give "get17". A
        // null part becomes the text "null".
        val command = "" + contentDataModel?.data?.operate?.cmd + dataId
        // An empty or null aesKey on the version falls back to the key that CommonData maps to the
        // appid.
        val aesKey: String? = if (TextUtils.isEmpty(appVersion?.aesKey)) {
            CommonData.AppVersion.getAesKeyByAppid(appVersion?.appid)
        } else {
            appVersion?.aesKey
        }
        Log.d(
            TAG,
            "sginature:" + contentDataModel?.data?.sginature
        )
        val isCorrect =
            AESHelper.compareSignature(command, aesKey, contentDataModel?.data?.sginature)
        // Only a true result delivers the message. False or null is logged and dropped.
        if (isCorrect == true) {
            onMessageHandler?.let {
                it.onRecvMessage(contentDataModel)
            }
        } else {
            Log.d(TAG, "signature not correct")
        }
    }

    /**
     * Callers can check their own content with the same rule as incoming messages.
     */
    fun checkSignature(signContent: String?, aesKey: String?, sginature: String?): Boolean {
        Log.d(TAG, "signContent:" + signContent + " ,sginature:" + sginature)
        val isCorrect = AESHelper.compareSignature(signContent, aesKey, sginature)
        return isCorrect == true
    }

    private fun initDataProvider() {

    }

    private fun initBrocast() {
        brocastReceiver = RecvNotifyBrocastReceiver()
        val filter = IntentFilter("brocast_action_notify_server_inited")
        // From Android 13, receivers must declare export status. Exported is needed because the
        // server broadcast comes from another app, and the permission limits senders to holders of
        // SocketBus's permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext?.registerReceiver(brocastReceiver, filter, SocketBus.PERMISSION_SERVER_INITED, null, Context.RECEIVER_EXPORTED)
        } else {
            mContext?.registerReceiver(brocastReceiver, filter, SocketBus.PERMISSION_SERVER_INITED, null)
        }
    }

    fun sendCommand(content: String?) {
        SocketBus.getInstance().sendCommand(
            ContentDataModel.RouteDTO(CommonData.AppType.IpConfigTool.name, appVersion?.appid),
            CommandModel(content)
        )
    }

    fun sendPersistentData(content: String?) {
        SocketBus.getInstance().sendPersistentData(
            ContentDataModel.RouteDTO(CommonData.AppType.IpConfigTool.name, appVersion?.appid),
            CommandModel(content)
        )
    }

    class RecvNotifyBrocastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            Log.i(TAG, "onReceive:" + intent.action)
            // The extra's key and its expected value are the same string.
            if ("brocast_action_notify_server_inited" == intent.action && "com.mm.lc.config" == intent.getStringExtra(
                    "com.mm.lc.config"
                )
            ) {
                // A missing port yields -1, which is still passed to initClient.
                val port = intent.getIntExtra("port", -1)
                Log.i(TAG, "onReceive SERVER_INITED port:" + port)
                initClient(port)
            }
        }

    }


    /**
     * This is safe to call twice, since the receiver is cleared after unregistering. The socket
     * and the stored context stay as they are.
     */
    fun finilize() {
        if (brocastReceiver != null) {
            mContext?.unregisterReceiver(
                brocastReceiver
            )
            brocastReceiver = null
        }
    }
}
