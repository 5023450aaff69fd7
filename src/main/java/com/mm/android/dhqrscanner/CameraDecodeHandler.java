package com.mm.android.dhqrscanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mm.android.dhqrscanner.utils.QRScannerHelper;

/**
 * Decodes preview frames on the decode thread. Message 1 carries a frame (obj) with its width
 * and height (arg1/arg2); the frame is turned upright for portrait and given to the listener, and
 * the text (null when nothing was found) goes to resultHandler as message 2.
 */
public class CameraDecodeHandler extends Handler {

    public final Context context;
    public final Handler resultHandler;
    public final DecodeListener listener;
    public volatile byte[] data;

    public CameraDecodeHandler(Context context, Looper looper, Handler resultHandler, DecodeListener listener) {
        super(looper);
        this.context = context;
        this.resultHandler = resultHandler;
        this.listener = listener;
    }

    /**
     * The last frame handed in, as the camera gave it.
     */
    public byte[] getData() {
        return data;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1) {
            return;
        }
        data = (byte[]) msg.obj;
        int width = msg.arg1;
        int height = msg.arg2;
        byte[] frame = data;
        if (QRScannerHelper.isPortOrientation(context)) {
            frame = QRScannerHelper.rotate(data, width, height);
            int tmp = width;
            width = height;
            height = tmp;
        }
        String text;
        // As in CameraDecodeTask, a throwing decode is retried once inverted.
        try {
            text = listener.onHandleData(frame, width, height, false);
        } catch (Exception e) {
            try {
                text = listener.onHandleData(frame, width, height, true);
            } catch (Exception ex) {
                text = null;
            }
        }
        resultHandler.obtainMessage(2, text).sendToTarget();
    }

    public interface DecodeListener {

        String onHandleData(byte[] data, int width, int height, boolean invert);
    }
}
