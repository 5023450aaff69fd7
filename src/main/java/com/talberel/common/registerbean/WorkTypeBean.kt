/*
 * Work type list; each entry holds an id, name and type.
 */
package com.talberel.common.registerbean

/**
 * 工种列表
 */
data class WorkTypeBean(val workTypeList: ArrayList<WorkType>) {
    data class WorkType(val id: Int, val name: String, val type: String)
}
