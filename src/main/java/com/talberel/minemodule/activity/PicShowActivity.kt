/*
 * Shows one image under a title, both passed as ARouter parameters. initView injects the
 * parameters first, then sets the title and loads picUrl with Glide into the image view, showing a
 * placeholder until it loads. The back button in the title bar, the hardware Back key, and a
 * CloseOther event all finish the activity.
 */
package com.talberel.minemodule.activity

import android.view.KeyEvent

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.talberel.base.base.BaseActivity
import com.talberel.common.event.CloseOther
import com.talberel.common.utils.StatusBarUtil
import com.talberel.common.widget.CommonTitleView
import com.talberel.minemodule.R
import com.talberel.minemodule.databinding.ActivityPicShowContainerBinding

import kotlin.jvm.JvmField

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/mineModule/PicShowActivity")
class PicShowActivity : BaseActivity<ActivityPicShowContainerBinding>(),
    CommonTitleView.OnClickCommonTitle {

    override fun start() {

    }

    /**
     * Filled in only by the ARouter inject call in initView; until then it keeps the default shown
     * here.
     */
    @Autowired(name = "picUrl")
    @JvmField
    var picUrl: String? = null

    @Autowired(name = "picTitle")
    @JvmField
    var picTitle: String = ""


    override fun initData() {
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        // Must come before the two lines that read picTitle and picUrl, or they would see the
        // defaults.
        ARouter.getInstance().inject(this)
        StatusBarUtil.darkMode(this)
        StatusBarUtil.setPaddingSmart(this,binding.picTitle)
        binding.picTitle.setTitle(picTitle, 0).setOnClickCommonTitle(this)
        // A null picUrl is passed to Glide as it is.
        Glide.with(this).load(picUrl).placeholder(R.mipmap.default_no_content).into(binding.pictureShow)
    }

    override fun layoutId(): Int {
        return R.layout.activity_pic_show_container
    }

    override fun callTitleBack(v: Int) {
        if (v == R.id.com_title_back) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Posted to close this screen together with the other screens that subscribe to CloseOther.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeOther(event: CloseOther?) {
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // finish() is called and the key event is still passed to super, which also handles Back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }
}
