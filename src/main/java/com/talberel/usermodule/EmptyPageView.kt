/*
 * A placeholder screen reached through the router, with a title bar whose back button closes it.
 * It registers with the default EventBus in initData and unregisters in onDestroy. While
 * registered, a CloseOther event also closes it. Whenever it is destroyed, it posts
 * ChangeTab("home").
 */
package com.talberel.usermodule

import com.alibaba.android.arouter.facade.annotation.Route
import com.talberel.base.base.BaseActivity
import com.talberel.common.event.ChangeTab
import com.talberel.common.event.CloseOther
import com.talberel.common.widget.CommonTitleView
import com.talberel.usermodule.databinding.ActivityEmptyPageBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/userModule/EmptyPageView")
class EmptyPageView:BaseActivity<ActivityEmptyPageBinding>(),
    CommonTitleView.OnClickCommonTitle {
    override fun start() {

    }

    override fun layoutId(): Int {
        return R.layout.activity_empty_page
    }

    override fun initView() {
        binding.errorTitleForBack.setOnClickCommonTitle(this)
    }

    override fun initData() {
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This is posted on every destroy, including closes caused by the back button or by
        // CloseOther. It is sent before this screen unregisters.
        EventBus.getDefault().post(ChangeTab("home"))
        EventBus.getDefault().unregister(this)
    }
    override fun callTitleBack(viewId: Int) {
        if(viewId == R.id.com_title_back){
            finish()
        }
    }
    /**
     * MAIN thread mode delivers the event on the UI thread, so finish() runs there whichever
     * thread posted CloseOther.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeOther(event: CloseOther?){
        finish()
    }
}
