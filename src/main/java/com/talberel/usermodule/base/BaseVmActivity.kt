/*
 * Base activity that takes its layout id from the constructor. After the base class binds the
 * view, it calls the hooks initView, then observeLiveData, then initData, in that order.
 * startFragment shows a fragment in a container with slide animations and puts each change on the
 * back stack.
 */
package com.talberel.usermodule.base

import android.os.Bundle
import android.view.View

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

import com.talberel.usermodule.R
import com.lc.base.BaseActivity

/**
 * @description: BaseVmActivity
 */

abstract class BaseVmActivity(@LayoutRes val resId: Int) : BaseActivity() {

    override fun afterViewBind(rootView: View?, savedInstanceState: Bundle?) {
        super.afterViewBind(rootView, savedInstanceState)
        // The two view hooks run only when a root view exists, but initData always runs.
        rootView?.let {
            initView(it)
            observeLiveData(it)
        }
        initData(savedInstanceState)
    }

    open fun initView(rootView: View) {
    }

    open fun observeLiveData(rootView: View) {
    }

    open fun initData(savedInstanceState: Bundle?) {
    }

    override fun getRootLayoutId(): Int {
        return resId
    }

    /**
     * 在容器activity展示fragment
     *
     * @param fragment 包含有页面view组件Fragment
     * @param targetViewId fragment将要展示的容器id：
     * @param bundle fragment的传递过来的参数
     * @param method fragment展示的方式，当前未使用
     */
    open fun startFragment(
        fragment: Fragment,
        targetViewId: Int,
        bundle: Bundle? = null,
        method: String = "replace"
    ) {
        val fm = supportFragmentManager
        val fragmentTransaction = fm.beginTransaction()
        //添加页面切换的属性动画
        fragmentTransaction.setCustomAnimations(
            R.anim.slide_in_right, R.anim.slide_out_left,
            R.anim.slide_left_back_in, R.anim.slide_right_back_out
        )
        if (bundle != null) {
            // Arguments are set only when a bundle is given, so a fragment keeps any arguments it
            // already had.
            fragment.arguments = bundle
        }

        // A fragment the manager already holds is replaced into the container; any other fragment
        // is added. Both paths go on the back stack so Back undoes them. method is never read.
        if (fm.fragments.contains(fragment)) {
            fragmentTransaction.replace(targetViewId, fragment).addToBackStack(null)
                .commit()
        } else {
            fragmentTransaction.add(targetViewId, fragment).addToBackStack(null)
                .commit()
        }
    }
}
