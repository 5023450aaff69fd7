/*
 * Runs phone-number login by SMS code inside the host activity's layout. initView wires the
 * inputs, the agreement text and the buttons. The code button validates the number, then either
 * runs a Geetest check (whose success callback asks the presenter for a code) or asks the
 * presenter directly. The login button validates the number, the code and the agreement checkbox
 * before calling presenter.doLogin. The presenter is attached in initView and detached in
 * onDestroy, and the contract callbacks below are how it drives this UI.
 */
package com.talberel.usermodule.activity

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.talberel.base.BaseApp
import com.talberel.base.base.BaseFragment
import com.talberel.base.preference.PreferencesUtil
import com.talberel.base.utils.AppUtils
import com.talberel.common.dialog.CommonDialog
import com.talberel.common.net.AppUrl
import com.talberel.common.toast.ToastUtils
import com.talberel.common.utils.ClickSpanUtils
import com.talberel.common.utils.RegexMatchUtils
import com.talberel.common.utils.WordInputFilter
import com.talberel.common.verify.AccountInfo
import com.talberel.common.verify.CommonGT4GeetestManager
import com.talberel.common.widget.AbstractUrlClickableSpan
import com.talberel.common.widget.CommonBtnView
import com.talberel.usermodule.R
import com.talberel.usermodule.contract.LoginCodeContract
import com.talberel.usermodule.databinding.ActivityPhoneLoginBinding
import com.talberel.usermodule.presenter.LoginCodePresenter
import com.rengwuxian.materialedittext.MaterialEditText

import java.util.Calendar

/**
 * Implements both the login button callback and the LoginCodeContract view, so the presenter
 * created below receives this fragment as its view.
 */
class LoginUseCodeFragment : BaseFragment<ActivityPhoneLoginBinding>(), CommonBtnView.OnCallBackClickListener, LoginCodeContract.View {
    /**
     * Time in ms of the last accepted code-button click. Starting at 0 lets the first click always
     * pass the interval check.
     */
    private var lastClickTime: Long = 0
    var registerInfoDialog: CommonDialog? = null
    /**
     * Set true once a code request is started in getPhoneCode, and reset to false when the
     * countdown finishes.
     */
    private var codeSending = false // 是否已经在发送验证码
    private var loginActivity: LoginActivity? = null // 获取当前activity
    /**
     * Stays null until initGeetest runs from initView with a non-null context. While null,
     * getPhoneCode requests the code without a captcha.
     */
    private var geetestManager // 极验证种类
            : CommonGT4GeetestManager? = null
    private var countDownTimer: CountDownTimer? = null
    var mTvAgrement: TextView? = null //用户协议
    var phone_et: MaterialEditText? = null
    var code_et: MaterialEditText? = null
    private val presenter: LoginCodePresenter by lazy {
        LoginCodePresenter()
    }

    /**
     * Minimum gap between accepted code-button clicks. With a click accepted at 10000 ms, a click
     * at 11500 is ignored (gap 1500) and one at 12500 is accepted (gap 2500).
     */
    private val clickIntervalMs = 2000// 防重复点击

    /**
     * Style keys compared by switchStyle. Any other string makes it return without touching the
     * button.
     */
    val STYLESEND = "style_send" //发送验证码

    val STYLEWAIT = "style_wait" //等待时间

    private var currentUrl: String = ""

    fun getLoginActivity(): LoginActivity? {
        return loginActivity
    }

    fun setContext(context: LoginActivity?) {
        loginActivity = context
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_phone_login
    }

    /**
     * The presenter is attached first so requests started from the listeners already have a view.
     * mTvAgrement must be looked up before initAgreement, which writes into it.
     */
    override fun initView() {
        presenter?.attachView(this)
        //手机号输入框
        binding.commonUserPhoneNum.findViewById<TextView>(R.id.tv_item).setText(R.string.user_phone)
        phone_et = binding.commonUserPhoneNum.findViewById<View>(R.id.et_item) as MaterialEditText?
        phone_et?.setFilters(arrayOf<InputFilter>(WordInputFilter("[^\\S]"), InputFilter.LengthFilter(11)))
        phone_et?.setInputType(InputType.TYPE_CLASS_NUMBER)
        phone_et?.setHint(R.string.user_input_phone)
        //手机验证码
        code_et = binding.etItemCode
        // Caps the verification code at 6 characters.
        code_et?.setFilters(arrayOf<InputFilter>(WordInputFilter("[^\\S]"), InputFilter.LengthFilter(6)))
        binding.commonLoginBtn.findViewById<Button>(R.id.common_btn).setText(R.string.user_log_in)
        binding.commonLoginBtn.setOnCallBackClickListener(this)
        val version = AppUtils.getVerName(BaseApp.getContext())
        binding.versionLogin.text = resources.getString(R.string.common_current_version) + version
        mTvAgrement = binding.tvAgreement.findViewById(R.id.tv_agreement)
        initAgreement()
        // If the fragment has no context yet, Geetest is never set up and codes are requested
        // directly.
        context?.let { initGeetest(it) }
        setClickListeners()
    }


