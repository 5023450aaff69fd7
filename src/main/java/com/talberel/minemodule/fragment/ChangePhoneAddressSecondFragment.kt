/*
 * Second step of a phone number change: the user enters a new number and the verification code
 * requested for it, and the fragment submits these together with the old number and old code from
 * its arguments. Get-code taps are validated and throttled. They go through the Geetest captcha
 * when the manager exists and the stored "geeTestFlag" preference is true (default true);
 * otherwise the presenter requests the code directly. Through the view interface, startToTimer
 * starts the resend lockout, and nextStep posts Logout and CloseOther events and finishes the
 * activity. onDestroy detaches the presenter and releases the captcha manager and the timer.
 */
package com.talberel.minemodule.fragment

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.alibaba.fastjson.JSONObject
import com.talberel.base.base.BaseFragment
import com.talberel.base.preference.PreferencesUtil
import com.talberel.common.event.CloseOther
import com.talberel.common.event.Logout
import com.talberel.common.toast.ToastUtils
import com.talberel.common.utils.RegexMatchUtils
import com.talberel.common.utils.WordInputFilter
import com.talberel.common.verify.AccountInfo
import com.talberel.common.verify.CommonGT4GeetestManager
import com.talberel.common.widget.CommonBtnView
import com.talberel.minemodule.R
import com.talberel.minemodule.constract.ModifyUserInfoConatract
import com.talberel.minemodule.databinding.ActivityChangePhoneAddressSecondBinding
import com.talberel.minemodule.presenter.ModifyPhonePresenter
import org.greenrobot.eventbus.EventBus
import java.util.Calendar

