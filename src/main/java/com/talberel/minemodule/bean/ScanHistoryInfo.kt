/*
 * Serializable scan record, with scanDate kept as a plain String.
 */
package com.talberel.minemodule.bean

import java.io.Serializable

data class ScanHistoryInfo(
        val scanDate:String,
        val deviceModel:String,
        val snCode:String
):Serializable
