/*
 * Scans with the legacy android.hardware.Camera through one-shot preview callbacks, in a loop.
 * restartScan opens the back camera and posts requestPreviewFrame after 500 ms. Each frame goes
 * from onPreviewFrame to CameraDecodeHandler on the Camera_decode thread. The decoded text returns
 * to resultHandler as message 2. Empty text requests another frame, so scanning repeats until a
 * code arrives. onScanPause clears queued work and releases the camera, and onScanDestory ends the
 * decode thread.
 */
package com.mm.android.dhqrscanner;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.mm.android.dhqrscanner.api.IDHScanner;
import com.mm.android.dhqrscanner.camera.CameraPreview;

public abstract class BaseScannerView extends RelativeLayout implements IDHScanner, Camera.PreviewCallback,
        CameraDecodeHandler.DecodeListener {

    public Camera camera;
    public CameraPreview cameraPreview;
    public ScannerStyleView styleView;
    public Handler mainHandler;
    public HandlerThread decodeThread;
    public HandleDecodeResultListener decodeResultListener;
    public CameraDecodeHandler decodeHandler;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, so results
     * are handled on that thread.
     */
    public Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 2:
                    String code = (String) msg.obj;
                    // Empty text, or a missing listener, leads to another one-shot request; this
                    // keeps the scan loop going.
                    if (decodeResultListener != null && !TextUtils.isEmpty(code)) {
                        try {
                            // A camera released in the meantime makes this throw; the exception is
                            // printed and swallowed.
                            Camera.Size size = camera.getParameters().getPreviewSize();
                            int width = size.width;
                            int height = size.height;
                            // No new frame is requested after a result, so scanning stops until
                            // restartScan runs.
                            decodeResultListener.handleDecodeResult(code, decodeHandler.getData(), width, height);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        try {
                            camera.setOneShotPreviewCallback(BaseScannerView.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * A one-shot callback fires for one frame only, so each decode attempt needs a new request.
     */
    public Runnable requestPreviewFrame = new Runnable() {
        @Override
        public void run() {
            if (camera != null) {
                try {
                    camera.setOneShotPreviewCallback(BaseScannerView.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    };

    public BaseScannerView(Context context) {
        super(context);
        initView(context);
    }

    public BaseScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BaseScannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public final void initView(Context context) {
        mainHandler = new Handler();
        if (cameraPreview == null) {
            cameraPreview = new CameraPreview(context);
            addView(cameraPreview);
        }
        // Every constructor call starts its own decode thread, and it runs until onScanDestory.
        initDecodeThread(context);
    }

    public final void initDecodeThread(Context context) {
        decodeThread = new HandlerThread("Camera_decode");
        decodeThread.start();
        decodeHandler = new CameraDecodeHandler(context, decodeThread.getLooper(), resultHandler, this);
    }

    /**
     * The argument is a camera id supplied by the startCamera loop, not a facing constant. Any
     * failure to open is reported through openCamerError.
     */
    public final void openCamera(int facing) {
        try {
            camera = Camera.open(facing);
            cameraPreview.setCamera(camera);

        } catch (Exception e) {
            if (decodeResultListener != null) {
                decodeResultListener.openCamerError();
            }
        }
    }

    @Override
    public void onFlash(boolean isOpen) {
        if (isOpen) {
            cameraPreview.openFlash();
        } else {
            cameraPreview.closeFlash();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize(); //获取预览大小
        int width = size.width;
        int height = size.height;
        // The frame is sent as message 1, with arg1 holding the width, arg2 the height and obj the
        // bytes.
        decodeHandler.sendMessage(decodeHandler.obtainMessage(1, width, height, data));
    }

    @Override
    public void onScanDestory() {
        if (decodeThread != null) {
            // After quit, messages sent to decodeHandler are no longer processed.
            decodeThread.quit();
        }
    }

    @Override
    public void onScanPause() {
        // Pending decode and result messages are dropped, the preview callback is detached and the
        // delayed request is cancelled. Only then is the camera released, so no queued work uses a
        // released camera.
        if (decodeHandler != null) {
            decodeHandler.removeCallbacksAndMessages(null);
        }

        if (resultHandler != null) {
            resultHandler.removeCallbacksAndMessages(null);
        }

        if (camera != null) {
            try {
                camera.setOneShotPreviewCallback(null);
            } catch (Exception e) {
            }
        }

        if (mainHandler != null) {
            mainHandler.removeCallbacks(requestPreviewFrame);
        }

        stopCamera();
    }

    @Override
    public void onScanResume() {
        restartScan();
    }

    @Override
    public void restartScan() {
        // 0 is Camera.CameraInfo.CAMERA_FACING_BACK. startCamera returns early when a camera is
        // already open, so only the frame request is scheduled again.
        startCamera(0);
        // Removing the request first keeps at most one delayed request pending.
        mainHandler.removeCallbacks(requestPreviewFrame);
        mainHandler.postDelayed(requestPreviewFrame, 500);
    }

    public void setHandleDecodeResuleListener(HandleDecodeResultListener listener) {
        decodeResultListener = listener;
    }

    public void startCamera(int facing) {
        if (camera != null) {
            return;
        }

        Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        int numCameras = Camera.getNumberOfCameras();
        // The first camera whose facing matches is opened. If none matches, camera stays null and
        // requestPreviewFrame does nothing.
        for (int i = 0; i < numCameras; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                openCamera(i);
                break;
            }
        }
    }

    public void stopCamera() {

        try {
            if (camera != null) {

                // The preview is stopped and detached from the camera before release; any
                // exception is swallowed.
                cameraPreview.stopCameraPreview();
                cameraPreview.setCamera(null);
                camera.release();
                camera = null;
            }
        } catch (Exception ex) {

        }

    }

    public interface HandleDecodeResultListener {

        void handleDecodeResult(String qrCode, byte[] test, int width, int height);

        void openCamerError();
    }
}
