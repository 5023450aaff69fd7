/*
 * Shows short custom toasts for operation results, manual code entry, reminders and warnings
 * through one lazily created shared instance that holds the current Toast. Each call inflates a
 * fresh layout and fills its icon and text fields. Most methods cancel the previous toast and
 * build a new one, so a new message replaces whatever is on screen. The String overloads of
 * showManualSuccess and showOperation instead reuse the held Toast and reset its view, duration
 * and gravity. All toasts here are short, centred and offset 200 pixels downward.
 */
package com.talberel.common.toast

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.talberel.base.BaseApp
import com.talberel.common.R

class ToastUtils private constructor() {

    /**
     * Holds the last toast shown, so the next call can either cancel it or reuse it.
     */
    private var toast: Toast? = null

    companion object {
        private var mToastUtils: ToastUtils? = null

        /**
         * Creates the instance on first read and returns that same object on every later read.
         */
        val instance: ToastUtils?
            get() {
                if (mToastUtils == null) {
                    mToastUtils = ToastUtils()
                }
                return mToastUtils
            }

        /**
         * The instance property already compiles to a JVM getter named getInstance, so this
         * function needs a different JVM name to avoid a clash. It returns the same object.
         */
        @JvmName("instanceForKotlin")
        fun getInstance(): ToastUtils? = instance
    }

    @SuppressLint("ShowToast", "InflateParams")
    fun showManualSuccess(text: Int, state: Int, snCode: String) {
        val mView = LayoutInflater.from(BaseApp.context).inflate(R.layout.item_manual_code_toast, null)
        val iv = mView.findViewById<ImageView>(R.id.iv_toast)
        val tv = mView.findViewById<TextView>(R.id.tv_toast)
        val tvCode = mView.findViewById<TextView>(R.id.tv_code)
        // There is no case for 0 here, so a loading state keeps the layout's default icon, unlike
        // in showOperation.
        when (state) {
            -1 -> iv.setImageResource(R.mipmap.failed_toast)
            1 -> iv.setImageResource(R.mipmap.success_toast)
        }
        tv.setText(text)
        // The code goes into its own field of the manual-code layout, beside the message.
        tvCode.text = snCode
        if (toast != null) {
            // Cancelling hides a toast that is still on screen before a new Toast is built below
            // with fresh settings.
            toast!!.cancel()
            toast = null
        }
        toast = Toast(BaseApp.context)
        toast!!.view = mView
        toast!!.duration = Toast.LENGTH_SHORT
        toast!!.setGravity(Gravity.CENTER, 0, 200)
        toast!!.show()
    }

    @SuppressLint("ShowToast", "InflateParams")
    fun showManualSuccess(text: String?, state: Int, snCode: String) {
        val mView = LayoutInflater.from(BaseApp.context).inflate(R.layout.item_manual_code_toast, null)
        val iv = mView.findViewById<ImageView>(R.id.iv_toast)
        val tv = mView.findViewById<TextView>(R.id.tv_toast)
        val tvCode = mView.findViewById<TextView>(R.id.tv_code)
        when (state) {
            -1 -> iv.setImageResource(R.mipmap.failed_toast)
            1 -> iv.setImageResource(R.mipmap.success_toast)
        }
        tv.text = text
        tvCode.text = snCode
        // Unlike the Int overload, this path keeps the held toast and only replaces its view and
        // settings, without cancelling what is showing.
        if (toast == null) {
            toast = Toast(BaseApp.context)
        }
        toast!!.view = mView
        toast!!.duration = Toast.LENGTH_SHORT
        toast!!.setGravity(Gravity.CENTER, 0, 200)
        toast!!.show()
    }

