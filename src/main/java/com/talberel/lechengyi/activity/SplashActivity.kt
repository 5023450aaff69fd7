/*
 * Runs the splash screen: a one-second fade-in of the welcome image ends by checking stored login
 * state and routing onward. If LitePal holds a LoginDBModel row and the IS_NEED_DECLARE_TIP flag
 * has been cleared, saved token, key and account flags choose between the /activity/LoginActivity
 * route and goLogin; otherwise an agreement dialog is shown. Accepting it saves the model, runs
 * SDK and network initialisation, then calls goLogin, while declining finishes the activity. A
 * launch carrying isPush in onCreate forwards its extras at once. The Geetest switch request
 * stores its enable flag in preferences or shows the server's message.
 */
package com.talberel.lechengyi.activity

import android.annotation.SuppressLint
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import com.alibaba.android.arouter.launcher.ARouter
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.talberel.base.BaseApp
import com.talberel.base.base.BaseActivity
import com.talberel.base.preference.PreferencesUtil
import com.talberel.base.utils.AppUtils
import com.talberel.base.utils.Logger
import com.talberel.common.dialog.CommonAgreementDialog
import com.talberel.common.homebean.GeetestSwitchBean
import com.talberel.common.net.BaseResponse
import com.talberel.common.net.RetrofitManager
import com.talberel.common.net.exception.ExceptionHandle
import com.talberel.common.sensatrack.SensaTrackInit
import com.talberel.common.toast.ToastUtils
import com.talberel.common.userbean.LoginDBModel
import com.talberel.common.utils.RequestBodyUtils
import com.talberel.common.utils.StatusBarUtil
import com.talberel.lechengyi.ForegroundCallback
import com.talberel.lechengyi.NetWorkRequestInfo
import com.talberel.lechengyi.R
import com.talberel.lechengyi.databinding.ActivitySplashBinding
import com.talberel.lechengyi.sensabean.SensaTrackHeaderBean
import com.talberel.lib_base.rx.SchedulerUtils
import com.talberel.rnmodule.init.LCRNInit
import com.talberel.usermodule.quicklogin.QuickLoginManager
import com.talberel.usermodule.quicklogin.loginStrategy.ShanYanQuickStrategy
import com.lc.lf.api.init.InitManager
import com.lc.lib.dispatch.util.ThreadUtil
import com.mm.android.messagemodule.provider.ProviderManager
import java.util.HashMap
import org.litepal.LitePal

/**
 * The end of the fade started in initView is the only trigger for routing; commonPolicyDialog is a
 * field so the dialog listeners can dismiss it and onDestroy can drop it.
 */
class SplashActivity : BaseActivity<ActivitySplashBinding>() {
    private var animation: AlphaAnimation? = null
    var commonPolicyDialog: CommonAgreementDialog? = null

    /**
     * Clears IS_NEED_DECLARE_TIP, which checkLoginState reads with a default of true, so only
     * after this runs can a later launch with a saved LoginDBModel skip the agreement dialog.
     */
    fun initRN() {
        PreferencesUtil.getInstance().putAppStatusBoolean("IS_NEED_DECLARE_TIP", false)
        LCRNInit.initRNUnpack(this@SplashActivity.getApplication())
    }

    /**
     * Sets startInitSensa, initialises SensaTrack, then hands the current process name to
     * initSubmitTrack.
     */
    fun initSensaTrack() {
        PreferencesUtil.getInstance().setBoolean("startInitSensa", true)
        SensaTrackInit.initSenSATrack(this@SplashActivity)
        val progressName = ThreadUtil.getProgressName(this@SplashActivity)
        initSubmitTrack(progressName)
    }

    /**
     * Returns unless processName equals the package name, so other processes neither report nor
     * register the foreground listener; the main process reports once now and again on returns to
     * the foreground.
     */
    private fun initSubmitTrack(processName: String) {
        if (!TextUtils.equals(processName, packageName)) {
            return
        }
        SensaTrackInit.toReportTrack(SensaTrackHeaderBean().headerData)
        ForegroundCallback.init(application).setListener(object : ForegroundCallback.Listener {
            override fun onBecameForeground(fromBackgroundTimS: Long) {
                val bean = SensaTrackHeaderBean().headerData
                // Example: a value of 29 returns without reporting, while 30 or more reports the
                // freshly built header.
                if (fromBackgroundTimS < 30L) {
                    // 后台至前台计时超过30S上传
                    return
                }
                SensaTrackInit.toReportTrack(bean)
            }

            override fun onBecameBackground() {}
        })
    }

