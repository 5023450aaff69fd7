/*
 * Pairs a list of Info items with a total that is kept separately from the list's own size.
 */
package com.talberel.common.minebean

import java.util.ArrayList

data class ScanResult(
    val list: ArrayList<Info>,
    val total: Int
)
