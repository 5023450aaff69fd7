/*
 * Hosts ChangePhoneAddressFragment under the ARouter path declared on the class and passes it the
 * launching intent's extras as its arguments. The title's back button steps back through the
 * fragment back stack and closes the activity only when that stack is empty. A CloseOther event on
 * EventBus also finishes the activity, and it unregisters in onDestroy.
 */
package com.talberel.minemodule.activity

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.talberel.base.base.BaseActivity
import com.talberel.common.event.CloseOther
import com.talberel.common.utils.StatusBarUtil
import com.talberel.common.widget.CommonTitleView
import com.talberel.minemodule.R
import com.talberel.minemodule.databinding.ActivityChangePhoneAddressContainerBinding
import com.talberel.minemodule.fragment.ChangePhoneAddressFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/mineModule/ChangePhoneAddressActivity")
class ChangePhoneAddressActivity:BaseActivity<ActivityChangePhoneAddressContainerBinding>(),CommonTitleView.OnClickCommonTitle {
    lateinit var phoneAddressBundle: Bundle
    override fun layoutId(): Int {
        return R.layout.activity_change_phone_address_container
    }

    override fun initData() {
        EventBus.getDefault().register(this)
        // The activity must be launched with extras; without them the non-null assertion throws.
        phoneAddressBundle = intent.extras!!
        val phoneAddressFragment = ChangePhoneAddressFragment()
        phoneAddressFragment.arguments = phoneAddressBundle
        // The fragment is added only when the container is empty. After the activity is recreated,
        // the fragment restored by the fragment manager is kept rather than duplicated.
        if (supportFragmentManager.findFragmentById(R.id.change_phone_address_container) == null) {
            supportFragmentManager.beginTransaction()!!
                .add(R.id.change_phone_address_container, phoneAddressFragment)
                .commit()
        }
    }

    override fun initView() {
        StatusBarUtil.darkMode(this)
        StatusBarUtil.setPaddingSmart(this, binding.titleRl)
        binding.titleRl.setTitle(resources.getString(R.string.mine_change_email),View.VISIBLE)
        binding.titleRl.setOnClickCommonTitle(this)

    }

    override fun start() {

    }

    override fun callTitleBack(id: Int) {
       // Example: if the fragment has pushed one entry, the stack count is 1 and back pops to the
       // first screen. At a count of 0 the activity finishes.
       if(supportFragmentManager.backStackEntryCount == 0){
           finish()
       }else{
           supportFragmentManager.popBackStack()
       }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeOther(closeOther: CloseOther?) {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
