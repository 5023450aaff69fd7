/*
 * A SurfaceView that shows a camera's preview once two things are true: a camera has been set and
 * the surface exists. The preview starts from whichever of these happens second: setCamera if the
 * surface is already there, or surfaceCreated if a camera is already set. The surfaceCreated flag
 * is the state those two paths share. setCamera configures the camera through
 * CameraConfigurationManager, choosing the preview size, focus and display orientation. The torch
 * calls go through the same manager and do nothing while no camera is set.
 */
package com.mm.android.dhqrscanner.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Preview surface of a camera. The preview runs while a camera is set and the surface exists.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "CameraPreview";

    public Camera camera;
    /**
     * Kept by the holder callbacks so setCamera knows whether the surface can take a preview yet.
     */
    public boolean surfaceCreated = false;
    public final CameraConfigurationManager configurationManager;

    public CameraPreview(Context context) {
        super(context);
        configurationManager = new CameraConfigurationManager(context);
        getHolder().addCallback(this);
    }

    /**
     * Null detaches the camera (the caller stops the preview first).
     */
    public void setCamera(Camera camera) {
        this.camera = camera;
        if (camera != null) {
            // Must run before setDesiredCameraParameters, because that call applies the
            // previewResolution chosen here.
            configurationManager.initFromCameraParameters(camera);
            configurationManager.setDesiredCameraParameters(camera);
            // If the surface is not ready, surfaceCreated starts the preview later.
            if (surfaceCreated) {
                startCameraPreview();
            }
        }
    }

    public CameraConfigurationManager getCameraConfigurationManager() {
        return configurationManager;
    }

    public void startCameraPreview() {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
        } catch (Exception e) {
            Log.e(TAG, "startCameraPreview", e);
        }
    }

    public void stopCameraPreview() {
        if (camera == null) {
            return;
        }
        try {
            camera.stopPreview();
        } catch (Exception e) {
            Log.e(TAG, "stopCameraPreview", e);
        }
    }

    public void openFlash() {
        if (camera != null) {
            configurationManager.setTorch(camera, true);
        }
    }

    public void closeFlash() {
        if (camera != null) {
            configurationManager.setTorch(camera, false);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceCreated = true;
        startCameraPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (holder.getSurface() != null) {
            // Stopping and restarting binds the preview again to the holder after a size or format
            // change.
            stopCameraPreview();
            startCameraPreview();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared first so a later setCamera does not start a preview on a destroyed surface.
        surfaceCreated = false;
        stopCameraPreview();
    }
}
