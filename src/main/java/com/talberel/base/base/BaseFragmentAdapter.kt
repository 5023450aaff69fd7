/*
 * ViewPager adapter over a list of fragments with optional tab titles. When the list is replaced,
 * the fragments it previously held are removed from the FragmentManager first. getItemPosition
 * returns POSITION_NONE, so notifyDataSetChanged makes the pager rebuild every page.
 */
package com.talberel.base.base

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter

class BaseFragmentAdapter : FragmentPagerAdapter {
    /**
     * Starts empty, so the first resetFragments call from the three-argument constructor commits
     * an empty removal.
     */
    var fragments: List<Fragment>? = ArrayList()
    var titles: List<String>? = null

    constructor(fm: FragmentManager, fragmentList: List<Fragment>) : super(fm) {
        fragments = fragmentList
    }

    constructor(fm: FragmentManager, fragmentList: List<Fragment>, mTitles: List<String>) : super(fm) {
        titles = mTitles
        resetFragments(fm, fragmentList, mTitles)
    }

    /**
     * 删除之前的Fragment
     */
    @SuppressLint("CommitTransaction")
    fun resetFragments(manager: FragmentManager, fragmentList: List<Fragment>, titles: List<String>) {
        this.titles = titles
        fragments?.let {
            val transaction = manager.beginTransaction()
            it.forEach {
                transaction.remove(it)
            }

            transaction.commitAllowingStateLoss()
            // FragmentPagerAdapter looks up fragments by a tag built from the container and
            // position. Removing the old ones synchronously makes the pager call getItem for the
            // new list instead of reusing a stale fragment that has the same tag.
            manager.executePendingTransactions()
        }
        fragments = fragmentList
        notifyDataSetChanged()
    }


    override fun getCount(): Int {
        return fragments!!.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments!![position]
    }

    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence {
        // When no titles were given, every page title is an empty string.
        return titles?.let {
            it[position]
        } ?: ""
    }


}
