package com.lc.btl.image.impl.decode.strategy

/**
 * Turns stored image data (for example encrypted device pictures) back into plain image bytes.
 */
interface DecodeStrategy {
    fun decode(data: ByteArray): ByteArray
}
