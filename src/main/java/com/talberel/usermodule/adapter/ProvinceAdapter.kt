/*
 * Shows province address entries and marks the selected one with a visible tick and C1 text color.
 * Rows are inflated from item_address_view and bound from each AreaResult. Taps go to
 * provinceItemClickListener with the item and its holder, and setProvinceData replaces the list.
 * Selection is only read from isSelect, so the caller sets the flags and reloads.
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

import java.util.ArrayList

/**
 * 注册页省份列表适配器
 */

class ProvinceAdapter(context: Context, data: ArrayList<AddressBean.AreaResult>) :
    CommonAdapter<AddressBean.AreaResult>(
        context,
        data,
        -1
    ) {
    /**
     * Must be assigned before any row is clicked, since reading an unset lateinit throws.
     */
    lateinit var provinceItemClickListener: ProvinceItemClickListener
    var container: LinearLayout = LinearLayout(context)

    interface ProvinceItemClickListener {
        fun onProvinceItemClickListener(data: AddressBean.AreaResult, holder: ViewHolder)
    }

    override fun bindData(holder: ViewHolder, data: AddressBean.AreaResult, position: Int) {
        (holder.getView(R.id.address_name) as TextView).text = data.areaName
        // Each branch writes both the icon visibility and the text color, so reused rows show only
        // the current item's state.
        if (data.isSelect) {
            (holder.getView(R.id.iv_address_checked) as ImageView?)?.visibility = View.VISIBLE
            (holder.getView(R.id.address_name) as TextView?)?.setTextColor(mContext.resources.getColor(R.color.C1))
        } else {
            (holder.getView(R.id.iv_address_checked) as ImageView?)?.visibility = View.GONE
            (holder.getView(R.id.address_name) as TextView?)?.setTextColor(mContext.resources.getColor(R.color.N1))
        }
        (holder.getView(R.id.ly_address_item) as LinearLayout).setOnClickListener {
            provinceItemClickListener.onProvinceItemClickListener(data, holder)
        }
    }

    fun inflaterView(mLayoutId: Int, parent: ViewGroup): View {
        // Passing false for attachToRoot leaves attaching the view to the list; a null mInflater
        // yields an empty placeholder View.
        return (mInflater?.inflate(mLayoutId, parent, false)) ?: View(parent.context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(inflaterView(R.layout.item_address_view, parent))
    }

    /**
     * Java callers see this method as setProvinceData; it clears mData, adds the new items and
     * redraws every row.
     */
    @JvmName("setProvinceData")
    fun setProvinceData(data: ArrayList<AddressBean.AreaResult>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

}
