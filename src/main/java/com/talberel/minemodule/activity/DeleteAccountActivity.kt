/*
 * Hosts DeleteAccountFragment and routes back presses from both the title bar and the hardware
 * back key by the fragment back stack count. A count of 0 finishes the screen and a count of 1
 * pops one step. Any higher count finishes the screen, broadcasts CloseOther and opens the login
 * route. The activity listens on EventBus for ChangeTitle, which retitles it, and for CloseOther,
 * which finishes it.
 */
package com.talberel.minemodule.activity

import android.view.KeyEvent
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.talberel.base.base.BaseActivity
import com.talberel.common.event.ChangeTitle
import com.talberel.common.event.CloseOther
import com.talberel.common.utils.StatusBarUtil
import com.talberel.common.widget.CommonTitleView
import com.talberel.minemodule.R
import com.talberel.minemodule.databinding.ActivityDeleteAccountContainerBinding
import com.talberel.minemodule.fragment.DeleteAccountFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DeleteAccountActivity:BaseActivity<ActivityDeleteAccountContainerBinding>(),CommonTitleView.OnClickCommonTitle {
    override fun layoutId(): Int {
        return R.layout.activity_delete_account_container
    }

    override fun initData() {
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        StatusBarUtil.darkMode(this)
        StatusBarUtil.setPaddingSmart(this, binding.titleRl)
        binding.titleRl.setTitle(resources.getString(R.string.delete_account),View.VISIBLE).setOnClickCommonTitle(this)
        // The fragment is added only when the container is empty, so recreation does not stack a
        // second copy.
        if (supportFragmentManager.findFragmentById(R.id.delete_account_container) == null) {
            supportFragmentManager.beginTransaction()!!.add(R.id.delete_account_container, DeleteAccountFragment()).commit()
        }
    }

    override fun start() {

    }
    override fun callTitleBack(id: Int) {
        if (id == R.id.com_title_back){
            if(supportFragmentManager.backStackEntryCount == 0){
                finish()
            } else if (supportFragmentManager.backStackEntryCount == 1){
                supportFragmentManager.popBackStack()
            } else {
                // With two or more entries, back leaves the flow instead of popping. Subscribers
                // to CloseOther, such as the other activities here, finish too. The app then opens
                // the "/userModule/LoginActivity" route.
                finish()
                EventBus.getDefault().post(CloseOther("close"))
                ARouter.getInstance().build("/userModule/LoginActivity").navigation()
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Called from onKeyDown; it only finishes this activity.
     */
    fun backDelete() {
        finish()
    }
    /**
     * Mirrors callTitleBack for the hardware back key, and other keys are still passed on to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (supportFragmentManager.backStackEntryCount == 0) {
                backDelete()
            } else if (supportFragmentManager.backStackEntryCount == 1) {
                supportFragmentManager.popBackStack()
            } else {
                backDelete()
                EventBus.getDefault().post(CloseOther("close"))
                ARouter.getInstance().build("/userModule/LoginActivity").navigation()
            }
            // Returning true consumes the key, so the default back handling does not also pop or
            // finish.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeTitle(changeTitle: ChangeTitle?) {
        // The event's contents are ignored; every ChangeTitle sets the same scan_result title.
        binding.titleRl.setTitle(resources.getString(R.string.scan_result),View.VISIBLE)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeOther(closeOther: CloseOther?) {

        finish()
    }

}
