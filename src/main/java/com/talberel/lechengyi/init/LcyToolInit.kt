/*
 * Connects the app to the IPC tool SDK and applies settings the host sends. doInit registers a
 * launch listener and starts the SDK with a message callback, which toggles logging or React
 * Native debug mode when it receives EnableLog or EnableRnIp commands. On a tool launch,
 * handleLaunch checks the signed command and applies the environment, log and debug flags. It then
 * clears the stored session and user tables, and restartApp opens the login screen and ends the
 * process.
 */
package com.talberel.lechengyi.init

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.zenlenix.ipc.data.AppVersion
import com.zenlenix.ipc.model.CommandFactory.Command
import com.zenlenix.ipc.model.ContentDataModel
import com.talberel.base.preference.PreferencesUtil
import com.talberel.base.utils.Logger
import com.talberel.common.userbean.HomeUser
import com.talberel.common.userbean.UserHomeInfoBean
import com.talberel.common.userbean.UserRegisterBean
import com.talberel.lechengyi.R
import com.google.gson.internal.LinkedTreeMap
import com.lc.lf.api.init.AbstractAppInit
import com.lc.lib.rn.RNSdk
import com.lc.stl.log.LogScheduler
import com.lc.stl.log.impl.SimpleLogControl
import com.lib.ipclient.IPClientSDK
import com.lib.ipclient.IpcClientManager
import com.lib.ipclient.OnMessageCallback
import com.orhanobut.logger.AndroidLogAdapter
import org.litepal.LitePal
import kotlin.system.exitProcess

class LcyToolInit : AbstractAppInit() {
    companion object {

        fun onToolLaunch(init: LcyToolInit, activity: Activity, bundle: Bundle) {
            init.handleLaunch(activity, bundle)
        }
    }

    /**
     * Switches both loggers together. Clearing the adapters first leaves exactly one, so repeated
     * commands do not stack adapters. A null flag counts as off.
     */
    fun handleLogEnable(context: Context, enable: Boolean?){
        Logger.setEnabled(enable == true)
        com.orhanobut.logger.Logger.clearLogAdapters()
        com.orhanobut.logger.Logger.addLogAdapter(object : AndroidLogAdapter() {
            override fun isLoggable(priority: Int, tag: String?): Boolean {
                return enable == true
            }
        })
    }

    fun handleRnDebugEnable(enable: Boolean?){
        Log.d("LcyToolInit", "handleRnDebugEnable enable:" + enable)
        RNSdk.setDebug(enable ?: false)
    }

    override fun doInit(application: Application): Boolean {
        com.orhanobut.logger.Logger.d("LcyToolInit","doInit")
        val init = this
        //注册工具启动时的监听
        IPClientSDK.setToolLaunchListener(R.layout.activity_splash) { activity, bundle -> onToolLaunch(init,activity, bundle) }
        //工具初始化
        IPClientSDK.init(application,
            AppVersion("com.talberel.lechangeyi", "YOUR_IPC_APP_SECRET", "2.6.0"),
            object : OnMessageCallback {
                //监听下发的命令
                override fun onRecvMessage(msg: ContentDataModel?) {
                    com.orhanobut.logger.Logger.d("ipClient", "onRecvMessage msg:${msg?.data?.operate?.cmd}")
                    val cmd = msg?.data?.operate?.cmd
                    val data = msg?.data?.operate?.data
                    // The payload is read only when Gson decoded it as a LinkedTreeMap. Any other
                    // shape leaves map null, and the message is ignored.
                    var map: LinkedTreeMap<String, Any>? = null
                    if(data is LinkedTreeMap<*, *>){
                        map = msg?.data?.operate?.data as LinkedTreeMap<String, Any>
                    }
                    map?.let { treeMap ->
                        cmd?.let {
                            if (it == Command.EnableLog.value) {
                                // The command is matched by the enum's value, but the flag is read
                                // under the enum's name. A missing or non-Boolean entry makes the
                                // cast throw.
                                val isEnableLog: Boolean = treeMap[Command.EnableLog.name] as Boolean
                                handleLogEnable(application.applicationContext, isEnableLog)
                            }else if(it == Command.EnableRnIp.value){
                                val isEnableRnIp: Boolean = treeMap[Command.EnableRnIp.name] as Boolean
                                handleRnDebugEnable(isEnableRnIp)
                            }
                        }
                    }
                }
            })
        return true
    }

    fun handleLaunch(activity: Activity, bundle: Bundle) {
        val cmd = bundle.getString("extra_key_cmd")
        val timestamp = bundle.getString("extra_key_timestamp")
        val signature = bundle.getString("extra_key_signature")
        // cmd and timestamp are joined before the check, and a missing extra enters the text as
        // null. On a mismatch the activity is finished, and the method returns before touching any
        // settings.
        if (!IpcClientManager.checkSignature(cmd + timestamp, "YOUR_IPC_APP_SECRET", signature)) {
            Log.d("LcyToolInit","signature not correct")
            activity.finish()
            return
        }

        var env = bundle.getString("env")
        // An absent log extra defaults to 1, so logging stays on unless the host sends another
        // Int. The RN flag is read as a Boolean that defaults to false.
        val isEnableLog = bundle.getInt(Command.EnableLog.name, 1) == 1
        val isEnableRnIp = bundle.getBoolean(Command.EnableRnIp.name, false)

        RNSdk.setDebug(isEnableRnIp)

        // A missing or empty env leaves the stored test flag unchanged. Any value other than Test,
        // compared ignoring case, selects the live environment.
        if (!TextUtils.isEmpty(env)) {
            if ("Test".equals(env, ignoreCase = true)) {
                Log.d("ipClient::", "切换到测试环境")
                PreferencesUtil.getInstance().putAppStatusBoolean("ipc_is_test", true)
            } else {
                Log.d("ipClient::", "切换到线上环境")
                PreferencesUtil.getInstance().putAppStatusBoolean("ipc_is_test", false)
            }
        }

        Logger.setEnabled(isEnableLog)
        // Unlike handleLogEnable, this does not clear existing adapters, so it adds one more to
        // any already registered.
        com.orhanobut.logger.Logger.addLogAdapter(object : AndroidLogAdapter() {
            override fun isLoggable(priority: Int, tag: String?): Boolean {
                return isEnableLog
            }
        })
        // Resets the stored session to a logged-out state and deletes the cached user tables, so
        // the login screen opened next finds no earlier user.
        PreferencesUtil.getInstance().putCodeString("user_key", "default")
        PreferencesUtil.getInstance().putCodeString("token", "")
        PreferencesUtil.getInstance().putAppStatusBoolean("isActive", false)
        PreferencesUtil.getInstance().putCodeString("customerCode", "")

        LitePal.deleteAll(UserRegisterBean::class.java)
        LitePal.deleteAll(UserHomeInfoBean::class.java)
        LitePal.deleteAll(HomeUser::class.java)

        //为日志服务设置全局日志控制.
        LogScheduler.setDefaultLogControl(SimpleLogControl(true))

        //重启App
        restartApp(activity)
    }

    fun restartApp(activity: Activity) {
        try {
            val intent = Intent()
            intent.setClassName("com.talberel.lechangeyi", "com.talberel.usermodule.activity.LoginActivity")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            Log.d("LcyToolInit","应用重启")
            activity.startActivity(intent)
            // Ends the current process as soon as the login activity has been requested. If
            // startActivity throws a RuntimeException, the catch logs it and the process keeps
            // running.
            exitProcess(0)
        }catch (e: RuntimeException){
            Log.d("LcyToolInit","应用重启失败")
            e.printStackTrace()
        }
    }

}
