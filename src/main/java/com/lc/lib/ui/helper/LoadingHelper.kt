/*
 * Shows one shared loading indicator, either as a borderless, undimmed Dialog on an Activity or as
 * a view inflated into a given ViewGroup. Each path keeps its latest instance in singleton state:
 * the dialog field, or a weak reference to the in-parent view. Each show call first runs the
 * matching dismiss, so a new dialog replaces the old one, and a tracked view already in the same
 * parent is removed. Both dismiss calls check initialization, so calling them before any show does
 * nothing.
 */
package com.lc.lib.ui.helper

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.TextView
import androidx.annotation.RawRes
import com.lc.lib.ui.R
import com.lc.lib.ui.widget.CustomColorLottieView
import java.lang.ref.WeakReference

@SuppressLint("StaticFieldLeak")
object LoadingHelper {
    /**
     * Latest dialog built by showLoading; the only reader, dismissLoading, checks isInitialized
     * first.
     */
    lateinit var dialog: Dialog
    /**
     * Weak, so get() may return null once nothing else holds the view; while attached, the parent
     * keeps it reachable.
     */
    lateinit var loadingView: WeakReference<View>

    @JvmStatic
    fun dismissLoading() {
        if (::dialog.isInitialized) {
            if (dialog.isShowing) {
                // A failure in dismiss is logged and swallowed, so callers never see it.
                try {
                    dialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.d("LoadingHelper", "存在页面的loading没有dismiss就销毁")
                }
            }
        }
    }

    @JvmStatic
    fun dismissLoadingInParent(parent: ViewGroup) {
        if (::loadingView.isInitialized) {
            loadingView.get()?.let {
                // If the tracked view is not a child of this parent, removeView leaves the parent
                // unchanged.
                parent.removeView(it)
            }
        }
    }

    @JvmStatic
    @JvmOverloads
    fun showLoading(context: Activity, dsl: (LoadingDsl.() -> Unit) = {}) {
        // Runs before the field is overwritten; otherwise the old dialog would stay on screen with
        // nothing left to dismiss it.
        dismissLoading()
        try {
            dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // The caller's block runs against a LoadingDsl wrapping default LoadingOptions, and
            // only the resulting options are read below.
            val loadingDsl = LoadingDsl(options = LoadingOptions()).apply(dsl)
            val options = loadingDsl.options
            val loadingView = LayoutInflater.from(context).inflate(if (options.isBottomHorizontal) {
                R.layout.loading_bottom_horizontal_layout
            } else {
                R.layout.loading_layout
            }, null)
            // Gravity is written into the window attributes; with no window, the null-safe calls
            // skip it.
            val layoutParams = dialog.window?.attributes
            if (options.isBottomHorizontal) {
                layoutParams?.gravity = Gravity.BOTTOM
            } else {
                layoutParams?.gravity = Gravity.CENTER
            }
            val av = loadingView.findViewById<CustomColorLottieView>(R.id.av_loading)
            val tip = loadingView.findViewById<TextView>(R.id.tv_content)
            // Null option fields keep the animation and color set by the layout itself.
            options.loadingJson?.let {
                av.setAnimation(it)
            }
            options.colorRes?.let {
                av.setColorRes(it)
            }
            // A null tip hides the TextView with GONE, so it takes no space.
            options.tipContent?.let {
                tip.visibility = View.VISIBLE
                tip.text = it
            } ?: let {
                tip.visibility = View.GONE
            }
            dialog.setCancelable(options.cancelable)
            dialog.setCanceledOnTouchOutside(options.canceledOnTouchOutside)
            dialog.setContentView(loadingView)
            // A transparent background and zero dim show only the layout content, with no dialog
            // frame and no darkened screen.
            dialog.window?.setBackgroundDrawable(
                ColorDrawable(0)
            )
            dialog.window?.setDimAmount(0f)
            dialog.show()
        } catch (e: Exception) {
            Log.d("LoadingHelper", "附着页面已被销毁，无法展示loading")
            e.printStackTrace()
        }
    }

    @JvmStatic
    @JvmOverloads
    fun showLoadingInParent(parent: ViewGroup, @RawRes jsonResId: Int = R.raw.loading) {
        dismissLoadingInParent(parent)
        // Inflated with no root, so the layout's own root params are ignored and addView gives it
        // the parent's default params.
        loadingView = WeakReference(LayoutInflater.from(parent.context).inflate(R.layout.loading_layout, null))
        val loadingView = loadingView.get()
        // Before attachment rootView is the inflated view itself.
        loadingView?.rootView?.setOnTouchListener { v, event -> consumeTouch(v, event) }
        loadingView?.apply {
            val av = findViewById<CustomColorLottieView>(R.id.av_loading)
            av.setAnimation(jsonResId)
            parent.addView(this)
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Centre the loading view inside the parent by padding it out
                    val parentWidth = parent.width
                    val parentHeight = parent.height
                    val width = width
                    val height = height
                    // For a 1080x1920 parent and a 200x200 view, the padding is 440 on the left
                    // and right and 860 on the top and bottom.
                    val hPadding = (parentWidth - width) / 2
                    val vPadding = (parentHeight - height) / 2
                    setPadding(hPadding, vPadding, hPadding, vPadding)
                    // Removed after the first pass, because the new padding triggers another
                    // layout and a rerun would measure the padded size.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    // Swallows every touch so the content under the loading view can't be used
    private fun consumeTouch(view: View, event: MotionEvent): Boolean {
        return true
    }
}
