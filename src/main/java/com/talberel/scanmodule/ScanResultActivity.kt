/*
 * Shows the outcome of a client bind. initData reads the type extra and registers for events, and
 * initView fills the page from the code, clientName, bindDate and desc extras only when type
 * equals "client". The back arrow, the confirm button and any posted CloseOther event all finish
 * the screen, and onDestroy undoes the bus registration made in initData.
 */
package com.talberel.scanmodule

import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.talberel.base.base.BaseActivity
import com.talberel.common.event.CloseOther
import com.talberel.common.utils.StatusBarUtil
import com.talberel.common.widget.CommonTitleView
import com.talberel.scanmodule.databinding.ScanActivityResultBinding

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/*
* ScanModule 跳转结果页面
* */
@Route(path = "/scanModule/ScanResultActivity")
class ScanResultActivity : BaseActivity<ScanActivityResultBinding>(), CommonTitleView.OnClickCommonTitle {
    /**
     * This becomes null when the extra is absent, which fails the client check and leaves the
     * layout's default content shown.
     */
    var type: String? = ""

    override fun layoutId(): Int {
        return R.layout.scan_activity_result;
    }

    override fun initData() {
        type = intent.getStringExtra("type")
        EventBus.getDefault().register(this)
    }

    override fun start() {
    }

    override fun initView() {
        StatusBarUtil.darkMode(this)
        StatusBarUtil.setPaddingSmart(this, binding.titleRl)
        binding.titleRl.setTitle(resources.getString(R.string.home_my_agent), 0)
        binding.titleRl.setOnClickCommonTitle(this)
        // Must run after the views are bound; for any type other than "client" nothing here
        // changes the page.
        showResultIfClient()

        initClick()
    }


    override fun callTitleBack(id: Int) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeOther(event: CloseOther?) {
        finish();
    }

    fun showResultIfClient() {
        // A literal, case-sensitive compare, so a null or differently cased type skips the client
        // result.
        if ("client".equals(type)) {
            showClientResult()
        }
    }
    fun initClick() {
        binding.confirmBtn.setOnClickListener {
            finish();
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    fun showClientResult() {
        // Kotlin's nullable equals gives false for a missing code, so anything but exactly
        // "100000", including no code, takes the failure branch, which hides tag2 and bindDate and
        // puts desc into scanName.
        if (intent.getStringExtra("code").equals("100000")) {
            binding.tag2.visibility = View.VISIBLE
            binding.bindDate.visibility = View.VISIBLE
            binding.confirmBtn.text = resources.getString(R.string.common_ok)
            binding.ivScanShow.setImageResource(R.mipmap.scan_result_green)
            binding.scanResultTxt.text = resources.getString(R.string.scan_bind_success)
            binding.scanName.text = intent.getStringExtra("clientName")
            binding.bindDate.text = intent.getStringExtra("bindDate")
        } else {
            binding.tag2.visibility = View.GONE
            binding.bindDate.visibility = View.GONE
            // Both branches give the button the same text, so only the icon, message, labels and
            // visibility differ between them.
            binding.confirmBtn.text = resources.getString(R.string.common_ok)
            binding.ivScanShow.setImageResource(R.mipmap.scan_result_red)
            binding.scanResultTxt.text = resources.getString(R.string.scan_bind_fail)
            binding.tag1.text = resources.getString(R.string.scan_fail_reason)
            binding.scanName.text = intent.getStringExtra("desc")
        }
    }

}
