/*
 * Shows a row of category tabs, each labelled with its cateName shortened by truncateLabel. The
 * tab whose position equals selectedPosition gets larger bold text and a visible indicator.
 * Tapping a different tab first calls the listener with that item and its position, then moves
 * selectedPosition and rebinds all tabs. setPosition moves the highlight from outside without
 * calling the listener. selectedPosition starts at 0 and can be read anywhere but written only
 * inside the class.
 */
package com.talberel.lechengyi.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talberel.common.pointbean.PointGoodsTypeInfo
import com.talberel.lechengyi.R

class ProductTypeIndicatorAdapter(val context: Context, private val list: List<PointGoodsTypeInfo>) :
    RecyclerView.Adapter<ProductTypeIndicatorAdapter.TypeIndicatorHolder>() {
    var selectedPosition = 0
        private set
    private var itemClickListener: OnInstallItemClickListener? = null

    companion object {
        const val TAG = "ProductTypeIndicatorAdapter"
    }

    /**
     * 多语言下文字截断问题
     */
    private fun truncateLabel(label: String, position: Int, curpostion: Int): String {
        // Builds the shortened label one UTF-16 char at a time. It stops before the running width
        // would pass 14, counting a char outside \x00-\xff as 2 and any other char as 1.
        val sb = StringBuffer()
        var i = 0
        var byteLength = 0
        val len = label.length
        // 非单字节字符按两个宽度计算
        val length = 14
        while (i < len) {
            val charStr = label[i].toString()
            // Replaces the single char with two asterisks when it is outside the Latin-1 range, so
            // replace.length is 1 or 2.
            val replace = charStr.replace("[^\\x00-\\xff]".toRegex(), "**")
            // Because the check is strictly greater than, a char that brings the width to exactly
            // 14 is still kept. Seven CJK chars fill 14 and fit, while an eighth would make 16 and
            // breaks the loop.
            if (replace.length + byteLength > length) break
            byteLength += replace.length
            sb.append(label[i])
            i++
        }

        // "..." is added only when chars were left over. A 16-letter Latin label becomes its first
        // 14 letters plus "...", while a 14-letter label is returned unchanged.
        if (i < len) sb.append("...")
        return sb.toString()
    }


    /**
     * Both branches set size, weight and indicator visibility because holders are recycled. The
     * colour is the same N1 in both branches.
     */
    private fun updateItemStyle(holder: TypeIndicatorHolder, position: Int) {
        if (selectedPosition == position) {
            // 选中状态样式
            holder.groupName.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimensionPixelSize(R.dimen.sp_20).toFloat()
            )
            holder.groupName.setTextColor(context.resources.getColor(R.color.N1))
            holder.groupName.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            holder.indicatorView.visibility = View.VISIBLE
        } else {
            // 未选中状态样式
            holder.groupName.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimensionPixelSize(R.dimen.sp_15).toFloat()
            )
            holder.groupName.setTextColor(context.resources.getColor(R.color.N1))
            holder.groupName.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            // INVISIBLE, unlike GONE, keeps the indicator's space in the layout.
            holder.indicatorView.visibility = View.INVISIBLE
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TypeIndicatorHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.directory_indicator_adapter, parent, false)
        return TypeIndicatorHolder(view)
    }

    override fun getItemCount(): Int = list.size
    override fun onBindViewHolder(holder: TypeIndicatorHolder, position: Int) {
        // TextUtils.isEmpty covers both null and "", and either gives an empty label without
        // calling truncateLabel.
        holder.groupName.text = if (TextUtils.isEmpty(list[position].cateName)) {
            ""
        } else {
            truncateLabel(list[position].cateName, position, selectedPosition)
        }

        updateItemStyle(holder, position)
        // The click reads adapterPosition at tap time, not the bound position, because rows may
        // have moved since binding. Nothing happens when no listener is set, when the position is
        // NO_POSITION, or when the tapped tab is already selected.
        holder.itemView.setOnClickListener { v ->
            if (itemClickListener != null && holder.adapterPosition != RecyclerView.NO_POSITION && holder.adapterPosition != selectedPosition) {
                val curPosition = holder.adapterPosition
                // The listener runs before selectedPosition changes, so inside the callback it
                // still holds the previous tab.
                itemClickListener?.onItemClickListener(v, list[curPosition], curPosition)
                selectedPosition = curPosition
                // A full rebind is needed because both the old and the new tab change style.
                notifyDataSetChanged()
            }

        }


    }

    /**
     * There is no bounds check. A position at or beyond the item count simply leaves no tab
     * highlighted.
     */
    fun setPosition(position: Int) {
        this.selectedPosition = position
        notifyDataSetChanged()
    }

    fun setProductItemClickListener(listener: OnInstallItemClickListener) {
        this.itemClickListener = listener
    }

    interface OnInstallItemClickListener {
        fun onItemClickListener(view: View, dhGroup: PointGoodsTypeInfo, position: Int)
    }

    class TypeIndicatorHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val groupName: TextView = itemView.findViewById(R.id.install_directory_name)
        val indicatorView: View = itemView.findViewById(R.id.indicator_view)
    }
}
