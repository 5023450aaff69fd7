/*
 * Holds a camera2 device, its characteristics and the configured capture session. It wraps the
 * camera calls so that access and state errors are logged instead of thrown. Subclasses implement
 * applyRequest, setRequest and release. They must set cameraDevice before calling
 * initCharacteristics or createRequestBuilder, because both read it without a null check.
 */
package com.talberel.rnmodule.takephoto;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;

import androidx.annotation.Nullable;

/**
 * A camera2 capture session driven by numbered requests (see CameraSession). Requests sent while
 * no session is configured are dropped.
 */
public abstract class Session {
    public final Context context;
    public final CameraSettings settings;
    public CameraDevice cameraDevice;
    public CameraCharacteristics characteristics;
    public CameraCaptureSession captureSession;

    public Session(Context context, CameraSettings settings) {
        this.context = context;
        this.settings = settings;
    }

    public void applyRequest(int code, Object value) {
        // The one-value form passes null as the second value.
        applyRequest(code, value, null);
    }

    public abstract void applyRequest(int code, Object value1, Object value2);

    public abstract void setRequest(int code, @Nullable Object value1, @Nullable Object value2);

    public abstract void release();

    /**
     * On a CameraAccessException only a log line is written, and characteristics keeps its
     * previous value, possibly null. A null cameraDevice throws NullPointerException, which is not
     * caught here.
     */
    public void initCharacteristics() {
        try {
            CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            characteristics = manager.getCameraCharacteristics(cameraDevice.getId());
        } catch (CameraAccessException e) {
            Log.e(Config.getTag(Session.class), "characteristics", e);
        }
    }

    /**
     * Returns null when the device is closed or cannot be reached, so callers must check for null
     * before setting keys on the builder.
     */
    public CaptureRequest.Builder createRequestBuilder(int template, Surface target) {
        try {
            CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(template);
            builder.addTarget(target);
            return builder;
        } catch (CameraAccessException | IllegalStateException e) {
            Log.e(Config.getTag(Session.class), "createRequestBuilder", e);
            return null;
        }
    }

    public void setRepeatingRequest(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) {
        try {
            if (captureSession != null) {
                // Replaces any current repeating request. The callback runs on the handler's
                // thread, or on the calling thread's looper when handler is null.
                captureSession.setRepeatingRequest(request, callback, handler);
            }
        } catch (CameraAccessException | IllegalStateException e) {
            Log.e(Config.getTag(Session.class), "setRepeatingRequest", e);
        }
    }

    public void capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) {
        try {
            if (captureSession != null) {
                // A one-shot capture that runs alongside the repeating stream without stopping it.
                captureSession.capture(request, callback, handler);
            }
        } catch (CameraAccessException | IllegalStateException e) {
            Log.e(Config.getTag(Session.class), "capture", e);
        }
    }

    /**
     * A still is taken with the preview stream paused; the still callback restarts it.
     */
    public void captureStillRequest(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) {
        try {
            if (captureSession != null) {
                // If stopRepeating succeeds but capture then throws, the preview stays stopped and
                // only the log line records it.
                captureSession.stopRepeating();
                captureSession.capture(request, callback, handler);
            }
        } catch (CameraAccessException | IllegalStateException e) {
            Log.e(Config.getTag(Session.class), "captureStillRequest", e);
        }
    }
}
