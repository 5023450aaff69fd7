/*
 * Wraps a mutable list of PointGoodsTypeInfo entries.
 */
package com.talberel.common.pointbean

import java.util.ArrayList

data class PointGoodsTypeBean(
   val list: ArrayList<PointGoodsTypeInfo>
)