    /**
     * 设置所有的点击监听
     */
    private fun setClickListeners() {
        binding.codeBtn.setOnClickListener {
            val currentClickTime = Calendar.getInstance().timeInMillis
            // Ignored clicks do not update lastClickTime, so the 2000 ms window is measured from
            // the last accepted click.
            if (currentClickTime - lastClickTime > clickIntervalMs) {
                lastClickTime = currentClickTime
                getPhoneCode()
            }
        }
        binding.tvPasswordLogin.setOnClickListener {
            // 密码登录
        }
        binding.tvUserRegister.setOnClickListener {
            ARouter
                .getInstance()
                .build("/userModule/RegistrationFirstActivity")
                .navigation()
            // Closes the host after opening registration. The !! throws if the fragment is no
            // longer attached.
            activity!!.finish()
        }
    }



    /**
     * 控制发送验证码页面的样式
     */
    fun switchStyle(styleName: String) {
        var isCodeCanUse = false
        if (styleName == STYLESEND) {
            binding.codeBtn.setTextColor(binding.codeBtn.resources.getColor(R.color.G5))
            binding.codeBtn.setBackgroundResource(R.drawable.shape_get_code_negative)
            isCodeCanUse = true
        } else if (styleName == STYLEWAIT) {
            binding.codeBtn.setTextColor(binding.codeBtn.resources.getColor(R.color.N2))
            binding.codeBtn.setBackgroundResource(R.drawable.shape_wait_code)
            isCodeCanUse = false
        } else {
            return
        }
        // Clickability only changes for the two known styles: STYLEWAIT disables the button and
        // STYLESEND enables it.
        binding.codeBtn.isClickable = isCodeCanUse
    }


    /**
     * 获取验证码
     */
    fun getPhoneCode() {
        // Checks run in order: empty, longer than 200, then the phone regex. The first failure
        // shows a toast and nothing is sent.
        if (phone_et?.text.toString().isEmpty()) {
            ToastUtils.instance?.showRemind(resources.getString(R.string.user_input_phone))
        } else if (phone_et?.text.toString().length > 200) {
            ToastUtils.instance?.showRemind(resources.getString(R.string.mine_more_than_200))
        } else if (!RegexMatchUtils.isValidPhone(phone_et?.text.toString())) {
            ToastUtils.instance?.showRemind(resources.getString(R.string.user_valid_phone))
        } else {
            if (geetestManager != null) {
                // Defaults to true when the preference was never stored, so the captcha is shown
                // unless the flag was explicitly saved as false.
                val geeTestFlag = PreferencesUtil.getInstance().getBoolean("geeTestFlag", true)
                if (geeTestFlag) {
                    // 显示图形验证码
                    if (geetestManager != null) geetestManager!!.customVerity(
                        AccountInfo(
                            phone_et?.text.toString(),
                            ""
                        )
                    )
                } else {
                    // 直接获取验证码
                    toGetCode()
                }
            } else {
                // 直接获取验证码
                toGetCode()
            }
            // Set in every valid branch, including when the captcha has only been shown and not
            // yet passed.
            codeSending = true
        }
    }


    /**
     * 初始化极验证
     */
    private fun initGeetest(context: Context) {
        // On success, the account carried by AccountInfo (the phone number passed to customVerity)
        // and the verification JSON go to the presenter. Failure does nothing, so the user can tap
        // again after the debounce window.
        geetestManager = CommonGT4GeetestManager(context, object : CommonGT4GeetestManager.GeetestCallback {
            override fun onSuccess(accountInfo: AccountInfo, jsonObject: JSONObject?) {
                presenter.getPhoneNumCode(accountInfo.account, jsonObject)
            }
            override fun onFailure() {
            }
        })
    }


    override fun lazyLoad() {
        // Overwrites any activity given through setContext. The cast throws if the host is not a
        // LoginActivity.
        loginActivity = activity as LoginActivity
    }



    /**
     * 初始化用户协议
     */
    private fun initAgreement() {
        val s = getString(R.string.user_agree_policy)
        // Builds the agreement sentence with two clickable spans, for the privacy policy and the
        // service terms, each opening the common web page with its own title.
        val string = ClickSpanUtils.buildClickText(
            s,
            object : AbstractUrlClickableSpan(getString(R.string.user_policy_text)) {
                override fun onClick(widget: View) {
                    // The page address is the base URL followed by "zh.html". currentUrl keeps the
                    // last one opened.
                    currentUrl = AppUrl.POLICY_URL + "zh.html"
                    ARouter.getInstance()
                        .build("/activity/CommonWebActivity")
                        .withString("url", currentUrl)
                        .withString(
                            "title",
                            resources.getString(R.string.setup_privacy_policy)
                        )
                        .navigation()
                }
            },
            object : AbstractUrlClickableSpan(getString(R.string.user_service_text)) {
                override fun onClick(widget: View) {
                    currentUrl = AppUrl.SERVICE_URL + "zh.html"
                    ARouter.getInstance()
                        .build("/activity/CommonWebActivity")
                        .withString("url", currentUrl)
                        .withString(
                            "title",
                            resources.getString(R.string.setup_terms_service)
                        )
                        .navigation()
                }
            }
        )
        mTvAgrement?.text = string
        // LinkMovementMethod is required for the spans' onClick to receive taps.
        mTvAgrement?.movementMethod = LinkMovementMethod.getInstance()
        // An ARGB value with zero alpha, so tapping a link shows no highlight.
        mTvAgrement?.highlightColor = 0x000000
    }


