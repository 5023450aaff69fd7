/*
 * Final account-deletion screen. When its view is set up, it posts a ChangeTitle event. Its OK
 * button clears the stored personal task status for the current customer, posts Logout and then
 * CloseOther, and finishes the host activity.
 */
package com.talberel.minemodule.fragment

import com.talberel.base.base.BaseFragment
import com.talberel.base.preference.PreferencesUtil
import com.talberel.common.event.ChangeTitle
import com.talberel.common.event.CloseOther
import com.talberel.common.event.Logout
import com.talberel.common.widget.CommonBtnView
import com.talberel.minemodule.R
import com.talberel.minemodule.databinding.ActivityDeleteAccountResultBinding
import org.greenrobot.eventbus.EventBus

class DeleteAccountResultFragment : BaseFragment<ActivityDeleteAccountResultBinding>() {

    override fun getLayoutId() = R.layout.activity_delete_account_result

    override fun initView() {
        // Posted as soon as the view is initialised, before any tap.
        EventBus.getDefault().post(ChangeTitle("change"))
        binding.commonDeleteAccountBtn.run {
            setTextDesc(resources.getString(R.string.common_ok))
            setOnCallBackClickListener(object : CommonBtnView.OnCallBackClickListener {
                override fun onCallBackClick(id: Int) {
                    // The key is the stored customerCode plus "_personalTaskStatus"; for example,
                    // customer "A1" gives "A1_personalTaskStatus". The value is overwritten with
                    // an empty string rather than removed.
                    val customer =
                        PreferencesUtil.getInstance().getCodeString("customerCode", "")
                    PreferencesUtil.getInstance()
                        .putCodeString(customer + "_" + "personalTaskStatus", "")
                    //强制退出登录
                    EventBus.getDefault().post(Logout("logout"))
                    EventBus.getDefault().post(CloseOther("close"))
                    activity?.finish()
                }
            })
        }
    }

    override fun lazyLoad() {}
}
