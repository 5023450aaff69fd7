package com.mm.android.dhqrscanner.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.mm.android.dhqrscanner.camera.CameraConfigurationManager;

import java.io.IOException;

/**
 * The back camera of a scanner view: opened on a surface, previewing, and handing single frames
 * to a decode handler.
 */
public class CameraManager {

    public final Context context;
    public final CameraConfigurationManager configManager;
    public Camera camera;
    public boolean previewing;

    public CameraManager(Context context) {
        this.context = context;
        this.configManager = new CameraConfigurationManager(context);
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    /**
     * Opens the first back camera (else camera 0) and sets it up to show on the surface.
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        Camera theCamera = camera;
        if (theCamera == null) {
            int id = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    id = i;
                    break;
                }
            }
            theCamera = Camera.open(id);
            if (theCamera == null) {
                throw new IOException("no camera");
            }
            camera = theCamera;
        }
        theCamera.setPreviewDisplay(holder);
        configManager.initFromCameraParameters(theCamera);
        configManager.setDesiredCameraParameters(theCamera);
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * The next preview frame goes to handler as message what, with the preview width and
     * height in arg1/arg2 and the frame in obj.
     */
    public synchronized void requestPreviewFrame(final Handler handler, final int what) {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    Point resolution = getCameraResolution();
                    handler.obtainMessage(what, resolution.x, resolution.y, data).sendToTarget();
                }
            });
        }
    }

    /**
     * The preview size (landscape); null before openDriver.
     */
    public Point getCameraResolution() {
        return configManager.getPreviewResolution();
    }

    public synchronized void openFlash() {
        if (camera != null) {
            configManager.setTorch(camera, true);
        }
    }

    public synchronized void closeFlash() {
        if (camera != null) {
            configManager.setTorch(camera, false);
        }
    }
}
