/*
 * Scan detail contract where getScanHistoryDetails takes a record id and ScanView receives
 * ScanResultDetails.
 */
package com.talberel.minemodule.constract

import com.talberel.base.base.IBaseView
import com.talberel.common.minebean.ScanResultDetails

interface IScanHistoryDetailConstract {
    interface ScanPresenter {
        fun getScanHistoryDetails(id: String)
    }

    interface ScanView : IBaseView {
        fun setScanDetailsData(data: ScanResultDetails)
    }
}
