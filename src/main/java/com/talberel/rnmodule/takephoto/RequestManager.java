/*
 * Sets camera2 request keys on a builder the caller passes in, then builds the request. The only
 * state kept is the camera characteristics, which setCharacteristics must supply before autofocus
 * can be reported as supported. Each method changes the given builder, so keys set by one call
 * stay on that builder for every later build from it.
 */
package com.talberel.rnmodule.takephoto;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;

/**
 * Builds the camera requests (preview, flash, focus, still) from the shared builders.
 */
public class RequestManager {
    public CameraCharacteristics characteristics;

    public void setCharacteristics(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    public boolean isAutoFocusSupported() {
        if (characteristics == null) {
            return false;
        }
        int[] modes = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        // Autofocus counts as supported when more than one AF mode is listed, or when the single
        // listed mode is not OFF. A missing list, an empty list or just [OFF] means fixed focus.
        return modes != null && (modes.length > 1 || (modes.length == 1 && modes[0] != CameraMetadata.CONTROL_AF_MODE_OFF));
    }

    public CaptureRequest getPreviewRequest(CaptureRequest.Builder builder) {
        builder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO);
        // Continuous-picture focus is set only when autofocus exists. Otherwise the builder keeps
        // the AF mode from its template.
        if (isAutoFocusSupported()) {
            builder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
        }
        return builder.build();
    }

    public CaptureRequest getFlashRequest(CaptureRequest.Builder builder, String value) {
        applyFlashRequest(builder, value);
        return builder.build();
    }

    /**
     * "auto", "on" and "torch" as named; anything else turns the flash off.
     */
    public void applyFlashRequest(CaptureRequest.Builder builder, String value) {
        // For auto and on, the flash is driven through the auto-exposure mode and FLASH_MODE stays
        // OFF. Torch needs plain AE ON, because FLASH_MODE only takes effect when the AE mode is
        // ON or OFF.
        if ("auto".equals(value)) {
            builder.set(CaptureRequest.CONTROL_AE_MODE, CameraMetadata.CONTROL_AE_MODE_ON_AUTO_FLASH);
            builder.set(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_OFF);
        } else if ("on".equals(value)) {
            builder.set(CaptureRequest.CONTROL_AE_MODE, CameraMetadata.CONTROL_AE_MODE_ON_ALWAYS_FLASH);
            builder.set(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_OFF);
        } else if ("torch".equals(value)) {
            builder.set(CaptureRequest.CONTROL_AE_MODE, CameraMetadata.CONTROL_AE_MODE_ON);
            builder.set(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_TORCH);
        } else {
            builder.set(CaptureRequest.CONTROL_AE_MODE, CameraMetadata.CONTROL_AE_MODE_ON);
            builder.set(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_OFF);
        }
    }

    public CaptureRequest getTouch2FocusRequest(CaptureRequest.Builder builder, MeteringRectangle afRect, MeteringRectangle aeRect) {
        // Tap to focus uses AUTO mode with one metering rectangle each for AF and AE. The trigger
        // is IDLE, so this request does not start a focus scan by itself.
        builder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_AUTO);
        builder.set(CaptureRequest.CONTROL_AF_REGIONS, new MeteringRectangle[]{afRect});
        builder.set(CaptureRequest.CONTROL_AE_REGIONS, new MeteringRectangle[]{aeRect});
        builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_IDLE);
        return builder.build();
    }

    public CaptureRequest getFocusDistanceRequest(CaptureRequest.Builder builder, float distance) {
        // AF must be OFF for LENS_FOCUS_DISTANCE to apply. The distance is in diopters, where 0
        // means infinity.
        builder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_OFF);
        builder.set(CaptureRequest.LENS_FOCUS_DISTANCE, distance);
        return builder.build();
    }

    public CaptureRequest getFocusModeRequest(CaptureRequest.Builder builder, int mode) {
        // mode is a CONTROL_AF_MODE_* value. Resetting the trigger to IDLE stops an earlier START
        // from firing again with this request.
        builder.set(CaptureRequest.CONTROL_AF_MODE, mode);
        builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_IDLE);
        return builder.build();
    }

    public CaptureRequest getStillPictureRequest(CaptureRequest.Builder builder, int rotation) {
        // rotation is a JPEG orientation in degrees, such as the value from
        // CameraUtil.getJpgRotation. camera2 expects a multiple of 90.
        builder.set(CaptureRequest.JPEG_ORIENTATION, rotation);
        return builder.build();
    }
}
