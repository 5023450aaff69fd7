/*
 * First step of password recovery by phone: it collects an account number and enables the next
 * button only once that number reaches 11 characters. On tap it validates the number and adds the
 * second step, passing the account in its arguments. An account passed in is prefilled, and if the
 * field's text contains "****", the stored argument value is used in its place.
 */
package com.talberel.usermodule.fragment

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.view.View

import com.talberel.common.toast.ToastUtils
import com.talberel.common.utils.RegexMatchUtils
import com.talberel.common.utils.StatusBarUtil
import com.talberel.common.utils.WordInputFilter
import com.talberel.usermodule.R
import com.talberel.usermodule.base.BaseVmActivity
import com.talberel.usermodule.base.BaseVmFragment
import com.talberel.usermodule.widget.SimpleTextChangedListener

import kotlinx.android.synthetic.main.user_find_back_step1_fragment.*

class FindBackStep1Fragment : BaseVmFragment(R.layout.user_find_back_step1_fragment) {

    // Account received through the "account" argument; empty when none is given.
    private var maskedAccount = ""

    fun isPhoneComplete(): Boolean {
        // Counts the resolved account, not just the field's text: typing 10 digits leaves this
        // false, and the 11th digit makes it true.
        return getInputAccount().length >= 11
    }

    // A masked account ("****") stands for the account passed in through the arguments
    fun getInputAccount(): String {
        return if (!TextUtils.isEmpty(login_username.text.toString().trim()) && login_username.text.toString().trim().contains("****")) {
            maskedAccount
        } else {
            login_username.text.toString().trim()
        }
    }

    fun goToStep2() {
        // Validation runs on the resolved account, so a prefilled masked value passes or fails as
        // the argument string itself; step 2 reads the same "account" key.
        if (RegexMatchUtils.isValidPhone(getInputAccount())) {
            val bundle = Bundle()
            bundle.putString("account", getInputAccount())
            (activity as? BaseVmActivity)?.startFragment(FindBackStep2Fragment(), R.id.fl_container, bundle, "add")
        } else {
            ToastUtils.getInstance()?.showRemind(R.string.user_valid_phone)
        }
    }

    fun setInputFilters() {
        // The length filter caps input at 11 characters, which matches the completeness check; the
        // other patterns target whitespace, CJK ideographs and several emoji blocks.
        login_username.filters = arrayOf(
            WordInputFilter("[^\\S]"),
            WordInputFilter("[\\u4e00-\\u9fa5]"),
            InputFilter.LengthFilter(11),
            WordInputFilter("[\\x{1F300}-\\x{1F5FF}\\x{1F600}-\\x{1F64F}\\x{1F900}-\\x{1F9FF}\\x{1F680}-\\x{1F6FF}\\x{2600}-\\x{26FF}\\x{2700}-\\x{27BF}]")
        )
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        setInputFilters()
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        // activity!! throws if the fragment is not attached when the view is set up.
        StatusBarUtil.darkMode(activity!!)
        StatusBarUtil.setPaddingSmart(activity!!, parent)
        maskedAccount = arguments?.getString("account") ?: ""
        // The watcher is registered before setText so that the prefilled value already drives the
        // next button's enabled state.
        login_username.addTextChangedListener(object : SimpleTextChangedListener() {
            override fun afterTextChanged(s: Editable?) {
                next_button.isEnabled = isPhoneComplete()
            }
        })
        login_username.setText(maskedAccount)
        title_name.text = resources.getText(R.string.user_forget_pwd_get_password_by_phone1)
        // A null listener still makes the root clickable, so it consumes taps instead of letting
        // them reach views beneath this added fragment.
        parent.setOnClickListener(null)
        next_button.setOnClickListener { goToStep2() }
        title_back.setOnClickListener { onBackPressed() }
    }
}
