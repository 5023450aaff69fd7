/*
 * Runs the first step of password recovery. The user enters a phone number, requests a
 * verification code, and then submits the phone and code pair. Before any request, the phone
 * number is checked locally. It then goes to the presenter's getEmailCode, either directly or
 * after a Geetest captcha, depending on the "geeTestFlag" preference. A 60-second CountDownTimer
 * disables the code button between requests. Back navigation leads to the login page, and a
 * CloseOther event on EventBus finishes this page. The EventBus registration in initData pairs
 * with the unregistration in onDestroy.
 */
package com.talberel.usermodule.activity

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.KeyEvent
import android.widget.Button
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.talberel.base.base.BaseActivity
import com.talberel.base.preference.PreferencesUtil
import com.talberel.common.event.CloseOther
import com.talberel.common.toast.ToastUtils
import com.talberel.common.utils.RegexMatchUtils
import com.talberel.common.utils.WordInputFilter
import com.talberel.common.verify.AccountInfo
import com.talberel.common.verify.CommonGT4GeetestManager
import com.talberel.common.widget.CommonBtnView
import com.talberel.common.widget.CommonTitleView
import com.talberel.usermodule.R
import com.talberel.usermodule.contract.ForgetPasswordConstract
import com.talberel.usermodule.databinding.ActivityForgetPasswordFirstBinding
import com.talberel.usermodule.presenter.ForgetPasswordPresenter
import com.rengwuxian.materialedittext.MaterialEditText

import java.util.Calendar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 忘记密码第一步：输入手机号并获取验证码
 **/
