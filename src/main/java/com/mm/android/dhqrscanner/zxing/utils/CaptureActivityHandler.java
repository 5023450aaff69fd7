/*
 * Runs one scan loop between the main thread and a decode thread. The constructor limits the
 * reader to the formats picked by decodeMode's bits, starts the decode thread and the preview, and
 * asks the camera for one frame. Each frame is decoded on the decode thread, and the outcome comes
 * back as a message to this main-thread handler. A miss asks for another frame; a hit goes to
 * scanner.handleDecode. The volatile running flag, read on both threads, is what quitSynchronously
 * clears to halt both sides.
 */
package com.mm.android.dhqrscanner.zxing.utils;

import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.mm.android.dhqrscanner.utils.QRScannerHelper;
import com.mm.android.dhqrscanner.zxing.ILCScanner;
import com.mm.android.dhqrscanner.zxing.camera.CameraManager;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Runs a scan on the main thread: starts the preview, has each frame decoded on a decode thread
 * within the scanner's crop rect, asks for the next frame after a miss and hands the first code
 * found to the scanner (scanning then stops).
 */
public class CaptureActivityHandler extends Handler {

    public static final int BARCODE_MODE = 0x100;
    public static final int QRCODE_MODE = 0x200;
    /**
     * The other two bits combined (0x100 | 0x200), so it passes both mode checks in the
     * constructor.
     */
    public static final int ALL_MODE = 0x300;

    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;

    private final ILCScanner scanner;
    private final CameraManager cameraManager;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread = new HandlerThread("LC_decode");
    private final Handler decodeHandler;
    /**
     * Volatile because the decode thread reads it while the main thread clears it.
     */
    private volatile boolean running = true;

    /**
     * decodeMode: BARCODE_MODE, QRCODE_MODE or ALL_MODE.
     */
    public CaptureActivityHandler(ILCScanner scanner, CameraManager cameraManager, int decodeMode) {
        super(Looper.getMainLooper());
        this.scanner = scanner;
        this.cameraManager = cameraManager;
        List<BarcodeFormat> formats = new ArrayList<>();
        // For example, ALL_MODE 0x300 gives all six formats, and QRCODE_MODE alone gives only
        // QR_CODE. A mode with neither bit leaves the format list empty.
        if ((decodeMode & QRCODE_MODE) != 0) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        if ((decodeMode & BARCODE_MODE) != 0) {
            formats.add(BarcodeFormat.CODE_128);
            formats.add(BarcodeFormat.CODE_39);
            formats.add(BarcodeFormat.EAN_13);
            formats.add(BarcodeFormat.EAN_8);
            formats.add(BarcodeFormat.UPC_A);
        }
        // Copies the shared hints (character set, try harder) and replaces only the format list,
        // since the shared map cannot be changed.
        Map<DecodeHintType, Object> hints = new EnumMap<>(QRScannerHelper.DECODEHINTS);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        reader.setHints(hints);
        decodeThread.start();
        // Frames are decoded on the decode thread's looper, away from the main thread. Frames that
        // arrive after running is cleared are dropped.
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == DECODE && running) {
                    decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                }
            }
        };
        // The preview must be running first, because requestPreviewFrame does nothing when it is
        // not.
        cameraManager.startPreview();
        cameraManager.requestPreviewFrame(decodeHandler, DECODE);
    }

    @Override
    public void handleMessage(Message msg) {
        if (!running) {
            return;
        }
        // No new frame is requested after a hit, so frames stop until something asks for one
        // again.
        if (msg.what == DECODE_SUCCEEDED) {
            scanner.handleDecode((Result) msg.obj);
        } else if (msg.what == DECODE_FAILED) {
            cameraManager.requestPreviewFrame(decodeHandler, DECODE);
        }
    }

    private void decode(byte[] data, int width, int height) {
        if (QRScannerHelper.isPortOrientation(cameraManager.context)) {
            // In portrait the frame is rotated so it matches the crop rect's portrait coordinates.
            // A 1920x1080 frame becomes 1080 wide and 1920 high.
            data = QRScannerHelper.rotate(data, width, height);
            int tmp = width;
            width = height;
            height = tmp;
        }
        Result result = null;
        try {
            Rect rect = scanner.getCropRect();
            PlanarYUVLuminanceSource source;
            // The crop is used only when it is non-empty and lies wholly inside the frame. A rect
            // reaching x 1200 in a 1080-wide frame falls back to the whole frame.
            if (rect != null && rect.left >= 0 && rect.top >= 0 && rect.right <= width && rect.bottom <= height
                    && !rect.isEmpty()) {
                source = new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
            } else {
                source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            }
            // A frame with no code makes decodeWithState throw. The catch below turns that into a
            // null result.
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (Exception e) {
            // no code in this frame
        } finally {
            // Clears the reader's state between frames, whether decoding succeeded or threw.
            reader.reset();
        }
        // Posts to this handler on the main looper; a miss carries a null result.
        obtainMessage(result != null ? DECODE_SUCCEEDED : DECODE_FAILED, result).sendToTarget();
    }

    /**
     * Stops the preview and the decode thread; no result is delivered afterwards.
     */
    public void quitSynchronously() {
        // Cleared first, so queued frames are skipped and results already in flight are ignored by
        // handleMessage.
        running = false;
        cameraManager.stopPreview();
        decodeThread.quit();
        try {
            // Waits at most 500 ms for a decode in progress to end.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Drops results that were posted before the decode thread saw the cleared flag.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }
}
