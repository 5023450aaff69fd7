package com.talberel.rnmodule.takephoto;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.util.DisplayMetrics;
import android.util.Size;

public class CameraUtil {

    /**
     * The preview fitted to the screen width, keeping its aspect (the sensor size is landscape).
     */
    public static Size getPreviewUiSize(Context context, Size previewSize) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int longSide = Math.max(previewSize.getWidth(), previewSize.getHeight());
        int shortSide = Math.max(1, Math.min(previewSize.getWidth(), previewSize.getHeight()));
        return new Size(width, width * longSide / shortSide);
    }

    /**
     * JPEG orientation for a device rotation in degrees, from the sensor orientation and facing.
     */
    public static int getJpgRotation(CameraCharacteristics characteristics, int deviceRotation) {
        if (characteristics == null) {
            return 0;
        }
        Integer sensor = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
        int sensorOrientation = sensor == null ? 0 : sensor;
        int rotation = (deviceRotation + 45) / 90 * 90;
        if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
            return (sensorOrientation - rotation + 360) % 360;
        }
        return (sensorOrientation + rotation) % 360;
    }
}
