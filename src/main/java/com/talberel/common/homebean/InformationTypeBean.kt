package com.talberel.common.homebean

/**
 * 栏目类型:list
 */
data class InformationTypeBean(
        val list: ArrayList<InformationTypeInfo>
)
