/*
 * Exception that carries a String code and a nullable description, compared by value.
 */
package com.talberel.common.net

data class RequestException(
    val code: String,
    val desc: String?
) : Exception()
