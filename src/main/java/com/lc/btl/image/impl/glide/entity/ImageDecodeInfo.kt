/*
 * Value pair of a nullable key and a non-null SN, with toString showing both.
 */
package com.lc.btl.image.impl.glide.entity

data class ImageDecodeInfo(
    val key: String?,
    val SN: String,
){
    override fun toString(): String {
      return "ImageDecodeInfo(key=$key, SN=$SN)"
    }
}
