/*
 * Callbacks a loader reports to: progress as current of total, failure, success.
 */
package com.lc.stl.image;

import android.graphics.Bitmap;
import android.view.View;

public interface ImageLoadListener {
    void onProgressUpdate(int current, int total);

    void onLoadFail(String url, View view, Throwable throwable);

    void onLoadSuccess(View view, Bitmap bitmap);
}
