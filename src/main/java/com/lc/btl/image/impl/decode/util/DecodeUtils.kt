package com.lc.btl.image.impl.decode.util

import com.lc.btl.image.impl.decode.strategy.DecodeStrategy
import java.io.ByteArrayInputStream
import java.io.InputStream

object DecodeUtils {

    /**
     * Reads the whole stream, closes it and returns the decoded bytes as a new stream.
     */
    @JvmStatic
    fun imageDecode(stream: InputStream, decoder: DecodeStrategy): InputStream {
        val data = stream.use { it.readBytes() }
        return ByteArrayInputStream(decoder.decode(data))
    }
}
