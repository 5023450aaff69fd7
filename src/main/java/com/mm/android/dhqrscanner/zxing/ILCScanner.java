package com.mm.android.dhqrscanner.zxing;

import android.graphics.Rect;
import android.os.Handler;

import com.google.zxing.Result;
import com.mm.android.dhqrscanner.zxing.camera.CameraManager;

/**
 * 扫码控件 on CameraManager: CaptureActivityHandler decodes within getCropRect() and reports
 * through handleDecode.
 */
public interface ILCScanner {

    /**
     * Scan area in the coordinates of the (portrait-rotated) camera frame.
     */
    Rect getCropRect();

    Handler getHandler();

    CameraManager getCameraManager();

    void handleDecode(Result result);

    void onFlash(boolean isLight);

    void onScanDestory();

    void onScanPause();

    void onScanResume();

    void restartScan();
}
