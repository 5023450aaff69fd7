/*
 * Shows the news tab: the base class inflates the layout from getLayoutId, and initView pads the
 * title bar below the status bar and sets its text.
 */
package com.talberel.lechengyi.fragment

import android.os.Bundle
import com.talberel.base.base.BaseFragment
import com.talberel.common.utils.StatusBarUtil
import com.talberel.lechengyi.R
import com.talberel.lechengyi.databinding.FragmentNewsBinding

class NewsFragment : BaseFragment<FragmentNewsBinding>() {
    companion object {
        /**
         * Each read of this property builds a new fragment with an empty argument bundle rather
         * than returning a shared one.
         */
        val instance: NewsFragment
            get() {
                val fragment = NewsFragment()
                val bundle = Bundle()
                fragment.arguments = bundle
                return fragment
            }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_news
    }

    override fun initView() {
        // Skipped when the fragment is not attached to an activity.
        activity?.let {
            StatusBarUtil.setPaddingSmart(it, binding.newsTitle)
        }
        binding.newsTitle.setBackImg(
            0,
            8
        ).setTitle("News", 0)
    }

    override fun lazyLoad() {
    }
}
