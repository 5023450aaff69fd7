package com.lc.btl.image.impl.signature;

/**
 * A cache signature handed to the loader; getSignatureKey returns the loader's own key (for Glide a
 * Key).
 */
public interface SignatureKey {

    <T> T getSignatureKey();
}
