package com.lc.btl.image.impl.transform;

/**
 * An image transformation handed to the loader; getTransformation returns the loader's own object
 * (for Glide a Transformation).
 */
public interface LCTransformation {

    <T> T getTransformation();
}
