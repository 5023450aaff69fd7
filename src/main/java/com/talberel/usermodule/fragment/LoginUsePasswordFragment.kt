/*
 * Drives a password login screen: two filtered input fields, a terms checkbox and a login button
 * that is enabled only when both fields are non-empty and the checkbox is ticked. Field edits flow
 * through one shared text-change listener into `updateLoginButton`, and the login button, the
 * keyboard action and the Geetest callback all end in `login2`, which hands off to `LoginVm`. The
 * view model's `curStatus` and `loginResp` LiveData drive the loading overlay and where the app
 * navigates next. The register button instead starts a ShanYan one-key login flow with its own
 * callbacks. The checkbox state lives in the `protocol` view's tag, so `initView` must set that
 * tag before anything reads `isProtocolChecked`.
 */
package com.talberel.usermodule.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.talberel.base.preference.PreferencesUtil
import com.talberel.common.net.AppUrl
import com.talberel.common.toast.ToastUtils
import com.talberel.common.utils.MD5Helper
import com.talberel.common.utils.StatusBarUtil
import com.talberel.common.utils.WordInputFilter
import com.talberel.common.verify.AccountInfo
import com.talberel.common.verify.CommonGT4GeetestManager
import com.talberel.usermodule.R
import com.talberel.usermodule.base.BaseVm
import com.talberel.usermodule.base.BaseVmFragment
import com.talberel.usermodule.entity.InstallerLoginResponse
import com.talberel.usermodule.quicklogin.QuickLoginManager
import com.talberel.usermodule.quicklogin.loginStrategy.ShanYanQuickStrategy
import com.talberel.usermodule.quicklogin.loginStrategy.oneStepLoginListener
import com.talberel.usermodule.vm.LoginVm
import com.talberel.usermodule.widget.ClearEditText
import com.talberel.usermodule.widget.ClearPasswordEditText
import com.mm.android.messagemodule.provider.ProviderManager
import com.mm.android.usermodule.quicklogin.loginStrategy.StrategyInterface
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import java.util.Calendar
import java.util.Locale

