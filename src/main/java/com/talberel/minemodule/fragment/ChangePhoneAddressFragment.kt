/*
 * First step of changing the account's phone number: it shows the current number, requests a code
 * to it and checks that code before moving on. A code request goes through the captcha manager's
 * callback when it is enabled, and otherwise straight to the presenter. The presenter reaches back
 * through the ModifyPhoneView callbacks: startToTimer starts the resend countdown, and nextStep
 * opens the second fragment. The old number and the typed code are passed to that fragment in a
 * Bundle.
 */
package com.talberel.minemodule.fragment

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.InputFilter
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.alibaba.fastjson.JSONObject
import com.talberel.base.base.BaseFragment
import com.talberel.base.preference.PreferencesUtil
import com.talberel.common.extensions.setDefaultAnim
import com.talberel.common.toast.ToastUtils
import com.talberel.common.utils.WordInputFilter
import com.talberel.common.verify.AccountInfo
import com.talberel.common.verify.CommonGT4GeetestManager
import com.talberel.common.widget.CommonBtnView
import com.talberel.minemodule.R
import com.talberel.minemodule.constract.ModifyUserInfoConatract
import com.talberel.minemodule.databinding.ActivityChangePhoneAddressFirstBinding
import com.talberel.minemodule.presenter.ModifyPhonePresenter
import java.util.Calendar

/**
 * Bundle keys that nextStep uses to hand the old number and the code to
 * ChangePhoneAddressSecondFragment.
 */
const val OLD_PHONE = "oldPhone"
const val OLD_VERIFICATION_CODE = "oldVerificationCode"

class ChangePhoneAddressFragment :
    BaseFragment<ActivityChangePhoneAddressFirstBinding>(),
    ModifyUserInfoConatract.ModifyPhoneView {

    val mPresenter by lazy { ModifyPhonePresenter() }
    private var countDownTimer: CountDownTimer? = null
    /**
     * Minimum gap between accepted countdown taps; because lastClickTime starts at 0, the first
     * tap always passes.
     */
    private val clickIntervalMs = 2000
    private var lastClickTime: Long = 0 // 上次点击的时间
    var account: String = ""
    private var geetestManager: CommonGT4GeetestManager?=null

    override fun getLayoutId(): Int {
        return R.layout.activity_change_phone_address_first
    }

    override fun initView() {
        mPresenter.attachView(this)
        // A missing "account" argument becomes the text "null" here, since toString is called on
        // the nullable result.
        account = arguments?.getString("account").toString()
        binding.tvPhoneAddress.text = account
        // Typed codes cannot contain whitespace and are cut to at most 6 characters.
        binding.etItemCode.filters = arrayOf(
            WordInputFilter("[^\\S]"),//不允许空格
            InputFilter.LengthFilter(6)
        )
        binding.countdown.setOnClickListener {
            val currentTimeMs = Calendar.getInstance().timeInMillis
            // With the last accepted tap at 10000 ms, a tap at 11500 ms is ignored, while one at
            // 12001 ms is accepted and becomes the new lastClickTime.
            if (currentTimeMs - lastClickTime > clickIntervalMs) {
                lastClickTime = currentTimeMs // 更新上次点击时间
                if(geetestManager != null){
                    // The flag defaults to true when it is not stored, so the captcha runs unless
                    // it is explicitly turned off; the code request then comes from onSuccess in
                    // initGeetestManager.
                    val needGtV4=PreferencesUtil.getInstance().getBoolean("geeTestFlag",true)
                    if(needGtV4) {
                        geetestManager?.customVerity(AccountInfo(account, ""))
                       return@setOnClickListener
                    }
                }
                // Used when no captcha manager exists or the flag is false, with an empty JSON
                // object in place of captcha data.
                mPresenter.getCodeOld(account, "modifyPhoneOld", JSONObject()) // 执行点击事件
            }
        }
        binding.commonNextBtn.apply {
            setTextDesc(resources.getString(R.string.common_next))
            setOnCallBackClickListener(object : CommonBtnView.OnCallBackClickListener {
                override fun onCallBackClick(source: Int) {
                    closeKeyBord(binding.etItemCode, context)
                    checkValidityAndNext()
                }
            })
        }
        initGeetestManager(context!!)
    }

    /**
     * 倒计时方法
     */
    fun startTimer() {
        binding.countdown.setTextColor(resources.getColor(com.talberel.usermodule.R.color.N2))
        binding.countdown.setBackgroundResource(com.talberel.usermodule.R.drawable.shape_wait_code)
        binding.countdown.isClickable = false
        // Just under 60 seconds with 1-second ticks; the first tick shows 59999 / 1000 = 59 by
        // integer division.
        countDownTimer = object : CountDownTimer(59999, 1000) {
            override fun onFinish() {
                // Makes the button tappable again and restores its request-code text, colour and
                // background.
                binding.countdown.isClickable = true
                binding.countdown.text = context?.resources?.getString(R.string.common_get_code)
                context?.resources?.getColor(R.color.G5)
                    ?.let { binding.countdown.setTextColor(it) }
                binding.countdown.setBackgroundResource(R.drawable.shape_get_code_negative)
            }

            override fun onTick(millisUntilFinished: Long) {
                binding.countdown.isClickable = false
                binding.countdown.text = "${millisUntilFinished.toInt() / 1000}s后重试"
            }
        }
        countDownTimer!!.start()
    }

    /**
     * 核验当前验证码是否正确
     */
    fun checkValidityAndNext() {
        // Only emptiness is checked here; the code itself is validated by the presenter's
        // verificationCodeOld request.
        if (binding.etItemCode.text.toString().isEmpty()) {
            ToastUtils.getInstance()
                ?.showRemind(resources.getString(R.string.common_enter_verification_code))
        } else {
            mPresenter.verificationCodeOld(
                account,
                "modifyPhoneOld",
                binding.etItemCode.text.toString()
            )
        }
    }

    fun closeKeyBord(mEditText: EditText, mContext: Context) {
        val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(mEditText.windowToken, 0)
    }

    override fun lazyLoad() {

    }

    override fun showLoading(msg: String?) {

    }

    override fun dismissLoading() {

    }

    override fun startToTimer() {
        startTimer()
    }

    override fun nextStep() {
        val changeNewFragment = ChangePhoneAddressSecondFragment()
        // 向下一个 Fragment 传递手机号和验证码
        val bundle = Bundle()
        bundle.putString(OLD_PHONE, account)
        bundle.putString(OLD_VERIFICATION_CODE, binding.etItemCode.text.toString())
        changeNewFragment.arguments = bundle
        parentFragmentManager.beginTransaction().setDefaultAnim()
            .replace(
                R.id.change_phone_address_container,
                changeNewFragment
            )
            .addToBackStack(null).commit()
        // Clears the field so it is empty when the user comes back to this step from the back
        // stack.
        binding.etItemCode.setText("")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the view, releases the captcha manager and cancels the timer, so that no tick
        // touches the binding after destroy.
        mPresenter.detachView()
        geetestManager?.destroy()
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
    }
    fun initGeetestManager(context: Context){
        geetestManager = CommonGT4GeetestManager(context,object :
            CommonGT4GeetestManager.GeetestCallback{
            override fun onSuccess(info: AccountInfo, geetestJson: JSONObject?) {
                //验证成功回调
                mPresenter.getCodeOld(info.account,"modifyPhoneOld",geetestJson)
            }

            // A failed captcha does nothing, so the user can simply tap again once the 2-second
            // gap has passed.
            override fun onFailure() {
            }
        })
    }
}
