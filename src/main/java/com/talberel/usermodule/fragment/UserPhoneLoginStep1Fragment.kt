/*
 * Runs the first step of phone-number login. It collects a phone number of up to 11 characters and
 * requires the agreement checkbox before passing the number to the second step. Each text change
 * and each checkbox tap recomputes whether the next button is enabled, using isPhoneNumberValid
 * and the protocol view's tag. That tag holds the checked state as a Boolean. It is cast without a
 * null check, so initView must set it before any edit or toggle happens. onClick routes every tap
 * by view id.
 */
package com.talberel.usermodule.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.talberel.common.net.AppUrl
import com.talberel.common.toast.ToastUtils
import com.talberel.common.utils.RegexMatchUtils
import com.talberel.common.utils.StatusBarUtil
import com.talberel.common.utils.StringUtils
import com.talberel.common.utils.WordInputFilter
import com.talberel.usermodule.R
import com.talberel.usermodule.base.BaseVmActivity
import com.talberel.usermodule.base.BaseVmFragment
import com.talberel.usermodule.widget.ClearEditText

class UserPhoneLoginStep1Fragment : BaseVmFragment(R.layout.user_module_phone_login_step1_fragment),
    View.OnClickListener {


    /**
     * Builds the clickable agreement text, then attaches the watcher and the input filters to the
     * phone field.
     */
    override fun initData(savedInstanceState: Bundle?) {
        // 初始化协议文本
        setProtocolText(
            resources.getString(R.string.user_register_privacy_policy1),
            "与",
            resources.getString(R.string.user_register_service_policy1),
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The page URL is the policy base URL with "zh.html" appended, and it opens in
                    // the shared web activity under a localized title.
                    val url: String = AppUrl.POLICY_URL + "zh.html"
                    ARouter.getInstance().build("/activity/CommonWebActivity").withString("url", url)
                        .withString("title", resources.getString(R.string.setup_privacy_policy))
                        .navigation()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = resources.getColor(R.color.color2)
                }
            },
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val url: String = AppUrl.SERVICE_URL + "zh.html"
                    ARouter.getInstance().build("/activity/CommonWebActivity").withString("url", url)
                        .withString(
                            "title",
                            resources.getString(R.string.setup_terms_service)
                        )
                        .navigation()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = resources.getColor(R.color.color2)
                }
            },
            object : ClickableSpan() {
                // This span covers the connector text between the two links. Tapping it does
                // nothing; it only draws that text in gray so it does not take the link colour.
                override fun onClick(widget: View) {}

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = resources.getColor(R.color.color_standard_gray_4)
                }
            })

        //输入框文本监听
        requireView().findViewById<ClearEditText>(R.id.login_username).addTextChangedListener(textWatcher)

        // 文本过滤器，排除空格、emoji表情、输入长度、中文字符文本输入
        val filters = arrayOf<InputFilter>(
            WordInputFilter("[^\\S]"),
            WordInputFilter("[\\u4e00-\\u9fa5]"),
            InputFilter.LengthFilter(11),
            WordInputFilter("[\\x{1F300}-\\x{1F5FF}\\x{1F600}-\\x{1F64F}\\x{1F900}-\\x{1F9FF}\\x{1F680}-\\x{1F6FF}\\x{2600}-\\x{26FF}\\x{2700}-\\x{27BF}]")
        )
        // Assigning this array replaces any filters the field already had. LengthFilter(11) caps
        // input at 11 characters, so the ">= 11" test in isPhoneNumberValid in effect means
        // exactly 11.
        requireView().findViewById<ClearEditText>(R.id.login_username).filters = filters
    }

    override fun initView(rootView: View) {
        requireView().findViewById<TextView>(R.id.protocol).setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.login_btn_checkbox_small,
            0,
            0,
            0
        )
        // false means unchecked, which matches the unchecked drawable set just above. Every later
        // cast of this tag depends on this value being present.
        requireView().findViewById<TextView>(R.id.protocol).setTag(false)
        StatusBarUtil.darkMode(activity!!)
        StatusBarUtil.setPaddingSmart(activity!!, requireView().findViewById<View>(R.id.title))
        // The tag was just set to false, so this call always disables the button at this point.
        setNextButtonEnabled(isPhoneNumberValid() && requireView().findViewById<TextView>(R.id.protocol).tag as Boolean)
        requireView().findViewById<TextView>(R.id.protocol).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.next_button).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.title_back).setOnClickListener(this)
        // On Android, setting even a null listener makes the parent clickable. Taps on empty areas
        // are then consumed here and take no action.
        requireView().findViewById<RelativeLayout>(R.id.parent).setOnClickListener(null)
        requireView().findViewById<ImageView>(R.id.title_back).setImageDrawable(
            resources.getDrawable(
                com.talberel.usermodule.R.drawable.common_nav_cancel_black
            )
        )
        requireView().findViewById<TextView>(R.id.login_type).setOnClickListener(this)
    }

    /**
     * 监听文本变化事件
     */
    val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        // Runs after every edit, including deletions, so the button state always reflects the
        // current text and the checkbox.
        override fun afterTextChanged(s: Editable?) {
            // 根据输入和协议勾选状态更新下一步按钮
            setNextButtonEnabled(isPhoneNumberValid() && requireView().findViewById<TextView>(R.id.protocol).tag as Boolean)
        }
    }

    /**
     * 判断是否是合法的 11 位手机号码
     */
    fun isPhoneNumberValid(): Boolean {
        // The length is taken from the trimmed text, but the digit check runs on the raw text. The
        // filters reject whitespace, so the two normally agree. For example, "1380013800" has 10
        // digits, so it fails the length test.
        return username.length >= 11 && StringUtils.isNumeric(
            requireView().findViewById<ClearEditText>(
                R.id.login_username
            ).text.toString()
        )
    }

    /**
     * 获取用户输入的账号
     */
    val username: String
        get() = requireView().findViewById<ClearEditText>(R.id.login_username).text.toString()
            .trim()


    /**
     * 协议是否已经勾选
     */
    val isProtocolChecked: Boolean
        get() = requireView().findViewById<TextView>(R.id.protocol).tag as Boolean

    /**
     * Concatenates the three strings and spans each one by its offsets. For example, with lengths
     * 6, 1 and 6, privacySpan covers 0–6, tSpan covers 6–7 and serviceSpan covers 7–13. An empty
     * piece gets no span. Note that tSpan is the last parameter but covers the middle text.
     */
    fun setProtocolText(
        privacy: String,
        textStr: String,
        service: String,
        privacySpan: ClickableSpan,
        serviceSpan: ClickableSpan,
        tSpan: ClickableSpan
    ) {
        val sb = StringBuilder()
        sb.append(privacy).append(textStr).append(service)
        val spannableString = SpannableString(sb.toString())

        if (!TextUtils.isEmpty(privacy)) {
            spannableString.setSpan(privacySpan, 0, privacy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (!TextUtils.isEmpty(textStr)) {
            spannableString.setSpan(tSpan, privacy.length, privacy.length + textStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (!TextUtils.isEmpty(service)) {
            spannableString.setSpan(serviceSpan, privacy.length + textStr.length, privacy.length + textStr.length + service.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        requireView().findViewById<TextView>(R.id.protocol_url).text = spannableString
        // Without LinkMovementMethod, the ClickableSpans would not receive taps. The transparent
        // highlight hides the pressed-state background.
        requireView().findViewById<TextView>(R.id.protocol_url).movementMethod = LinkMovementMethod.getInstance()
        requireView().findViewById<TextView>(R.id.protocol_url).highlightColor = Color.TRANSPARENT
    }


    /**
     * 设置下一步按钮状态
     */
    fun setNextButtonEnabled(enabled: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.next_button).isEnabled = enabled
    }

    /**
     * 切换协议选中、未选中状态
     */
    fun toggleProtocol() {
        // Reads the old state first. The drawable chosen is for the flipped state, so a checked
        // box switches to the unchecked image and the reverse.
        val protocolBtnChecked = isProtocolChecked
        val protocolBtnBg =
            if (protocolBtnChecked) {
                R.drawable.login_btn_checkbox_small
            } else {
                R.drawable.login_btn_checkbox_small_seleted
            }

        requireView().findViewById<TextView>(R.id.protocol).setCompoundDrawablesWithIntrinsicBounds(
            protocolBtnBg,
            0,
            0,
            0
        )
        requireView().findViewById<TextView>(R.id.protocol).tag = !protocolBtnChecked
        // 根据输入和协议勾选状态更新下一步按钮
        setNextButtonEnabled(isPhoneNumberValid() && requireView().findViewById<TextView>(R.id.protocol).tag as Boolean)
    }

    /**
     * Delegates the back action to the host activity and returns false.
     */
    override fun onBackPressed(): Boolean {
        activity?.onBackPressed()
        return false
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        val id = v?.id
        // 勾选协议
        if (id == R.id.protocol) {
            toggleProtocol()
        }
        // 下一步按钮点击
        else if (id == R.id.next_button) {
            // The button is enabled only after a length and digit check. This regex check can
            // still reject the number, in which case a toast is shown instead. On success, the
            // trimmed number goes to step two under "account", and step two is added into
            // fl_container. If the host is not a BaseVmActivity, the tap does nothing.
            if (RegexMatchUtils.isValidPhone(username)) {
                (activity as? BaseVmActivity)?.startFragment(
                    UserPhoneLoginStep2Fragment(), R.id.fl_container,
                    Bundle().apply {
                        putString("account", username)
                    }, "add"
                )
            } else {
                ToastUtils.getInstance()?.showRemind(R.string.user_valid_phone)
            }
        }

        //返回按钮点击事件处理
        else if (id == R.id.title_back) {
            onBackPressed()
        }
        //跳转账号密码登录
        else if (id == R.id.login_type) {
            ARouter.getInstance().build("/userModule/LoginActivity").navigation()
            if (activity != null) {
                // After opening LoginActivity, the host activity is closed unless its class simple
                // name contains "MainActivity" or "LoginActivity".
                if (!(activity!!.javaClass.simpleName.contains("MainActivity")) && !(activity!!.javaClass.simpleName.contains(
                        "LoginActivity"
                    ))
                ) {
                    activity?.finish()
                }
            }
        }
    }


}
