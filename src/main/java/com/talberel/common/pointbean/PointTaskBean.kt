/*
 * Holds task entries: a total count and a mutable ArrayList, both defaulting to zero or empty.
 */
package com.talberel.common.pointbean

import java.io.Serializable

class PointTaskBean: Serializable {
    var total: Int = 0
    var list: ArrayList<ModuleList> = ArrayList()

    /**
     * Only limitCount, period and taskRule accept null; every other property is required at
     * construction.
     */
    data class ModuleList(
        var weight: Long,
        var updateTime: Long,
        var taskAction: Int,
        var finishedCount: Int,
        var taskType: Long,
        var createTime: Long,
        var countryCode: String,
        var integral: String,
        var taskName: String,
        var id: Int,
        var countryName: String,
        var iconUrl: String,
        var taskStatus: Long,
        var completeStatus: Int,
        var limitCount: Int?,
        var period: String?,
        var taskRule: String?
    )
}
