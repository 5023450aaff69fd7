/*
 * Shows work types as a list of buttons labelled with each name. A tap passes that entry's id and
 * type to a listener the caller registers. setTypeData replaces the whole list and refreshes every
 * row.
 */
package com.talberel.usermodule.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.talberel.base.adapter.CommonAdapter
import com.talberel.base.adapter.ViewHolder
import com.talberel.common.registerbean.WorkTypeBean
import com.talberel.usermodule.R

import kotlin.jvm.JvmName

class WorkTypeAdapter(context: Context, data: ArrayList<WorkTypeBean.WorkType>) : CommonAdapter<WorkTypeBean.WorkType>(context, data, -1) {
    /**
     * Must be set with setWorkTypeItemClickListener before any button is tapped, because a tap
     * reads this lateinit property.
     */
    private lateinit var workTypeItemClickListener: WorkTypeItemClickListener
    override fun bindData(holder: ViewHolder, data: WorkTypeBean.WorkType, position: Int) {
        holder.getView<Button>(R.id.click_item).text = data.name
        holder.getView<Button>(R.id.click_item).setOnClickListener {
            // Only the id and type are handed on, not the whole entry. The holder is passed so the
            // receiver can tell which row was tapped.
            val id = data.id
            val type = data.type
            workTypeItemClickListener.onWorkTypeItemClickListener(id, type, holder)
        }
    }

    fun inflaterView(mLayoutId: Int, parent: ViewGroup): View {
        // Falls back to an empty View when the base inflater is null.
        return mInflater?.inflate(mLayoutId, parent, false) ?: View(parent.context)
    }

    /**
     * viewType is ignored; every row uses item_type_view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            inflaterView(R.layout.item_type_view, parent)
        )
    }

    /**
     * 设置数据
     */
    @JvmName("setTypeData")
    fun setTypeData(data: ArrayList<WorkTypeBean.WorkType>) {
        // The list is cleared and then refilled, so earlier entries never remain. All rows are
        // then redrawn.
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * 设置每一个item的点击事件
     */
    fun setWorkTypeItemClickListener(workTypeItemClickListener: WorkTypeItemClickListener) {
        this.workTypeItemClickListener = workTypeItemClickListener
    }

    interface WorkTypeItemClickListener {
        fun onWorkTypeItemClickListener(id: Int, type: String, holder: ViewHolder)
    }
}
