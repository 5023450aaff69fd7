/*
 * Provides a fragment whose base class inflates the layout from getLayoutId; initView and lazyLoad
 * are empty, so it shows only that layout.
 */
package com.talberel.lechengyi.fragment

import android.os.Bundle
import com.talberel.base.base.BaseFragment
import com.talberel.lechengyi.R
import com.talberel.lechengyi.databinding.FragmentProBinding

class ProFragment : BaseFragment<FragmentProBinding>() {
    companion object {
        /**
         * Every read creates a new fragment with an empty argument bundle.
         */
        val instance: ProFragment
            get() {
                val fragment = ProFragment()
                val bundle = Bundle()
                fragment.arguments = bundle
                return fragment
            }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_pro
    }

    override fun initView() {
    }

    override fun lazyLoad() {
    }
}
