/*
 * Pairs a list of BindInfo items with a total that is stored separately rather than taken from the
 * list's size.
 */
package com.talberel.common.minebean

import java.util.ArrayList

data class SearchInfoResult(
    val list: ArrayList<BindInfo>,
    val total: Int
)
