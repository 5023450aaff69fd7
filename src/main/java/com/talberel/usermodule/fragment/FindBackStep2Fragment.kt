/*
 * Second step of password recovery: it sends a verification code to the account from the arguments
 * on entry. It sends again on resend or after a successful captcha callback, and it checks the
 * entered code through FindBackVm. The fragment reacts to the view model's loading, countdown and
 * check states. A "success" check adds the third step, with the account and the code carried in
 * the arguments.
 */
package com.talberel.usermodule.fragment

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels

import com.alibaba.fastjson.JSONObject
import com.talberel.common.utils.StatusBarUtil
import com.talberel.common.utils.StringUtils
import com.talberel.common.verify.AccountInfo
import com.talberel.common.verify.CommonGT4GeetestManager
import com.talberel.usermodule.R
import com.talberel.usermodule.base.BaseVm
import com.talberel.usermodule.base.BaseVmActivity
import com.talberel.usermodule.base.BaseVmFragment
import com.talberel.usermodule.vm.FindBackVm

import kotlinx.android.synthetic.main.user_find_back_step2_fragment.*

class FindBackStep2Fragment : BaseVmFragment(R.layout.user_find_back_step2_fragment), View.OnClickListener {

    // Scoped to this fragment, so the states observed below belong to this screen alone.
    val viewModel by viewModels<FindBackVm>()
    // Set from the arguments in initView; initData, resend and the click handler all read it, so
    // they rely on initView having run first.
    lateinit var account: String

    private fun onPhoneCodeLengthChanged(length: Int) {
        // The code counts as complete at six characters: five keeps the confirm button disabled,
        // while six enables it and clears any earlier error text.
        if (length >= 6) {
            phone_login.isEnabled = true
            code_error_tip.text = ""
        } else {
            phone_login.isEnabled = false
        }
    }

    private fun resendCode() {
        // An empty JSON object is sent in place of a captcha result.
        viewModel.sendVerificationCode(account, JSONObject())
    }

    private fun onCurStatusChanged(it: BaseVm.CurStatus?) {
        // The cast throws unless the host is a BaseVmActivity; every status other than Loading,
        // null included, hides the loader.
        val baseActivity = activity as BaseVmActivity
        if (it == BaseVm.CurStatus.Loading) {
            baseActivity.showLoading()
        } else {
            baseActivity.dismissLoading()
        }
    }

    private fun onValidStateChanged(state: FindBackVm.ValidState?) {
        // Counting starts the resend countdown and Ending cancels it; null and any other state
        // change nothing.
        when (state) {
            FindBackVm.ValidState.Counting -> {
                tv_valid_code.startTimeCount()
            }
            FindBackVm.ValidState.Ending -> {
                tv_valid_code.cancelCountDown()
            }
            else -> {}
        }
    }

    private fun onCheckStateChanged(state: FindBackVm.CheckState) {
        // Any message, "success" included, is written to the tip before navigation is decided.
        code_error_tip.text = state.text
        if (state.text == "success") {
            val bundle = arguments
            // This writes into the same arguments bundle that is handed to step 3, so that bundle
            // carries both account and verificationCode.
            bundle?.putString("verificationCode", phone_code.getPhoneCode())
            (activity as? BaseVmActivity)?.startFragment(FindBackStep3Fragment(), R.id.fl_container, arguments, "add")
            // Resetting the state means a later delivery of the stored value no longer reads
            // "success" and cannot add step 3 twice.
            viewModel.setCheckState(FindBackVm.CheckState(""))
        }
    }

    fun initGeetest(context: Context) {
        viewModel.commonGT4GeetestManager = CommonGT4GeetestManager(context, object : CommonGT4GeetestManager.GeetestCallback {
            // A captcha failure is ignored.
            override fun onFailure() {
            }

            override fun onSuccess(account: AccountInfo, jsonObject: JSONObject?) {
                // With a captcha result, the countdown is cancelled first and a code is requested
                // with that result attached; the this@ qualifier is needed because account alone
                // would be onSuccess's AccountInfo parameter.
                if (jsonObject != null) {
                    viewModel.setValidState(FindBackVm.ValidState.Ending)
                    viewModel.sendVerificationCode(this@FindBackStep2Fragment.account, jsonObject)
                }
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Entering the screen resets the countdown and requests the first code at once.
        viewModel.setValidState(FindBackVm.ValidState.Ending)
        viewModel.sendVerificationCode(account, JSONObject())
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        StatusBarUtil.darkMode(activity!!)
        StatusBarUtil.setPaddingSmart(activity!!, parent)
        account = arguments?.getString("account") ?: ""
        phone_login_tip.text = resources.getString(
            R.string.user_verify_valid_code_valid_code_sent_to_phone_number,
            StringUtils.getSecretPhone(account, null)
        )
        title_name.text = resources.getString(R.string.valid_code_sms_valid_tip)
        phone_code.setPhoneCodeLengthChangeListener { onPhoneCodeLengthChanged(it) }
        tv_valid_code.setValidCodeOnclickListener { resendCode() }
        // Makes the root clickable so taps do not fall through to the fragment below.
        parent.setOnClickListener(null)
        phone_login.setOnClickListener(this)
        title_back.setOnClickListener(this)
        initGeetest(activity!!)
    }

    override fun observeLiveData(rootView: View) {
        super.observeLiveData(rootView)
        // Observers are bound to the fragment itself as lifecycle owner.
        viewModel.curStatus.observe(this) { onCurStatusChanged(it) }
        viewModel.validState.observe(this) { onValidStateChanged(it) }
        viewModel.checkState.observe(this) { onCheckStateChanged(it) }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.phone_login -> {
                // Sends the account and the entered code for checking; the result arrives through
                // checkState.
                viewModel.checkVerificationCode(account, phone_code.getPhoneCode())
            }
            R.id.title_back -> {
                onBackPressed()
            }

        }

    }
}
