/*
 * Hosts the account recovery flow. When its view is set up, it places FindBackStep1Fragment into
 * fl_container and passes the launching intent's "account" extra as a fragment argument. Back
 * presses go to whatever fragment is in that container if it is a BaseVmFragment. Because
 * super.onBackPressed is never called, this method does not close the activity by itself.
 */
package com.talberel.usermodule.activity

import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import com.alibaba.android.arouter.facade.annotation.Route
import com.talberel.usermodule.R
import com.talberel.usermodule.base.BaseVmActivity
import com.talberel.usermodule.base.BaseVmFragment
import com.talberel.usermodule.fragment.FindBackStep1Fragment

@Keep
@Route(path = "/userModule/FindBackActivity")
class FindBackActivity :
    BaseVmActivity(R.layout.user_module_user_verification_activity) {
    override fun initView(rootView: View) {
        super.initView(rootView)
        startFragment(FindBackStep1Fragment(), R.id.fl_container, Bundle().apply {
            // If the intent has no "account" extra, getStringExtra returns null and null is put
            // into the bundle.
            putString("account", intent.getStringExtra("account"))
        })
    }

    /**
     * If the container holds no fragment, or one that is not a BaseVmFragment, the back press does
     * nothing.
     */
    override fun onBackPressed() {
        (supportFragmentManager.findFragmentById(R.id.fl_container) as? BaseVmFragment)?.onBackPressed()
    }
}
