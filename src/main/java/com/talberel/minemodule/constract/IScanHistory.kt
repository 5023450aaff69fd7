/*
 * MVP contract for scan history. ScanPresenter loads records up to a limit, and ScanView receives
 * the list or a page-limit signal.
 */
package com.talberel.minemodule.constract

import com.talberel.base.base.IBaseView
import com.talberel.common.minebean.Info

import java.util.ArrayList

interface IScanHistory {
    interface ScanPresenter {
        fun getScanHistory(limit: Int)
    }

    interface ScanView : IBaseView {
        fun setScanHistoryData(list: ArrayList<Info>)

        fun setPageLimit()
    }
}
