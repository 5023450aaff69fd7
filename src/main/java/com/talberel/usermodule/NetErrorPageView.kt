/*
 * A routed activity that shows activity_net_error_page and does nothing in start or initData.
 * initView makes it the title's listener, and callTitleBack finishes the activity only when the
 * reported id is R.id.com_title_back.
 */
package com.talberel.usermodule

import com.alibaba.android.arouter.facade.annotation.Route
import com.talberel.base.base.BaseActivity
import com.talberel.common.widget.CommonTitleView
import com.talberel.usermodule.databinding.ActivityNetErrorPageBinding

@Route(path = "/userModule/NetErrorPageView")
class NetErrorPageView : BaseActivity<ActivityNetErrorPageBinding>(),
    CommonTitleView.OnClickCommonTitle {
    override fun start() {
    }

    override fun layoutId(): Int {
        return R.layout.activity_net_error_page
    }

    override fun initView() {
        binding.errorTitleForBack.setOnClickCommonTitle(this)
    }

    override fun initData() {
    }

    override fun callTitleBack(viewId: Int) {
        if (viewId == R.id.com_title_back) {
            finish()
        }
    }
}