    /**
     * Loads ShanYanQuickStrategy, then initialises it only after confirming the loaded strategy is
     * that type; its result goes to onPhoneInfo.
     */
    fun initOneKeyLogin(application: Application) {
        QuickLoginManager.loadStrategy(ShanYanQuickStrategy())
        if (QuickLoginManager.strategyInterface is ShanYanQuickStrategy) {
            (QuickLoginManager.strategyInterface as ShanYanQuickStrategy).init(application, "SHANYAN_APP_ID") { code, result ->
                onPhoneInfo(code, result)
            }
        }
    }

    /**
     * Resets push config and records isLogin as false, then finishes this activity before routing
     * to the user-module login; reached from the permission callback, the agreement dialog and
     * both failing branches of navigateAfterLogin.
     */
    fun goLogin() {
        ProviderManager.getPushConfigProvider().setClientPushConfig()
        PreferencesUtil.getInstance().putAppStatusBoolean("isLogin", false)
        finish()
        ARouter.getInstance().build("/userModule/LoginActivity")
            .navigation()
    }

    override fun layoutId(): Int {
        return R.layout.activity_splash
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Fades from 30% to full opacity over 1000 ms, so checkLoginState runs only after the fade
        // ends.
        animation = AlphaAnimation(0.3f, 1.0f)
        animation?.duration = 1000
        animation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(arg0: Animation) {
                checkLoginState()
            }
        })
        if (animation != null) binding.ivWelcome.startAnimation(animation)

    }

    public override fun start() {
    }

    override fun initData() {
        StatusBarUtil.darkMode(this)
        StatusBarUtil.setPaddingSmart(this, binding.ivWelcome)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialisation with argument 2 runs on every launch; arguments 0 and 4 are used only
        // after the agreement is accepted.
        InitManager.getInstance().init(this.application, 2)
        intent.extras
        // Extras containing isPush bypass the splash flow: they are forwarded to
        // /activity/LoginActivity with new-task and clear-top flags, and this activity finishes.
        if (intent.extras != null && intent.extras!!.containsKey("isPush")) {
            ARouter.getInstance().build("/activity/LoginActivity")
                .with(intent.extras)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation(this)
            finish()
        }
    }

    override fun onDestroy() {
        // The root check runs before super.onDestroy and shows a reminder on rooted devices; any
        // exception is only logged, so destruction still proceeds.
        checkRootEnvironment()
        super.onDestroy()
        commonPolicyDialog = null
    }

    /**
     * Builds the dialog only when firstEnter is true, and the one caller passes true; cancel
     * dismisses it and finishes the activity.
     */
    private fun showPolicyDialog(firstEnter: Boolean) {
        if (firstEnter) {
            val dbModel = LoginDBModel()
            commonPolicyDialog = CommonAgreementDialog.Builder(this)
                .setOnConfirmClickListener(
                    this@SplashActivity.resources?.getString(R.string.common_agree),
                    object : CommonAgreementDialog.OnConfirmClickListener {
                        override fun onClick(v: View?) {
                            dbModel.isFirstEnter = false
                            dbModel.versionCode = AppUtils.getVerName(BaseApp.getContext())
                            // Saving the row makes LitePal.findAll non-empty, one of the two
                            // conditions checkLoginState needs to skip this dialog next time.
                            dbModel.save()
                            commonPolicyDialog?.dismiss()
                            initOneKeyLogin(application)
                            // RetrofitManager.init runs here, before requestGeetestSwitch calls
                            // RetrofitManager.getService a few lines below.
                            RetrofitManager.init(NetWorkRequestInfo())
                            InitManager.getInstance().init(application, 0)
                            InitManager.getInstance().init(application, 4)
                            initRN()
                            initSensaTrack()
                            requestGeetestSwitch()
                            goLogin()
                        }
                    })
                .setOnCancelClickListener(
                    this@SplashActivity.resources?.getString(R.string.common_not_agree),
                    object : CommonAgreementDialog.onCancelClickListener {
                        override fun onClick(v: View?) {
                            commonPolicyDialog?.dismiss()
                            finish()
                        }
                    }).build().shown()
        }

    }

    /**
     * Example: a stored row with IS_NEED_DECLARE_TIP already false goes to navigateAfterLogin; no
     * row, or the flag never cleared and so read as true, shows the agreement dialog again.
     */
    private fun checkLoginState() {
        val result = LitePal.findAll(LoginDBModel::class.java)
        val isFirstLogin = PreferencesUtil.getInstance()
            .getAppStatusBoolean("IS_NEED_DECLARE_TIP", true)
        if (result.isNotEmpty() && !isFirstLogin) {
            navigateAfterLogin()
        } else {
            showPolicyDialog(true)
        }
    }

    /**
     * Both token and user_key must be non-empty, then either a non-empty customerCode with
     * isActive, or both hasPwd and hasAuth. Example: token and key present, customerCode empty,
     * hasPwd true and hasAuth false leads to goLogin; with hasAuth also true it sets isLogin true,
     * applies push config and routes to /activity/LoginActivity.
     */
    private fun navigateAfterLogin() {
        initSensaTrack()
        requestGeetestSwitch()
        val token = PreferencesUtil.getInstance().getCodeString("token", "")
        val user_key = PreferencesUtil.getInstance().getCodeString("user_key", "")
        val hasPwd = PreferencesUtil.getInstance().getAppStatusBoolean("hasPwd", false)
        val hasAuth = PreferencesUtil.getInstance().getAppStatusBoolean("hasAuth", false)
        val isActive = PreferencesUtil.getInstance().getAppStatusBoolean("isActive", false)
        val customerCode = PreferencesUtil.getInstance().getCodeString("customerCode", "")
        // Logs only whether user_key is set, printing *** in place of its value.
        Log.i("user_key=============", if (TextUtils.isEmpty(user_key)) "" else "***")
        if (token != "" && user_key != "") {
            if ((!TextUtils.isEmpty(customerCode) && isActive) || (hasPwd && hasAuth)) {
                PreferencesUtil.getInstance().putAppStatusBoolean("isLogin", true)
                ProviderManager.getPushConfigProvider().setClientPushConfig()
                ARouter.getInstance().build("/activity/LoginActivity")
                    .navigation()
                finish()
            } else {
                goLogin()
            }
        } else {
            goLogin()
        }
    }

    private fun checkRootEnvironment() {
        try {
            if (AppUtils.isRootSystem()) {
                ToastUtils.getInstance()
                    ?.showRemind(this@SplashActivity.getResources().getString(R.string.device_in_root_environment))
            }
        } catch (e: Exception) {
            Logger.d(e.message)
            e.printStackTrace()
        }

    }

    @SuppressLint("CheckResult")
    private fun requestGeetestSwitch() {
        // Sends an empty map as the request body, and switches the result to the main thread
        // before either handler runs.
        val map: MutableMap<String, Any> = HashMap()
        RetrofitManager.getService().geetestSwitch(RequestBodyUtils.toRequestBody(map))
            .compose(SchedulerUtils.ioToMain())
            .subscribe({ handleGeetestSwitch(it) }, { handleGeetestError(it) })
    }

    /**
     * Handlers live in a private companion object, so they read no activity state and work only
     * through singletons.
     */
    private companion object {
        private fun handleGeetestSwitch(response: BaseResponse<*>) {
            // Only code 100000 counts as success; a success with null data leaves geeTestFlag
            // unchanged, and any other code shows response.desc as a toast.
            if (response.code == "100000") {
                if (response.data != null) {
                    val bean = response.data as GeetestSwitchBean
                    PreferencesUtil.getInstance().setBoolean("geeTestFlag", bean.geetestEnable)
                }
            } else {
                ToastUtils.getInstance()?.showRemind(response.desc)
            }
        }

        private fun handleGeetestError(e: Throwable) {
            ToastUtils.getInstance()?.showRemind(ExceptionHandle.handleException(e))
        }

        /**
         * Logs the strategy's init result, then requests phone info whatever the code was, and
         * logs the prefetch outcome.
         */
        private fun onPhoneInfo(i: Int, s: String) {
            Log.d("app", "i == $i, s == $s")
            OneKeyLoginManager.getInstance().getPhoneInfo { code, result ->
                logPrefetchResult(code, result)
            }
        }

        private fun logPrefetchResult(code: Int, result: String?) {
            Log.d("app", "预取号： code==" + code + "   result==" + result)
        }
    }
}