    /**
     * Repeats getPhoneCode's phone checks, then requires a non-empty code and a checked agreement
     * box. Only when all pass is doLogin called with both texts.
     */
    fun toCheckAndLogin() {
        if (phone_et?.text.toString().isEmpty()) ToastUtils.instance?.showRemind(
            resources.getString(
                R.string.user_input_phone
            )
        ) else if (phone_et?.text.toString().length > 200) ToastUtils.instance?.showRemind(
            resources.getString(R.string.mine_more_than_200)
        ) else if (!RegexMatchUtils.isValidPhone(phone_et?.text.toString())) ToastUtils.instance?.showRemind(
            resources.getString(R.string.user_valid_phone)
        ) else if (TextUtils.isEmpty(code_et?.getText().toString())) ToastUtils.instance?.showRemind(
            R.string.common_enter_verification_code
        ) else if (!binding.checkedAgrement.isChecked) ToastUtils.instance?.showRemind(R.string.user_read_policy) else {
            presenter?.doLogin(phone_et?.text.toString(), code_et?.text.toString())
        }
    }
    override fun onCallBackClick(id: Int) {
        // Only the shared button's common_btn id starts login.
        if (id == R.id.common_btn) {
            toValidAndLogin()
        }
    }

    /**
     * Detaches the presenter and releases Geetest, then cancels the countdown so its callbacks
     * stop writing into the binding after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter?.detachView()
        if (geetestManager != null) {
            geetestManager!!.destroy();
        }
        countDownTimer?.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * errorCode is ignored. Only the message is shown.
     */
    override fun showError(message: String, errorCode: Int) {
        ToastUtils.instance?.showRemind(message)
    }

    override fun showLoading(message: String?) {
    }


    override fun dismissLoading() {
    }

    override fun showRegisterDialog() {
        // Built on loginActivity, which comes from lazyLoad or setContext. Confirm opens role
        // selection, and both buttons dismiss the dialog.
        registerInfoDialog = CommonDialog.Builder(loginActivity)
            .setMessage(resources?.getString(R.string.iuser_s_register))
            .setOnConfirmClickListener(
                resources?.getString(R.string.common_complate),
                object : CommonDialog.OnConfirmClickListener {
                    override fun onClick(view: View?) {
                        ARouter.getInstance().build("/userModule/ChoseRoleTypeActivity").navigation()
                        registerInfoDialog?.dismiss()
                    }
                })
            .setOnCancelClickListener(
                resources?.getString(R.string.common_no),
                object : CommonDialog.onCancelClickListener {
                    override fun onClick(view: View?) {
                        registerInfoDialog?.dismiss()
                    }
                })
            .build()
            .shown()
    }


    override fun startToTimer() {
        startTimer()
    }

    override fun toGetCode() {
        // An empty JSONObject takes the place of the verification result when the captcha is
        // skipped.
        presenter!!.getPhoneNumCode(
            phone_et?.text.toString(),
            JSONObject()
        )
    }



    /**
     * Disables the code button, then counts down 60 s in 1 s ticks and restores the button on
     * finish. Each call creates a new timer, and only the latest is kept for cancelling.
     */
    fun startTimer() {
        switchStyle(STYLEWAIT)
        // 初始化计时器
        countDownTimer = object : CountDownTimer(60000L, 1000L) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 59870 ms left shows 59 followed by the fixed
                // suffix.
                binding.codeBtn.text = (millisUntilFinished / 1000).toString() + "s\u540e\u91cd\u8bd5"
            }
            override fun onFinish() {
                binding.codeBtn.text = resources.getString(R.string.common_get_code)
                // Reset together with the restyle, so the button is usable again only after the
                // full 60 s.
                codeSending = false // 发送验证码结束，恢复初始状态
                switchStyle(STYLESEND)
            }
        }.start()
    }

    override fun toValidAndLogin() {
        // Delegates to toCheckAndLogin, so the contract path and the button path run the same
        // checks.
        toCheckAndLogin()
    }

    override fun gotoMain() {
        // Routes to the login activity path and then finishes this host. The !! below throws if
        // the fragment is detached.
        ARouter
            .getInstance()
            .build("/activity/LoginActivity")
            .navigation()
        activity!!.finish()
    }

    override fun goPasswordSetting() {
        // Opens password setting and closes the host, following the same pattern as gotoMain.
        ARouter
            .getInstance()
            .build("/userModule/SettingPasswordActivity")
            .navigation()
        activity!!.finish()
    }

}
