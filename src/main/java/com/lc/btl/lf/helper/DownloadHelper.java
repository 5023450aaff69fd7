/*
 * Downloads a URL into a timestamp-named .temp file inside a folder on a background task, and
 * reports start, progress, failure and success to the caller's listeners. The public download
 * method builds an LfCallback that turns task events into IDownloadListener and IDownloadProgress
 * calls. It then submits a background job that streams the response to disk and returns an
 * LfResult. Progress is passed as an int array holding bytes so far and the content length, which
 * the callback unpacks. The three-argument overload passes one SimpleDownloadListener as both
 * listener and progress sink.
 */
package com.lc.btl.lf.helper;

import com.lc.btl.lf.http.LfResult;
import com.lc.btl.lf.thread.LfCallback;
import com.lc.stl.http.IDownloadProgress;
import com.lc.stl.http.IResult;
import com.lc.stl.thread.task.ITaskBackground;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadHelper {


    public static void download(final File folder,
                                final String url,
                                final IDownloadListener listener,
                                final IDownloadProgress progress) {

        // Turns task events into listener calls; listener must be non-null, because every branch
        // except progress calls it without a check.
        final LfCallback<File> callback = new LfCallback<File>() {

            @Override
            public void onBeforeCall() {
                listener.onStart();
            }

            @Override
            public void onException(Throwable e) {
                // Only the exception message is reported, and Throwable.getMessage may return
                // null.
                listener.onFail(e.getMessage());
            }

            @Override
            public boolean onFailure(IResult result) {
                listener.onFail(result.msg());
                return true;
            }

            @Override
            public void onProgressInfo(Object info) {
                if (progress != null) {
                    try {
                        // Expects the int[]{bytesSoFar, total} sent from the download loop below;
                        // any other payload, or an array that is too short, is silently ignored.
                        int[] p = (int[]) info;
                        progress.onProgress(p[0], p[1]);
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            public void onSuccess(IResult<File> record) {
                listener.onSuccess(record.data());
            }
        };
        // Submitted with group name download and task name dg, with the callback above passed
        // along to receive the result.
        TaskHelper.submitTaskSerial("download", "dg", new ITaskBackground<IResult<File>>() {
            @Override
            public IResult<File> onBackground() {
                try {
                    URL url1 = new URL(url);
                    URLConnection conn = url1.openConnection();
                    InputStream inStream = conn.getInputStream();
                    // URLConnection reports -1 when the server gives no length, and that value is
                    // passed on unchanged as the progress total.
                    int length = conn.getContentLength();
                    // The response stream is already open at this point, so it is closed before
                    // returning failure code -1001.
                    if (!folder.exists() && !folder.mkdirs()) {
                        closeQuietly(inStream);
                        return LfResult.fail(-1001, "文件夹不存在！");
                    } else {
                        // The file keeps its .temp name even on success, and callers receive it
                        // under that name.
                        File file = new File(folder, System.currentTimeMillis() + ".temp");
                        byte[] buffer2 = new byte[1024 * 10];
                        int p = 0;
                        OutputStream outStream2 = null;
                        boolean saved = false;
                        try {
                            outStream2 = new FileOutputStream(file);
                            while (true) {
                                int bytesReaded2 = inStream.read(buffer2);
                                if (bytesReaded2 == -1) {
                                    break;
                                }
                                outStream2.write(buffer2, 0, bytesReaded2);
                                p += bytesReaded2;
                                // Fires after every chunk of at most 10240 bytes; for a 25000-byte
                                // body read in full chunks the reported counts are 10240, 20480,
                                // then 25000.
                                callback.onProgressInfo(new int[]{p, length});
                            }
                            // Both streams are closed before saved is set, so a failure while
                            // closing leaves saved false and the partial file is deleted.
                            inStream.close();
                            outStream2.close();
                            saved = true;
                            return LfResult.success(file);
                        } finally {
                            // Runs on every exit; closing a stream again after it was closed has
                            // no effect, and the file is removed unless the success return was
                            // reached.
                            closeQuietly(inStream);
                            closeQuietly(outStream2);
                            if (!saved) {
                                file.delete();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Errors from URL parsing, connecting, reading or writing all end here as code
                    // -1002, after the stack trace is printed.
                    return LfResult.fail(-1002, "下载失败");
                }
            }
        }, callback);

    }

    /**
     * Closes c if it is not null and ignores any exception thrown by close.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (Exception ignored) {
        }
    }

    public static void download(final File folder,
                                final String url,
                                final SimpleDownloadListener listener) {
        // The same object is used both as the lifecycle listener and as the progress sink.
        download(folder, url, listener, listener);
    }

    /**
     * Empty implementation of both interfaces, so callers override only the events they care
     * about.
     */
    public static class SimpleDownloadListener implements IDownloadProgress, IDownloadListener {

        @Override
        public void onStart() {

        }

        @Override
        public void onFail(String msg) {

        }

        @Override
        public void onSuccess(File file) {

        }

        @Override
        public void onProgress(int progress, int count) {

        }

    }

    /**
     * onFail receives a message; onSuccess receives the downloaded .temp file.
     */
    public static interface IDownloadListener {

        public void onStart();

        public void onFail(String msg);

        public void onSuccess(File file);
    }

}
