/*
 * Wraps any object as a Glide cache key: the disk-cache digest is fed the object's toString bytes,
 * while equality and hashing go by the object itself.
 */
package com.lc.btl.image.impl.signature

import com.bumptech.glide.load.Key
import java.security.MessageDigest

class ObjectSignatureKey(val obj: Any) : SignatureKey, Key {
    override fun <T> getSignatureKey(): T? {
        return this as T
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Two objects whose toString text matches produce the same disk key even if they are not
        // equal.
        messageDigest.update(
            obj.toString().toByteArray(
                Key.CHARSET
            )
        )
    }

    override fun equals(other: Any?): Boolean {
        if (other is ObjectSignatureKey) {
            return obj == other.obj
        }
        return false
    }

    override fun hashCode(): Int {
        return obj.hashCode()
    }

    override fun toString(): String {
        return "ObjectSignatureKey{object=${obj}}"
    }
}
