/*
 * Lets the user set a password in the third step of an installer registration flow, then sends it
 * with the account and verification code passed in as arguments. initData reads those arguments,
 * and initView sets up the password field and the click handlers. Each edit enables the finish
 * button only when the trimmed password has at least 8 characters. A tap on finish checks the
 * password and asks SetPasswordVm to store it. The observed status then drives the loading dialog
 * and decides whether the user goes to the login screen or to step 4. installerRegisterResponse is
 * lateinit, so initData must run before any status arrives.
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

import com.alibaba.android.arouter.launcher.ARouter
import com.talberel.base.preference.PreferencesUtil
import com.talberel.common.toast.ToastUtils
import com.talberel.common.utils.StatusBarUtil
import com.talberel.common.utils.StringUtils
import com.talberel.common.utils.WordInputFilter
import com.talberel.usermodule.R
import com.talberel.usermodule.base.BaseVm
import com.talberel.usermodule.base.BaseVmActivity
import com.talberel.usermodule.base.BaseVmFragment
import com.talberel.usermodule.entity.InstallerRegisterResponse
import com.talberel.usermodule.vm.SetPasswordVm
import com.talberel.usermodule.widget.ClearPasswordEditText
import com.talberel.usermodule.widget.SimpleTextChangedListener
import com.mm.android.messagemodule.provider.ProviderManager

/**
 * 安装商APP代注册第三步骤
 * **/
class UserPhoneLoginStep3Fragment : BaseVmFragment(R.layout.user_module_phone_login_step3_fragment) {
    private lateinit var  account:String
    private lateinit var verificationCode:String
    private lateinit var installerRegisterResponse:InstallerRegisterResponse
     val setPasswordVm: SetPasswordVm by viewModels()

     /**
      * Read from the field on every access and trimmed, so surrounding spaces do not count toward
      * length or the strength check.
      */
     private val password: String
        get() = requireView().findViewById<ClearPasswordEditText>(R.id.user_phone_set_pwd).text.toString()
            .trim()



    /**
     * 密码框长度判断
     */
    private fun isPasswordLongEnough(): Boolean {
        // Example: "  abcdefg " trims to 7 characters, so this returns false and the finish button
        // stays disabled.
        return password.length >= 8
    }
    private fun hideKeyboard() {
        // activity!! throws when the fragment is detached, and that exception is caught and logged
        // here.
        try {
            val imm: InputMethodManager =
                activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(
                requireView().findViewById<ClearPasswordEditText>(R.id.user_phone_set_pwd).windowToken, 0
            )
        } catch (e: Exception) {
            Log.e("findBack", "error", e)
        }
    }

