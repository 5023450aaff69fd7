/*
 * Pairs an Int total with an ArrayList of DirectoryInfo entries.
 */
package com.talberel.common.homebean

data class DirectoryList(
        val total: Int,
        val list: ArrayList<DirectoryInfo>
        )
