/*
 * The first registration screen. It collects a phone number, an SMS code and a password, and it
 * requires the agreement box to be ticked. The code button checks the phone number. It then either
 * runs Geetest verification, whose success callback asks the presenter for a code, or it asks the
 * presenter directly. The next button checks every field, hashes the password with MD5, stores the
 * hash and passes it to the presenter. The presenter answers through View callbacks: startToTimer
 * starts a 60-second resend countdown, goNext opens role selection and showError shows a toast.
 * The presenter, the EventBus subscription, the verifier and the timer are released in onDestroy.
 */
package com.talberel.usermodule.activity

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.talberel.base.base.BaseActivity
import com.talberel.base.preference.PreferencesUtil
import com.talberel.common.event.CloseOther
import com.talberel.common.net.AppUrl
import com.talberel.common.toast.ToastUtils
import com.talberel.common.utils.ClickSpanUtils
import com.talberel.common.utils.MD5Helper
import com.talberel.common.utils.PasswordInputFilter
import com.talberel.common.utils.RegexMatchUtils
import com.talberel.common.utils.StringUtils
import com.talberel.common.utils.WordInputFilter
import com.talberel.common.verify.AccountInfo
import com.talberel.common.verify.CommonGT4GeetestManager
import com.talberel.common.widget.AbstractUrlClickableSpan
import com.talberel.common.widget.CommonBtnView
import com.talberel.common.widget.CommonTitleView
import com.talberel.usermodule.R
import com.talberel.usermodule.contract.RegisterConstract
import com.talberel.usermodule.databinding.ActivityUserRegistFirstBinding
import com.talberel.usermodule.presenter.RegisterPresenter
import com.rengwuxian.materialedittext.MaterialEditText
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar
import java.util.Locale

/**
 * Reached through the ARouter path below. It also receives clicks from the shared button widget
 * and the title bar.
 */
@Route(path = "/userModule/RegistrationFirstActivity")
class RegistrationFirstActivity : BaseActivity<ActivityUserRegistFirstBinding>(), CommonBtnView.OnCallBackClickListener, CommonTitleView.OnClickCommonTitle, RegisterConstract.View {
    override fun layoutId(): Int = R.layout.activity_user_regist_first

    /**
     * When true, the next tap on the eye icon shows the password as plain text, and the tap then
     * sets this to false.
     */
    private var passwordVisible = true
    /**
     * Set to true once a code request starts and reset when the countdown ends.
     */
    private var codeSent = false
    var context: LoginActivity? = null
    var phone_et: MaterialEditText? = null
    var code_et: MaterialEditText? = null
    var pwd_et: MaterialEditText? = null
    var mTvAgrement: TextView? = null
    /**
     * Created in initGeetest and destroyed in onDestroy. getPhoneCode skips verification while
     * this is null.
     */
    private var geetestManager: CommonGT4GeetestManager? = null
    private val presenter: RegisterPresenter by lazy { RegisterPresenter() }
    /**
     * Time of the last accepted code-button tap, compared against clickIntervalMs in initClick.
     */
    private var lastClickTime = 0L
    private val clickIntervalMs = 2_000
    /**
     * Keys understood by switchStyle; any other string leaves the button unchanged.
     */
    val STYLESEND = "style_send"
    val STYLEWAIT = "style_wait"

    override fun initView() {
        // Attached first so that the presenter can call back into this view once requests start.
        presenter.attachView(this)
        binding.registerTitleForBack.setOnClickCommonTitle(this)


        // The phone row is an included layout, so its label and edit text are found by id inside
        // it.
        binding.registerUserPhone.findViewById<TextView>(R.id.tv_item).setText(R.string.user_phone)
        phone_et = binding.registerUserPhone.findViewById(R.id.et_item)
        phone_et?.filters = arrayOf(WordInputFilter("[^\\S]"))
        // Caps the number at 11 characters, with numeric-only input.
        phone_et?.filters = arrayOf(InputFilter.LengthFilter(11))
        phone_et?.inputType = InputType.TYPE_CLASS_NUMBER
        phone_et?.setHint(R.string.user_input_phone)


        code_et = binding.etItemCode
        // A whitespace-matching word filter, plus a six-character cap on the code.
        code_et?.filters = arrayOf(WordInputFilter("[^\\S]"), InputFilter.LengthFilter(6))


        pwd_et = binding.etPassword
        // Three filters apply in order: an allowed-character pattern, a whitespace pattern and a
        // 32-character cap.
        pwd_et?.filters = arrayOf(PasswordInputFilter("[^a-zA-Z0-9\\!\\#\\$\\%\\(\\)\\*\\+\\-\\.\\/\\<\\=\\>\\?\\@\\[\\\\\\]\\^\\_\\`\\{\\|\\}\\~]*"), WordInputFilter("[^\\S]"), InputFilter.LengthFilter(32))

        // The shared button widget reports taps on its inner common_btn through onCallBackClick.
        binding.commonRegisterBtn.findViewById<Button>(R.id.common_btn)
            .setText(R.string.common_next)
        binding.commonRegisterBtn.setOnCallBackClickListener(this)
        mTvAgrement = binding.tvAgreement.findViewById(R.id.tv_agreement)
        initAgreement()
        initGeetest(this)
        initClick()


    }

