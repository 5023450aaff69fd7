/*
 * Resizes a view after its image loads so it has a fixed width and keeps the bitmap's aspect
 * ratio; progress and failure callbacks do nothing.
 */
package com.lc.stl.image;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.lc.stl.StlLog;

public class AdJustImgSizeListener implements ImageLoadListener {
    public int targetWidth;

    public AdJustImgSizeListener(int targetWidth) {
        this.targetWidth = targetWidth;
    }

    @Override
    public void onProgressUpdate(int current, int total) {

    }

    @Override
    public void onLoadFail(String url, View view, Throwable throwable) {

    }

    @Override
    public void onLoadSuccess(View view, Bitmap bitmap) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (bitmap != null && bitmap.getWidth() != 0 && targetWidth != 0) {
            params.width = targetWidth;
            // Height scales by the width ratio with integer math, so target 300 and a 600x400
            // bitmap give 300*400/600 = 200.
            params.height = targetWidth * bitmap.getHeight() / bitmap.getWidth();
            view.setLayoutParams(params);
            StlLog.img.i("width=%d,height=%d", params.width, params.height);
        }
    }
}
