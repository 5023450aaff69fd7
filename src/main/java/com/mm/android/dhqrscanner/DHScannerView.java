/*
 * Completes BaseScannerView by decoding frames with a zxing MultiFormatReader configured with
 * QRScannerHelper.DECODEHINTS. onHandleData builds a luminance source from the whole frame or,
 * when scanInRect is set, from the style view's scan rectangle. It then binarizes and decodes the
 * source and returns the text, or null when nothing is found. The reader is reset after every
 * attempt, whether it succeeds or fails.
 */
package com.mm.android.dhqrscanner;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.mm.android.dhqrscanner.utils.QRScannerHelper;

public class DHScannerView extends BaseScannerView {

    public MultiFormatReader reader;
    public boolean scanInRect = false;

    public DHScannerView(Context context) {
        super(context);
        initReader();
    }

    public DHScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initReader();
    }

    public DHScannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initReader();
    }

    public final void initReader() {
        reader = new MultiFormatReader();
        reader.setHints(QRScannerHelper.DECODEHINTS);
    }

    @Override
    public String onHandleData(byte[] data, int width, int height, boolean invert) {
        String qrCode = null;
        Result rawResult = null;
        try {
            PlanarYUVLuminanceSource source = null;
            if (scanInRect) {
                if (styleView == null) {
                    styleView = (ScannerStyleView) findViewById(R.id.dh_scannerstyle_view);
                }

                Rect scanRect = null;
                if (styleView != null) {
                    // The style view maps its frame into preview pixels, using the screen and
                    // preview resolutions from the preview's configuration manager.
                    scanRect = styleView.getScanRect(cameraPreview.getCameraConfigurationManager().getScreenResolution(),
                            cameraPreview.getCameraConfigurationManager().getPreviewResolution());
                }

                if (scanRect != null) {

                    // The crop is used only when it fits inside the frame. For example, in a
                    // 1280x720 frame, left 900 with width 400 reaches 1300 > 1280, so the full
                    // frame is used.
                    if (scanRect.left + scanRect.width() <= width && scanRect.top + scanRect.height() <= height) {
                        source = new PlanarYUVLuminanceSource(data, width, height, scanRect.left, scanRect.top,
                                scanRect.width(), scanRect.height(), false);
                    } else {
                        source = new PlanarYUVLuminanceSource(data, width, height, 0, 0,
                                width, height, false);
                    }
                } else {
                    source = new PlanarYUVLuminanceSource(data, width, height, 0, 0,
                            width, height, false);
                }
            } else {
                source = new PlanarYUVLuminanceSource(data, width, height, 0, 0,
                        width, height, false);
            }

            // invert flips the luminance so that light-on-dark codes can be read. decodeWithState
            // keeps the hints set in initReader.
            rawResult = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(invert ? source.invert() : source)));

        } catch (Exception re) {
            // A failed decode lands here and leaves rawResult null.
            re.printStackTrace();
        } finally {
            reader.reset();
        }

        // qrCode is never assigned, so any failure returns null.
        return rawResult != null ? rawResult.getText() : qrCode;
    }

    @Override
    public void setScanInRect(boolean scanInRect) {
        this.scanInRect = scanInRect;
    }
}
