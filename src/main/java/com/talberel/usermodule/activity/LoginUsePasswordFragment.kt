/*
 * Drives a phone-and-password login screen: initView wires the input fields, login button, version
 * label, agreement links and the Geetest manager, and login button clicks pass a two-second
 * debounce into attemptLogin. attemptLogin checks the phone, the password and the agreement
 * checkbox. When all pass, it calls doLogin with an empty JSONObject. The Geetest success callback
 * also calls doLogin, with the account it returns, the current password field text and its result
 * object. doLogin stores an encoded copy of the password and hands the request to LoginPresenter,
 * which is attached in initView and detached in onDestroy alongside releasing the Geetest manager.
 */
package com.talberel.usermodule.activity

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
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
import com.talberel.common.utils.MD5Helper
import com.talberel.common.utils.PasswordInputFilter
import com.talberel.common.utils.RegexMatchUtils
import com.talberel.common.utils.WordInputFilter
import com.talberel.common.verify.AccountInfo
import com.talberel.common.verify.CommonGT4GeetestManager
import com.talberel.common.widget.AbstractUrlClickableSpan
import com.talberel.common.widget.CommonBtnView
import com.talberel.usermodule.R
import com.talberel.usermodule.contract.LoginContract
import com.talberel.usermodule.databinding.ActivityPasswordLoginBinding
import com.talberel.usermodule.presenter.LoginPresenter
import com.rengwuxian.materialedittext.MaterialEditText
import java.util.Calendar
import java.util.Locale

