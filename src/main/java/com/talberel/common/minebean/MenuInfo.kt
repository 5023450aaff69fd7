package com.talberel.common.minebean

/**
 * 我的页面数据
 */
data class MenuInfo(
    var menuCode:String,
    var menuName:String,
    var menuUrl:String,
    var menuLevel:String,
    var menuOrder:String
)
