/*
 * Shows each BrandTypeBean.BrandType as a button labelled with its name inside item_type_view
 * rows. A tap passes the item's id and type, plus the row's holder, to brandTypeItemClickListener.
 * setTypeData swaps in a new list and redraws.
 */
package com.talberel.usermodule.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.talberel.base.adapter.CommonAdapter
import com.talberel.base.adapter.ViewHolder
import com.talberel.common.registerbean.BrandTypeBean
import com.talberel.usermodule.R

import java.util.ArrayList

/**
 * 销售品牌下经营业态列表适配器
 */

class SellTypeAdapter(
    context: Context,
    data: ArrayList<BrandTypeBean.BrandType>
) : CommonAdapter<BrandTypeBean.BrandType>(context, data, -1) {
    /**
     * Must be set before any button is tapped, or the lateinit access throws.
     */
    lateinit var brandTypeItemClickListener: BrandTypeItemClickListener

    interface BrandTypeItemClickListener {
        fun onBrandTypeItemClickListener(id: Int, type: String, holder: ViewHolder)
    }

    override fun bindData(holder: ViewHolder, data: BrandTypeBean.BrandType, position: Int) {
        (holder.getView(R.id.click_item) as Button).text = data.name
        (holder.getView(R.id.click_item) as Button).setOnClickListener {
            // Only id and type are forwarded; the name shown on the button is not passed on.
            brandTypeItemClickListener.onBrandTypeItemClickListener(
                data.id,
                data.type,
                holder
            )
        }
    }

    fun inflaterView(mLayoutId: Int, parent: ViewGroup): View {
        return (mInflater?.inflate(mLayoutId, parent, false)) ?: View(parent.context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(inflaterView(R.layout.item_type_view, parent))
    }

    /**
     * Clears mData before adding, so the new types replace the old ones instead of being appended.
     */
    @JvmName("setTypeData")
    fun setTypeData(data: ArrayList<BrandTypeBean.BrandType>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }
}
