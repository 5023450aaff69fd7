/*
 * Generic list adapter. Subclasses fill each row in bindData. This class inflates mLayoutId for
 * new rows, takes the item count from mData's size and attaches the click listener each time a row
 * is bound.
 */
package com.talberel.base.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView adapter over a list: rows are inflated from mLayoutId (or by a subclass's
 * onCreateViewHolder), filled by bindData, and report clicks to the OnItemClickListener.
 */
abstract class CommonAdapter<T>(var mContext: Context, var mData: ArrayList<T>, private var mLayoutId: Int) :
    RecyclerView.Adapter<ViewHolder>() {

    protected var mInflater: LayoutInflater? = LayoutInflater.from(mContext)

    private var mItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated without attaching to the parent, because RecyclerView adds the row view itself.
        return ViewHolder(mInflater!!.inflate(mLayoutId, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindData(holder, mData[position], position)
        // Attached at bind time, so a listener set after rows are bound reaches them only when
        // they are bound again.
        mItemClickListener?.let { listener ->
            holder.itemView.setOnClickListener {
                // Reads the position at click time, so the item stays right after inserts or
                // removals. A row that is being removed reports NO_POSITION and is ignored.
                val pos = holder.bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) listener.onItemClick(mData[pos], pos)
            }
        }
    }

    protected abstract fun bindData(holder: ViewHolder, data: T, position: Int)

    override fun getItemCount(): Int = mData.size

    fun setOnItemClickListener(itemClickListener: OnItemClickListener) {
        this.mItemClickListener = itemClickListener
    }
}