class LoginUsePasswordFragment : BaseVmFragment(R.layout.user_module_login_pwd_fragment),
    View.OnClickListener {

    /**
     * Time of the last register click that was accepted; 0 lets the first click through.
     */
    private var lastRegisterClickTime: Long = 0
    /**
     * Debounce window in milliseconds for the register button. For example, with a last accepted
     * click at 4000 ms, a click at 5500 ms is ignored (5500 - 4000 = 1500, not more than 2000),
     * while a click at 6100 ms is accepted.
     */
    private val clickIntervalMs = 2000
    /**
     * Created lazily and attached only to the password field, so the keyboard's Go or Done key can
     * submit the form.
     */
    private val editorActionListenerLazy by lazy {
        TextView.OnEditorActionListener { v, actionId, _ ->
            handleEditorAction(
                v as TextView,
                actionId
            )
        }
    }

    /**
     * Returns true, consuming the key, only when the login button is enabled, the action is Go or
     * Done and the input method is active. In every other case it returns false, so the keyboard's
     * default handling runs.
     */
    private fun handleEditorAction(v: TextView, actionId: Int): Boolean {
        // Checking the button's enabled state keeps the keyboard path to the same rules as tapping
        // the button: both fields filled and the checkbox ticked, and no request already loading.
        if (requireView().findViewById<LinearLayout>(R.id.login_login).isEnabled && (EditorInfo.IME_ACTION_GO == actionId || EditorInfo.IME_ACTION_DONE == actionId)) {
            val imm = v.context.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            if (imm.isActive) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0)
                // Reads the username straight from the field, whereas the button path in `onClick`
                // uses the cached `account`.
                login2(
                    requireView().findViewById<ClearEditText>(R.id.login_username).text.toString(),
                    requireView().findViewById<ClearPasswordEditText>(
                        R.id.login_password
                    ).text.toString(), JSONObject()
                )
                return true
            }
        }
        return false
    }

    /**
     * Any status other than Loading hides the overlay.
     */
    private fun onCurStatusChanged(curStatus: BaseVm.CurStatus) {
        showLoading(curStatus == BaseVm.CurStatus.Loading)

    }

    /**
     * One listener instance serves both fields, so each callback branches on the id of the
     * `EditText` that fired it.
     */
    private val textChangeListenerLazy by lazy {
        object : ClearEditText.ITextChangeListener {
            override fun beforeChanged(
                v: EditText?, s: CharSequence?,
                start: Int, count: Int, after: Int
            ) {
                // If the username holds a value containing "****", any edit clears the whole field
                // rather than changing the masked text.
                if (v!!.getId() == R.id.login_username) {
                    if (requireView().findViewById<ClearEditText>(R.id.login_username).getText()
                            .toString().contains("****")
                    ) {
                        requireView().findViewById<ClearEditText>(R.id.login_username).setText("")
                    }

                }
            }

            override fun onTextChanged(
                v: EditText?, s: CharSequence?,
                start: Int, before: Int, count: Int
            ) {

            }

            /**
             * After each change, caches the username in `account` and re-checks whether the login
             * button should be enabled.
             */
            override fun afterChanged(v: EditText?, s: Editable?) {
                when (v!!.id) {
                    R.id.login_username -> {
                        account =
                            requireView().findViewById<ClearEditText>(R.id.login_username).getText()
                                .toString()
                        updateLoginButton()
                    }
                    R.id.login_password -> {
                        updateLoginButton()
                    }
                }
            }
        }
    }
    /**
     * Stays null until the username field fires `afterChanged`; the login click then falls back to
     * "".
     */
    private var account: String? = null
    private val loginVm: LoginVm by viewModels()

    private fun getTextChangeListener(): ClearEditText.ITextChangeListener {
        return textChangeListenerLazy
    }

    private fun getEditorActionListener(): TextView.OnEditorActionListener {
        return editorActionListenerLazy
    }

    /**
     * The Geetest manager is stored on the view model, and `onDestroy` destroys it there.
     */
    private fun setupGeetest(context: Context) {
        loginVm.commonGT4GeetestManager = (
            CommonGT4GeetestManager(
                context,
                object : CommonGT4GeetestManager.GeetestCallback {
                    override fun onSuccess(account: AccountInfo, jsonObject: JSONObject?) {
                        // A null result skips login entirely. Otherwise the account comes from the
                        // verification result and the password from the current field.
                        jsonObject?.let {
                            login2(
                                account.account,
                                requireView().findViewById<ClearPasswordEditText>(
                                    R.id.login_password
                                ).getText().toString(), jsonObject
                            )
                        }
                    }

                    override fun onFailure() {
                    }
                })
        )
    }

    /**
     * Must run after the view exists, because every lookup goes through `requireView()`.
     */
    private fun bindViews() {
        requireView().findViewById<ClearEditText>(R.id.login_username).setCopyAble(false)
        requireView().findViewById<ClearPasswordEditText>(R.id.login_password).setCopyAble(false)

        // Each `WordInputFilter` takes a regex; the `LengthFilter` caps the username at 11
        // characters.
        requireView().findViewById<ClearEditText>(R.id.login_username).setFilters(
            arrayOf(
                WordInputFilter("[^\\S]"),
                WordInputFilter("[\\u4e00-\\u9fa5]"),
                InputFilter.LengthFilter(11),
                WordInputFilter("[\\x{1F300}-\\x{1F5FF}\\x{1F600}-\\x{1F64F}\\x{1F900}-\\x{1F9FF}\\x{1F680}-\\x{1F6FF}\\x{2600}-\\x{26FF}\\x{2700}-\\x{27BF}]")
            )
        )
        requireView().findViewById<ClearPasswordEditText>(R.id.login_password).setOnEditorActionListener(
            getEditorActionListener()
        )
        // The password field gets the same kinds of filters, but with a 32-character cap.
        requireView().findViewById<ClearPasswordEditText>(R.id.login_password).setFilters(
            arrayOf(
                WordInputFilter("[^\\S]"),
                WordInputFilter("[\\u4e00-\\u9fa5]"),
                InputFilter.LengthFilter(32),
                WordInputFilter("[\\x{1F300}-\\x{1F5FF}\\x{1F600}-\\x{1F64F}\\x{1F900}-\\x{1F9FF}\\x{1F680}-\\x{1F6FF}\\x{2600}-\\x{26FF}\\x{2700}-\\x{27BF}]")
            )
        )

        requireView().findViewById<LinearLayout>(R.id.login_login).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.login_register).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.login_forget).setOnClickListener(this)
        // While the loading overlay is shown, it has a click listener but no branch in `onClick`,
        // so taps on it reach only the tracking call at the end.
        requireView().findViewById<LinearLayout>(R.id.progree_layout).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.protocol).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.login_register).setOnClickListener(this)
        requireView().findViewById<ClearEditText>(R.id.login_username)
            .setTextChangeListener(getTextChangeListener())
        requireView().findViewById<ClearPasswordEditText>(R.id.login_password)
            .setTextChangeListener(getTextChangeListener())
    }

    /**
     * Also reads the checkbox tag, so it fails unless `initView` has already set that tag.
     */
    private fun isInputValid(): Boolean {
        return (!TextUtils.isEmpty(requireView().findViewById<ClearEditText>(R.id.login_username).text.toString()) && !TextUtils.isEmpty(
            requireView().findViewById<ClearPasswordEditText>(R.id.login_password).text.toString()
        ) && isProtocolChecked)
    }

    /**
     * Kotlin's `as Boolean` throws if the tag is null or not a Boolean.
     */
    private val isProtocolChecked: Boolean
        get() = requireView().findViewById<TextView>(R.id.protocol).tag as Boolean

    override fun initData(savedInstanceState: Bundle?) {
        setupGeetest(requireActivity())
        val str1 = resources.getString(R.string.user_register_privacy_policy1)
        val str3 = resources.getString(R.string.user_register_service_policy1)
        // Opens the privacy policy in the common web activity. The empty `updateDrawState` skips
        // `ClickableSpan`'s default link colour and underline.
        val spanPolicy = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val url = "${AppUrl.POLICY_URL}zh.html"
                ARouter.getInstance().build("/activity/CommonWebActivity").withString(
                    "url", url
                ).withString(
                    "title", resources.getString(R.string.setup_privacy_policy)
                )
                    .navigation()
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }

            override fun updateDrawState(ds: TextPaint) {

            }
        }
        val spanService = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val url = "${AppUrl.SERVICE_URL}zh.html"
                ARouter.getInstance().build("/activity/CommonWebActivity").withString(
                    "url", url
                ).withString(
                    "title", resources.getString(R.string.setup_terms_service)
                )
                    .navigation()
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }

            override fun updateDrawState(ds: TextPaint) {

            }
        }
        // Covers the joining word between the two links and paints it gray; a click on it only
        // records the tracking event.
        val no_span = object : ClickableSpan() {
            override fun onClick(widget: View) {
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.setColor(resources.getColor(R.color.color_standard_gray_4))
            }
        }
        // "与" joins the two link texts as the middle segment.
        setProtocolText(str1, "与", str3, spanPolicy, spanService, no_span)
    }

    override fun initView(rootView: View) {
        StatusBarUtil.darkMode(requireActivity())
        StatusBarUtil.setPaddingSmart(requireActivity(), requireView().findViewById<ConstraintLayout>(R.id.title_al))
        requireView().findViewById<TextView>(R.id.protocol)
            .setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.login_btn_checkbox_small, 0, 0, 0
            )
        // Sets the unchecked state, which must happen before `bindViews` and `updateLoginButton`
        // read `isProtocolChecked`.
        requireView().findViewById<TextView>(R.id.protocol).setTag(false)
        bindViews()
        updateLoginButton()
        // Closes any quick-login authorization page that is still open when this screen is shown.
        QuickLoginManager.strategyInterface?.let { it.closeAuthPage() }
    }

    private fun updateLoginButton() {
        requireView().findViewById<LinearLayout>(R.id.login_login).setEnabled(isInputValid())
    }

    /**
     * Disables the login button while loading. When loading ends, the button stays disabled until
     * `updateLoginButton` runs again.
     */
    private fun showLoading(isLoading: Boolean) {
        requireView().findViewById<ProgressBar>(R.id.progressBar1)
            .setVisibility(if (isLoading) View.VISIBLE else View.GONE)
        requireView().findViewById<LinearLayout>(R.id.login_login).setEnabled(!isLoading)
        requireView().findViewById<LinearLayout>(R.id.progree_layout)
            .setVisibility(if (isLoading) View.VISIBLE else View.GONE)
    }

    override fun observeLiveData(rootView: View) {
        super.observeLiveData(rootView)
        // Observed with the fragment itself as lifecycle owner.
        loginVm.curStatus.observe(this) {
            onCurStatusChanged(it)
        }
        loginVm.loginResp.observe(this) {
            onLoginResponse(it)
        }
    }


    private fun onLoginResponse(it: InstallerLoginResponse) {
        // When `authMark` is false, the user goes to phone login at the "set_auth_step" step, and
        // no push setup or success toast happens.
        if (!it.authMark) {
            ARouter.getInstance().build("/userModule/PhoneLoginActivity")
                .withString("login_step", "set_auth_step").navigation()
            return
        }
        // On success: apply push configuration, show a toast, open the login activity and close
        // the current activity.
        ProviderManager.getPushConfigProvider().setClientPushConfig()
        ToastUtils.getInstance()?.showRemind(R.string.user_login_success)
        ARouter.getInstance().build("/activity/LoginActivity").navigation()
        activity?.finish()
    }

    private fun setProtocolText(
        str1: String, str2: String, str3: String,
        spanPolicy: ClickableSpan, spanService: ClickableSpan, no_span: ClickableSpan,
    ) {
        // Span offsets follow the concatenation order. For example, with `str1` of length 6,
        // `str2` "与" and `str3` of length 6, the policy span covers [0,6), the gray span [6,7) and
        // the service span [7,13).
        val strPro = SpannableString(str1 + str2 + str3)
        if (!TextUtils.isEmpty(str1)) {
            strPro.setSpan(
                spanPolicy,
                0, str1.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Each span is set only when its segment is non-empty.
        if (!TextUtils.isEmpty(str2)) {
            strPro.setSpan(
                no_span,
                str1.length, str1.length + str2.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (!TextUtils.isEmpty(str3)) {
            strPro.setSpan(
                spanService,
                str1.length + str2.length,
                str1.length + str2.length + str3.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        requireView().findViewById<TextView>(R.id.protocol_url).setText(strPro)
        // Without `LinkMovementMethod`, the clickable spans would not receive taps.
        requireView().findViewById<TextView>(R.id.protocol_url).setMovementMethod(LinkMovementMethod.getInstance())
        // A transparent highlight removes the pressed background on tapped spans.
        requireView().findViewById<TextView>(R.id.protocol_url).setHighlightColor(Color.TRANSPARENT)
    }


    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.protocol -> {
                toggleProtocolChecked()
            }
            // Does not check `isInputValid` again. Taps only arrive here while the button is
            // enabled, because `updateLoginButton` and `showLoading` keep its enabled state.
            R.id.login_login -> {
                login2(
                    account ?: "",
                    requireView().findViewById<ClearPasswordEditText>(R.id.login_password).getText()
                        .toString(), JSONObject()
                )
            }
            R.id.login_forget -> {
                // Returns early here, so this path records its own tracking event instead of the
                // one at the end of the method.
                if (!isProtocolChecked) {
                    ToastUtils.getInstance()?.showRemind(R.string.protocol_tip)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                ARouter.getInstance().build("/userModule/FindBackActivity")
                    .withString("account", account).navigation()
            }
            R.id.login_register -> {
                // Wall-clock time compared with the last accepted click (see `clickIntervalMs`).
                val currentTimeMillis = Calendar.getInstance().timeInMillis
                if ((currentTimeMillis - lastRegisterClickTime) > clickIntervalMs) {
                    lastRegisterClickTime = currentTimeMillis
                    // The one-key flow runs only when the current strategy is
                    // `ShanYanQuickStrategy`. With any other strategy, or none, the accepted click
                    // does nothing beyond updating the timestamp.
                    val strategy = QuickLoginManager.strategyInterface as? ShanYanQuickStrategy
                    if (strategy != null) {
                        val listener = object : oneStepLoginListener {
                            override fun onLoginPrepare() {
                                showLoading(false)
                                updateLoginButton()
                            }

                            override fun onLoginSuccess() {
                                Log.d("shanYan", "onLoginSuccess")
                                // Skips the UI updates if the host activity is already finishing.
                                if (activity?.isFinishing == true) return
                                showLoading(false)
                                updateLoginButton()
                                activity?.finish()
                                ProviderManager.getPushConfigProvider().setClientPushConfig()
                                ToastUtils.getInstance()?.showRemind(R.string.user_login_success)
                                QuickLoginManager.strategyInterface?.closeAuthPage()
                            }

                            override fun onAuthPageGet(code: Int) {
                                //拉起授权页回调，成功会返回1000
                                if (1000 != code) {
                                    ARouter.getInstance().build("/userModule/PhoneLoginActivity").navigation()
                                }
                            }

                            // Hides the inline error tip and the SDK's loading indicator, and
                            // shows a failure toast.
                            override fun onLoginFailed(o: Any) {
                                requireView().findViewById<TextView>(R.id.login_error_tip).visibility = View.GONE
                                showLoading(false)
                                updateLoginButton()
                                ToastUtils.getInstance()?.showRemind(R.string.user_login_fail)
                                OneKeyLoginManager.getInstance().setLoadingVisibility(false)
                            }
                        }
                        // Prepares the strategy's data before the authorization page is opened;
                        // the fragment's arguments, or an empty Bundle, are passed through.
                        strategy.readyData(requireActivity(), true)
                        strategy.openAuthPage(listener, requireActivity(), arguments ?: Bundle())
                    }
                }
            }
        }
        // Every click that does not return early ends here, including clicks with a null view or
        // an unmatched id.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Releases the Geetest manager created in `setupGeetest`.
     */
    override fun onDestroy() {
        super.onDestroy()
        loginVm.commonGT4GeetestManager?.destroy()

    }

    /**
     * Each time the screen resumes, it resets the stored "user_key" to "default" and clears the
     * stored "token".
     */
    override fun onResume() {
        super.onResume()
        PreferencesUtil.getInstance().putCodeString("user_key", "default")
        PreferencesUtil.getInstance().putCodeString("token", "")
    }

    /**
     * Flips the tag, swaps the checkbox drawable to match the new state and re-evaluates the login
     * button.
     */
    private fun toggleProtocolChecked() {
        val isProChecked = isProtocolChecked
        val resId =
            if (isProChecked) R.drawable.login_btn_checkbox_small else R.drawable.login_btn_checkbox_small_seleted
        requireView().findViewById<TextView>(R.id.protocol)
            .setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)
        requireView().findViewById<TextView>(R.id.protocol).setTag(!isProChecked)
        updateLoginButton()
    }

    /**
     * Both the button and keyboard paths pass an empty `JSONObject`; only the Geetest callback
     * passes real verification data.
     */
    private fun login2(account: String, password: String, jsonObject: JSONObject) {
        val pwdEncode = MD5Helper.encode(password)

        // Stores the lowercased MD5 digest of the password, while the view model receives the
        // password as typed.
        PreferencesUtil.getInstance().putCodeString("user_password", pwdEncode.lowercase(Locale.ROOT))
        loginVm.login(account, password, jsonObject)
    }


}
