/*
 * Drives one camera2 capture session. It builds preview and still-image outputs, keeps a repeating
 * preview running, and runs a focus and exposure sequence before taking a picture. Numbered
 * request codes reach applyRequest, which dispatches them to device setup, preview setup, touch
 * focus, focus mode or distance, flash, preview restart and capture. Preview and still request
 * builders are cached and cleared when a device opens or outputs are rebuilt. sessionStateCallback
 * starts the preview once the session is configured, and captureCallback feeds each preview result
 * into the captureState machine that decides when to take the still picture. Images, focus changes
 * and completion are reported through the RequestCallback given to openPreview.
 */
package com.talberel.rnmodule.takephoto;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.os.Handler;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.List;

public class CameraSession extends Session {

    public final String tag = Config.getTag(CameraSession.class);

    /**
     * Holds the first surface from configureOutputSurfaces and is the target of the preview
     * builder. It is released before a new preview opens and in release.
     */
    public Surface previewSurface;

    /**
     * Set by request code 8 just before capture and combined with sensor characteristics to get
     * the JPEG rotation.
     */
    public int deviceRotation;

    public ImageReader imageReader;

    public RequestManager requestManager;

    public TextureView textureView;

    /**
     * Built once by getStillRequestBuilder and nulled when a new image reader replaces the old one
     * or a device opens.
     */
    public CaptureRequest.Builder stillRequestBuilder;

    public CaptureRequest.Builder previewRequestBuilder;

    /**
     * Only the first preview request is kept here; later calls to startPreview leave it unchanged.
     */
    public CaptureRequest previewRequest;

    public Handler backgroundHandler;

    /**
     * Receives images, AF changes, completion and preview-size changes. openPreview must set it
     * before any result or image arrives, because the callbacks call it directly.
     */
    public RequestCallback callback;

    // 0 idle, 1 waiting af lock, 2 waiting ae precapture, 3 waiting ae non-precapture, 4 picture taken
    public int captureState = 0;

    public CameraSession(Context context, Handler handler, CameraSettings settings) {
        super(context, settings);
        this.backgroundHandler = handler;
        this.requestManager = new RequestManager();
    }

    /**
     * On success it stores the session, writes the saved flash preference into the preview builder
     * and starts the repeating preview. A configure failure is only logged.
     */
    public CameraCaptureSession.StateCallback sessionStateCallback = new CameraCaptureSession.StateCallback() {
        @Override
        public void onConfigureFailed(@NonNull CameraCaptureSession session) {
            Log.d(tag, "create session fail id:" + session.getDevice().getId());
        }

        @Override
        public void onConfigured(@NonNull CameraCaptureSession session) {
            Log.d(tag, " session onConfigured id:" + session.getDevice().getId());
            captureSession = session;
            applyFlashMode();
            startPreview();
        }
    };

    /**
     * Starts at -1 so the first non-null AF state reported by the camera is always passed on.
     */
    public int lastAfState = -1;

    /**
     * Used for preview, trigger and reset requests. Partial and full results both advance the
     * state machine, so a lock seen in a partial result can take the picture early. Only full
     * results call onRequestComplete.
     */
    public CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {

        @Override
        public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
            super.onCaptureCompleted(session, request, result);
            handleAfState(result);
            dispatchCaptureState(result);
            callback.onRequestComplete();
        }

