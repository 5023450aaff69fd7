/*
 * Data class whose toString is replaced so that printing it yields JSON.
 */
package com.talberel.common.homebean

import org.json.JSONObject

data class CodeResult(
    val info: String,
    val type:String
) {
    /**
     * Builds a new JSONObject on each call, so the output is {"info":…,"type":…} rather than the
     * data class default format.
     */
    override fun toString(): String {
        val jsonObject = JSONObject()
        jsonObject.apply {
            put("info",info)
            put("type",type)
        }
        return jsonObject.toString()
    }
}
