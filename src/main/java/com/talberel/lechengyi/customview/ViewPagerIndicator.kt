/*
 * A horizontal strip of information-type tabs, built the same way as ProductTypeIndicate but with
 * DirectoryIndicatorAdapter. The view keeps directoryList and shares that list object with the
 * adapter. addDirectoryList replaces its contents and calls notifyDataSetChanged. onPageScrolled
 * posts a centring scroll and passes the position to the adapter. Tap handling is forwarded to the
 * adapter's listener.
 */
package com.talberel.lechengyi.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.talberel.common.homebean.InformationTypeInfo
import com.talberel.common.utils.photoutil.UIUtils
import com.talberel.lechengyi.R
import com.talberel.lechengyi.adapter.DirectoryIndicatorAdapter

class ViewPagerIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * The adapter reads this same list, so refill it only in place.
     */
    private val directoryList: MutableList<InformationTypeInfo> = mutableListOf()
    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager: CenterLayoutManager
    private var adapter: DirectoryIndicatorAdapter? = null


    init {
        LayoutInflater.from(context).inflate(R.layout.view_pager_indicator, this)
        recyclerView = findViewById(R.id.recycler_indicator_view)
        layoutManager = CenterLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Tabs are spaced with a 15 dp decoration, converted to pixels for this screen.
        recyclerView.addItemDecoration(IndicatorItemDecoration(UIUtils.dp2px(context, 15f)))
        recyclerView.layoutManager = layoutManager
        adapter = DirectoryIndicatorAdapter(context, directoryList)
        recyclerView.adapter = adapter
        recyclerView.isNestedScrollingEnabled = false
    }

    /**
     * 获取新的集合数据
     */
    fun addDirectoryList(list: List<InformationTypeInfo>) {
        this.clearDirectoryList()
        this.directoryList.addAll(list)
        // One full notify follows the clear and the refill, so the adapter never sees the list
        // while it is empty in between.
        adapter?.notifyDataSetChanged()
    }

    /**
     * 清空目录列表
     */
    fun clearDirectoryList() {
        directoryList.clear()
    }

    /**
     * ViewPager消息联动
     */

    fun onPageScrolled(position: Int) {
        // Both actions run later on the message queue, so the caller returns before the strip
        // scrolls.
        post {

            smoothScrollToPosition(position)
            adapter?.setPosition(position)
        }

    }

    /**
     * 给每个滑动的item添加点击监听器
     */
    fun setGroupItemClickListener(listener: DirectoryIndicatorAdapter.OnInstallItemClickListener) {
        adapter?.setDirectoryItemClickListener(listener)
    }

    /**
     * 滑动指定的位置,保持在中间
     */
    fun smoothScrollToPosition(position: Int) {

        // The custom layout manager centres the tab at this position; the empty State is not read
        // by it.
        layoutManager.smoothScrollToPosition(recyclerView, RecyclerView.State(), position)
    }

}
