/*
 * Shows the details of one scan-history record, selected by the `device_id` value that ARouter
 * passes to this route. `initData` injects that id and registers the activity on EventBus.
 * `initView` attaches the presenter, styles the title bar and asks the presenter for the record.
 * The result returns through `setScanDetailsData`, which fills each labelled row and shows "--"
 * wherever a field is null. Any `CloseOther` event finishes the screen, and `onDestroy` removes
 * the EventBus registration.
 */
package com.talberel.minemodule.activity

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.talberel.base.base.BaseActivity
import com.talberel.common.event.CloseOther
import com.talberel.common.minebean.ScanResultDetails
import com.talberel.common.utils.DateUtils
import com.talberel.common.utils.StatusBarUtil
import com.talberel.common.widget.CommonTitleView
import com.talberel.minemodule.R
import com.talberel.minemodule.constract.IScanHistoryDetailConstract
import com.talberel.minemodule.databinding.ActivityHistoryItemDetailBinding
import com.talberel.minemodule.presenter.ScanHistoryDetailsPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.math.BigDecimal

@Route(path = "/mineModule/ScanHistoryDetailsActivity")
class ScanHistoryDetailsActivity : BaseActivity<ActivityHistoryItemDetailBinding>(), CommonTitleView.OnClickCommonTitle,
    IScanHistoryDetailConstract.ScanView {
    /**
     * Built on first access, which is the `attachView` call in `initView`, so the view is attached
     * before any request is made.
     */
    val presenter by lazy {
        ScanHistoryDetailsPresenter()
    }

    /**
     * Filled from the route extra `device_id` by `ARouter.inject` in `initData`. It keeps the
     * empty-string default if the extra is missing or if it is read before injection.
     */
    @Autowired(name = "device_id")
    @JvmField
    var deviceId: String = ""

    /**
     * Finishes this screen whenever a `CloseOther` event is posted. Delivery on the main thread
     * means `finish` runs on the UI thread, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeOther(event: CloseOther?) {
        finish()
    }

    override fun initData() {
        ARouter.getInstance().inject(this)
        // Without this registration `closeOther` is never called. It is paired with the unregister
        // in `onDestroy`.
        EventBus.getDefault().register(this)

    }

    override fun onDestroy() {
        // Unregistering before `super.onDestroy()` keeps EventBus from holding a reference to the
        // destroyed activity. Otherwise it would keep delivering `CloseOther` events to it.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun layoutId(): Int {
        return R.layout.activity_history_item_detail
    }

    override fun initView() {
        presenter.attachView(this)
        StatusBarUtil.darkMode(this)
        StatusBarUtil.setPaddingSmart(this, binding.titleRl)
        binding.titleRl.setTitle(resources.getString(R.string.mine_scanning_history_details), 0)
            .setOnClickCommonTitle(this)
        // Reads `deviceId` at this point, so the request only carries the real id if
        // `ARouter.inject` has already run. The response is handed back through
        // `setScanDetailsData`.
        presenter.getScanHistoryDetails(deviceId)
    }

    override fun dismissLoading() {
    }

    override fun start() {
        // do nothing
    }

    override fun callTitleBack(id: Int) {
        // Only the back button closes the screen; clicks on any other title id are ignored.
        if (id == R.id.com_title_back) {
            finish()
        }
    }

    /**
     * Each row is set through one chained call: title, value, subtitle colour N2, arrow hidden and
     * divider visibility. A null source field becomes "--" instead of an empty value.
     */
    override fun setScanDetailsData(data: ScanResultDetails) {

        if (data.scanTime != null) {
            // `scanTime` is turned into a Long and formatted by `DateUtils.stampToDate` before
            // display.
            val timestamp = DateUtils.stampToDate(data.scanTime!!.toLong())
            binding.scanDate.setTxtTitle(resources.getString(R.string.detail_scan_time)).updateSubTitle(timestamp)
                .setSubTitleColor(resources.getColor(R.color.N2)).setArrowVisiable(View.GONE).setLineVisiable(View.VISIBLE)
        } else {
            binding.scanDate.setTxtTitle(resources.getString(R.string.detail_scan_time)).updateSubTitle("--")
                .setSubTitleColor(resources.getColor(R.color.N2)).setArrowVisiable(View.GONE).setLineVisiable(View.VISIBLE)
        }

        if (data.sn != null) {
            binding.deviceSn.setTxtTitle(resources.getString(R.string.mine_sn)).updateSubTitle(data.sn!!)
                .setSubTitleColor(resources.getColor(R.color.N2)).setArrowVisiable(View.GONE).setLineVisiable(View.VISIBLE)
        } else {
            binding.deviceSn.setTxtTitle(resources.getString(R.string.mine_sn)).updateSubTitle("--")
                .setSubTitleColor(resources.getColor(R.color.N2)).setArrowVisiable(View.GONE).setLineVisiable(View.VISIBLE)
        }

        if (data.outerModel != null) {
            binding.deviceModel.setTxtTitle(resources.getString(R.string.mine_device_model)).updateSubTitle(data.outerModel!!)
                .setSubTitleColor(resources.getColor(R.color.N2)).setArrowVisiable(View.GONE).setLineVisiable(View.VISIBLE)
        } else {
            binding.deviceModel.setTxtTitle(resources.getString(R.string.mine_device_model)).updateSubTitle("--")
                .setSubTitleColor(resources.getColor(R.color.N2)).setArrowVisiable(View.GONE).setLineVisiable(View.VISIBLE)
        }


        if (data.price != null) {
            // Removes trailing zeros without switching to scientific notation. For example,
            // "12.50" becomes "12.5", and "100.00" becomes "100" rather than "1E+2", because
            // `toPlainString` expands the stripped value.
            val price = BigDecimal(data.price!!).stripTrailingZeros().toPlainString()
            binding.devicePrice.setTxtTitle(resources.getString(R.string.detail_device_price)).updateSubTitle(price)
                .setSubTitleColor(resources.getColor(R.color.N2)).setArrowVisiable(View.GONE).setLineVisiable(View.GONE)
        } else {
            binding.devicePrice.setTxtTitle(resources.getString(R.string.detail_device_price)).updateSubTitle("--")
                .setSubTitleColor(resources.getColor(R.color.N2)).setArrowVisiable(View.GONE).setLineVisiable(View.VISIBLE)
        }



        // Chooses the layout of the state-dependent rows: -1 shows the failure reason row, 0 is
        // offline with date and area blanked, and 1 is online. Any other value only hides the
        // reason row and leaves the state, date and area rows unchanged.
        when (data.onlineState) {
            -1 -> {
                binding.nullReason.visibility = View.VISIBLE
                // `failMessage` is passed as it is, with no "--" substitute, unlike the other
                // fields.
                binding.nullReason.setTxtTitle(resources.getString(R.string.detail_fail_desc)).updateSubTitle(data.failMessage)
                    .setSubTitleColor(resources.getColor(R.color.N2)).setArrowVisiable(View.GONE).setLineVisiable(View.VISIBLE)

                binding.deviceState.setTxtTitle(resources.getString(R.string.detail_device_state))
                    .updateSubTitle(resources.getString(R.string.detail_state_fail)).setSubTitleColor(resources.getColor(R.color.N2))
                    .setArrowVisiable(View.GONE).setLineVisiable(View.VISIBLE)
                if (data.onlineTime != null) {
                    val timestamp = DateUtils.stampToDate(data.onlineTime!!.toLong())
                    binding.onlineDate.setTxtTitle(resources.getString(R.string.detail_online_time)).updateSubTitle(timestamp)
                        .setSubTitleColor(resources.getColor(R.color.N2)).setArrowVisiable(View.GONE).setLineVisiable(View.VISIBLE)
                } else {
                    binding.onlineDate.setTxtTitle(resources.getString(R.string.detail_online_time)).updateSubTitle("--")
                        .setSubTitleColor(resources.getColor(R.color.N2)).setArrowVisiable(View.GONE).setLineVisiable(View.VISIBLE)
                }

                // Both parts are needed for the area. For example, province "A" with a null city
                // shows "--", while "A" and "B" show "A-B".
                if (data.province == null || data.city == null) {
                    binding.onlineArea.setTxtTitle(resources.getString(R.string.detail_online_area)).updateSubTitle("--")
                        .setSubTitleColor(resources.getColor(R.color.N2)).setArrowVisiable(View.GONE).setLineVisiable(View.GONE)
                } else {
                    binding.onlineArea.setTxtTitle(resources.getString(R.string.detail_online_area))
                        .updateSubTitle(data.province + "-" + data.city).setSubTitleColor(resources.getColor(R.color.N2)).setArrowVisiable(View.GONE).setLineVisiable(View.GONE)
                }
            }

            // In the offline state the time and area rows always show "--", even if the record
            // carries `onlineTime`, `province` or `city`.
            0 -> {
                binding.nullReason.visibility = View.GONE
                binding.deviceState.setTxtTitle(resources.getString(R.string.detail_device_state))
                    .updateSubTitle(resources.getString(R.string.detail_state_offline)).setSubTitleColor(resources.getColor(R.color.N2))
                    .setArrowVisiable(View.GONE).setLineVisiable(View.VISIBLE)

                binding.onlineDate.setTxtTitle(resources.getString(R.string.detail_online_time))
                    .updateSubTitle("--").setSubTitleColor(resources.getColor(R.color.N2)).setArrowVisiable(View.GONE).setLineVisiable(View.VISIBLE)
                binding.onlineArea.setTxtTitle(resources.getString(R.string.detail_online_area)).updateSubTitle("--")
                    .setSubTitleColor(resources.getColor(R.color.N2)).setArrowVisiable(View.GONE).setLineVisiable(View.GONE)

            }

            // Online state: the same rows as the failure case, with the online label and no reason
            // row.
            1 -> {
                binding.nullReason.visibility = View.GONE
                binding.deviceState.setTxtTitle(resources.getString(R.string.detail_device_state))
                    .updateSubTitle(resources.getString(R.string.detail_state_online)).setSubTitleColor(resources.getColor(R.color.N2))
                    .setArrowVisiable(View.GONE).setLineVisiable(View.VISIBLE)

                // The online time is formatted only when present, otherwise it shows "--". The
                // area is written either way, as "--" unless both province and city are present.
                if (data.onlineTime != null) {

                    val timestamp = DateUtils.stampToDate(data.onlineTime!!.toLong())
                    binding.onlineDate.setTxtTitle(resources.getString(R.string.detail_online_time)).updateSubTitle(timestamp)
                        .setSubTitleColor(resources.getColor(R.color.N2)).setArrowVisiable(View.GONE).setLineVisiable(View.VISIBLE)

                    binding.onlineArea.setTxtTitle(resources.getString(R.string.detail_online_area))
                        .updateSubTitle(if (data.province == null || data.city == null) "--" else data.province + "-" + data.city).setSubTitleColor(resources.getColor(R.color.N2)).setArrowVisiable(View.GONE).setLineVisiable(View.GONE)

                } else {
                    binding.onlineDate.setTxtTitle(resources.getString(R.string.detail_online_time)).updateSubTitle("--")
                        .setSubTitleColor(resources.getColor(R.color.N2)).setArrowVisiable(View.GONE).setLineVisiable(View.VISIBLE)
                    binding.onlineArea.setTxtTitle(resources.getString(R.string.detail_online_area))
                        .updateSubTitle(if (data.province == null || data.city == null) "--" else data.province + "-" + data.city).setSubTitleColor(resources.getColor(R.color.N2)).setArrowVisiable(View.GONE).setLineVisiable(View.GONE)

                }
            }

            else -> {
                // Only the reason row is touched here. The state, online-date and area rows keep
                // their layout defaults or the values from an earlier call of this method.
                binding.nullReason.visibility = View.GONE
            }
        }
    }

}
