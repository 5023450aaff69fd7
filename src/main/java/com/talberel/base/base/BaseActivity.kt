/*
 * Base activity that inflates a data-binding layout and then runs the subclass hooks in a fixed
 * order: initData, initView, start, and finally the retry click on the status view. A
 * non-cancellable spinner HUD backs the IView loading callbacks and is dismissed when the activity
 * is destroyed. Runtime permission results are passed to EasyPermissions, which calls back into
 * onPermissionsGranted or onPermissionsDenied here. Two helpers show and hide the soft keyboard
 * for a given EditText.
 */
package com.talberel.base.base

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.classic.common.MultipleStatusView
import com.kaopiz.kprogresshud.KProgressHUD
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import pub.devrel.easypermissions.EasyPermissions

@Suppress("CAST_NEVER_SUCCEEDS", "UNREACHABLE_CODE", "UNREACHABLE_CODE",
    "UNREACHABLE_CODE"
)
abstract class BaseActivity<T : ViewDataBinding> : AppCompatActivity(), IView, EasyPermissions.PermissionCallbacks {

    /**
     *获取layoutId
     */
    abstract fun layoutId(): Int

    /**
     *initView
     */
    abstract fun initView()

    /**
     *initData
     */
    abstract fun initData()

    /**
     * bind mRootView
     */
    lateinit var binding: T


    /**
     * loading
     */
    var progressHUD: KProgressHUD? = null

    /**
     * The MultipleStatusView
     */
    var mLayoutStatusView: MultipleStatusView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built before the layout so showLoading works from initData onward. It cannot be
        // cancelled, so only hideLoading, or onDestroy, closes it.
        progressHUD = KProgressHUD.create(this@BaseActivity)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setCancellable(false)
            .setAnimationSpeed(2)
            .setDimAmount(0.5f)
        // binding is lateinit, so touching it before this assignment throws; every hook below runs
        // after it and can use the views.
        binding = DataBindingUtil.setContentView(this, layoutId())
        // initData runs before initView, and start only after both. initListener comes last, so a
        // subclass must assign mLayoutStatusView inside one of these hooks for the retry click to
        // be attached.
        initData()
        initView()
        start()
        initListener()
    }

    /**
     *开始执行
     */
    abstract fun start()

    override fun onDestroy() {
        // Dismisses only a HUD that is actually showing, and does so before the activity's own
        // teardown in super.
        if (progressHUD?.isShowing == true) {
            progressHUD?.dismiss()
        }
        super.onDestroy()
    }

    /**
     * 点击重试
     */

    open val mRetryClickListener = View.OnClickListener {
        // A retry runs start() again, not initData or initView, so only the work that start does
        // is repeated. The click is then reported to Sensors analytics.
        start()
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    /**
     * 添加点击`
     */
    private fun initListener() {
        // The listener covers the whole status view, so a tap anywhere on it retries. Subclasses
        // can replace the behaviour by overriding mRetryClickListener. If the view is still null,
        // the safe call skips it.
        mLayoutStatusView?.setOnClickListener(mRetryClickListener)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        val buffer = StringBuffer()
        // Each denied permission is appended followed by a newline.
        for (s in perms) {
            buffer.append(s)
            buffer.append("\n")
        }
        buffer.replace(buffer.length - 2, buffer.length, "")
        EasyPermissions.somePermissionPermanentlyDenied(this, perms)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        Log.i("EasyPermissions", "获取成功的权限" + perms)
    }

    /**
     * super runs first. EasyPermissions then splits the results into granted and denied lists and
     * calls back onPermissionsGranted and onPermissionsDenied on this activity.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }


    //#region 公共方法

    /**
     * 关闭软键盘
     *
     */
    fun closeKeyBord(mEditText: EditText, mContext: Context) {
        val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the EditText's window token with no flags, so it hides whichever keyboard is
        // attached to that window.
        imm.hideSoftInputFromWindow(mEditText.windowToken, 0)
    }


    /**
     * 打开键盘
     */
    fun openKeyBord(mEditText: EditText, mContext: Context) {
        val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Focus is requested first because showSoftInput targets the focused view. SHOW_IMPLICIT
        // marks the request as not made by the user, so the system may decline or hide the
        // keyboard.
        mEditText.requestFocus()
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT)
    }


    //#endregion

    //#region 接口回调

    /**
     * 显示 loading
     */
    override fun showLoading(msg: String?) {
        // setLabel returns the HUD, so show is chained onto it. Before onCreate the HUD is null
        // and this does nothing.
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

}
