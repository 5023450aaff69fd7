/*
 * Runs one-click phone login through the ShanYan SDK. init hands the app id to the SDK, readyData
 * sets the auth page theme, and openAuthPage opens the page and reacts to its two callbacks. A
 * token result is exchanged with the server, and the session is saved to preferences and the
 * database. The user is then routed to finish login or to a phone-login step for a missing
 * password or authorization. Failures are counted under a lock shared with a one-minute timer.
 */
package com.talberel.usermodule.quicklogin.loginStrategy

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.listener.InitListener
import com.talberel.base.preference.PreferencesUtil
import com.talberel.common.toast.ToastUtils
import com.talberel.common.userbean.HomeUser
import com.talberel.usermodule.R
import com.talberel.usermodule.entity.InstallerRegisterResponse
import com.talberel.usermodule.entity.OneClickRequest
import com.talberel.usermodule.model.LoginModel
import com.talberel.usermodule.quicklogin.ConfigUtils
import com.talberel.usermodule.quicklogin.QuickLoginManager
import com.mm.android.messagemodule.provider.ProviderManager
import com.mm.android.usermodule.quicklogin.loginStrategy.StrategyInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import org.litepal.LitePal
import java.util.Timer
import java.util.TimerTask
import java.util.UUID

class ShanYanQuickStrategy : StrategyInterface<String, InitListener, oneStepLoginListener, Bundle> {

    companion object {
        val TAG = "ShanYanQuickStrategy"
    }

    var mContext: Context? = null
    var activity: Activity? = null
    var bundle: Bundle? = null
    var statusLisntener: oneStepLoginListener? = null

    var account: String? = null
    /**
     * Failures counted since the timer window opened; stopTimer resets it to zero.
     */
    var count = 0

    private var toast: Toast? = null

    private var timer: Timer? = null    // 计时器
    var timeflag: Boolean = true    // 计时器未运行时为 true
    private var timerTask: TimerTask? = null

    /**
     * The one- and two-argument init overloads do nothing; only the three-argument one sets
     * mContext, which showToast and readyData rely on, and starts the SDK.
     */
    override fun init(context: Context) {

    }

    override fun init(context: Context, id: String) {

    }


    override fun init(context: Context, id: String, notify: InitListener) {
        Log.d(TAG, "id == $id")
        this.mContext = context
        OneKeyLoginManager.getInstance().init(context, id, notify)
    }


