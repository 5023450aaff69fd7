/*
 * Reads camera preferences from the private "lc_camera_settings" file and picks output sizes from
 * a camera's StreamConfigurationMap. The size choices compare areas as longs, and when the map
 * offers nothing usable they fall back to a fixed 1920x1080.
 */
package com.talberel.rnmodule.takephoto;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;

/**
 * Camera preferences (flash mode, picture format) and the preview and picture sizes chosen from
 * what the camera offers.
 */
public class CameraSettings {
    public static final int MAX_PREVIEW_WIDTH = 1920;
    public static final int MAX_PREVIEW_HEIGHT = 1080;
    public final SharedPreferences preferences;

    public CameraSettings(Context context) {
        preferences = context.getSharedPreferences("lc_camera_settings", Context.MODE_PRIVATE);
    }

    /**
     * "pref_flash_mode" defaults to "off".
     */
    public String getGlobalPref(String key) {
        return preferences.getString(key, "pref_flash_mode".equals(key) ? "off" : null);
    }

    public int getPicFormat(String cameraId, String key) {
        // Stored per camera under key + cameraId. JPEG is returned when nothing is stored.
        return preferences.getInt(key + cameraId, ImageFormat.JPEG);
    }

    /**
     * The largest 4:3 preview size within 1920x1080, else the largest within it.
     */
    public Size getPreviewSize(String cameraId, String key, StreamConfigurationMap map) {
        Size best = null;
        Size bestAny = null;
        for (Size size : map.getOutputSizes(SurfaceTexture.class)) {
            // Any size wider than 1920 or taller than 1080 is skipped before either candidate is
            // updated, so an output like 4032x3024 can never win.
            if (size.getWidth() > MAX_PREVIEW_WIDTH || size.getHeight() > MAX_PREVIEW_HEIGHT) {
                continue;
            }
            if (bestAny == null || area(size) > area(bestAny)) {
                bestAny = size;
            }
            // The check width*3 == height*4 keeps only exact 4:3 sizes. For example, 1440x1080
            // qualifies (4320 = 4320), but 1920x1080 does not (5760 vs 4320).
            if (size.getWidth() * 3 == size.getHeight() * 4 && (best == null || area(size) > area(best))) {
                best = size;
            }
        }
        // The order of choice is: the largest 4:3 size that fits, then the largest size of any
        // ratio that fits, then 1920x1080 when no listed size fits.
        return best != null ? best : bestAny != null ? bestAny : new Size(MAX_PREVIEW_WIDTH, MAX_PREVIEW_HEIGHT);
    }

    public Size getPictureSize(String cameraId, String key, StreamConfigurationMap map, int format) {
        Size best = null;
        for (Size size : map.getOutputSizes(format)) {
            // The largest area wins. Because the comparison is strict, the first listed size stays
            // when two sizes have equal area.
            if (best == null || area(size) > area(best)) {
                best = size;
            }
        }
        return best != null ? best : new Size(MAX_PREVIEW_WIDTH, MAX_PREVIEW_HEIGHT);
    }

    public boolean needStartPreview() {
        return true;
    }

    private static long area(Size size) {
        // Widening to long before multiplying keeps large width-by-height products from
        // overflowing int.
        return (long) size.getWidth() * size.getHeight();
    }
}
