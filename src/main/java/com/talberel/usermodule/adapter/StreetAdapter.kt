/*
 * Shows a list of area entries, marking the selected entry with a check icon and a different text
 * colour, and passes row taps to a listener the caller registers. The caller replaces the whole
 * list through setStreetData, which refreshes every row. Every row uses the same item layout.
 */
package com.talberel.usermodule.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.talberel.base.adapter.CommonAdapter
import com.talberel.base.adapter.ViewHolder
import com.talberel.common.registerbean.AddressBean
import com.talberel.usermodule.R

class StreetAdapter(context: Context, data: ArrayList<AddressBean.AreaResult>) : CommonAdapter<AddressBean.AreaResult>(context, data, -1) {
    /**
     * Must be set through setStreetItemClickListener before any row is tapped, because a tap reads
     * this lateinit property.
     */
    private lateinit var streetItemClickListener: StreetItemClickListener
    override fun bindData(holder: ViewHolder, data: AddressBean.AreaResult, position: Int) {
        holder.getView<TextView>(R.id.address_name).text = data.areaName
        // Both branches set the icon and the text colour, so a reused row never keeps the look of
        // the entry it showed before.
        if (data.isSelect) {
            holder.getView<ImageView>(R.id.iv_address_checked)?.setVisibility(View.VISIBLE)
            holder.getView<TextView>(R.id.address_name)?.setTextColor(mContext.resources.getColor(R.color.C1))
        } else {
            holder.getView<ImageView>(R.id.iv_address_checked)?.setVisibility(View.GONE)
            holder.getView<TextView>(R.id.address_name)?.setTextColor(mContext.resources.getColor(R.color.N1))
        }
        // The listener is attached again on each bind so it receives this row's current entry and
        // holder. isSelect is not changed here; whoever handles the tap decides the selection.
        holder.getView<LinearLayout>(R.id.ly_address_item).setOnClickListener {
            streetItemClickListener.onStreetItemClickListener(data, holder)
        }
    }

    fun inflaterView(mLayoutId: Int, parent: ViewGroup): View {
        // Falls back to an empty View in the parent's context when the base inflater is null,
        // instead of failing.
        return mInflater?.inflate(mLayoutId, parent, false) ?: View(parent.context)
    }

    /**
     * viewType is not read; all rows are built from item_address_view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            inflaterView(R.layout.item_address_view, parent)
        )
    }

    fun setStreetData(data: ArrayList<AddressBean.AreaResult>) {
        // Clearing before adding replaces the list rather than appending to it, and
        // notifyDataSetChanged then redraws all rows.
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * 设置每一个item的点击监听
     */
    fun setStreetItemClickListener(streetItemClickListener: StreetItemClickListener) {
        this.streetItemClickListener = streetItemClickListener
    }

    interface StreetItemClickListener {
        fun onStreetItemClickListener(data: AddressBean.AreaResult, holder: ViewHolder)
    }
}
