/*
 * Runs the second step of phone login. It shows the masked phone number, sends a verification code
 * on start, enables the login button once six digits are entered, and submits the account and code
 * to UserPhoneLoginVm. Four LiveData streams drive the screen: loading status toggles the host's
 * loading dialog, valid state starts or cancels the resend countdown, next state fills the error
 * tip, and the register response picks the next screen. That screen is step 3 or step 4 added into
 * fl_container with a shared bundle, or LoginActivity after the flags are stored.
 */
package com.talberel.usermodule.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.viewModels

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.talberel.base.preference.PreferencesUtil
import com.talberel.common.toast.ToastUtils
import com.talberel.common.utils.StatusBarUtil
import com.talberel.common.utils.StringUtils
import com.talberel.common.verify.AccountInfo
import com.talberel.common.verify.CommonGT4GeetestManager
import com.talberel.usermodule.R
import com.talberel.usermodule.base.BaseVm
import com.talberel.usermodule.base.BaseVmActivity
import com.talberel.usermodule.base.BaseVmFragment
import com.talberel.usermodule.entity.InstallerRegisterResponse
import com.talberel.usermodule.vm.UserPhoneLoginVm
import com.talberel.usermodule.widget.PhoneVerificationCodeNew
import com.talberel.usermodule.widget.ValidTextViewNew
import com.mm.android.messagemodule.provider.ProviderManager

class UserPhoneLoginStep2Fragment : BaseVmFragment(R.layout.user_module_phone_login_step2_fragment), View.OnClickListener {
    /**
     * Scoped to this fragment by viewModels(), so the step 3 and step 4 fragments do not receive
     * this instance.
     */
    val viewModel: UserPhoneLoginVm by viewModels()
    lateinit var account: String

    override fun initView(rootView: View) {
        super.initView(rootView)
        StatusBarUtil.darkMode(activity!!)
        StatusBarUtil.setPaddingSmart(activity!!, requireView().findViewById(R.id.title_new))

        // A missing "account" argument gives an empty string, which is still masked, sent to the
        // view model and put in the bundle for later steps.
        account = arguments?.getString("account") ?: ""

        requireView().findViewById<TextView>(R.id.phone_login_tip).text = resources
            .getString(
                R.string.user_verify_valid_code_valid_code_sent_to_phone_number,
                StringUtils.getSecretPhone(account, null)
            )
        requireView().findViewById<TextView>(R.id.title_name)
            .setText(resources.getString(R.string.valid_code_sms_valid_tip))

        requireView().findViewById<ValidTextViewNew>(R.id.tv_valid_code)
            .setValidCodeOnclickListener { resendVerificationCode() }
        requireView().findViewById<PhoneVerificationCodeNew>(R.id.phone_code)
            .setPhoneCodeLengthChangeListener { onPhoneCodeLengthChanged(it) }

        // The button starts disabled, and only onPhoneCodeLengthChanged turns it on.
        requireView().findViewById<LinearLayout>(R.id.login_layout).isEnabled = false
        requireView().findViewById<LinearLayout>(R.id.login_layout).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.title_back).setOnClickListener(this)
        // Setting even a null listener makes the root clickable, so taps on empty areas stop here
        // instead of reaching views beneath this added fragment.
        requireView().findViewById<RelativeLayout>(R.id.parent).setOnClickListener(null)

