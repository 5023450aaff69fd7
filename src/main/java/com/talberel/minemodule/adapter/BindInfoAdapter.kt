/*
 * List adapter for bind-info rows, each showing a selectable name and phone. It reports two things
 * to a listener: rows that arrive already selected, and rows the user taps. Both reports carry
 * selectedCount, which grows by one for each selected row bound and for each tap; nothing in this
 * class resets it. The listener is lateinit, so setBossInfoItemClickListener must be called before
 * the first bind.
 */
package com.talberel.minemodule.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.talberel.base.adapter.CommonAdapter
import com.talberel.base.adapter.ViewHolder
import com.talberel.common.minebean.BindInfo
import com.talberel.minemodule.R
import java.util.ArrayList

class BindInfoAdapter(context: Context, data: ArrayList<BindInfo>) :
    CommonAdapter<BindInfo>(context, data, -1) {
    private var selectedCount = 0
    private lateinit var bossInfoItemClickListener: BossInfoItemClickListener
    /**
     * Each bind of a selected item raises the count and calls onDefaultChoseListener, so rebinding
     * the same row (for example after scrolling) reports it again with a higher number.
     */
    override fun bindData(holder: ViewHolder, data: BindInfo, position: Int) {
        if (data.isSelected) {
            selectedCount += 1
            bossInfoItemClickListener.onDefaultChoseListener(data, selectedCount)
        }
        holder.getView<ImageView>(R.id.iv_chose_boss).isSelected = data.isSelected
        holder.getView<TextView>(R.id.tv_boss_name).text = data.parentCustomerName
        holder.getView<TextView>(R.id.tv_boss_phone).text = data.parentCustomerPhone
        holder.itemView.setOnClickListener {
            selectedCount += 1
            bossInfoItemClickListener.onBossInfoItemClickListener(
                holder,
                data,
                position,
                selectedCount
            )
        }
    }

    private fun inflaterView(mLayoutId: Int, parent: ViewGroup): View {
        // Falls back to a blank View when no inflater is available, so a holder is always created.
        return mInflater?.inflate(mLayoutId, parent, false) ?: View(parent.context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(inflaterView(R.layout.boss_info_item, parent))
    }

    fun setBossInfoItemClickListener(bossInfoItemClickListener: BossInfoItemClickListener) {
        this.bossInfoItemClickListener = bossInfoItemClickListener
    }

    interface BossInfoItemClickListener {
        fun onBossInfoItemClickListener(
            holder: ViewHolder,
            data: BindInfo,
            position: Int,
            selectNum: Int
        )

        fun onDefaultChoseListener(data: BindInfo, selectNum: Int)
    }
}
