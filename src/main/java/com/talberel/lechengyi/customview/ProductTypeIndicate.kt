/*
 * A horizontal strip of point-goods type tabs, built from an inflated RecyclerView that uses
 * CenterLayoutManager. The view owns directoryList and hands that same list object to
 * ProductTypeIndicatorAdapter. New types therefore reach the screen by refilling the list and then
 * notifying the adapter. onPageScrolled centres the tab at a position and passes that position to
 * the adapter. Taps go to the listener given to setGroupItemClickListener.
 */
package com.talberel.lechengyi.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.talberel.common.pointbean.PointGoodsTypeInfo
import com.talberel.common.utils.photoutil.UIUtils
import com.talberel.lechengyi.R
import com.talberel.lechengyi.adapter.ProductTypeIndicatorAdapter
import android.widget.LinearLayout

class ProductTypeIndicate @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * The adapter holds this same instance, so any change here is what the adapter shows after the
     * next notify.
     */
    private val directoryList: MutableList<PointGoodsTypeInfo> = mutableListOf()
    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager: CenterLayoutManager
    private var adapter: ProductTypeIndicatorAdapter? = null


    init {
        LayoutInflater.from(context).inflate(R.layout.view_pager_indicator, this)
        recyclerView = findViewById(R.id.recycler_indicator_view)
        layoutManager = CenterLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // The decoration receives a 15 dp gap, converted to pixels for this screen.
        recyclerView.addItemDecoration(IndicatorItemDecoration(UIUtils.dp2px(context, 15f)))
        recyclerView.layoutManager = layoutManager
        adapter = ProductTypeIndicatorAdapter(context, directoryList)
        recyclerView.adapter = adapter
        recyclerView.isNestedScrollingEnabled = false
    }

    /**
     * 清空目录列表
     */
    fun clearDirectoryList() {
        // This does not notify the adapter. addDirectoryList notifies after refilling the list.
        directoryList.clear()
    }

    /**
     * 获取新的集合数据
     */
    fun addDirectoryList(list: List<PointGoodsTypeInfo>) {
        this.clearDirectoryList()
        this.directoryList.addAll(list)
        adapter?.notifyDataSetChanged()
    }

    /**
     * 滑动指定的位置,保持在中间
     */
    fun smoothScrollToPosition(position: Int) {

        // A new empty State is passed; CenterLayoutManager's override shown here does not read it.
        layoutManager.smoothScrollToPosition(recyclerView, RecyclerView.State(), position)
    }

    /**
     * 根据位置获取资料类型
     */
    fun getDirectoryInfoByPosition(position: Int): PointGoodsTypeInfo {
        // This throws IndexOutOfBoundsException if the position is outside the current list.
        return directoryList[position]
    }

    /**
     * ViewPager消息联动
     */

    fun onPageScrolled(position: Int) {
        // Posting runs the scroll and the selection later on the view's message queue, not inside
        // the caller's call.
        post {

            smoothScrollToPosition(position)
            adapter?.setPosition(position)
        }

    }


    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return super.onTouchEvent(event)
    }

    /**
     * 给每个滑动的item添加点击监听器
     */
    fun setGroupItemClickListener(listener: ProductTypeIndicatorAdapter.OnInstallItemClickListener) {
        adapter?.setProductItemClickListener(listener)
    }

}
