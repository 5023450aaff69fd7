/*
 * Binds MessageBean items into list rows. Each row shows the title, a read or unread icon, and the
 * message time split into a date label and an HH:mm label. toMillis turns each timestamp into
 * milliseconds, whether it arrives in seconds or milliseconds, and the result is read in the
 * device's default zone. setUpdate replaces the whole list and redraws it.
 */
package com.mm.android.messagemodule.adapter

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.talberel.base.adapter.CommonAdapter
import com.talberel.base.adapter.ViewHolder
import com.talberel.common.messagebean.MessageBean
import com.talberel.messagemodule.R
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.TimeZone

class MessageAdapter(context: Context, mData: ArrayList<MessageBean>): CommonAdapter<MessageBean>(
    context,
    mData,
    -1
) {
    @JvmField
    var clickListener:OnClickExchangeListener? = null
    /**
     * Holds a copy of the list last passed to setUpdate; the rows themselves are drawn from mData.
     */
    var mShowInfoData: ArrayList<MessageBean> = ArrayList()

    @RequiresApi(Build.VERSION_CODES.O)
    override fun bindData(holder: ViewHolder, data: MessageBean, position: Int) {
        val content = holder.getView(R.id.content_message) as TextView
        content.text = data.title
        val icon = holder.getView(R.id.icon_message) as ImageView
        // Only an isRead value equal to "1" counts as read; null, empty or any other value shows
        // the unread icon.
        icon.setImageResource(
            if (TextUtils.equals(data.isRead,"1")) R.mipmap.common_notify_icon else R.mipmap.message_unread_icon
        )
        var date = ""
        var time = ""
        val now_time = timestampToDateTime(System.currentTimeMillis())
        val this_time = timestampToDateTime(data.timestamp.toLong())
        val year_t = this_time.format(DateTimeFormatter.ofPattern("yyyy"))
        val month_t = this_time.format(
            DateTimeFormatter.ofPattern("MM")
        )
        val day_t = this_time.format(
            DateTimeFormatter.ofPattern("dd")
        )
        val hour_t = this_time.format(
            DateTimeFormatter.ofPattern("HH")
        )
        val minute_t = this_time.format(
            DateTimeFormatter.ofPattern("mm")
        )
        // Another year gives yyyy-MM-dd and the same year gives MM-dd; the same day gives the
        // today string, and the previous day within the same month gives the yesterday string. A
        // message from the previous month's last day stays MM-dd because the month check fails
        // first.
        if (now_time.year == this_time.year){
            date = "${month_t}-${day_t}"
            if (now_time.month == this_time.month){
                if (now_time.dayOfMonth == this_time.dayOfMonth){
                    date = mContext.getString(R.string.common_today)
                }else{
                    if (now_time.dayOfMonth-this_time.dayOfMonth == 1){
                        date = mContext.getString(R.string.common_yesterday)
                    }
                }
            }
        }else{
            date = "$year_t-$month_t-$day_t"
        }
        time = "$hour_t:$minute_t"
        val view_date = holder.getView(R.id.date_message) as TextView
        view_date.text = date
        val view_time = holder.getView(R.id.time_message) as TextView
        view_time.text = time
    }

    // Values up to Int.MAX_VALUE are treated as seconds and converted to milliseconds
    fun toMillis(value: Long): Long {
        return if (!isMillis(value)) value * 1000 else value
    }

    /**
     * Any millisecond count more than about 25 days past the epoch exceeds Int.MAX_VALUE, so
     * present-day millisecond values pass through toMillis unchanged.
     */
    fun isMillis(value: Long): Boolean {
        return value > Int.MAX_VALUE
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun timestampToDateTime(timestamp: Long): LocalDateTime {
        val dateTime = LocalDateTime.ofInstant(
            Instant.ofEpochMilli(toMillis(timestamp)),
            ZoneId.of(TimeZone.getDefault().id)
        )
        return dateTime
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = mInflater?.inflate(R.layout.adapter_message,parent,false)
        // Falls back to a bare View when inflation yields null.
        return ViewHolder(view ?: View(parent.context))
    }

    interface OnClickExchangeListener {
        fun onItemClick(productId: Int, message: MessageBean)
    }

    fun setOnClickMessageListener(mOnClick: OnClickExchangeListener) {
        this.clickListener = mOnClick
    }

    /**
     * Copies the incoming list first, so a caller may pass mData itself: clearing mData afterwards
     * does not empty the source.
     */
    fun setUpdate(data: ArrayList<MessageBean>) {
        mShowInfoData.clear()
        mShowInfoData.addAll(data)
        mData.clear()
        mData.addAll(mShowInfoData)
        notifyDataSetChanged()
    }


}