    @SuppressLint("ShowToast", "InflateParams")
    fun showOperation(text: Int, state: Int) {
        val mView = LayoutInflater.from(BaseApp.context).inflate(R.layout.item_operation_toast, null)
        val iv = mView.findViewById<ImageView>(R.id.iv_toast)
        val tv = mView.findViewById<TextView>(R.id.tv_toast)
        // 0 selects loading, -1 failed and 1 success. Other values keep the layout's default
        // image.
        when (state) {
            0 -> iv.setImageResource(R.mipmap.loading_toast)
            -1 -> iv.setImageResource(R.mipmap.failed_toast)
            1 -> iv.setImageResource(R.mipmap.success_toast)
        }
        // Resolved as a string resource id, like the other Int overloads.
        tv.setText(text)
        if (toast != null) {
            toast!!.cancel()
            toast = null
        }
        toast = Toast(BaseApp.context)
        toast!!.view = mView
        toast!!.duration = Toast.LENGTH_SHORT
        toast!!.setGravity(Gravity.CENTER, 0, 200)
        toast!!.show()
    }

    @SuppressLint("ShowToast", "InflateParams")
    fun showOperation(text: String?, state: Int) {
        val mView = LayoutInflater.from(BaseApp.context).inflate(R.layout.item_operation_toast, null)
        val iv = mView.findViewById<ImageView>(R.id.iv_toast)
        val tv = mView.findViewById<TextView>(R.id.tv_toast)
        when (state) {
            0 -> iv.setImageResource(R.mipmap.loading_toast)
            -1 -> iv.setImageResource(R.mipmap.failed_toast)
            1 -> iv.setImageResource(R.mipmap.success_toast)
        }
        tv.text = text
        // This is the same reuse path as the String showManualSuccess. Because duration and
        // gravity are reassigned on every call, a reused toast still shows short and centred.
        if (toast == null) {
            toast = Toast(BaseApp.context)
        }
        toast!!.view = mView
        toast!!.duration = Toast.LENGTH_SHORT
        toast!!.setGravity(Gravity.CENTER, 0, 200)
        toast!!.show()
    }

    @SuppressLint("ShowToast", "InflateParams")
    fun showRemind(text: Int) {
        val mView = LayoutInflater.from(BaseApp.context).inflate(R.layout.item_remind_toast, null)
        val tv = mView.findViewById<TextView>(R.id.tv_toast)
        // The remind layout has no icon, so only the message is filled in.
        tv.setText(text)
        if (toast != null) {
            toast!!.cancel()
            toast = null
        }
        toast = Toast(BaseApp.context)
        toast!!.view = mView
        toast!!.duration = Toast.LENGTH_SHORT
        toast!!.setGravity(Gravity.CENTER, 0, 200)
        toast!!.show()
    }

    @SuppressLint("ShowToast", "InflateParams")
    fun showRemind(text: String?) {
        val mView = LayoutInflater.from(BaseApp.context).inflate(R.layout.item_remind_toast, null)
        val tv = mView.findViewById<TextView>(R.id.tv_toast)
        // A null text shows an empty label.
        tv.text = text
        if (toast != null) {
            toast!!.cancel()
            toast = null
        }
        toast = Toast(BaseApp.context)
        toast!!.view = mView
        toast!!.duration = Toast.LENGTH_SHORT
        toast!!.setGravity(Gravity.CENTER, 0, 200)
        toast!!.show()
    }

    /**
     * There is no state parameter here: the icon is always the warning image. The text is
     * non-null, unlike the other String overloads.
     */
    fun showWarningOperation(text: String) {
        val mView = LayoutInflater.from(BaseApp.context).inflate(R.layout.item_operation_toast, null)
        val iv = mView.findViewById<ImageView>(R.id.iv_toast)
        val tv = mView.findViewById<TextView>(R.id.tv_toast)
        iv.setImageResource(R.mipmap.warning_toast)
        tv.text = text
        if (toast != null) {
            // Cancels the previous toast, as showRemind does, so the warning replaces it
            // immediately.
            toast!!.cancel()
            toast = null
        }
        toast = Toast(BaseApp.context)
        toast!!.view = mView
        toast!!.duration = Toast.LENGTH_SHORT
        toast!!.setGravity(Gravity.CENTER, 0, 200)
        toast!!.show()
    }
}
