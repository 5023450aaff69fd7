/*
 * Serializable holder of AccountRecord items whose total is stored separately, never computed from
 * list.
 */
package com.talberel.common.minebean

import java.io.Serializable

data class IntegralAccountRecordList(
    val total: Int,
    val list: List<AccountRecord>) : Serializable
