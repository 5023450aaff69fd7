/*
 * Renders a list of type names in which one position, held in selectedPosition, is drawn large and
 * bold with a visible indicator while the rest use a smaller normal style. Binding truncates each
 * name to a width budget, applies the selected or normal style and installs a click handler. A
 * click on a different item is reported to the registered listener first; then the selection moves
 * and every row is rebound. setPosition moves the selection from outside without calling the
 * listener.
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
import com.talberel.common.homebean.InformationTypeInfo
import com.talberel.lechengyi.R

class DirectoryIndicatorAdapter(
    private val context: Context,
    private val typeInfoList: MutableList<InformationTypeInfo>
) : RecyclerView.Adapter<DirectoryIndicatorAdapter.TypeIndicatorHolder>() {

    companion object {
        const val TAG = "DirectoryIndicatorAdapter"
        /**
         * Width budget for truncateName, counted in units where a character outside the 0x00–0xFF
         * range costs two and any other character costs one.
         */
        private const val NUM_CHAR_LIMIT = 14
    }

    private var itemClickListener: OnInstallItemClickListener? = null
    /**
     * Starts at 0, so the first item is styled as selected until a click or setPosition changes
     * it; the value is not checked against the list size.
     */
    var selectedPosition = 0
        private set

    interface OnInstallItemClickListener {
        fun onItemClickListener(view: View, dhGroup: InformationTypeInfo, position: Int)
    }

    class TypeIndicatorHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val groupName: TextView = itemView.findViewById(R.id.install_directory_name)
        val indicatorView: View = itemView.findViewById(R.id.indicator_view)
    }

    override fun getItemCount(): Int {
        return typeInfoList.size
    }


    override fun onBindViewHolder(holder: TypeIndicatorHolder, position: Int) {
        val name: String
            // TextUtils.isEmpty is true for null as well as for an empty string, so both cases
            // show an empty label.
            name = if (TextUtils.isEmpty(typeInfoList[position].name)) {
                ""
            } else {
                truncateName(typeInfoList[position].name, position, selectedPosition)
            }

        holder.groupName.text = name
        updateItemStyle(holder, position)
        holder.itemView.setOnClickListener { v ->
            val holderPosition = holder.adapterPosition
            if (itemClickListener != null && holderPosition != RecyclerView.NO_POSITION &&
                holderPosition != selectedPosition
            ) {
                itemClickListener?.onItemClickListener(v, typeInfoList[holderPosition], holderPosition)
                selectedPosition = holderPosition
                // Rebinds every row so the previous selection loses its bold style and indicator
                // and the new one gains them.
                notifyDataSetChanged()
            }
        }
    }

    private fun updateItemStyle(holder: TypeIndicatorHolder, position: Int) {
        // Both branches set size, color, weight and indicator because holders are reused; leaving
        // one out would let a recycled row keep the other state's look.
        if (selectedPosition == position) {
            holder.groupName.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimensionPixelSize(R.dimen.sp_20).toFloat()
            )
            holder.groupName.setTextColor(context.resources.getColor(R.color.N1))
            holder.groupName.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            holder.indicatorView.visibility = View.VISIBLE
        } else {
            holder.groupName.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimensionPixelSize(R.dimen.sp_15).toFloat()
            )
            holder.groupName.setTextColor(context.resources.getColor(R.color.N1))
            holder.groupName.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            holder.indicatorView.visibility = View.INVISIBLE
        }
    }

    /**
     * 汉字占两个字符
     */
    private fun truncateName(name: String, selected: Int, lastid: Int): String {
        // Appends characters until the next one would exceed NUM_CHAR_LIMIT. For eight CJK
        // characters costing 2 each, the eighth would bring the total to 16 > 14, so seven are
        // kept and "..." is appended. A 14-letter ASCII name fits exactly and gets no ellipsis.
        var isCut = false
        val result = StringBuffer()
        var totalCount = 0
        var i = 0
        val length = name.length
        while (i < length) {
            val temp: String = name[i].toString()
            val tempCount: Int = temp.replace("[^\\x00-\\xff]".toRegex(), "**").length
            // 超过限定字符个数
            if (totalCount + tempCount > NUM_CHAR_LIMIT) {
                isCut = true
                break
            }
            result.append(name[i])
            totalCount += tempCount
            i++
        }
        if (isCut) result.append("...")
        return result.toString()
    }

    fun setDirectoryItemClickListener(listener: OnInstallItemClickListener) {
        itemClickListener = listener
    }

    /**
     * Selects a position programmatically; the click listener is not called, and all rows are
     * rebound to move the highlight.
     */
    fun setPosition(pos: Int) {
        selectedPosition = pos
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TypeIndicatorHolder {
        val layoutView = LayoutInflater.from(context).inflate(R.layout.directory_indicator_adapter, parent, false)
        return TypeIndicatorHolder(layoutView)
    }
}
