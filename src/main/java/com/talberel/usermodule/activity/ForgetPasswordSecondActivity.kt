/*
 * Second step of password recovery: it takes a verification code and phone passed in by ARouter,
 * collects a new password, and submits it. The OK button closes the keyboard and runs tocheck,
 * which validates the input before calling toForget. toForget MD5-hashes the password and passes
 * phone, hash and code to the presenter. Through the View contract the presenter can report errors
 * via showError or success via togoLogin. The presenter is attached in initView and detached in
 * onDestroy, so requests only reach a live view.
 */
package com.talberel.usermodule.activity

import android.graphics.Typeface
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.KeyEvent
import android.widget.Button
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.talberel.base.base.BaseActivity
import com.talberel.common.event.CloseOther
import com.talberel.common.toast.ToastUtils
import com.talberel.common.utils.MD5Helper
import com.talberel.common.utils.PasswordInputFilter
import com.talberel.common.utils.StringUtils
import com.talberel.common.utils.WordInputFilter
import com.talberel.common.widget.CommonBtnView
import com.talberel.common.widget.CommonTitleView
import com.talberel.usermodule.R
import com.talberel.usermodule.contract.ForgetPasswordSecondConstract
import com.talberel.usermodule.databinding.ActivityForgetPasswordSecondBinding
import com.talberel.usermodule.presenter.ForgetPasswordSecondPresenter
import com.rengwuxian.materialedittext.MaterialEditText
import org.greenrobot.eventbus.EventBus
import java.util.Locale
import kotlin.jvm.JvmField

@Route(path = "/userModule/ForgetPasswordSecondActivity")
class ForgetPasswordSecondActivity : BaseActivity<ActivityForgetPasswordSecondBinding>(), CommonBtnView.OnCallBackClickListener,
    CommonTitleView.OnClickCommonTitle, ForgetPasswordSecondConstract.View {

    /**
     * Created lazily on first use; initView attaches this view to it before any request can be
     * made.
     */
    private val presenter by lazy { ForgetPasswordSecondPresenter() }
    var pwd_et: MaterialEditText? = null

    //用户名
    var email_et: String? = null

    //验证码
    var code_et: String? = null

    /**
     * When true, the next tap on the eye icon reveals the password; each tap flips it afterwards.
     */
    var passwordVisible = true

    @Autowired(name = "validCode")
    @JvmField
    var validCode: String? = ""

    @Autowired(name = "phone")
    @JvmField
    var phone: String? = ""

    override fun initData() {

    }


    override fun initView() {
        // Must run before the validCode and phone checks below, otherwise they still hold their ""
        // defaults.
        ARouter.getInstance().inject(this)
        presenter.attachView(this)
        pwd_et = binding.etPassword
        // The filters run in array order on every edit; LengthFilter(32) caps the password at 32
        // characters.
        pwd_et?.filters = arrayOf(
            PasswordInputFilter("[^a-zA-Z0-9\\!\\#\\$\\%\\(\\)\\*\\+\\-\\.\\/\\<\\=\\>\\?\\@\\[\\\\\\]\\^\\_\\`\\{\\|\\}\\~]*"),
            WordInputFilter("[^\\S]"),
            InputFilter.LengthFilter(32)
        )
        binding.commonNextBtn.findViewById<Button>(R.id.common_btn).setText(R.string.common_ok)
        binding.commonNextBtn.setOnCallBackClickListener(this)
        binding.forgetTitleForBack.setOnClickCommonTitle(this)
        // Empty or missing extras leave code_et and email_et null.
        if (!TextUtils.isEmpty(validCode)) {
            code_et = validCode
        }
        if (!TextUtils.isEmpty(phone)) {
            email_et = phone
        }
        initClick()
    }

    fun initClick() {
        binding.ivVisible.setOnClickListener {

            if (passwordVisible) {
                binding.ivVisible.setImageResource(R.mipmap.ic_password_visible)
                binding.etPassword.inputType = (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        or InputType.TYPE_CLASS_TEXT)
                //将光标置于最后
                val length = binding.etPassword.text?.length
                if (length != null) {
                    binding.etPassword.setSelection(length)
                }

            } else {
                binding.ivVisible.setImageResource(R.mipmap.ic_password_invisible)
                binding.etPassword.inputType = (InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_VARIATION_PASSWORD)
                // Switching to a password inputType can set a monospace typeface, so the default
                // one is restored here.
                binding.etPassword.typeface = Typeface.DEFAULT
                //将光标置于最后
                val length = binding.etPassword.text?.length
                if (length != null) {
                    binding.etPassword.setSelection(length)
                }

            }
            passwordVisible = !passwordVisible
        }
    }


    override fun start() {

    }

    override fun showError(msg: String, errorCode: Int) {
        ToastUtils.getInstance()?.showRemind(msg)
    }

    override fun toForget() {
        // Hex digest is lowercased with Locale.ROOT so the result does not depend on the device
        // locale.
        var ency = MD5Helper.encode(pwd_et?.text.toString())
        ency = ency.lowercase(Locale.ROOT)
        // Concatenation with "" turns code_et into a String argument.
        presenter.forget(email_et, ency, "" + code_et)
    }

    override fun dismissLoading() {

    }

    override fun onCallBackClick(position: Int) {
        when (position) {
            R.id.common_btn -> {
                // Local copy lets the mutable property be smart-cast to non-null for closeKeyBord.
                var pwd_et = pwd_et
                if (pwd_et != null) {
                    closeKeyBord(pwd_et, this)
                }
                tocheck()
            }
        }
    }

    override fun callTitleBack(position: Int) {
        when (position) {
            R.id.com_title_back -> finish()

        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_forget_password_second
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        //矫正返回键操作
        when (keyCode) {
            // The activity is finished, and the event is then still passed to super.onKeyDown.
            KeyEvent.KEYCODE_BACK -> {
                finish()
            }
            else -> {

            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Opens the login screen first, then broadcasts CloseOther so other screens can close, then
     * finishes this one.
     */
    override fun togoLogin() {
        //跳转
        ARouter.getInstance().build("/userModule/LoginActivity").navigation()
        //关闭其他所有activity
        EventBus.getDefault().post(CloseOther("close"))
        finish()
    }

    fun tocheck() {
        // Empty input shows the "enter password" reminder and stops; otherwise
        // StringUtils.checkPassword decides between submitting and the invalid-password reminder.
        if (pwd_et?.text.toString().isEmpty()) {
            ToastUtils.getInstance()?.showRemind(resources.getString(R.string.user_input_pwd))
            return
        }
        if (StringUtils.checkPassword(pwd_et?.text.toString())) {
            toForget()
        } else {
            ToastUtils.getInstance()?.showRemind(R.string.register_invalid_pwd)
        }
    }
}
