/*
 * Shows a read-only page with package details for three named React Native bundles. Each row gets
 * the bundle name, a version cut from the path of the bundle that is loaded, and a service version
 * read from preferences. The title bar's back button closes the page, and so does a CloseOther
 * event. The EventBus registration made in initData is undone in onDestroy.
 */
package com.talberel.minemodule.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.talberel.base.base.BaseActivity
import com.talberel.base.preference.PreferencesUtil
import com.talberel.common.event.CloseOther
import com.talberel.common.utils.StatusBarUtil
import com.talberel.common.widget.CommonTitleView
import com.talberel.minemodule.R
import com.talberel.minemodule.databinding.ActivityPackageInfoBinding
import com.lc.lib.rn.react.bean.RnApp
import com.lc.lib.rn.react.unpack.UnpackScriptLoadHelper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/mineModule/PackageInfoActivity")
class PackageInfoActivity : BaseActivity<ActivityPackageInfoBinding>(),
    CommonTitleView.OnClickCommonTitle {

    override fun start() {

    }

    override fun initData() {
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        StatusBarUtil.darkMode(this)
        StatusBarUtil.setPaddingSmart(this, binding.packageTitle)
        // The back image has to be set so that com_title_back exists for callTitleBack to match.
        binding.packageTitle.setBackImg(R.mipmap.common_nav_back,0)
        binding.packageTitle.setTitle(this.resources.getString(R.string.mine_package_info),0)
        binding.packageTitle.setOnClickCommonTitle(this)
        initViewShow()
    }

    override fun layoutId(): Int {
        return R.layout.activity_package_info
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun callTitleBack(v: Int) {
        if (v == R.id.com_title_back) {
            finish()
        }
    }

    /**
     * Runs on the main thread, so finish() is called from the UI thread even if the event is
     * posted elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeOther(event: CloseOther?) {
        finish()
    }

    /**
     * Three rows filled the same way; only the bundle name and the preference key differ.
     */
    private fun initViewShow() {
        /**
         * 积分
         */
        binding.productionPackage.setTxtTitle(resources.getString(R.string.mine_package_name))
            .setSubTitle("lcy-point")
            .setTxtDescName(resources.getString(R.string.mine_version_name))
            .setTxtPackageVersion(UnpackScriptLoadHelper.getLoadBundlePath(RnApp("lcy-point"))
                .substringBeforeLast('/').substringAfterLast('/'))
            .setTxtServiceName(resources.getString(R.string.mine_service_name))
            .setTxtServiceVersion(PreferencesUtil.getInstance().getString("point_version", ""))

        /**
         * 拼团或者活动新闻
         */
        binding.activityPackage.setTxtTitle(resources.getString(R.string.mine_package_name))
            .setSubTitle("lcy-news")
            .setTxtDescName(resources.getString(R.string.mine_version_name))
            .setTxtPackageVersion(
                UnpackScriptLoadHelper.getLoadBundlePath(RnApp("lcy-news"))
                .substringBeforeLast('/').substringAfterLast('/'))
            .setTxtServiceName(resources.getString(R.string.mine_service_name))
            .setTxtServiceVersion(PreferencesUtil.getInstance()
                .getString("news_version", ""))

        /**
         * 服务中心
         */
        binding.luckyPackage.setTxtTitle(resources.getString(R.string.mine_package_name))
            .setSubTitle("lcy-service-center")
            .setTxtDescName(resources.getString(R.string.mine_version_name))
            .setTxtPackageVersion(
                UnpackScriptLoadHelper.getLoadBundlePath(RnApp("lcy-service-center"))
                .substringBeforeLast('/').substringAfterLast('/'))
            .setTxtServiceName(resources.getString(R.string.mine_service_name))
            .setTxtServiceVersion(
                PreferencesUtil.getInstance().getString("service_version", ""))

    }
}
