/*
 * Shows a feedback screen with a title bar and a contact email that is read from preferences under
 * feedbackEmail. initData loads the email and initView writes it into the layout. The screen
 * therefore shows the stored email only if initData runs before initView; otherwise it shows the
 * empty default. The title bar's back button closes the activity through callTitleBack.
 */
package com.talberel.lechengyi.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.talberel.base.base.BaseActivity
import com.talberel.base.preference.PreferencesUtil
import com.talberel.common.utils.StatusBarUtil
import com.talberel.common.widget.CommonTitleView
import com.talberel.lechengyi.R
import com.talberel.lechengyi.databinding.ActivityFeedbakcPageBinding

/**
 * ARouter opens this activity through this path string.
 */
@Route(path = "/activity/FeedBackActivity")
class FeedBackActivity :BaseActivity<ActivityFeedbakcPageBinding>(),CommonTitleView.OnClickCommonTitle {

    var feedEmail = ""
    /**
     * A private accessor for the inherited binding, given its own JVM method name by JvmName.
     */
    @JvmName("feedbackBinding") private fun getBinding() = binding

    override fun layoutId(): Int {
        return R.layout.activity_feedbakc_page
    }

    override fun start() {

    }

    override fun initData() {
        feedEmail = PreferencesUtil.getInstance().getCodeString("feedbackEmail","")
    }

    override fun initView() {

        StatusBarUtil.darkMode(this)
        // Pads the title view so it sits below the status bar area.
        StatusBarUtil.setPaddingSmart(this,getBinding().feedbackTitleForBack)
        getBinding().feedbackTitleForBack.setTitle(resources.getString(R.string.home_feedback),0)
        getBinding().feedbackTitle.text = resources.getString(R.string.home_deal_problems)
        getBinding().emailTitle.text = resources.getString(R.string.home_email_feedback)
        getBinding().emailTv.text = feedEmail
        getBinding().feedbackTitleForBack.setOnClickCommonTitle(this)

    }

    override fun callTitleBack(id: Int) {
        // Only the back button id closes the screen; any other id is ignored.
        if (id==R.id.com_title_back){
            finish()
        }
    }
}
