/*
 * Second step of account deletion: it shows the stored account phone, requests a verification code
 * (through CommonGT4GeetestManager when one exists and the geeTestFlag preference allows it), and
 * sends the phone and entered code to DeleteAccountPresenter. The presenter answers through the
 * DeleteAccountView callbacks: startToTimer runs a resend countdown of about a minute on the
 * countdown button, and toResult wipes the stored login data and shows
 * DeleteAccountResultFragment. The presenter is attached at the start of initView and detached in
 * onDestroy, where the timer is also cancelled.
 */
package com.talberel.minemodule.fragment

import android.content.Context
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
import com.talberel.minemodule.databinding.ActivityDeleteAccountTwoBinding
import com.talberel.minemodule.presenter.DeleteAccountPresenter
import java.util.Calendar

class DeleteAccountSecondFragment : BaseFragment<ActivityDeleteAccountTwoBinding>(), ModifyUserInfoConatract.DeleteAccountView {

    /**
     * Time of the last accepted tap on the countdown button; because it starts at 0, the first tap
     * always passes the interval check.
     */
    private var lastClickTime: Long = 0
    private var geetestManager: CommonGT4GeetestManager? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set once in initView from the field just filled with the stored account_phone value, so it
     * is empty if none is stored and ignores later edits; every code request and the delete call
     * use it.
     */
    var currentAccountPhone = ""
    val mPresenter by lazy { DeleteAccountPresenter() }
    /**
     * Taps closer than this many milliseconds to the last accepted one are dropped: after an
     * accepted tap at 10000 ms, one at 11500 ms is ignored, one at 12001 ms is sent, and one at
     * exactly 12000 ms is still ignored because the test is strictly greater.
     */
    private val clickIntervalMs = 2000

    override fun getLayoutId(): Int {
        return R.layout.activity_delete_account_two
    }

    /**
     * The Geetest manager is created in initView, so it is released here along with the fragment;
     * the presenter lets go of this view, so a late answer touches nothing.
     */
    override fun onDestroy() {
        // Stops pending ticks and onFinish, which would otherwise keep writing to the binding
        // after the fragment is gone.
        countDownTimer?.cancel()
        mPresenter.detachView()
        super.onDestroy()
        geetestManager?.apply {
            if (this != null) {
                destroy()
            }
        }

    }

    override fun initView() {
        mPresenter.attachView(this)
        binding.accountPhone.setText(PreferencesUtil.getInstance().getCodeString("account_phone", ""))
        binding.commonNextBtn.apply {
            currentAccountPhone = binding.accountPhone.text.toString()
            // Assigning the array replaces any filters set by the layout; LengthFilter caps the
            // code at six characters.
            binding.etItemCode.filters = arrayOf<InputFilter>(WordInputFilter("[^\\S]"), InputFilter.LengthFilter(6))
            setTextDesc(resources.getString(R.string.delete))
            setOnCallBackClickListener(object : CommonBtnView.OnCallBackClickListener {

                override fun onCallBackClick(position: Int) {
                    closeKeyBord(binding.etItemCode, context)
                    val codeText = binding.etItemCode.text.toString()
                    // Only an empty field is stopped here, and the keyboard has already been
                    // hidden in both cases; any non-empty code up to the cap is sent together with
                    // currentAccountPhone.
                    if (codeText.isEmpty()) {
                        ToastUtils.getInstance()?.showRemind(R.string.common_enter_verification_code)
                    } else {
                        mPresenter.deleteAccount(currentAccountPhone, codeText)
                    }
                }
            })
        }

        // Debounce repeated taps on the "get code" button
        binding.countdown.setOnClickListener {
            val currentTime = Calendar.getInstance().timeInMillis
            if (currentTime - lastClickTime > clickIntervalMs) {
                lastClickTime = currentTime
                sendVerificationCode()
            }
        }
        // The button stays disabled until a countdown ends or Geetest fails. initGeetest must run
        // before the first send, or geetestManager is still null and the Geetest step is skipped.
        binding.countdown.isClickable = false
        // setOnClickListener makes a view clickable, so the isClickable = false above must come
        // after it; context!! throws if the fragment has no context at this point.
        initGeetest(context!!)
        sendVerificationCode()
    }

    override fun lazyLoad() {
    }

    fun closeKeyBord(mEditText: EditText, mContext: Context) {
        val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(mEditText.windowToken, 0)
    }

    fun initGeetest(context: Context) {
        geetestManager =
                CommonGT4GeetestManager(context, object : CommonGT4GeetestManager.GeetestCallback {

                    override fun onSuccess(account: AccountInfo, jsonObject: JSONObject?) {
                        // The account comes from the AccountInfo built in sendVerificationCode,
                        // and the check's JSON result is sent along with the code request.
                        mPresenter.getCode(account.getAccount(), jsonObject)
                    }

                    override fun onFailure() {
                        // No code was requested, so the button is made tappable again to let the
                        // user retry.
                        binding.countdown.isClickable = true
                    }

                })
    }

    fun sendVerificationCode() {
        // The flag defaults to true, so the check runs unless the preference is stored as false;
        // with no manager or with the flag off, the code is requested at once with an empty
        // JSONObject.
        val isOpenGeeTest = PreferencesUtil.getInstance().getBoolean("geeTestFlag", true)
        if (geetestManager != null && isOpenGeeTest == true) {
            geetestManager?.customVerity(AccountInfo(currentAccountPhone, ""))
        } else {
            mPresenter.getCode(currentAccountPhone, JSONObject())
        }
    }

    fun startToGetCode() {
        binding.countdown.setTextColor(resources.getColor(com.talberel.usermodule.R.color.N2))
        binding.countdown.setBackgroundResource(com.talberel.usermodule.R.drawable.shape_wait_code)
        binding.countdown.isClickable = false
        // Cancels any running timer so that two countdowns never write the label at the same time.
        countDownTimer?.cancel()
        // Counts 59999 ms in 1000 ms steps, and the label shows whole seconds by integer division,
        // so the first tick reads 59 (59999 / 1000).
        countDownTimer = object : CountDownTimer(59999L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                binding.countdown.isClickable = false
                val number = (millisUntilFinished / 1000).toInt().toString()
                binding.countdown.text = "${number}s后重试"
            }

            override fun onFinish() {
                binding.countdown.isClickable = true
                binding.countdown.text = context?.resources?.getString(R.string.common_get_code)
                context?.resources?.apply {
                    binding.countdown.setTextColor(getColor(R.color.G5))
                }
                binding.countdown.setBackgroundResource(R.drawable.shape_get_code_negative)
            }
        }.start()
    }

    override fun startToTimer() {
        startToGetCode()
    }

    override fun toResult() {
        //清除本地账户数据
        PreferencesUtil.getInstance().putCodeString("user_key", "default")
        PreferencesUtil.getInstance().apply {
            putCodeString("token", "")
            putAppStatusBoolean("hasPwd", false)
            putAppStatusBoolean("hasAuth", false)
            putAppStatusBoolean("isActive", false)
            putCodeString("customerCode", "")
            putAppStatusBoolean("isLogin", false)
        }
        val transaction = parentFragmentManager.beginTransaction()
        // The transaction replaces this step inside delete_account_container and is added to the
        // back stack, so pressing back brings this fragment back.
        transaction.setDefaultAnim().replace(R.id.delete_account_container,
                DeleteAccountResultFragment())
                .addToBackStack(null)
                .commit()
        PreferencesUtil.getInstance().putCodeString("parent_customer_code", "")
    }

    override fun showLoading(msg: String?) {

    }

    override fun dismissLoading() {

    }
}
