/*
 * Hosts a camera preview SurfaceView and drives a zxing-style pipeline built from CameraManager
 * and CaptureActivityHandler, passing decoded results to the registered listeners. The camera
 * opens only once a surface exists: surfaceCreated sets surfaceReady and calls initCamera2.
 * onScanResume creates a fresh CameraManager and either opens the camera at once or waits for the
 * surface callback. onScanResume must run before the camera opens, because cameraManager is null
 * until then. onScanPause stops the handler and closes the driver. The crop rectangle maps the
 * style view's frame from view pixels into camera-resolution pixels for decoding.
 */
package com.mm.android.dhqrscanner;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import com.google.zxing.Result;
import com.mm.android.dhqrscanner.camera.CameraPreview;
import com.mm.android.dhqrscanner.zxing.ILCScanner;
import com.mm.android.dhqrscanner.zxing.camera.CameraManager;
import com.mm.android.dhqrscanner.zxing.utils.CaptureActivityHandler;

import java.io.IOException;

/**
 * 扫码view
 */

public abstract class BaseLCScannerView extends RelativeLayout implements ILCScanner, SurfaceHolder.Callback {

    public CaptureActivityHandler captureHandler;
    public CameraManager cameraManager;
    public ScannerStyleView styleView;
    public Rect cropRect;

    public OnScanResultListener scanResultListener;
    public BaseScannerView.HandleDecodeResultListener decodeResultListener;
    public SurfaceView surfaceView;

    public boolean surfaceReady = false;
    public boolean callbackRegistered = false;

    public BaseLCScannerView(Context context) {
        super(context);
        initView(context);
    }

    public BaseLCScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BaseLCScannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public final void initView(Context context) {
        // When these lookups return null, a CameraPreview is created, and updateCropRect looks up
        // the style view again later.
        styleView = (ScannerStyleView) findViewById(R.id.dh_scannerstyle_view);
        surfaceView = (SurfaceView) findViewById(R.id.camera_preview);
        if (surfaceView == null) {
            surfaceView = new CameraPreview(context);
            addView(surfaceView);
        }


        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        // This flag records whether this view is registered on the holder; onScanPause and
        // onScanResume read and update it.
        callbackRegistered = true;
    }

