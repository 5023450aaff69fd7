package com.mm.android.dhqrscanner.api;

/**
 * 扫码控件 (android.hardware.Camera preview and decode)
 */
public interface IDHScanner {

    void onFlash(boolean isOpen);

    void onScanDestory();

    void onScanPause();

    void onScanResume();

    void restartScan();

    /**
     * true: decode only the frame of the ScannerStyleView.
     */
    void setScanInRect(boolean scanInRect);
}
