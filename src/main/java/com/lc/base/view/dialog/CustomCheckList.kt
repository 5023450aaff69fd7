/*
 * Pairs a list of items with an adapter of any type H.
 */
package com.lc.base.view.dialog

data class CustomCheckList<T, H>(
    var list: List<T>,
    var adapter: H
)
