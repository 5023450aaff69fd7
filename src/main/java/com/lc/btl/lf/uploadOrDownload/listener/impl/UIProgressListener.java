package com.lc.btl.lf.uploadOrDownload.listener.impl;

import com.lc.stl.util.ThreadUtil;

/**
 * Upload listener: progress is delivered on the main thread through onUIProgress; onSuccess and
 * onFailure come on the network thread.
 */
public abstract class UIProgressListener {

    /**
     * Called by the request body as bytes are written; hands the figures to the main thread.
     */
    public final void onProgress(final long bytesWritten, final long contentLength, final boolean done) {
        ThreadUtil.postMain(new Runnable() {
            @Override
            public void run() {
                onUIProgress(bytesWritten, contentLength, done);
            }
        });
    }

    public void onUIProgress(long bytesWritten, long contentLength, boolean done) {

    }

    public abstract void onSuccess(String content);

    public abstract void onFailure(Exception e);
}
