/*
 * Result of DecodeImgThread: success with the zxing Result, or failure.
 */
package com.lc.base.scanCode;

import com.google.zxing.Result;

public interface DecodeImgCallback {

    void onImageDecodeSuccess(Result result);

    void onImageDecodeFailed();
}
