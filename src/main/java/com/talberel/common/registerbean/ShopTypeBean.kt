/*
 * Shop business type list; each entry holds an id, name and type.
 */
package com.talberel.common.registerbean

/**
 * 门店经营业态列表
 */
data class ShopTypeBean(val shopTypeList: ArrayList<ShopType>) {
    data class ShopType(val id: Int, val name: String, val type: String)
}