    override fun onDestory() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun openAuthPage(listener: oneStepLoginListener, activity: Activity, bundle: Bundle) {
        this.activity = activity
        this.bundle = bundle
        this.statusLisntener = listener
        OneKeyLoginManager.getInstance().openLoginAuth(
            false,
            { i, s ->
                try {
                    // Both branches pass the code unchanged to the listener; only the log differs,
                    // with 1000 logged as success.
                    if (i != 1000) {
                        Log.d(TAG, "openLoginAuth failed, code ==$i")
                        listener.onAuthPageGet(i)
                    } else {
                        Log.d(TAG, "openLoginAuth success, code ==$i")
                        listener.onAuthPageGet(i)

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        ) { code,json ->
            try {
                when(code){
                    1000->{
                        // Code 1000 carries a JSON payload whose token field is sent to the server
                        // to get a session.
                        val token = JSONObject(json).optString("token")
                        Log.d(TAG, "openLoginAuth token get")

                        // The coroutine starts on the main dispatcher, so onLoginPrepare and the
                        // call into LoginModel begin on the main thread.
                        CoroutineScope(Dispatchers.Main).launch {
                            listener.onLoginPrepare()
                            // A new random requestId is made for every attempt.
                            val request = OneClickRequest(token, requestId = UUID.randomUUID().toString())
                            LoginModel.oneClick(request, {

                                // Clearing the table first leaves exactly one HomeUser row,
                                // holding this login's customer level, or -1 when the server sent
                                // none.
                                LitePal.deleteAll(HomeUser::class.java)
                                val homeUser = HomeUser()
                                homeUser.customerLevel = it.customerLevel?: -1
                                homeUser.save()
                                PreferencesUtil.getInstance().putCodeString("token", it.sessionId)
                                PreferencesUtil.getInstance().putCodeString("user_key", it.userKey)
                                PreferencesUtil.getInstance().putCodeString("account_phone", it.phone)

                                // Three outcomes: with both password and authorization set, login
                                // finishes here; with a password but no authorization, the user
                                // goes to set_auth_step; with no password, the user goes to
                                // set_password_step with the session data attached.
                                if (it.secretMark) {
                                    //判断用户是否完成了授权
                                    if (it.authMark){

                                        // Goes through the strategy registered in
                                        // QuickLoginManager, which need not be this instance.
                                        QuickLoginManager.strategyInterface?.closeAuthPage()

                                        PreferencesUtil.getInstance().putAppStatusBoolean("hasPwd", it.secretMark)
                                        PreferencesUtil.getInstance().putAppStatusBoolean("hasAuth", it.authMark)
                                        ProviderManager.getPushConfigProvider().setClientPushConfig()
                                        PreferencesUtil.getInstance().putAppStatusBoolean("isLogin",true)

                                        ToastUtils.getInstance()?.showRemind(R.string.user_login_success)
                                        ARouter.getInstance().build("/activity/LoginActivity").navigation()
                                        listener.onLoginSuccess()

                                    }else{
                                        // The auth page stays open here; only the SDK's loading
                                        // indicator is hidden.
                                        ARouter.getInstance().build("/userModule/PhoneLoginActivity").withString("login_step", "set_auth_step").navigation()
                                        OneKeyLoginManager.getInstance().setLoadingVisibility(false)

                                    }

                                } else {

                                    //跳转到设置密码页面
                                    ARouter.getInstance().build("/userModule/PhoneLoginActivity")
                                            .withSerializable(
                                                "installerRegisterResponse",
                                                InstallerRegisterResponse(
                                                    false,
                                                    it.authMark,
                                                    it.sessionId,
                                                    it.userKey,
                                                    it.customerLevel
                                                )
                                            ).withString("account", it.phone).withString("login_step", "set_password_step").navigation()

                                    // Unlike the authorization branch, this one closes the auth
                                    // page after routing to the password step.
                                    QuickLoginManager.strategyInterface?.closeAuthPage()
                                }
                            }, {
                                listener.onLoginFailed(it)
                            })
                        }
                    }
                    // Code 1011 is ignored: no toast, no failure count and no listener call.
                    1011->{

                    }
                    else->{
                        Log.d(TAG, "openLoginAuth, failed , timeflag ==$timeflag")
                        showToast("登录失败")
                        // Uses the same lock as startTimer, stopTimer and the timer task, so count
                        // and timeflag change together. Example: a first failure starts the
                        // 60-second timer and sets count to 1. A second failure within that minute
                        // makes count 2, so the timer stops, count returns to 0 and phone login
                        // opens with the saved bundle. If the minute passes first, the task resets
                        // count to 0.
                        synchronized(this@ShanYanQuickStrategy) {
                            if (timeflag) {
                                startTimer()
                            }
                            count++
                            Log.d(TAG, "openLoginAuth, failed , count ==$count")
                            if (count >= 2) {
                                stopTimer()
                                closeAuthPage()
                                ARouter.getInstance().build("/userModule/PhoneLoginActivity").with(bundle).navigation(activity)
                            }
                        }
                        // Every failure here, including the one that redirects, reports a plain
                        // Exception with no message.
                        listener.onLoginFailed(Exception())
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun closeAuthPage() {
        OneKeyLoginManager.getInstance().finishAuthActivity()
    }


    private fun showToast(text: String) {
        // On API levels above O_MR1 a new Toast is made for each call; on older levels one Toast
        // is kept and its text and duration are updated.
        val toast = if (Build.VERSION_CODES.O_MR1 < Build.VERSION.SDK_INT) {
            Toast.makeText(mContext, text, Toast.LENGTH_SHORT)
        } else {
            if (this.toast == null) this.toast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT)
            else {
                this.toast!!.setText(text)
                this.toast!!.duration = Toast.LENGTH_SHORT
            }
            this.toast
        }
        toast?.show()
    }

    /**
     * The theme config is built with the context saved by init, and the result is always true.
     */
    override fun readyData(activity: Activity,startpage:Boolean): Boolean {
         OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getAConfig(mContext, activity,startpage), null)
        return true
    }

    override fun readyDataFailed() {

    }

    //计时器开始
    @Synchronized
    fun startTimer() {
        timeflag = false
        timer = Timer()
        timerTask = object : TimerTask() {
            override fun run() {
                synchronized(this@ShanYanQuickStrategy) {
                    // A task that stopTimer or a later startTimer has replaced returns without
                    // touching any state.
                    if (timerTask !== this) return
                    Log.d(TAG, "startTimer.time ------> get ")
                    timeflag = true
                    stopTimer()
                }
            }
        }
        // One-shot delay of 60 * 1000 = 60000 ms.
        timer?.schedule(timerTask, (60 * 1000).toLong())
    }

    //计时器停止
    @Synchronized
    fun stopTimer() {
        // Resetting the counter here means both the two-failure redirect and the timer expiry
        // start the count afresh.
        count = 0
        timeflag = true
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
        if (timerTask != null) {
            timerTask!!.cancel()
            timerTask = null
        }
    }
}
