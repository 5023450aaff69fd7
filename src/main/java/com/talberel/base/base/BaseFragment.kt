/*
 * Base fragment that inflates a data-binding layout, then builds the loading HUD and calls
 * initView once the view exists. lazyLoad runs at most once per instance: on whichever comes
 * second of onViewCreated and a visible user hint. The retry click calls lazyLoad directly and
 * skips that once-only guard. The lifecycle overrides forward to Sensors fragment tracking.
 */
package com.talberel.base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.classic.common.MultipleStatusView
import com.kaopiz.kprogresshud.KProgressHUD
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper

@Suppress("CAST_NEVER_SUCCEEDS")
abstract class BaseFragment<T : ViewDataBinding> : Fragment(), IView, View.OnTouchListener {

    /**
     * Neither flag is ever reset. If the view is destroyed and created again while the same
     * instance lives, lazyLoad does not run a second time.
     */
    private var isLazyLoaded = false//是否已经懒加载过
    private var isViewCreated = false//界面是否已创建完成

    //layoutid
    @LayoutRes
    abstract fun getLayoutId(): Int


    /**
     * 绑定 binding
     */
    lateinit var binding: T

    /**
     * 初始化 view
     */
    abstract fun initView()

    /**
     * 懒加载
     */
    abstract fun lazyLoad()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding.root
    }

    /**
     * loading
     */
    var progressHUD: KProgressHUD? = null

    /**
     * The MultipleStatusView
     */
    var mLayoutStatusView: MultipleStatusView? = null

    /**
     * 点击重试
     */

    open val mRetryClickListener = View.OnClickListener {
        lazyLoad()
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewCreated = true
        progressHUD = KProgressHUD.create(activity)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setCancellable(false)
            .setAnimationSpeed(2)
            .setDimAmount(0.5f)
        // initView runs before the lazy-load check, so lazyLoad always finds the views set up.
        initView()

        // Example: a pager page created off-screen has userVisibleHint false, so nothing loads
        // here. Its later setUserVisibleHint(true) triggers the load. A fragment outside a pager
        // keeps the default hint of true and loads right here.
        lazyLoadIfVisible()

        /**
         * 添加点击`
         */

        mLayoutStatusView?.setOnClickListener(mRetryClickListener)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }


    //#region 接口回调

    /**
     * 显示 loading
     */
    override fun showLoading(msg: String?) {
        progressHUD?.setLabel(msg)?.show()
    }

    /**
     * 隐藏 loading
     */
    override fun hideLoading() {
        if (progressHUD?.isShowing == true) {
            progressHUD?.dismiss()
        }
    }

    //#endregion

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A hint of false only reaches the tracking call.
        if (isVisibleToUser) {//是否加载完成,是否屏幕已展示
            lazyLoadIfVisible()
        }
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    private fun lazyLoadIfVisible() {
        // All three conditions are needed, and the flag is set after lazyLoad returns. If lazyLoad
        // throws, the flag stays false.
        if (userVisibleHint && isViewCreated && !isLazyLoaded) {
            lazyLoad()
            isLazyLoaded = true
        }
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Returning true consumes every touch event, so the view this listener is set on never
        // handles the touch itself.
        return true
    }

}