    public final void initCamera2(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // This guard prevents a second open when surfaceCreated arrives after onScanResume has
        // already opened the camera, or the reverse.
        if (cameraManager.isOpen()) {
            Log.w("ContentValues", "initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        Log.e(this.getClass().getSimpleName(), "initCamera");
        try {
            cameraManager.openDriver(surfaceHolder);
            // The handler is reused while it exists; onScanResume and onScanPause set it to null
            // so that a new one is built.
            if (captureHandler == null) {
                captureHandler = new CaptureActivityHandler(this, cameraManager, 768);
            }
            // The crop rectangle is computed only after openDriver, because it depends on the
            // camera resolution.
            updateCropRect();
        } catch (IOException ioe) {
            Log.w("ContentValues", ioe);
        } catch (RuntimeException e) {
            Log.w("ContentValues", "Unexpected error initializing camera", e);
        }
    }

    public final void updateCropRect() {
        // The camera resolution's x and y are swapped, so the resolution is treated as portrait
        // when mapping from this view.
        int width2 = cameraManager.getCameraResolution().y;
        int height2 = cameraManager.getCameraResolution().x;
        if (styleView == null) {
            styleView = (ScannerStyleView) findViewById(R.id.dh_scannerstyle_view);
        }
        Rect rect = styleView.getRect();
        int[] location = new int[2];
        styleView.getLocationInWindow(location);
        int[] location1 = new int[2];
        this.getLocationInWindow(location1);


        int left = rect.left;
        // top is made relative to this view by subtracting the two window y positions, while left
        // is taken from rect as it stands.
        int top = location[1] - location1[1] + rect.top;
        int w = rect.width();
        int h = rect.height();
        int width1 = this.getWidth();
        int height1 = this.getHeight();

        // Each value is multiplied before it is divided. With camera 1920x1080, view 720x1280 and
        // frame left 160, top 400, size 400x400, the result is Rect(240, 600, 840, 1200). A view
        // with zero width or height makes the division throw ArithmeticException.
        int x = left * width2 / width1;
        int y = top * height2 / height1;
        int width = w * width2 / width1;
        int height = h * height2 / height1;
        cropRect = new Rect(x, y, x + width, y + height);
        Log.d("TAG", cropRect.toString());
    }

    @Override
    public Rect getCropRect() {
        // The rectangle is computed lazily on first use, which requires cameraManager to be set
        // and open.
        if (cropRect == null) {
            updateCropRect();
        }
        return cropRect;
    }

    @Override
    public Handler getHandler() {
        // Returns null before the camera opens and after onScanPause.
        return captureHandler;
    }

    @Override
    public void handleDecode(Result result) {

        if (scanResultListener != null) {
            scanResultListener.onScanResult(result);
        }
        if (decodeResultListener != null) {
            // This listener receives only the text; the frame bytes are null and the size is 0x0.
            decodeResultListener.handleDecodeResult(result.getText(), null, 0, 0);
        }
    }

    @Override
    public void onFlash(boolean isLight) {
        if (isLight) {
            cameraManager.openFlash();
        } else {
            cameraManager.closeFlash();
        }
    }

    @Override
    public void onScanDestory() {

    }

    /**
     * remove handler
     */
    @Override
    public void onScanPause() {
        // The capture handler is stopped and cleared before the driver is closed.
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        cameraManager.closeDriver();

        // The callback is dropped only when no surface exists. While a surface is alive, the
        // callback stays so that surfaceDestroyed can still reset surfaceReady.
        if (!surfaceReady) {
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
            Log.e("BaseLcScannerView", "removeCallback");
            callbackRegistered = false;
        }
    }

    @Override
    public void onScanResume() {
        // Each resume gets a new manager and no handler, so initCamera2 opens the camera and
        // builds its handler from scratch.
        cameraManager = new CameraManager(getContext().getApplicationContext());
        captureHandler = null;
        if (surfaceReady) {
            initCamera2(surfaceView.getHolder());
        } else {
            // With no callback, opening is tried directly only if the holder's surface is valid.
            // The callback is then re-added so surfaceCreated can open the camera later.
            if (!callbackRegistered) {
                if (surfaceView.getHolder() != null && surfaceView.getHolder().getSurface() != null
                        && surfaceView.getHolder().getSurface().isValid()) {
                    initCamera2(surfaceView.getHolder());
                }
            }
            // The callback is registered again even when a direct open already happened; the
            // isOpen guard in initCamera2 absorbs the later surfaceCreated.
            if (surfaceView.getHolder() != null) {
                SurfaceHolder surfaceHolder = surfaceView.getHolder();
                surfaceHolder.addCallback(this);
                callbackRegistered = true;
            }


        }
    }

    @Override
    public void restartScan() {

    }

    public void setHandleDecodeResuleListener(BaseScannerView.HandleDecodeResultListener listener) {
        decodeResultListener = listener;
    }

    public void setOnScanResultListener(OnScanResultListener listener) {
        scanResultListener = listener;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.e("LC-TestFragment", "surfaceCreated");
        if (holder == null) {
            Log.d("ContentValues", "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // This flag ensures that repeated surfaceCreated calls open the camera only once per
        // surface. A null holder reaches initCamera2, which throws IllegalStateException.
        if (!surfaceReady) {
            surfaceReady = true;
            initCamera2(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next resume wait for a new surface instead of opening the
        // camera on a dead one.
        surfaceReady = false;
        Log.e(this.getClass().getSimpleName(), "surfaceDestroyed");
    }

    public interface OnScanResultListener {

        void onScanResult(Result result);
    }

    public interface HandleDecodeResultListener {

        void handleDecodeResult(String qrCode, byte[] test, int width, int height);

        void openCamerError();

    }
}
