/*
 * Full-screen image viewer opened through the route "/common/PhotoViewActivity". It pages through
 * the URLs in a PhotoUrlBean passed in the intent and shows "current/total" in the title. initView
 * reads the "currentPosition" and "dataBean" extras, attaches MyImageAdapter and
 * DepthPageTransformer to the ImageViewPager, and jumps to the starting page. A page listener then
 * keeps currentPosition and the title in step with swipes. initData applies dark status-bar
 * styling and padding to the title view. Both the title's back button and the hardware back key
 * close the screen.
 */
package com.talberel.common.utils

import android.view.KeyEvent
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.talberel.base.base.BaseActivity
import com.talberel.common.R
import com.talberel.common.databinding.ActivityPhotoViewBinding
import com.talberel.common.rnbean.PhotoUrlBean
import com.talberel.common.utils.adapter.MyImageAdapter
import com.talberel.common.utils.transform.DepthPageTransformer
import com.talberel.common.utils.viewpager.ImageViewPager
import com.talberel.common.widget.CommonTitleView

@Route(path = "/common/PhotoViewActivity")
class PhotoViewActivity : BaseActivity<ActivityPhotoViewBinding>(), CommonTitleView.OnClickCommonTitle {



    val TAG = PhotoViewActivity::class.java.simpleName
    private var mViewPager: ImageViewPager? = null

    /**
     * 当前位置
     */
    private var currentPosition = 0


    override fun layoutId(): Int = R.layout.activity_photo_view


    override fun initData() {
        StatusBarUtil.darkMode(this)
        StatusBarUtil.setPaddingSmart(this, binding.titleForBack)

    }

    override fun initView() {
        val intent = intent
        currentPosition = intent.getIntExtra("currentPosition", 0)


        // The cast throws if the "dataBean" extra is missing or is not a PhotoUrlBean.
        val dataBean: PhotoUrlBean = intent.getSerializableExtra("dataBean") as PhotoUrlBean

        val itemList = dataBean.imageUrl

        // The title is one-based. For example, position 0 with five images shows "1/5".
        binding.titleForBack.setTitle((currentPosition + 1).toString() + "/" + itemList.size, 0)


        val adapter = MyImageAdapter(itemList, this)

        mViewPager = binding.viewPagerPhoto

        binding.viewPagerPhoto.setPageTransformer(false, DepthPageTransformer())


        mViewPager!!.adapter = adapter
        // Passing false jumps straight to the requested page with no scroll animation.
        mViewPager!!.setCurrentItem(currentPosition, false)

        mViewPager!!.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Updated on every page change, so the title always matches the page being shown.
                currentPosition = position
                binding.titleForBack.setTitle((currentPosition + 1).toString() + "/" + itemList.size, 0)
            }
        })


        binding.titleForBack.setOnClickCommonTitle(this)
    }

    override fun start() = Unit

    override fun callTitleBack(viewId: Int) {
        // Only the back-button id closes the screen; clicks with any other id are ignored.
        if (viewId == R.id.com_title_back) {
            finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key finishes the activity explicitly, and the event is still passed on to the
        // default handling afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

}
