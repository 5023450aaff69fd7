/*
 * Adapter for scan history records. Each row shows the scan date, the device model (or -- when
 * absent), the serial number and an online-state badge, and a tap on the row passes the record id
 * to a listener. It also drives paging: it posts LoadMore over EventBus when the last row is bound
 * and the list holds exactly pageLimit items, so setPageLimit must be called with the page size.
 * The click listener is lateinit and must be set before rows are bound.
 */
package com.talberel.minemodule.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.talberel.base.adapter.CommonAdapter
import com.talberel.base.adapter.ViewHolder
import com.talberel.common.event.LoadMore
import com.talberel.common.minebean.Info
import com.talberel.common.utils.DateUtils
import com.talberel.minemodule.R
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus

class ScanHistoryAdapter(context: Context, data: ArrayList<Info>) :
    CommonAdapter<Info>(context, data, -1) {
    private lateinit var scanHistoryClickListener: ScanHistoryClickListener
    private var pageLimit = 0
    override fun bindData(holder: ViewHolder, data: Info, position: Int) {
        var scanTime = DateUtils.stampToDate(data.scanTime.toLong())
        holder.getView<TextView>(R.id.record_date).text = scanTime
        if (data.outerModel == null) {
            holder.getView<TextView>(R.id.device_model).text =
                mContext.resources.getString(R.string.mine_device_model) + ": --"
        }else{
            holder.getView<TextView>(R.id.device_model).text =
                mContext.resources.getString(R.string.mine_device_model) + ":" + data.outerModel
        }
        holder.getView<TextView>(R.id.sn_code).text =
            mContext.resources.getString(R.string.mine_sn) + ":" + data.sn
        // onlineState picks the badge. 0 shows offline in the fail style, 1 shows online in the
        // success style, and -1 shows the fail text in N2 with the null background. Any other
        // value leaves the text, color and background untouched.
        if (data.onlineState == 0) {
            holder.getView<TextView>(R.id.device_state).text =
                mContext.resources.getString(R.string.detail_state_offline)
            holder.getView<TextView>(R.id.device_state).setTextColor(
                mContext.resources.getColor(
                    R.color.SCAN_RESULT_FAIL
                )
            )
            holder.getView<TextView>(R.id.device_state).background =
                mContext.resources.getDrawable(R.drawable.device_fail_bg)
        } else if (data.onlineState == 1) {
            holder.getView<TextView>(R.id.device_state).text =
                mContext.resources.getString(R.string.detail_state_online)
            holder.getView<TextView>(R.id.device_state).setTextColor(
                mContext.resources.getColor(
                    R.color.SCAN_RESULT_SUCCESS
                )
            )
            holder.getView<TextView>(R.id.device_state).background =
                mContext.resources.getDrawable(R.drawable.device_success_bg)
        } else if (data.onlineState == -1) {
            holder.getView<TextView>(R.id.device_state).text =
                mContext.resources.getString(R.string.detail_state_fail)
            holder.getView<TextView>(R.id.device_state).setTextColor(
                mContext.resources.getColor(
                    R.color.N2
                )
            )
            holder.getView<TextView>(R.id.device_state).background =
                mContext.resources.getDrawable(R.drawable.device_null_bg)
        }
        holder.getView<RelativeLayout>(R.id.scan_item_result).setOnClickListener(object:
            View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View?) {
                scanHistoryClickListener.onScanHistoryClickListener(data.id)
            }
        })
        // Paging trigger example: with pageLimit 20 and a page of 20 items, binding position 19
        // posts LoadMore, while a page of 15 items posts nothing. With the default pageLimit of 0
        // it never fires, because an empty list has no position to bind.
        if(position == itemCount - 1 && mData.size == pageLimit){
            EventBus.getDefault().post(LoadMore("load"))
        }
    }

    fun inflaterView(mLayoutId: Int, parent: ViewGroup): View {
        // Falls back to a blank View when no inflater is available, so a holder is always created.
        return mInflater?.inflate(mLayoutId, parent, false) ?: View(parent.context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(inflaterView(R.layout.scan_history_record_item, parent))
    }

    @JvmName("setPageLimit")
    fun setPageLimit(data: Int) {
        pageLimit = data
    }

    fun setScanHistoryClickListener(scanHistoryClickListener: ScanHistoryClickListener) {
        this.scanHistoryClickListener = scanHistoryClickListener
    }

    interface ScanHistoryClickListener{
        fun onScanHistoryClickListener(id:String)
    }
}
