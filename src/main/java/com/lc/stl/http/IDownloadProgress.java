package com.lc.stl.http;

/**
 * Download progress: bytes written so far and the total, which is -1 when the server sends no
 * length.
 */
public interface IDownloadProgress {

    void onProgress(int progress, int count);
}
