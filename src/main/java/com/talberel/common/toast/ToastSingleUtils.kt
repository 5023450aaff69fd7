/*
 * Shows short custom toasts through one lazily created shared instance that keeps a single Toast
 * across calls. Each show method inflates a fresh layout and fills it. It then either builds the
 * Toast on first use, or only swaps the view of the existing one, before calling show again.
 * Duration and gravity are set only when the Toast is created, so every later call inherits them.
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

class ToastSingleUtils private constructor() {

    companion object {
        private var mToastUtils: ToastSingleUtils? = null

        /**
         * Creates the instance on first read and returns that same object on every later read.
         */
        val instance: ToastSingleUtils?
            get() {
                if (mToastUtils == null) {
                    mToastUtils = ToastSingleUtils()
                }
                return mToastUtils
            }
    }

    /**
     * Null until the first show call and never reset in this class, so every toast after the first
     * reuses this object with a new view.
     */
    private var toast: Toast? = null

    @SuppressLint("ShowToast", "InflateParams")
    fun showOperation(text: Int, state: Int) {
        val mView = LayoutInflater.from(BaseApp.context).inflate(R.layout.item_operation_toast, null)
        val iv = mView.findViewById<ImageView>(R.id.iv_toast)
        val tv = mView.findViewById<TextView>(R.id.tv_toast)
        // Maps state to an icon: 0 is loading, -1 failed and 1 success. Any other value leaves the
        // image as the inflated layout has it.
        when (state) {
            0 -> iv.setImageResource(R.mipmap.loading_toast)
            -1 -> iv.setImageResource(R.mipmap.failed_toast)
            1 -> iv.setImageResource(R.mipmap.success_toast)
        }
        // The Int overload takes a string resource id, which setText resolves to text. A number
        // that is not a valid id fails at this call.
        tv.setText(text)
        if (toast != null) {
            toast!!.view = mView
        } else {
            toast = Toast(BaseApp.context)
            toast!!.view = mView
            toast!!.duration = Toast.LENGTH_SHORT
            // The y offset of 200 shifts the toast below the screen centre. It is set only here,
            // so it stays for the life of the shared toast.
            toast!!.setGravity(Gravity.CENTER, 0, 200)
        }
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
        // A null text shows an empty label rather than failing.
        tv.text = text
        if (toast != null) {
            toast!!.view = mView
        } else {
            toast = Toast(BaseApp.context)
            toast!!.view = mView
            toast!!.duration = Toast.LENGTH_SHORT
            toast!!.setGravity(Gravity.CENTER, 0, 200)
        }
        toast!!.show()
    }

    @SuppressLint("ShowToast", "InflateParams")
    fun showRemind(text: Int) {
        // The remind layout has only a text field, so no state icon is chosen.
        val mView = LayoutInflater.from(BaseApp.context).inflate(R.layout.item_remind_toast, null)
        val tv = mView.findViewById<TextView>(R.id.tv_toast)
        tv.setText(text)
        if (toast != null) {
            toast!!.view = mView
        } else {
            toast = Toast(BaseApp.context)
            toast!!.view = mView
            toast!!.duration = Toast.LENGTH_SHORT
            toast!!.setGravity(Gravity.CENTER, 0, 200)
        }
        toast!!.show()
    }

    @SuppressLint("ShowToast", "InflateParams")
    fun showRemind(text: String?) {
        val mView = LayoutInflater.from(BaseApp.context).inflate(R.layout.item_remind_toast, null)
        val tv = mView.findViewById<TextView>(R.id.tv_toast)
        tv.text = text
        if (toast != null) {
            toast!!.view = mView
        } else {
            toast = Toast(BaseApp.context)
            toast!!.view = mView
            toast!!.duration = Toast.LENGTH_SHORT
            toast!!.setGravity(Gravity.CENTER, 0, 200)
        }
        toast!!.show()
    }
}