        // The manager is stored on the view model, and its success callback resends the code with
        // the verification result.
        initGeetestManager(activity!!)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Ending is set first so that any running countdown is cancelled before a new send starts.
        viewModel.setValidState(UserPhoneLoginVm.ValidState.Ending)
        // The first send passes an empty JSONObject, so no verification result is attached.
        viewModel.sendVerificationCode(account, JSONObject())
    }

    override fun observeLiveData(rootView: View) {
        super.observeLiveData(rootView)
        viewModel.curStatus.observe(this) { onCurStatusChanged(it) }
        viewModel.getValidState().observe(this) { onValidStateChanged(it) }
        viewModel.getInstallerRegister().observe(this) { onInstallerRegisterResponse(it) }
        viewModel.getNextState().observe(this) { onNextStateChanged(it) }
    }

    override fun onBackPressed(): Boolean {
        activity?.onBackPressed()
        return false
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            // This runs only while login_layout is enabled, that is, once at least six digits are
            // entered.
            R.id.login_layout -> viewModel.installerRegister(
                account,
                requireView().findViewById<PhoneVerificationCodeNew>(R.id.phone_code).getPhoneCode()
            )

            R.id.title_back -> onBackPressed()
        }
    }

    private fun onCurStatusChanged(state: BaseVm.CurStatus?) {
        val activity = activity as BaseVmActivity
        // Every state other than Loading dismisses the dialog, including null.
        if (state == BaseVm.CurStatus.Loading) {
            activity.showLoading()
        } else {
            activity.dismissLoading()
        }
    }

    private fun onValidStateChanged(state: UserPhoneLoginVm.ValidState?) {
        when (state) {
            // Null and any other state leave the countdown unchanged.
            UserPhoneLoginVm.ValidState.Counting -> requireView().findViewById<ValidTextViewNew>(
                R.id.tv_valid_code
            ).startTimeCount()

            UserPhoneLoginVm.ValidState.Ending -> requireView().findViewById<ValidTextViewNew>(
                R.id.tv_valid_code
            ).cancelCountDown()

            else -> {}
        }
    }

    private fun onNextStateChanged(state: UserPhoneLoginVm.NextState) {
        // A "success" text is swapped for an empty NextState, which this observer then receives
        // and writes to the tip.
        if (state.text == "success") {
            viewModel.setNextState(UserPhoneLoginVm.NextState(""))
        }
        requireView().findViewById<TextView>(R.id.code_error_tip).text = state.text
    }

    private fun onInstallerRegisterResponse(data: InstallerRegisterResponse) {
        // The verification code is read from the input at response time, not at click time.
        val bundle = Bundle()
        bundle.apply {
            putSerializable("installerRegisterResponse", data)
            putString("account", account)
            putString("verificationCode", requireView().findViewById<PhoneVerificationCodeNew>(R.id.phone_code).getPhoneCode())
            putString("fromTag", "UserPhoneLoginStep2Fragment")
        }

        // No password yet -> step 3, not authorized yet -> step 4, otherwise the login is complete
        when {
            // The checks run in order. With secretMark=false and authMark=false, step 3 is chosen,
            // and step 4 is reached only when secretMark is true.
            !data.secretMark -> activity?.let {
                if (it is BaseVmActivity) {
                    it.startFragment(
                        UserPhoneLoginStep3Fragment(), R.id.fl_container, bundle,
                        "add"
                    )
                }
            }

            !data.authMark -> activity?.let {
                if (it is BaseVmActivity) {
                    it.startFragment(
                        UserPhoneLoginStep4Fragment(), R.id.fl_container, bundle,
                        "add"
                    )
                }
            }

            else -> {
                // Both marks are true in this branch, so hasPwd and hasAuth are always stored as
                // true.
                PreferencesUtil.getInstance()
                    .putAppStatusBoolean("hasPwd", data.secretMark);
                PreferencesUtil.getInstance()
                    .putAppStatusBoolean("hasAuth", data.authMark);
                ProviderManager.getPushConfigProvider().setClientPushConfig();
                ToastUtils.getInstance()?.showRemind(R.string.user_login_success);
                ARouter.getInstance().build("/activity/LoginActivity").navigation();
                // Finishing the host activity removes the whole login flow after routing to
                // LoginActivity.
                activity?.finish()
                return
            }
        }
    }

    fun initGeetestManager(context: Context) {
        // Each call replaces the manager held by the view model.
        viewModel.commonGT4GeetestManager = (CommonGT4GeetestManager(context, object : CommonGT4GeetestManager.GeetestCallback {
            override fun onSuccess(account: AccountInfo, result: JSONObject?) {
                // A null result is ignored, and onFailure does nothing, so no code is sent in
                // either case.
                result?.let {
                    viewModel.setValidState(UserPhoneLoginVm.ValidState.Ending)
                    // The qualifier selects the fragment's account string, not the callback's
                    // AccountInfo parameter of the same name.
                    viewModel.sendVerificationCode(this@UserPhoneLoginStep2Fragment.account, it)
                }
            }

            override fun onFailure() {
            }
        }))
    }

    private fun resendVerificationCode() {
        viewModel.setValidState(UserPhoneLoginVm.ValidState.Ending)
        viewModel.sendVerificationCode(account, JSONObject())
    }

    private fun onPhoneCodeLengthChanged(length: Int) {
        // With 5 digits the button is disabled and the tip stays. Reaching 6 or more enables the
        // button and clears the tip.
        if (length >= 6) {
            requireView().findViewById<LinearLayout>(R.id.login_layout).isEnabled = true
            requireView().findViewById<TextView>(R.id.code_error_tip).text = ""
        } else {
            requireView().findViewById<LinearLayout>(R.id.login_layout).isEnabled = false
        }
    }
}
