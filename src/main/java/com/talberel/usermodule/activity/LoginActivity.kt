/*
 * Hosts the login screen: initView places a LoginUsePasswordFragment in fl_login. A main-thread
 * CloseLogin event finishes the activity. Back presses go to the hosted fragment.
 */
package com.talberel.usermodule.activity

import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.talberel.common.event.CloseLogin
import com.talberel.usermodule.R
import com.talberel.usermodule.base.BaseVmActivity
import com.talberel.usermodule.base.BaseVmFragment
import com.talberel.usermodule.fragment.LoginUsePasswordFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/userModule/LoginActivity")
class LoginActivity : BaseVmActivity(R.layout.login_main_activity) {

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeLogin(close: CloseLogin?) {
        //关闭自己
        finish()
    }

    override fun initView(view: View) {
        super.initView(view)
        val loginFragment = LoginUsePasswordFragment()
        startFragment(loginFragment, R.id.fl_login)
    }

    /**
     * super is never called, so Back only reaches a BaseVmFragment in fl_login; with any other
     * fragment or none, nothing happens.
     */
    override fun onBackPressed() {
        supportFragmentManager.findFragmentById(R.id.fl_login).let {
            it as? BaseVmFragment
        }?.let {
            it.onBackPressed()
        }
    }
}
