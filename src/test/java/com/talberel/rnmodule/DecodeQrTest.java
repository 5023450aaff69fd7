/*
 * The test checks that decodeQRCodeImg reads a QR code from an image file. It encodes a known text
 * with ZXing, paints the 300x300 matrix into a bitmap, and writes it as a PNG in the cache
 * directory. The protocol gets that path and must answer with a map whose "result" entry is the
 * text. An empty path must fail with -997.
 */
package com.talberel.rnmodule;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** JS hands over an image path and gets the QR code's text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DecodeQrTest {

    @Test
    public void decodesTheCodeInAnImage() throws Exception {
        Application app = RnTestHost.start();
        Activity activity = RnTestHost.hostActivity();
        BitMatrix matrix = new QRCodeWriter().encode("SN:AB12345678901234", BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // Each set matrix cell becomes one black pixel and each clear cell one white pixel, so the
        // image copies the code exactly at 300x300.
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File image = new File(app.getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        RnTestHost.Result decoded = RnTestHost.action(activity, "lcd://common/decodeQRCodeImg?path=file://" + image.getPath());
        assertEquals("SN:AB12345678901234", ((Map<?, ?>) decoded.last()).get("result"));
        assertEquals("-997", RnTestHost.action(activity, "lcd://common/decodeQRCodeImg?path=").failCode);
    }
}
