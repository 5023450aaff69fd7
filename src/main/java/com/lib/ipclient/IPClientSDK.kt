package com.lib.ipclient

import android.app.Application
import com.zenlenix.ipc.data.AppVersion

/**
 * Entry of the IP-config tool client.
 */
object IPClientSDK {

    /**
     * Publishes the app version and connects to the tool's server; signed commands reach callback.
     */
    fun init(application: Application, appVersion: AppVersion, callback: OnMessageCallback?) {
        IpcClientManager.initIpcClient(appVersion, application, callback)
    }

    fun setToolLaunchListener(layoutRes: Int, listener: OnToolLaunchListener) {
        IPClientConfig.toolLayout = layoutRes
        IPClientConfig.listener = listener
    }
}