@Route(path = "/userModule/ForgetPasswordFirstActivity")
class ForgetPasswordFirstActivity : BaseActivity<ActivityForgetPasswordFirstBinding>(),
    CommonBtnView.OnCallBackClickListener, CommonTitleView.OnClickCommonTitle, ForgetPasswordConstract.View {
    /**
     * Time in milliseconds of the last accepted tap on the code button; it starts at 0, so the
     * first tap always passes the throttle in initClick.
     */
    private var lastClickTime: Long = 0 //上次点击的时间
    /**
     * Minimum gap in milliseconds between accepted taps: a tap 1500 ms after the last accepted one
     * is ignored, while one at 2001 ms goes through.
     */
    private val clickIntervalMillis = 2000
    private var isCodeTiming = false
    /**
     * Kept so that onDestroy can cancel a running countdown; each startTimer call replaces it.
     */
    private var countDownTimer: CountDownTimer? = null
    var email_et: MaterialEditText? = null
    var code_et: MaterialEditText? = null
    private var geetestManager: CommonGT4GeetestManager? = null
    private val presenter by lazy {
        ForgetPasswordPresenter()
    }

    /**
     * These keys select a look in switchStyle: STYLESEND re-enables the code button and STYLEWAIT
     * disables it.
     */
    val STYLESEND = "style_send"//发送验证码
    val STYLEWAIT = "style_wait"//等待
    /**
     * Registers with EventBus so that closeOther can receive CloseOther events; onDestroy
     * unregisters.
     */
    override fun initData() {
        //注册EventBus
        EventBus.getDefault().register(this)
    }

    override fun start() {

    }

    override fun layoutId() = R.layout.activity_forget_password_first

    override fun initView() {
        // The presenter is attached before any click listener is set, so no request can reach a
        // detached presenter.
        presenter.attachView(this)
        binding.commonUserEmail.findViewById<TextView>(R.id.tv_item).setText(R.string.user_phone)
        email_et = binding.commonUserEmail.findViewById(R.id.et_item)
        // The phone field gets a numeric keyboard and a cap of 11 characters.
        email_et?.inputType = InputType.TYPE_CLASS_NUMBER
        email_et?.filters = arrayOf(
            WordInputFilter("[^\\S]"),
            InputFilter.LengthFilter(11)
        )//限制空格，只能11位
        email_et?.setHint(R.string.user_input_phone)
        binding.etItemCode.apply {
            // The code field is stored in code_et so that toCheck and onCallBackClick can read it;
            // it is capped at 6 characters.
            code_et = this
            inputType = InputType.TYPE_CLASS_NUMBER
            filters = arrayOf(
                WordInputFilter("[^\\S]"),
                InputFilter.LengthFilter(6)
            )//限制空格，只能6位数
        }
        binding.commonNextBtn.apply {
            findViewById<Button>(R.id.common_btn).setText(R.string.common_next)
            setOnCallBackClickListener(this@ForgetPasswordFirstActivity)
        }
        binding.forgetTitleForBack.setOnClickCommonTitle(this)
        initGeetest(this)
        initClick()
    }

    fun initClick() {
        binding.codeBtn.setOnClickListener {
            val currentTime = Calendar.getInstance().timeInMillis
            // Throttle: a tap is accepted only when more than clickIntervalMillis has passed since
            // the last accepted tap, and only accepted taps update lastClickTime.
            if (currentTime - lastClickTime > clickIntervalMillis) {
                lastClickTime = currentTime
                getPhoneCode()
            }
        }
    }

    override fun onCallBackClick(viewId: Int) {
        when (viewId) {
            R.id.common_btn -> {
                // Hides the keyboard from the code field before the inputs are validated.
                code_et?.run { closeKeyBord(this, this@ForgetPasswordFirstActivity) }
                toValid()
            }
        }
    }

    override fun callTitleBack(viewId: Int) {
        when (viewId) {
            R.id.com_title_back -> {
                // Back goes to the login page explicitly rather than to the previous screen, and
                // this page then finishes.
                ARouter.getInstance().build("/userModule/LoginActivity").navigation()
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
        geetestManager?.destroy()
        countDownTimer?.cancel()
        EventBus.getDefault().unregister(this)
    }

    override fun goNext(code: String, email: String) {
        // The verified code and phone are handed on as the "validCode" and "phone" extras; the
        // email parameter carries the phone text.
        ARouter.getInstance().build("/userModule/ForgetPasswordSecondActivity")
            .withString("validCode", code)
            .withString("phone", email).navigation()
    }

    public override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The hardware back key follows the same route to login as the title back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ARouter.getInstance().build("/userModule/LoginActivity").navigation()
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 获取验证码
     */
    fun getPhoneCode() {
        // Checks run in this order: empty, longer than 200, then the regex. The first failure
        // shows a toast and stops without a request.
        if (email_et?.text.toString().isEmpty()) {
            ToastUtils.getInstance()
                ?.showRemind(resources.getString(R.string.user_input_phone))
            return
        }
        if (email_et?.text.toString().length > 200) {
            ToastUtils.getInstance()
                ?.showRemind(resources.getString(R.string.mine_more_than_200))
            return
        }
        //根据正则校验手机号
        if (!RegexMatchUtils.isValidPhone(email_et?.text.toString())
        ) {
            ToastUtils.getInstance()?.showRemind(
                resources?.getString(R.string.user_valid_phone)
            )
            return
        }
        // With no manager, or with the flag set to false, the code is requested at once. If the
        // flag is true, which is also the default when it is unset, the captcha runs instead, and
        // its onSuccess makes the request.
        if (geetestManager != null) {
            val openGT4G = PreferencesUtil.getInstance().getBoolean("geeTestFlag", true)
            if (openGT4G) {
                geetestManager?.customVerity(AccountInfo(email_et?.text.toString(), ""))
            } else {
                toGetCode()
            }
        } else {
            toGetCode()
        }
        // Reached on every path that passes validation, including when only the captcha has been
        // started.
        isCodeTiming = true
    }

    /**
     * 验证码校验
     */
    fun toCheck() {
        // Repeats the phone checks from getPhoneCode and then also requires a non-empty code.
        val phone = email_et?.text.toString()
        if (phone.isEmpty()) {
            ToastUtils.getInstance()
                ?.showRemind(resources.getString(R.string.user_input_phone))
            return
        }
        if (phone.length > 200) {
            ToastUtils.getInstance()
                ?.showRemind(resources.getString(R.string.mine_more_than_200))
            return
        }
        //根据正则校验手机号
        if (!RegexMatchUtils.isValidPhone(phone)) {
            ToastUtils.getInstance()?.showRemind(
                resources?.getString(R.string.user_valid_phone)
            )
            return
        }
        if (TextUtils.isEmpty(code_et?.text.toString())) {
            ToastUtils.getInstance()?.showRemind(R.string.common_enter_verification_code)
            return
        }
        presenter.validCode(email_et?.text.toString(), code_et?.text.toString())
    }

    override fun showError(errorStr: String, errorCode: Int) {
        ToastUtils.getInstance()?.showRemind(errorStr)
    }

    /**
     * No loading indicator is shown, so nothing needs dismissing.
     */
    override fun dismissLoading() {}

    override fun toValid() {
        toCheck()
    }

    override fun toGetCode() {
        // An empty JSONObject is sent in place of a captcha result, because no captcha ran on this
        // path.
        presenter.getEmailCode(email_et?.text.toString(), JSONObject())
    }

    override fun startToTimer() {
        startTimer()
    }

    /**
     * 开始计时
     */
    fun startTimer() {
        switchStyle(STYLEWAIT)
        // Counts down 60000 ms in total, ticking every 1000 ms.
        countDownTimer = object : CountDownTimer(1000 * 60.toLong(), 1000) {
            override fun onFinish() {
                // On finish, the label is restored and the button is made clickable again.
                binding.codeBtn.text = resources.getString(R.string.common_get_code)
                isCodeTiming = false
                switchStyle(STYLESEND)
            }

            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 59400 ms left shows as 59; the label is the
                // seconds followed by a fixed suffix.
                val second = millisUntilFinished / 1000
                binding.codeBtn.text =
                    "${second}s\u540e\u91cd\u8bd5"
            }
        }.start()
    }

    /**
     * 状态切换
     * @param style
     */
    fun switchStyle(style: String) {
        // Any string other than the two style keys leaves the button unchanged.
        when(style){
            STYLESEND ->{
                binding.codeBtn.apply {
                    setTextColor(binding.codeBtn.resources.getColor(R.color.G5))
                    setBackgroundResource(R.drawable.shape_get_code_negative)
                    isClickable = true
                }
            }
            STYLEWAIT ->{
                binding.codeBtn.apply {
                    setTextColor(binding.codeBtn.resources.getColor(R.color.N2))
                    setBackgroundResource(R.drawable.shape_wait_code)
                    // Turning off clickability blocks taps on the button while the countdown runs.
                    isClickable = false
                }
            }
        }
    }

    /**
     * 收到关闭事件时结束当前页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeOther(event: CloseOther?) {
        // Finishes on any CloseOther post, including a null event.
        finish()
    }

    fun initGeetest(context: Context) {
        // Called once from initView. A successful captcha forwards the account text and the
        // captcha result to getEmailCode.
        geetestManager = CommonGT4GeetestManager(
            context,
            object : CommonGT4GeetestManager.GeetestCallback {
                override fun onSuccess(
                    accountInfo: AccountInfo,
                    validObject: JSONObject?
                ) {
                    presenter.getEmailCode(accountInfo.account, validObject)
                }

                // On failure nothing is requested and no timer starts, so the button keeps its
                // current state.
                override fun onFailure() { }
            })
    }
}
