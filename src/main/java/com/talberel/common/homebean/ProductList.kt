/*
 * Stores total separately, and nothing ties it to list.size.
 */
package com.talberel.common.homebean

data class ProductList(val total: Int, val list: ArrayList<ProductInfo>)
