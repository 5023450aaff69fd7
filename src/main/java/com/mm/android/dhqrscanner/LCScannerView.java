/*
 * Completes BaseLCScannerView with an empty init and a getter for the camera manager. It also
 * keeps a scanInRect flag in its own field.
 */
package com.mm.android.dhqrscanner;

import android.content.Context;
import android.util.AttributeSet;

import com.mm.android.dhqrscanner.zxing.camera.CameraManager;

public class LCScannerView extends BaseLCScannerView {
    public boolean scanInRect = false;
    public LCScannerView(Context context) {
        super(context);
        init();
    }

    public LCScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LCScannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public final void init() {

    }

    @Override
    public CameraManager getCameraManager() {
        // Returns the manager created by the latest onScanResume, or null before the first resume.
        return cameraManager;
    }

    public void setScanInRect(boolean scanInRect) {
        this.scanInRect = scanInRect;

    }
}