    fun initClick() {
        binding.codeBtn.setOnClickListener {
            val currentTime = Calendar.getInstance().timeInMillis
            // Taps within two seconds of the last accepted one are dropped. For example, a tap at
            // 10,000 ms followed by one at 11,500 ms gives 1,500, which is not over 2,000, so the
            // second tap is ignored.
            if (currentTime - lastClickTime > clickIntervalMs) {
                lastClickTime = currentTime
                getPhoneCode()
            }

        }
        binding.ivVisible.setOnClickListener {
            if (passwordVisible) {
                // 密码可见
                binding.ivVisible.setImageResource(R.mipmap.ic_password_visible) // 更换图标
                binding.etPassword.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD // 设置为明文显示
                // Puts the cursor back at the end of the text after the input type changes.
                binding.etPassword.text?.let { binding.etPassword.setSelection(it.length) }
                passwordVisible = false
            } else {
                // 密码不可见
                binding.ivVisible.setImageResource(R.mipmap.ic_password_invisible) // 更换图标
                binding.etPassword.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD // 设置为隐藏显示
                // Password input types switch the field to a monospace face, so the default
                // typeface is set again.
                binding.etPassword.typeface = Typeface.DEFAULT
                binding.etPassword.text?.let { binding.etPassword.setSelection(it.length) }
                passwordVisible = true
            }
        }
    }

