/*
 * Base fragment that inflates the layout id given in its constructor and calls the same hooks as
 * the activity base after the view is bound. It also tracks whether its view has been destroyed,
 * setting the flag in onDestroyView and clearing it on the next bind. Back presses pop this
 * fragment's back stack or finish the host activity.
 */
package com.talberel.usermodule.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

import com.lc.base.BaseFragment

abstract class BaseVmFragment(@LayoutRes val resId: Int) : BaseFragment() {

    private var destroyView = false

    override fun getRootLayoutId(): Int {
        return resId
    }

    override fun initView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without attaching to the container, and returns null when no inflater is given.
        return inflater?.inflate(resId, container, false)
    }

    override fun afterViewBind(rootView: View?, savedInstanceState: Bundle?) {
        super.afterViewBind(rootView, savedInstanceState)
        // Cleared on every bind so a view rebuilt after onDestroyView reports as live again.
        destroyView = false
        rootView?.let {
            initView(it)
            observeLiveData(it)
        }
        initData(savedInstanceState)
    }

    override fun bindView(rootView: View) {
        super.bindView(rootView)
        // initView(View) is also called from afterViewBind, so an override should tolerate running
        // more than once for a view.
        initView(rootView)
    }

    /**
     * 从父activity或者fragment接收的参数，初始化fragment的部分状态
     */
    open fun initData(savedInstanceState: Bundle?) {
    }

    /**
     * 初始化view
     */
    open fun initView(rootView: View) {
    }

    /**
     * livedata的观察者
     */
    open fun observeLiveData(rootView: View) {
    }

    /**
     * 是否onDestroyView了
     */
    fun isDestroyView(): Boolean {
        return destroyView
    }

    /**
     * 是否onDestroyView了
     */
    fun setDestroyView(isDestroyView: Boolean) {
        this.destroyView = isDestroyView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        destroyView = true
    }

    /**
     * 公用back方法
     */
    override fun onBackPressed(): Boolean {
        // With two or more stack entries this pops at once and returns whether it popped. With one
        // or none, or with no fragment manager, it finishes the activity and returns false.
        fragmentManager?.run {
            val backStackCount = backStackEntryCount
            val bln =
                if (backStackCount > 1) {
                    popBackStackImmediate()
                } else {
                    activity?.finish()
                    false
                }
            return bln
        }
        activity?.finish()
        return false
    }
}
