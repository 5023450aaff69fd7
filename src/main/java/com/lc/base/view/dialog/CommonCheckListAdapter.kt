/*
 * Shows a list of CommonCheckItem rows in a RecyclerView inside a BaseDialogFragment and handles
 * taps on them. onCreateViewHolder inflates each row, onBindViewHolder copies an item's icon, text
 * and check state onto its views, and a tap goes to selectItem. selectItem changes the items in
 * the shared list, and the adapter redraws from that same list. The optional action callback gets
 * the dialog, the tapped item and its position.
 */
package com.lc.base.view.dialog

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lc.base.BaseDialogFragment
import com.lc.base.R
import com.lc.btl.image.impl.util.load

class CommonCheckListAdapter(
    val dialog: BaseDialogFragment,
    val list: List<CommonCheckItem>,
    val action: ((BaseDialogFragment, CommonCheckItem, Int) -> Unit)?
) : RecyclerView.Adapter<CommonCheckListAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        item.icon?.let {
            holder.iconIv.visibility = View.VISIBLE
            // When the item has an image config it is passed to load; otherwise the URL-only
            // overload is used.
            item.config?.let { config ->
                holder.iconIv.load(it, config)
            } ?: run {
                holder.iconIv.load(item.icon)
            }
        } ?: run {
            holder.iconIv.visibility = View.GONE
        }
        holder.contentTv.text = item.content
        holder.checkboxIv.isSelected = item.isCheck
        // The checkbox is hidden only when hasBtns and isCheck are both false, so a checked row
        // always shows it.
        holder.checkboxIv.visibility = if (item.hasBtns || item.isCheck) View.VISIBLE else View.GONE
        holder.checkBg.visibility = if (item.isCheck) View.VISIBLE else View.GONE
        holder.view.setOnClickListener {
            // The position captured at bind time is the one passed on to action.
            selectItem(item, position)
        }
    }

    /**
     * Items with buttons become the single checked item; others just fire the action and close the dialog.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun selectItem(item: CommonCheckItem, position: Int) {
        if (item.hasBtns) {
            list.forEach {
                it.isCheck = false
            }
            item.isCheck = true
            // Every row is redrawn because clearing isCheck can change any row, not just the
            // tapped one.
            notifyDataSetChanged()
            action?.invoke(dialog, item, position)
        } else {
            action?.invoke(dialog, item, position)
            // The action runs before cancel, so the callback still receives a dialog that has not
            // yet been cancelled.
            dialog.cancel()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.check_list_item_layout, parent, false)
        )
    }


    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val iconIv: ImageView = view.findViewById(R.id.iv_icon)
        val contentTv: TextView = view.findViewById(R.id.tv_content)
        val checkboxIv: ImageView = view.findViewById(R.id.iv_checkbox)
        val checkBg: View = view.findViewById(R.id.bg_view)
    }
}
