/*
 * The screen where the user sets a new password as the last step of account recovery. initData
 * reads the account and verification code from the fragment arguments. initView sets up the
 * password field, its text watcher and the finish and back buttons. A valid finish click passes
 * all three values to SetPasswordVm.installerSetSecret. curStatus from the view model then drives
 * the host's loading dialog, and on success the activity closes.
 */
package com.talberel.usermodule.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.talberel.common.toast.ToastUtils
import com.talberel.common.utils.StatusBarUtil
import com.talberel.common.utils.StringUtils
import com.talberel.common.utils.WordInputFilter
import com.talberel.usermodule.R
import com.talberel.usermodule.base.BaseVm
import com.talberel.usermodule.base.BaseVmActivity
import com.talberel.usermodule.base.BaseVmFragment
import com.talberel.usermodule.vm.SetPasswordVm
import com.talberel.usermodule.widget.ClearPasswordEditText
import com.talberel.usermodule.widget.SimpleTextChangedListener

class FindBackStep3Fragment : BaseVmFragment(R.layout.user_find_back_step3_fragment) {

    /**
     * Set only in initData, so both must be read after it runs; reading earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var account: String
    lateinit var verificationCode: String

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // A missing bundle or key gives an empty string rather than null.
        account = arguments?.getString("account") ?: ""
        verificationCode = arguments?.getString("verificationCode") ?: ""
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        // 设置标题栏为深色模式
        StatusBarUtil.darkMode(requireActivity())
        StatusBarUtil.setPaddingSmart(requireActivity(), requireView().findViewById<RelativeLayout>(R.id.parent))
        requireView().findViewById<TextView>(R.id.title_name).text = resources.getText(R.string.register_set_password)
        requireView().findViewById<ClearPasswordEditText>(R.id.user_phone_set_pwd).setCopyAble(false)

        // 隐藏软键盘
        hideKeyboard()

        // 密码输入处理
        setupPasswordInput(object : SimpleTextChangedListener() {
            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit, so the button's enabled state always follows the current
                // text.
                setFinishButtonEnabled(isPasswordValid())
            }
        })

        requireView().findViewById<TextView>(R.id.finish_button).setOnClickListener {
            onFinishClick(it)
        }

        // 顶部左侧返回按钮
        requireView().findViewById<ImageView>(R.id.title_back).setOnClickListener {
            onBackClick(it)
        }

        // Prevent click-through to parent
        requireView().findViewById<RelativeLayout>(R.id.parent).setOnClickListener(null)
    }

    fun isPasswordValid(): Boolean {
        val password = getPassword()
        // This only gates the finish button. The stricter StringUtils.checkPassword runs on click,
        // so an enabled button can still lead to the "too simple" toast.
        return password.length >= 8
    }

    fun getPassword(): String {
        return requireView().findViewById<ClearPasswordEditText>(R.id.user_phone_set_pwd).text.toString().trim()
    }

    fun setFinishButtonEnabled(enabled: Boolean) {
        requireView().findViewById<TextView>(R.id.finish_button).isEnabled = enabled
    }

    /**
     * Scoped to this fragment and created lazily on first access.
     */
    val viewModel: SetPasswordVm by viewModels()

    override fun observeLiveData(rootView: View) {
        super.observeLiveData(rootView)
        viewModel.curStatus.observe(this) { status ->
            onCurStatusChanged(status)
        }
    }

    /**
     * Every branch except else casts the host to BaseVmActivity, so another host type would throw
     * ClassCastException.
     */
    fun onCurStatusChanged(status: BaseVm.CurStatus?) {
        when (status) {
            BaseVm.CurStatus.Loading -> {
                (activity as BaseVmActivity).showLoading()
            }

            BaseVm.CurStatus.Success -> {
                (activity as BaseVmActivity).dismissLoading()
                // Closing the whole activity ends the recovery flow, not just this step.
                activity?.finish()
                ToastUtils.getInstance()?.showRemind(R.string.common_reset_pwd_success)
            }

            BaseVm.CurStatus.Fail -> {
                (activity as BaseVmActivity).dismissLoading()
            }

            else -> {}
        }
    }

    fun onFinishClick(view: View) {
        hideKeyboard()
        if (StringUtils.checkPassword(getPassword())) {
            // Arguments are passed in this order: account, trimmed new password, then verification
            // code.
            viewModel.installerSetSecret(
                account,
                getPassword(),
                verificationCode
            )
        } else {
            ToastUtils.getInstance()?.showRemind(R.string.mobile_common_password_too_simple)
        }
    }

    fun onBackClick(view: View) {
        onBackPressed()
    }

    fun hideKeyboard() {
        try {
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(requireView().findViewById<ClearPasswordEditText>(R.id.user_phone_set_pwd).windowToken, 0)
        } catch (exception: Exception) {
            Log.e("findBack", "error", exception)
        }
    }

    fun setupPasswordInput(textWatcher: SimpleTextChangedListener) {
        requireView().findViewById<ClearPasswordEditText>(R.id.user_phone_set_pwd).addTextChangedListener(textWatcher)
        // Filters run in array order, each on the previous one's output. Three WordInputFilters
        // get regexes for whitespace, for characters outside letters, digits and the listed
        // symbols, and for the CJK ideograph range. LengthFilter caps input at 32 characters.
        requireView().findViewById<ClearPasswordEditText>(R.id.user_phone_set_pwd).filters =
            arrayOf<InputFilter>(
                WordInputFilter("[^\\S]"),
                WordInputFilter("[^a-zA-Z0-9\\!\\#\\$\\%\\(\\)\\*\\+\\-\\.\\/\\<\\=\\>\\?\\@\\[\\\\\\]\\^\\_\\`\\{\\|\\}\\~]*"),
                InputFilter.LengthFilter(32),
                WordInputFilter("[\\u4e00-\\u9fa5]")
            )
    }

}
