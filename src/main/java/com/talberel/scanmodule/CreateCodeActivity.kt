/*
 * Shows the user's code as a QR image. initView subscribes to CloseOther events, attaches this
 * screen to CreateCodePresenter and asks it for the user code; the presenter answers through
 * createCode, which renders the text into a bitmap and shows it. onDestroy detaches the presenter
 * and unregisters from the bus, undoing the steps taken in initView.
 */
package com.talberel.scanmodule

import android.graphics.Bitmap

import com.alibaba.android.arouter.facade.annotation.Route
import com.talberel.base.base.BaseActivity
import com.talberel.common.event.CloseOther
import com.talberel.scanmodule.constract.CreateCodeConstract
import com.talberel.scanmodule.databinding.ScanActivityCreateCodeBinding
import com.talberel.scanmodule.presenter.CreateCodePresenter
import com.king.zxing.util.CodeUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/*
* ScanModule 生成二维码的界面
* */
@Route(path = "/scanModule/CreateCodeActivity")
class CreateCodeActivity : BaseActivity<ScanActivityCreateCodeBinding>(),
    CreateCodeConstract.ICreateCodeView {
    private val presenter by lazy { CreateCodePresenter() }
    override fun layoutId(): Int {
        return R.layout.scan_activity_create_code
    }

    override fun initData() {

    }

    override fun start() {
    }

    override fun initView() {
        EventBus.getDefault().register(this)

        presenter.attachView(this)
        // Must come after attachView so the presenter has a view to deliver the code to through
        // createCode.
        presenter.getUserCode()

        initClick()
    }

    fun initClick(){
        binding.ivBack.setOnClickListener {
            finish()
        }
    }



    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeOther(event: CloseOther?) {
        // Any posted CloseOther event closes this screen, and it is handled on the main thread.
        finish();
    }

    override fun dismissLoading() {
    }
    override fun createCode(data: String) {
        var bitmap: Bitmap? = null
        // The bitmap is encoded straight from the presenter's text with 300 as the pixel size; it
        // replaces whatever image scanCode held before.
        bitmap = CodeUtils.createQRCode(data, 300, null)
        binding.scanCode.setImageBitmap(bitmap)
    }

}
