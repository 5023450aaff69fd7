package com.mm.android.dhqrscanner.utils;

import android.content.Context;
import android.content.res.Configuration;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public class QRScannerHelper {

    /**
     * Hints of the scanner's reader: QR and the common 1D formats, UTF-8 text, try harder.
     */
    public static final Map<DecodeHintType, Object> DECODEHINTS;

    static {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_128,
                BarcodeFormat.CODE_39, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A));
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        DECODEHINTS = Collections.unmodifiableMap(hints);
    }

    public static boolean isPortOrientation(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Turns the luminance plane of a landscape camera frame 90° clockwise (portrait display);
     * the rotated frame is height wide and width high.
     */
    public static byte[] rotate(byte[] data, int width, int height) {
        byte[] rotated = new byte[data.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        return rotated;
    }
}