class ChangePhoneAddressSecondFragment : BaseFragment<ActivityChangePhoneAddressSecondBinding>(),
    ModifyUserInfoConatract.ModifyPhoneView {

    /**
     * Wall-clock time of the last accepted get-code tap; it starts at 0, so the first tap always
     * passes the interval check.
     */
    private var lastClickTime = 0L
    private var countDownTimer:CountDownTimer?=null
    private var geetestManager: CommonGT4GeetestManager? = null
    /**
     * The check is strict: after a tap accepted at t=0, a tap at t=2000 is ignored and one at
     * t=2001 is accepted.
     */
    private val clickInterval = 2000//ms

    val mPresenter by lazy { ModifyPhonePresenter() }
    override fun getLayoutId() = R.layout.activity_change_phone_address_second

    override fun initView() {
        // Attached first, so presenter callbacks such as startToTimer and nextStep can reach this
        // view.
        mPresenter.attachView(this)

        // The number is capped at 11 characters and the code at 6; the pattern given to
        // WordInputFilter matches any whitespace character.
        binding.newPhoneAddress.filters = arrayOf(
            WordInputFilter("[^\\S]"),
            InputFilter.LengthFilter(11)
        )
        binding.etItemCode.filters = arrayOf(
            WordInputFilter("[^\\S]"),
            InputFilter.LengthFilter(6)
        )
        binding.commonNextBtn.run {
            setTextDesc(resources.getString(R.string.common_ok))
            setOnCallBackClickListener(object : CommonBtnView.OnCallBackClickListener {
                override fun onCallBackClick(id: Int) {
                    // The keyboard is hidden on every tap, even when validation then fails. The
                    // number is checked again because the field can change after the code was
                    // requested.
                    closeKeyBord(binding.etItemCode, binding.commonNextBtn.context)
                    if (validatePhone(binding.newPhoneAddress.text.toString())) {
                        checkValidityAndFinish(binding.etItemCode.text.toString())
                    }
                }
            })
        }

        binding.countdown.setOnClickListener { onGetCodeClick(it) }

        iniGeetest(context!!)
    }


    override fun lazyLoad() {}


    /**
     * Validation runs before the throttle, so an invalid number shows its toast on every tap and
     * never updates lastClickTime.
     */
    private fun onGetCodeClick(v: View) {
        val account = binding.newPhoneAddress.text.toString()
        if(!validatePhone(account)){
            return
        }
        val currentTimeMillis = Calendar.getInstance().timeInMillis
        if (currentTimeMillis - lastClickTime > clickInterval) {
            lastClickTime = currentTimeMillis
            if (geetestManager != null) {
                val geeTestFlag = PreferencesUtil.getInstance().getBoolean("geeTestFlag", true)
                if (geeTestFlag) {
                    // The captcha result arrives later in the onSuccess callback from iniGeetest,
                    // which makes the code request. Returning here skips the direct request, and
                    // lastClickTime is already updated.
                    geetestManager?.customVerity(AccountInfo(account, ""))
                    return
                }
            }
            // The direct path sends an empty JSONObject where the captcha path passes the captcha
            // result.
            mPresenter.getCodeNew(account, "modifyPhoneNew", JSONObject())
        }
    }



    /**
     * Only emptiness is checked here; a code shorter than 6 characters is still submitted.
     */
    fun checkValidityAndFinish(inputCode: String) {
        if (inputCode.isEmpty()) {
            ToastUtils.getInstance()
                ?.showRemind(resources.getString(R.string.common_enter_verification_code))
        } else {
            val args: Bundle? = arguments
            // The old number and old code come from the fragment arguments under the keys oldPhone
            // and oldVerificationCode.
            val oldPhone = args?.getString("oldPhone")
            val veriCofde = args?.getString("oldVerificationCode")
            val newPhone = binding.newPhoneAddress.text.toString()
            val verCode = binding.etItemCode.text.toString()
            mPresenter.changePhoneAddress(oldPhone!!, veriCofde!!, newPhone, verCode)
        }

    }

    fun closeKeyBord(mEditText: EditText, mContext: Context) {
        val imm = mContext
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(mEditText.windowToken, 0)
    }

    /**
     * Checks run in order: empty, longer than 200 characters, then the regex. The first failure
     * shows its toast and returns false.
     */
    private fun validatePhone(phone: String): Boolean {
        if (phone.isEmpty()) {
            ToastUtils.getInstance()?.showRemind(resources.getString(R.string.user_input_phone))
            return false
        }
        if (phone.length > 200) {
            ToastUtils.getInstance()?.showRemind(com.talberel.usermodule.R.string.mine_more_than_200)
            return false
        }
        if (!RegexMatchUtils.isValidPhone(phone)) {
            ToastUtils.getInstance()?.showRemind(resources.getString(R.string.user_valid_phone))
            return false
        }
        return true
    }

    override fun showLoading(msg: String?) {

    }

    private fun iniGeetest(context: Context) {
        geetestManager = CommonGT4GeetestManager(context, object : CommonGT4GeetestManager.GeetestCallback {
            override fun onSuccess(account: AccountInfo, jsonObject: JSONObject?) {
                mPresenter.getCodeNew(account.account, "modifyPhoneNew", jsonObject)
            }

            // A failed captcha changes nothing, so the user can tap again once the 2000 ms
            // interval has passed.
            override fun onFailure() {

            }
        })
    }

    override fun dismissLoading() {

    }

    override fun startToTimer(){
        startTimer()
    }

    /**
     * Runs after a successful change. Logout is posted before CloseOther, and then the host
     * activity is finished.
     */
    override fun nextStep() {
        ToastUtils.getInstance()?.showRemind(resources.getString(R.string.mine_saved))
        EventBus.getDefault().post(Logout("logout"))
        EventBus.getDefault().post(CloseOther("close"))
        activity?.finish()
    }

    /**
     * Greys out and disables the get-code button before the countdown starts.
     */
    fun startTimer() {
        binding.countdown.setTextColor(resources.getColor(com.talberel.usermodule.R.color.N2))
        binding.countdown.setBackgroundResource(com.talberel.usermodule.R.drawable.shape_wait_code)

        binding.countdown.isClickable = false

        //60秒倒计时
        countDownTimer = object : CountDownTimer(59999, 1000) {
            // The timer runs for 59999 ms in 1000 ms ticks. Integer division makes the first tick
            // show 59 (59999/1000). Clickability is forced off again on each tick.
            override fun onTick(millisUntilFinished: Long) {
                binding.countdown.isClickable = false
                val remain = (millisUntilFinished / 1000).toInt()
                binding.countdown.text = "${remain}s后重试"
            }

            // This restores clicks, text, colour and background. If the fragment has lost its
            // context, the text is set to null and the colour update is skipped.
            override fun onFinish() {
                binding.countdown.isClickable = true
                binding.countdown.text = context?.resources?.getString(R.string.common_get_code)
                context?.resources?.let {
                    val color = it.getColor(R.color.G5)
                    binding.countdown.setTextColor(color)
                }
                binding.countdown.setBackgroundResource(R.drawable.shape_get_code_negative)
            }
        }
        countDownTimer?.start()
    }

    /**
     * Cancelling the timer stops later ticks from writing to the binding of a destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
        geetestManager?.destroy()
        countDownTimer?.cancel()
    }
}