    override fun initData() {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun start() {

    }
    /**
     * Any CloseOther event posted on the bus finishes this screen on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeOther(event: CloseOther?) {
        finish()
    }

    /**
     * 极验
     */
    fun initGeetest(context: Context) {
        geetestManager = CommonGT4GeetestManager(context, object : CommonGT4GeetestManager.GeetestCallback {
            override fun onSuccess(account: AccountInfo, result: JSONObject?) {
                // A code is requested only after verification succeeds, and the verification
                // result is passed along with the account.
                presenter.getPhoneCode(account.getAccount(), result)
            }
            // Failure does nothing, so no code is requested.
            override fun onFailure() {

            }
        })
    }
    /**
     * 协议设置
     */
    private var currentUrl = ""
    fun initAgreement() {
        val wholeText = getString(R.string.user_agree_policy)
        val policyString = getString(R.string.user_policy_text)
        val serviceString = getString(R.string.user_service_text)
        val spans = arrayOf(
            object : AbstractUrlClickableSpan(policyString) {
                override fun onClick(v: View) {
                    // The base URL gets "zh.html" appended, so the Chinese page opens whatever the
                    // device locale.
                    currentUrl = AppUrl.POLICY_URL + "zh.html"
                    ARouter.getInstance().build("/activity/CommonWebActivity").withString("url", currentUrl)
                        .withString("title", resources.getString(R.string.setup_privacy_policy)).navigation()

                }
            },
            object : AbstractUrlClickableSpan(serviceString) {
                override fun onClick(v: View) {
                    currentUrl = AppUrl.SERVICE_URL + "zh.html"
                    ARouter.getInstance().build("/activity/CommonWebActivity").withString("url", currentUrl)
                        .withString("title", resources.getString(R.string.setup_terms_service)).navigation()
                }

            }

        )

        // The whole sentence and both spans are combined into one clickable text.
        val spanText = ClickSpanUtils.buildClickText(wholeText, *spans)
        mTvAgrement?.text = spanText
        mTvAgrement?.movementMethod = LinkMovementMethod.getInstance() // 必须设置，才能触发点击事件
        // A transparent highlight hides the tap highlight on the links.
        mTvAgrement?.highlightColor = Color.TRANSPARENT;
    }

    /**
     * 发送验证码
     */
    fun getPhoneCode() {
        // The checks run in order (empty, over 200 characters, then the phone regex), and the
        // first failure shows a toast and stops.
        if (phone_et?.text.toString().isNullOrEmpty()) {
            ToastUtils.getInstance()?.showRemind(resources.getString(R.string.user_input_phone))
            return
        }
        if (phone_et?.text.toString().length > 200) {
            ToastUtils.getInstance()?.showRemind(resources.getString(R.string.mine_more_than_200))
            return
        }
        if (!RegexMatchUtils.isValidPhone(phone_et?.text.toString())) {
            ToastUtils.getInstance()?.showRemind(resources.getString(R.string.user_valid_phone))
            return
        }
        if (geetestManager != null) {
            // The preference defaults to true, so verification runs unless it has been stored as
            // false.
            val geeTestFlag = PreferencesUtil.getInstance().getBoolean("geeTestFlag",true)
            if (geeTestFlag){
                geetestManager?.customVerity(AccountInfo(phone_et?.text.toString(), ""))
                // Marked as sent before verification finishes; the actual request happens in the
                // callback.
                codeSent = true
                return
            }
        }

        // The direct request sends an empty JSONObject in place of a verification result.
        presenter.getPhoneCode(phone_et?.text.toString(), JSONObject())
        codeSent = true

    }

    override fun onCallBackClick(id: Int) {
        if (id == R.id.common_btn) {
            // Hides the keyboard from the password field before the checks run.
            pwd_et?.let { closeKeyBord(it, this) }
            toValidAndGo()
        }
    }

    /**
     * 处理注册
     */
    fun toValidAndGo() {
        if (phone_et?.text.toString().isNullOrEmpty()) {
            ToastUtils.getInstance()?.showRemind(resources.getString(R.string.user_input_phone))
            return
        }


        if (phone_et?.text.toString().length > 200) {
            ToastUtils.getInstance()?.showRemind(resources.getString(R.string.mine_more_than_200))
            return
        }
        if (!RegexMatchUtils.isValidPhone(phone_et?.text.toString())) {
            ToastUtils.getInstance()?.showRemind(resources.getString(R.string.user_valid_phone))
            return
        }
        if (TextUtils.isEmpty(code_et?.text.toString())) {
            ToastUtils.getInstance()?.showRemind(R.string.common_enter_verification_code)
            return
        }

        if (pwd_et?.text.toString().isNullOrEmpty()) {
            ToastUtils.getInstance()?.showRemind(resources.getString(R.string.user_input_pwd))
            return
        }

        // The password rules are those of StringUtils.checkPassword.
        if (!StringUtils.checkPassword(pwd_et?.text.toString())) {
            ToastUtils.getInstance()?.showRemind(R.string.register_invalid_pwd)
           return
        }

        if (!binding.checkedAgrement.isChecked) {
            ToastUtils.getInstance()?.showRemind(R.string.user_read_policy)
            return
        }
        toRegisterAndMD5(phone_et?.text.toString(), code_et?.text.toString(), pwd_et?.text.toString())

    }

    /**
     * The same lowercase hash is saved under "user_password" and sent, so the presenter receives
     * only the hash, never the typed password.
     */
    fun toRegisterAndMD5(phone: String, code: String, pwd: String) {
        val finalPwd = MD5Helper.encode(pwd)
        // 保存用户填写的密码
        PreferencesUtil.getInstance()
            .putCodeString(
                "user_password",
                finalPwd.lowercase(Locale.ROOT)
            )
        presenter.toRegister(phone, code, finalPwd.lowercase(Locale.ROOT))
    }

    /**
     * This screen stays open, and the CloseOther event can close it later.
     */
    override fun goNext() {
        ARouter.getInstance().build("/userModule/ChoseRoleTypeActivity").navigation()
    }

    /**
     * Only the message is shown; errorCode is not used.
     */
    override fun showError(msg: String, errorCode: Int) {
      ToastUtils.getInstance()?.showRemind(msg)
    }

    /**
     * Kept so that onDestroy can cancel a countdown that is still running.
     */
    private var countDownTimer: CountDownTimer? = null
    override fun startToTimer() {
        startTimer()
    }

    fun startTimer() {
        // The wait style makes the button unclickable for the whole countdown, so no second
        // request can start.
        switchStyle(STYLEWAIT)
        // The countdown lasts 60,000 ms and ticks every 1,000 ms.
        countDownTimer = object : CountDownTimer(60000, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
              // Integer division gives the whole seconds left. For example, 59,400 ms shows "59s"
              // followed by the retry suffix.
              binding.codeBtn.setText(((millisUntilFinished / 1000).toString() + "s" + "后重试"))
            }

            // Once the countdown ends, the code button becomes clickable again.
            override fun onFinish() {
                codeSent = false
                // 倒计时结束，可以重新发送验证码
                binding.codeBtn.setText(resources.getString(R.string.common_get_code))
                switchStyle(STYLESEND)
            }
        }.start()
    }

    /**
     * 按钮样式切换中间方法
     */
    fun switchStyle(str: String) {
        when (str) {
            STYLESEND -> { // 进入初始态可发送样式
                binding.codeBtn.setTextColor(binding.codeBtn.resources.getColor(R.color.G5))
                binding.codeBtn.setBackgroundResource(R.drawable.shape_get_code_negative)
                binding.codeBtn.setClickable(true)
            }

            STYLEWAIT -> { // 进入计时中样式
                binding.codeBtn.setTextColor(binding.codeBtn.resources.getColor(R.color.N2))
                binding.codeBtn.setBackgroundResource(R.drawable.shape_wait_code)
                binding.codeBtn.setClickable(false)

            }
        }
    }

    override fun dismissLoading() {
    }

    /**
     * The title back button opens the login screen and closes this one.
     */
    override fun callTitleBack(id: Int) {
        if (id == R.id.com_title_back) {
            ARouter.getInstance()
                .build("/userModule/LoginActivity")
                .navigation()
            finish()
        }
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key also opens the login screen and finishes this one before the default
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ARouter.getInstance()
                .build("/userModule/LoginActivity")
                .navigation()
            finish()
        }
        return  super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching the presenter, destroying the verifier and cancelling the timer keep callbacks
        // from reaching the destroyed views.
        presenter.detachView()
        geetestManager?.destroy()
        countDownTimer?.cancel()
        EventBus.getDefault().unregister(this)
    }

}
