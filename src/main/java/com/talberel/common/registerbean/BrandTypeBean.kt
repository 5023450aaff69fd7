/*
 * Sales category list; each entry holds an id, name and type.
 */
package com.talberel.common.registerbean

/**
 * 销售品类列表
 */
data class BrandTypeBean(val brandTypeList: ArrayList<BrandType>) {
    data class BrandType(val id: Int, val name: String, val type: String)
}
