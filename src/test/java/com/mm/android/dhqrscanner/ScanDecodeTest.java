/*
 * Drives a DHScannerView against Robolectric's shadow camera and feeds it synthetic preview
 * frames. The test registers a back camera and resumes the scanner. It then uses deliver to push a
 * frame through the camera callback, the decode thread and the main thread in turn, while frame
 * builds the NV21 bytes for the preview size the scanner chose.
 */
package com.mm.android.dhqrscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.hardware.Camera;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A DHScannerView on the back camera decodes a preview frame that shows a QR code; a frame
 * without one gives no result and the next frame is asked for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScanDecodeTest {

    @Test
    public void previewFrameWithQrCodeIsReported() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers camera id 0 as back-facing so the scanner has a back camera to open; without
        // it, openCamerError would fail the test.
        ShadowCamera.addCameraInfo(0, back);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DHScannerView scanner = new DHScannerView(activity);
        List<String> codes = new ArrayList<>();
        scanner.setHandleDecodeResuleListener(new BaseScannerView.HandleDecodeResultListener() {
            @Override
            public void handleDecodeResult(String qrCode, byte[] test, int width, int height) {
                codes.add(qrCode);
            }

            @Override
            public void openCamerError() {
                fail("camera did not open");
            }
        });

        scanner.onScanResume();
        // Lets the main looper run 500 ms of posted work so the camera is open before its preview
        // size is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        Camera.Size size = scanner.camera.getParameters().getPreviewSize();

        // The blank frame must decode to nothing; the second delivery only reaches the decoder if
        // the scanner asked for another frame after it.
        deliver(scanner, frame(null, size.width, size.height));
        assertTrue(codes.isEmpty());

        deliver(scanner, frame("lcd://device/SN-4J02-7781", size.width, size.height));
        assertEquals(Arrays.asList("lcd://device/SN-4J02-7781"), codes);
        scanner.onScanPause();
        scanner.onScanDestory();
    }

    /** The camera hands the frame to the one-shot callback; decode thread, then main thread. */
    private static void deliver(DHScannerView scanner, byte[] frame) {
        shadowOf(scanner.camera).invokePreviewCallback(frame);
        // The decode runs on the scanner's decode thread, which posts its result to the main
        // looper, so that looper is drained second.
        shadowOf(scanner.decodeThread.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An NV21 frame: white, with the QR code of text (if any) drawn in the middle. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        // NV21 holds a full Y plane of width*height bytes followed by a half-size interleaved VU
        // plane; at 640x480 that is 307200 + 153600 = 460800 bytes.
        byte[] nv21 = new byte[width * height * 3 / 2];
        Arrays.fill(nv21, 0, width * height, (byte) 0xE0);
        // Chroma 128 means no colour, so the frame is grey-scale only: light Y 0xE0 for the
        // background and dark Y 16 for the code's modules.
        Arrays.fill(nv21, width * height, nv21.length, (byte) 128);
        if (text != null) {
            // The code covers three quarters of the shorter side and is centred; at 640x480 that
            // gives side 360, left 140 and top 60.
            int side = Math.min(width, height) * 3 / 4;
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
            int left = (width - side) / 2;
            int top = (height - side) / 2;
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    if (matrix.get(x, y)) {
                        nv21[(top + y) * width + left + x] = 16;
                    }
                }
            }
        }
        return nv21;
    }
}
