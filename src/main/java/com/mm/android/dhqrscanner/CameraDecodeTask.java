/*
 * Decodes one camera preview frame off the UI thread with an AsyncTask. In portrait orientation,
 * the frame's luminance is rotated and its width and height swapped before the frame is handed to
 * DecodeListener. The listener's string becomes the task result. start runs the task on the shared
 * thread pool, and stopTask cancels a task that has not finished.
 */
package com.mm.android.dhqrscanner;

import android.content.Context;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Build;

import com.mm.android.dhqrscanner.utils.QRScannerHelper;

/**
 * 解码器
 */

public class CameraDecodeTask extends AsyncTask<Void, Void, String> {

    public DecodeListener listener;
    public byte[] data;
    public Camera camera;
    public Context context;

    public CameraDecodeTask(Context context, Camera camera, byte[] data, DecodeListener listener) {
        this.camera = camera;
        this.data = data;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public String doInBackground(Void... params) {
        Camera.Size size = camera.getParameters().getPreviewSize(); //获取预览大小
        int width = size.width;
        int height = size.height;

        byte[] rotatedData = data;

        if (QRScannerHelper.isPortOrientation(context)) {
            rotatedData = new byte[data.length];
            // Rotates the Y plane a quarter turn: pixel (x, y) moves to row x, column height-1-y.
            // With width 4 and height 2, source index 1 (x=1, y=0) moves to 1*2+2-0-1 = 3. Bytes
            // past width*height in the new array stay zero.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    rotatedData[x * height + height - y - 1] = data[x + y * width];
                }
            }
            int tmp = width; // swap width and height after rotation
            width = height;
            height = tmp;
        }
        try {
            if (listener != null) {
                // A null listener skips decoding, and the task returns null.
                return listener.onHandleData(rotatedData, width, height, false);
            }
        } catch (Exception ex) {
            try {
                // The retry with invert set to true happens only when the first call throws. A
                // null result from the first call is returned as it is.
                return listener.onHandleData(rotatedData, width, height, true);
            } catch (Exception e) {
            }
        }
        return null;
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
        // Clearing the listener means a cancelled task no longer refers to it.
        listener = null;
    }

    public CameraDecodeTask start() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // On API 11 and later, tasks run on the parallel pool, so several frames can decode at
            // the same time.
            executeOnExecutor(THREAD_POOL_EXECUTOR);
        } else {
            execute();
        }

        return this;
    }

    public void stopTask() {
        if (getStatus() != Status.FINISHED) {
            cancel(true);
        }
    }

    public interface DecodeListener {

        String onHandleData(byte[] data, int width, int height, boolean invert);

    }

}