    private fun bindPasswordField(listener: SimpleTextChangedListener?) {
        requireView().findViewById<ClearPasswordEditText>(R.id.user_phone_set_pwd)
            .addTextChangedListener(listener)
        // Assigning filters replaces the whole array, so this set overrides the one assigned
        // earlier in initView.
        requireView().findViewById<ClearPasswordEditText>(R.id.user_phone_set_pwd)
            .filters = arrayOf<InputFilter>(
            WordInputFilter("[^\\S]"),
            WordInputFilter("[^a-zA-Z0-9\\!\\#\\$\\%\\(\\)\\*\\+\\-\\.\\/\\<\\=\\>\\?\\@\\[\\\\\\]\\^\\_\\`\\{\\|\\}\\~]*"),
            InputFilter.LengthFilter(32)
        )
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // A missing account or code becomes an empty string, which is then sent to
        // installerSetSecret as it is.
        account = arguments?.getString("account") ?: ""
        verificationCode = arguments?.getString("verificationCode") ?: ""
        // The cast is non-nullable, so this argument must be present or this line throws.
        installerRegisterResponse = arguments?.getSerializable("installerRegisterResponse") as InstallerRegisterResponse
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        StatusBarUtil.darkMode(activity!!)
        StatusBarUtil.setPaddingSmart(
            activity!!,
            requireView().findViewById<RelativeLayout>(R.id.parent)
        )
        // setCopyAble(false) is called on the custom field before its filters are replaced.
        requireView().findViewById<ClearPasswordEditText>(R.id.user_phone_set_pwd).setCopyAble(false)
        // This array is replaced when bindPasswordField runs below, so the three filters set there
        // are the ones left in force.
        requireView().findViewById<ClearPasswordEditText>(R.id.user_phone_set_pwd)
            .filters = arrayOf<InputFilter>(
            WordInputFilter("[^a-zA-Z0-9\\!\\#\\$\\%\\(\\)\\*\\+\\-\\.\\/\\<\\=\\>\\?\\@\\[\\\\\\]\\^\\_\\`\\{\\|\\}\\~]*"),
            InputFilter.LengthFilter(32),
            WordInputFilter("[^\\S]"),
            WordInputFilter("[\\u4e00-\\u9fa5]"),
            WordInputFilter("[\\x{1F300}-\\x{1F5FF}\\x{1F600}-\\x{1F64F}\\x{1F900}-\\x{1F9FF}\\x{1F680}-\\x{1F6FF}\\x{2600}-\\x{26FF}\\x{2700}-\\x{27BF}]")

        )
        hideKeyboard()
        // The listener only toggles the button; the strength check is done later in onFinishClick.
        bindPasswordField(object : SimpleTextChangedListener() {
            override fun afterTextChanged(s: Editable?) {
                setFinishButtonEnabled(isPasswordLongEnough())
            }
        })
        requireView().findViewById<TextView>(R.id.finish_button).setOnClickListener {
            onFinishClick(it)
        }
        // Setting the listener to null clears any click handler on the root layout.
        requireView().findViewById<RelativeLayout>(R.id.parent).setOnClickListener(null)
        requireView().findViewById<ImageView>(R.id.title_back).setOnClickListener {
            onBackClick(it)
        }
        // hasPwd stays false until the server call succeeds and onCurStatusChanged sets it to
        // true.
        PreferencesUtil.getInstance().putAppStatusBoolean("hasPwd",false)
    }

    private fun setFinishButtonEnabled(b: Boolean) {
        requireView().findViewById<TextView>(R.id.finish_button).isEnabled = b
    }

    override fun observeLiveData(rootView: View) {
        super.observeLiveData(rootView)
        // Observing with this fragment as owner ties the observer to its lifecycle.
        setPasswordVm.curStatus.observe(this) { status: BaseVm.CurStatus? ->
            onCurStatusChanged(status)
        }
    }

    override fun onBackPressed(): Boolean {
        // Delegates back handling to the hosting activity.
        activity?.onBackPressed()
        return false
    }

    private fun onFinishClick(view: View) {
        hideKeyboard()
        // The length rule only enables the button; this is a separate check that can still reject
        // an 8-character password.
        if (!StringUtils.checkPassword(password)) {
            ToastUtils.getInstance()?.showRemind(R.string.mobile_common_password_too_simple)
            return
        }
        /**
         * 调用设置安装商密码接口
         * **/
        setPasswordVm.installerSetSecret(account,password,verificationCode)
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onCurStatusChanged(status: BaseVm.CurStatus?) {
        when (status) {
            BaseVm.CurStatus.Loading -> {
                (activity as BaseVmActivity).showLoading()
            }

            BaseVm.CurStatus.Success -> {
                (activity as BaseVmActivity).dismissLoading()
                PreferencesUtil.getInstance().putAppStatusBoolean("hasPwd",true)
                // Comparing with true makes a null authMark take the else branch, as false does.
                if (installerRegisterResponse.authMark==true){
                    ProviderManager.getPushConfigProvider().setClientPushConfig();
                    // Opens the login activity and finishes this activity, which ends the flow.
                    ARouter.getInstance().build("/activity/LoginActivity").navigation()
                    ToastUtils.getInstance()?.showRemind(R.string.user_login_success)
                    activity?.finish()
                }else{
                    val bundle =  Bundle()
                    // fromTag tells the step 4 fragment which screen opened it.
                    bundle.putString("fromTag","UserPhoneLoginStep3Fragment")
                    (activity as BaseVmActivity).startFragment(
                        UserPhoneLoginStep4Fragment(),R.id.fl_container,bundle,"add"
                    )
                }

            }

            BaseVm.CurStatus.Fail -> {
                (activity as BaseVmActivity).dismissLoading()
            }

            else -> {}
        }
    }
}
