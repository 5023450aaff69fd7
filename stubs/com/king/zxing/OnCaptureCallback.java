/*
 * Stand-in for com.king.zxing.OnCaptureCallback of the camera scanner library zxing-lite 1.x (not served by any
 * registry). Called members only.
 */
package com.king.zxing;

public interface OnCaptureCallback {
    /**
     * @return true when the callback has taken the result
     */
    boolean onResultCallback(String result);
}