        @Override
        public void onCaptureFailed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull CaptureFailure failure) {
            super.onCaptureFailed(session, request, failure);
            Log.w(tag, "onCaptureFailed reason:" + failure.getReason());
        }

        @Override
        public void onCaptureProgressed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull CaptureResult partialResult) {
            super.onCaptureProgressed(session, request, partialResult);
            handleAfState(partialResult);
            dispatchCaptureState(partialResult);
        }
    };

    /**
     * When the still capture completes, the triggers return to idle and captureState to 0, so a
     * new capture can start.
     */
    public CameraCaptureSession.CaptureCallback stillCaptureCallback = new CameraCaptureSession.CaptureCallback() {

        @Override
        public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
            super.onCaptureCompleted(session, request, result);
            Log.i(tag, "capture complete");
            resetFocusAndExposure();
        }

        @Override
        public void onCaptureProgressed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull CaptureResult partialResult) {
            super.onCaptureProgressed(session, request, partialResult);
        }
    };

    /**
     * Sizes the texture buffer to the preview size and replaces any old image reader, dropping the
     * still builder that targeted the old reader's surface. It then creates a reader at the
     * picture size and format, and passes the UI size to onViewChange height first. The preview
     * surface comes first in the list and the reader surface second, and openPreview relies on
     * that order.
     */
    public final List<Surface> configureOutputSurfaces(String mCameraId, SurfaceTexture surfaceTexture) {
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        int capturePictureFormat = settings.getPicFormat(mCameraId, "pref_picture_format");
        //get preview size
        Size previewSize = settings.getPreviewSize(mCameraId, "pref_preview_size", map);
        surfaceTexture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());

        //get pic size
        Size picSize = settings.getPictureSize(mCameraId, "pref_picture_size", map, capturePictureFormat);
        Surface previewSurface = new Surface(surfaceTexture);
        if (null != imageReader) {
            imageReader.close();
            imageReader = null;
            stillRequestBuilder = null;
        }
        // A maxImages of 1 means each image must be closed before another can be acquired.
        imageReader = ImageReader.newInstance(picSize.getWidth(), picSize.getHeight(), capturePictureFormat, 1);
        imageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader oImageReader) {
                // With a null handler, the listener runs on the looper of the thread that created
                // the reader.
                callback.onDataBack(oImageReader);
            }
        }, null);

        Size mPreviewUiSize = CameraUtil.getPreviewUiSize(context, previewSize);
        callback.onViewChange(mPreviewUiSize.getHeight(), mPreviewUiSize.getWidth());

        List<Surface> surfaces = Arrays.asList(previewSurface, imageReader.getSurface());
        return surfaces;
    }

    /**
     * Sends one AE precapture trigger and moves to state 2. The START value stays on the cached
     * preview builder until resetFocusAndExposure sets it back to idle.
     */
    public final void triggerAePrecapture() {
        CaptureRequest.Builder afBuilder = getPreviewRequestBuilder();
        //trigger ae precapture
        afBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CameraMetadata.CONTROL_AE_PRECAPTURE_TRIGGER_START);
        captureState = 2;
        capture(afBuilder.build(), captureCallback, backgroundHandler);
    }

    /**
     * Sends one AF start trigger and moves to state 1. Like the AE trigger, it remains on the
     * cached builder until the reset.
     */
    public final void triggerAutoFocus() {
        CaptureRequest.Builder afBuilder = getPreviewRequestBuilder();
        //trigger af
        afBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_START);
        captureState = 1;
        capture(afBuilder.build(), captureCallback, backgroundHandler);
    }

    /**
     * A run of identical AF states produces one callback. A missing AF state is not reported and
     * leaves lastAfState unchanged.
     */
    public final void handleAfState(CaptureResult result) {
        final Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
        if (null != afState && lastAfState != afState) {
            lastAfState = afState;
            callback.onAFStateChanged(afState);
        }
    }

    public final void applyFlashMode() {
        String value = settings.getGlobalPref("pref_flash_mode");
        requestManager.getFlashRequest(getPreviewRequestBuilder(), value);
    }

    /**
     * Code 1 stores the opened device, 2 opens the preview, 3 applies touch regions, 4 sets the
     * focus mode and 5 the focus distance. Code 6 sets flash, 7 restarts the preview if settings
     * ask for it, and 8 stores the rotation then captures. A value of the wrong type throws
     * ClassCastException.
     */
    @Override
    public void applyRequest(int code, Object value1, Object value2) {
        switch (code) {
            case 1 -> onDeviceOpened((CameraDevice) value1);
            case 2 -> openPreview((TextureView) value1, (RequestCallback) value2);
            case 3 -> touchFocus((MeteringRectangle) value1,
                    (MeteringRectangle) value2);
            case 4 -> setFocusMode((int) value1);
            case 5 -> setFocusDistance((float) value1);
            case 6 -> setFlashMode((String) value1);
            case 7 -> startPreviewIfNeeded();
            case 8 -> {
                deviceRotation = (int) value1;
                captureWithFocus();
            }
            default -> Log.w(tag, "invalid request code " + code);
        }
    }

    /**
     * The old preview surface and builder are dropped first, so new preview requests target the
     * new surface. Access or state errors are only printed, and then no session is created and
     * sessionStateCallback never fires.
     */
    public final void openPreview(@NonNull TextureView view, RequestCallback requestCallback) {
        this.callback = requestCallback;
        this.textureView = view;
        if (null != previewSurface) {
            previewSurface.release();
            previewSurface = null;
        }
        previewRequestBuilder = null;
        try {
            List<Surface> surfaces = configureOutputSurfaces(cameraDevice.getId(), this.textureView.getSurfaceTexture());
            previewSurface = surfaces.get(0);
            cameraDevice.createCaptureSession(surfaces, sessionStateCallback, backgroundHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            e.printStackTrace();
        }
    }


    /**
     * force always builds a new request. Otherwise the first builder is cached, and later target
     * arguments are ignored until onDeviceOpened or a new reader in configureOutputSurfaces
     * clears it.
     */
    public final CaptureRequest.Builder getStillRequestBuilder(boolean force, Surface target) {
        if (force) {
            return createRequestBuilder(CameraDevice.TEMPLATE_STILL_CAPTURE,
                    target);
        } else {
            if (null == stillRequestBuilder) {
                stillRequestBuilder = createRequestBuilder(CameraDevice.TEMPLATE_STILL_CAPTURE,
                        target);
            }
            return stillRequestBuilder;
        }
    }

    /**
     * Built lazily against the current previewSurface, so it must not be called before
     * configureOutputSurfaces has set that surface.
     */
    public final CaptureRequest.Builder getPreviewRequestBuilder() {
        if (null == previewRequestBuilder) {
            previewRequestBuilder = createRequestBuilder(CameraDevice.TEMPLATE_PREVIEW, previewSurface);
        }
        return previewRequestBuilder;
    }

    /**
     * In state 1, a missing AF state captures at once. A locked AF captures when AE is converged
     * or absent, and otherwise starts the precapture. State 2 waits for AE to report precapture or
     * flash required, and state 3 waits for AE to leave precapture. For example, AF locks while AE
     * is searching, giving state 2; precapture gives 3; converged gives 4 and the capture. Results
     * in states 0 and 4 are ignored, so each sequence captures once.
     */
    public final void dispatchCaptureState(CaptureResult partialResult) {
        switch (captureState) {
            case 1 -> {
                final Integer afState = partialResult.get(CaptureResult.CONTROL_AF_STATE);
                if (afState == null) {
                    captureState = 4;
                    captureStillPicture();
                } else if (CaptureRequest.CONTROL_AF_STATE_FOCUSED_LOCKED == afState
                        || CaptureRequest.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED == afState) {
                    Integer aeState = partialResult.get(CaptureResult.CONTROL_AE_STATE);
                    if (aeState == null || CaptureResult.CONTROL_AE_STATE_CONVERGED == aeState) {
                        captureState = 4;
                        captureStillPicture();
                    } else {
                        triggerAePrecapture();
                    }
                }
            }
            case 2 -> {
                Integer aeState = partialResult.get(CaptureResult.CONTROL_AE_STATE);
                if (aeState == null || CaptureResult.CONTROL_AE_STATE_PRECAPTURE == aeState
                        || CaptureRequest.CONTROL_AE_STATE_FLASH_REQUIRED == aeState) {
                    captureState = 3;
                }
            }
            case 3 -> {
                Integer aeState = partialResult.get(CaptureResult.CONTROL_AE_STATE);
                if (aeState == null || aeState != CaptureResult.CONTROL_AE_STATE_PRECAPTURE) {
                    captureState = 4;
                    captureStillPicture();
                }
            }
            default -> {
            }
        }
    }

    /**
     * Resets both triggers to idle on the cached builder, makes that the repeating preview, and
     * also sends one single request with the idle triggers.
     */
    public final void resetFocusAndExposure() {
        captureState = 0;
        CaptureRequest.Builder b = getPreviewRequestBuilder();
        b.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_IDLE);
        b.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER,
                CameraMetadata.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE);
        setRepeatingRequest(b.build(), captureCallback, backgroundHandler);
        capture(b.build(), captureCallback, backgroundHandler);
    }

    /**
     * The focus sequence runs only when AF is supported and the flash preference is anything other
     * than off or torch, including null. Off, torch or no AF support capture immediately.
     */
    public final void captureWithFocus() {
        String value = settings.getGlobalPref("pref_flash_mode");
        boolean needFlash = !"off".equals(value) && !"torch".equals(value);
        if (requestManager.isAutoFocusSupported() && needFlash) {
            triggerAutoFocus();
        } else {
            captureStillPicture();
        }
    }

    /**
     * Closes the session, releases the preview surface, then closes the reader and the device.
     * Each reference is nulled, so a repeated release does nothing.
     */
    @Override
    public void release() {
        if (null != captureSession) {
            captureSession.close();
            captureSession = null;
        }

        if (null != previewSurface) {
            previewSurface.release();
            previewSurface = null;
        }

        if (null != imageReader) {
            imageReader.close();
            imageReader = null;
        }

        if (null != cameraDevice) {
            cameraDevice.close();
            cameraDevice = null;
        }
    }

    /**
     * Makes the touch metering regions the repeating request, then sends one AF start trigger with
     * no callback. It then sets the builder's trigger back to idle so later preview requests do
     * not start focusing again.
     */
    public final void touchFocus(MeteringRectangle touchAfRect, MeteringRectangle touchAeRect) {
        CaptureRequest.Builder builder = getPreviewRequestBuilder();
        CaptureRequest request = requestManager.getTouch2FocusRequest(builder, touchAfRect, touchAeRect);
        setRepeatingRequest(request, captureCallback, backgroundHandler);
        builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_START);
        capture(builder.build(), null, backgroundHandler);
        builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_IDLE);
    }

    @Override
    public void setRequest(int code, @Nullable Object value1, @Nullable Object value2) {
        // Only code 6 does anything here. It writes the flash setting into the preview builder
        // without sending a request, and the other known codes are accepted with no effect.
        switch (code) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 7:
            case 8:
                break;
            case 6:
                requestManager.applyFlashRequest(getPreviewRequestBuilder(), (String) value1);
                break;
            default:
                Log.w(tag, "invalid request code " + code);
                break;
        }
    }

    public final void setFocusDistance(float distance) {
        CaptureRequest capture = requestManager.getFocusDistanceRequest(getPreviewRequestBuilder(), distance);
        setRepeatingRequest(capture, captureCallback, backgroundHandler);
    }

    public final void setFocusMode(int code) {
        Log.d(tag, "focusMode:" + code);
        CaptureRequest request = requestManager.getFocusModeRequest(getPreviewRequestBuilder(), code);
        setRepeatingRequest(request, captureCallback, this.backgroundHandler);
    }

    /**
     * Unlike setRequest code 6, this sends the flash request at once as the new repeating request.
     */
    public final void setFlashMode(String value) {
        Log.d(tag, "flash value:" + value);
        CaptureRequest request = requestManager.getFlashRequest(getPreviewRequestBuilder(), value);
        setRepeatingRequest(request, captureCallback, backgroundHandler);
    }

    public final void startPreview() {
        CaptureRequest request = requestManager.getPreviewRequest(getPreviewRequestBuilder());
        if (null == previewRequest) {
            previewRequest = request;
        }
        setRepeatingRequest(request, captureCallback, backgroundHandler);
    }

    public final void startPreviewIfNeeded() {
        Log.d(tag, "need start preview :" + settings.needStartPreview());
        if (settings.needStartPreview() ) {
            startPreview();
        }
    }

    /**
     * Returns without capturing when there is no image reader. The still builder is cached after
     * its first use, and the rotation comes from the sensor characteristics and deviceRotation.
     */
    public final void captureStillPicture() {
        Log.d(tag, "mImageReader:" + imageReader + ",mDeviceRotation:" + deviceRotation);
        if (null == imageReader) {
            return;
        }
        int rotation = CameraUtil.getJpgRotation(characteristics, deviceRotation);
        CaptureRequest.Builder builder = getStillRequestBuilder(false, imageReader.getSurface());
        CaptureRequest request = requestManager.getStillPictureRequest(builder, rotation);
        captureStillRequest(request, stillCaptureCallback, backgroundHandler);
    }

    /**
     * Must run before openPreview, because configureOutputSurfaces and the request manager need
     * these characteristics. Both builders are cleared so they are rebuilt for the new device.
     */
    public final void onDeviceOpened(CameraDevice device) {
        cameraDevice = device;
        initCharacteristics();
        requestManager.setCharacteristics(characteristics);
        previewRequestBuilder = null;
        stillRequestBuilder = null;
    }
}