class LoginUsePasswordFragment: BaseFragment<ActivityPasswordLoginBinding>(),
    CommonBtnView.OnCallBackClickListener, LoginContract.View{
    /**
     * Holds the host activity once lazyLoad has cast it; showRegisterDialog builds its dialog with
     * this value.
     */
    var context: LoginActivity? = null
    /**
     * Time in milliseconds of the last accepted login click; starting at 0 lets the first click
     * through.
     */
    private var lastClickTime: Long = 0
    var commonToRegisterDialog: CommonDialog? = null
    var registerInfoDialog: CommonDialog? = null
    var login_phone_et: MaterialEditText? = null
    var login_pwd_et: MaterialEditText? = null
    var mTvAgrement: TextView? = null
    private var geetestManager: CommonGT4GeetestManager? = null
    /**
     * Minimum gap in milliseconds between accepted login clicks, compared in onCallBackClick.
     */
    private val clickInterval = 2000
    /**
     * Holds the last agreement link opened; each span's onClick rewrites it before navigating.
     */
    private var policyUrl = ""
    private val mPresenter by lazy { LoginPresenter() }
    /**
     * True means the next tap on the eye icon reveals the password; each tap flips it and swaps
     * the icon.
     */
    private var passwordVisible = true

    override fun showLoading(msg: String?) {
        TODO("Not yet implemented")
    }

    override fun dismissLoading() {}

    /**
     * Saves the lowercase form of MD5Helper.encode(pwd) under "user_password" first, then sends
     * the unencoded pwd and jsonObject to the presenter. Direct logins pass an empty JSONObject,
     * and Geetest logins pass the object from the verification callback.
     */
    override fun doLogin(account:String,pwd:String,jsonObject:JSONObject) {
        val decryptMD5 = MD5Helper.encode(pwd)
        PreferencesUtil.getInstance().putCodeString("user_password", decryptMD5.lowercase(Locale.ROOT))
        mPresenter.toLogin(account,pwd,jsonObject)
    }
    private fun bindClickListeners() {
        //可见或不可见
        binding.ivVisible.setOnClickListener{
            // Changing inputType moves the cursor, so both branches put it back at the end of the
            // current text; the masking branch also resets the typeface to the default.
            if (passwordVisible) {
                binding.ivVisible.setImageResource(R.mipmap.ic_password_visible)
                // 切换到明文
                login_pwd_et?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                passwordVisible = false
                // 保持光标显示在文字末尾
                val displayPwd = login_pwd_et?.text
                displayPwd?.length?.let { login_pwd_et?.setSelection(it) }
            } else {
                binding.ivVisible.setImageResource(R.mipmap.ic_password_invisible)
                // 切换到密文
                login_pwd_et?.inputType = 0x00000081
                login_pwd_et?.typeface = Typeface.DEFAULT
                // 保持光标显示在文字末尾
                val displayPwd = login_pwd_et?.text
                displayPwd?.length?.let { login_pwd_et?.setSelection(it) }
                passwordVisible = true
            }
        }

        // Each link opens its screen through ARouter and then finishes the host activity;
        // activity!! throws if the fragment is no longer attached.
        binding.tvUserRegister.setOnClickListener {
            ARouter.getInstance().build("/userModule/RegistrationFirstActivity").navigation()
            activity!!.finish()
        }

        binding.tvFogetPassword.setOnClickListener {
            ARouter.getInstance().build("/userModule/ForgetPasswordFirstActivity").navigation()
            activity!!.finish()
        }

        binding.tvCodeLogin.setOnClickListener {
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_password_login
    }

    /**
     * Routes to "/activity/LoginActivity" and finishes the current host activity.
     */
    override fun goToMain() {
        ARouter.getInstance().build("/activity/LoginActivity").navigation()
        activity!!.finish()
    }

    override fun initView() {
        // Attached before any listener is set, so the presenter has its view before a click can
        // reach it.
        mPresenter.attachView(this)
        binding.commonPhoneEdit.findViewById<TextView>(R.id.tv_item).setText(R.string.user_phone)
        // The phone field is the et_item child of the shared edit layout, found by id rather than
        // through a binding field.
        login_phone_et = binding.commonPhoneEdit.findViewById(R.id.et_item)
        //设置输入类型为数字键盘
        login_phone_et?.inputType = InputType.TYPE_CLASS_NUMBER
        //禁止输入空白字符并限制长度
        login_phone_et?.filters = arrayOf<InputFilter>(WordInputFilter("[^\\S]"),
            InputFilter.LengthFilter(11)
        )
        login_phone_et?.setHint(R.string.user_input_phone)


        login_pwd_et = binding.etPassword
        // 限制可输入的字符、禁止空白字符并限制总长度
        login_pwd_et?.filters = arrayOf<InputFilter>(PasswordInputFilter("[^a-zA-Z0-9\\!\\#\\$\\%\\(\\)\\*\\+\\-\\.\\/\\<\\=\\>\\?\\@\\[\\\\\\]\\^\\_\\`\\{\\|\\}\\~]*"),
            //禁止输入空白字符
            WordInputFilter("[^\\S]"),
            InputFilter.LengthFilter(32)
        )
        login_pwd_et?.setHint(R.string.user_input_pwd)
        // The login button is a CommonBtnView, and its clicks arrive in onCallBackClick with the
        // id of its inner button.
        binding.commonLoginBtn.findViewById<Button>(R.id.common_btn).setText(R.string.user_log_in)
        binding.commonLoginBtn.setOnCallBackClickListener(this)
        binding.versionLogin.setText(resources.getString(R.string.common_current_version)+ AppUtils.getVerName(BaseApp.context))
        mTvAgrement = binding.tvAgreement.findViewById(R.id.tv_agreement)
        //处理用户协议和隐私政策
        initAgreementText()
        // 创建并配置 Geetest 4.0 管理器
        super.getContext()?.let { initGeetest(it) }

        bindClickListeners()
    }

    private fun initGeetest(context: Context) {
        // The callback does not use the password carried in AccountInfo and re-reads the password
        // field instead; a null result object or onFailure means no login is sent.
        geetestManager = CommonGT4GeetestManager(context, object : CommonGT4GeetestManager.GeetestCallback {
            override fun onSuccess(account: AccountInfo,jsonObject: JSONObject?) {
                // 验证成功，继续登录流程
                //使用Geetest返回的账号和输入框中的密码
                jsonObject?.let {
                    doLogin(account.account,login_pwd_et?.text.toString(), it)
                }
            }
            override fun onFailure() {}
        })
    }

    /**
     * 初始化用户须知文本
     */
    private fun initAgreementText() {
        // s is the full notice text; ClickSpanUtils.buildClickText receives it together with the
        // two spans, each built with its own link text.
        val s = getString(R.string.user_agree_policy)
        val policyText = getString(R.string.user_policy_text)
        val policyClick: AbstractUrlClickableSpan =object : AbstractUrlClickableSpan(policyText){
            override fun onClick(widget: View) {
                policyUrl = AppUrl.POLICY_URL + "zh.html"
                ARouter.getInstance()
                    .build("/activity/CommonWebActivity")
                    .withString("url", policyUrl)
                    .withString(
                        "title",
                        resources.getString(R.string.setup_privacy_policy)
                    )
                    .navigation()
            }
        }
        val serviceText = getString(R.string.user_service_text)
        val serviceClick: AbstractUrlClickableSpan =object : AbstractUrlClickableSpan(serviceText){
            override fun onClick(widget: View) {
                policyUrl = AppUrl.SERVICE_URL + "zh.html"
                ARouter.getInstance()
                    .build("/activity/CommonWebActivity")
                    .withString("url", policyUrl)
                    .withString(
                        "title",
                        resources.getString(R.string.setup_terms_service)
                    )
                    .navigation()
            }
        }
        //设置msg点击事件
        val smsg = ClickSpanUtils.buildClickText(
            s,
            arrayOf<AbstractUrlClickableSpan>(policyClick,serviceClick)
        )
        mTvAgrement?.setText(smsg)
        // LinkMovementMethod is what lets the spans receive taps inside the TextView.
        mTvAgrement?.setMovementMethod(LinkMovementMethod.getInstance())
        //设置TextView的highlight为透明色，否则点击后会有背景色
        mTvAgrement?.setHighlightColor(Color.TRANSPARENT)
    }

    override fun lazyLoad() {

        // The host must be a LoginActivity, or this cast throws ClassCastException.
        context = activity as LoginActivity
    }

    override fun onCallBackClick(id: Int) {
        if (id == R.id.common_btn) {
            //只有当前时间和上次点击时间大于2s才被认作有效点击
            val timeInMillis = Calendar.getInstance().timeInMillis
            // The gap must be strictly greater: with lastClickTime 10000, clicks at 11500 (gap
            // 1500) or 12000 (gap 2000) are ignored, while one at 12001 is accepted and becomes
            // the new lastClickTime.
            if (timeInMillis - lastClickTime > clickInterval) {
                lastClickTime = timeInMillis
                attemptLogin()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the presenter, drops both dialog references and releases the Geetest manager.
        mPresenter.detachView()
        commonToRegisterDialog = null
        registerInfoDialog = null
        // 释放 Geetest 管理器资源
        geetestManager?.destroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Wraps account and pwd in AccountInfo and starts verification; a successful check continues
     * in the callback set in initGeetest.
     */
    override fun openGeetest(account: String, pwd: String) {
        // 创建 AccountInfo 对象
        val accountInfo = AccountInfo(account, pwd)
        // 打开 Geetest 验证码界面
        geetestManager?.customVerity(accountInfo)
    }

    private fun attemptLogin() {
        val phone=login_phone_et?.text.toString()
        val pwd= login_pwd_et?.text.toString()
        // Checks run in order and only the first failing one shows a toast: empty phone, length
        // over 200, invalid per RegexMatchUtils.isValidPhone, empty password, then the unchecked
        // agreement box.
        if (phone.isEmpty()) {
            ToastUtils.getInstance()?.showRemind(R.string.user_input_phone)
        }else if (phone.length > 200){
            ToastUtils.getInstance()?.showRemind(R.string.mine_more_than_200)
        } else if (!RegexMatchUtils.isValidPhone(phone)) {
            ToastUtils.getInstance()?.showRemind(R.string.user_valid_phone)
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtils.getInstance()?.showRemind(R.string.user_input_pwd)
        } else {
            if (binding.checkedAgrement.isChecked){
                // The direct path sends an empty JSONObject and starts no Geetest step here.
                doLogin(phone,pwd,JSONObject());
            }else{
                ToastUtils.getInstance()?.showRemind(R.string.user_read_policy)
            }
        }
    }
    override fun showError(msg: String, errorCode: Int) {
        ToastUtils.getInstance()?.showRemind(msg)
    }
    override fun showRegisterDialog() {
        // Built with the LoginActivity stored by lazyLoad. Confirm opens the role-choice route and
        // dismisses the dialog, and cancel only dismisses it.
        commonToRegisterDialog = CommonDialog.Builder(context)
            .setMessage(resources?.getString(R.string.iuser_s_register))
            .setOnConfirmClickListener(resources?.getString(R.string.common_complate),
                object : CommonDialog.OnConfirmClickListener {
                    override fun onClick(view: View?) {
                        ARouter.getInstance().build("/userModule/ChoseRoleTypeActivity").navigation()
                        commonToRegisterDialog?.dismiss()
                    }
                })
            .setOnCancelClickListener(resources?.getString(R.string.common_no),
                object : CommonDialog.onCancelClickListener {
                    override fun onClick(view: View?) {
                        commonToRegisterDialog?.dismiss()
                    }
                }).build().shown()
    }
}
