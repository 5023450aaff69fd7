/*
 * Downloads files on AsyncTask background threads and reports to an OnDownLoadListener. Each entry
 * point builds a task and calls execute. onPreExecute calls start, doInBackground streams the URL
 * into filePath while publishing percent progress, and onPostExecute calls success or fail with
 * that same path. The bundle task also fetches an optional language file afterwards and records
 * its local path in SPHelper.
 */
package com.lc.lib.rn.download;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.lc.btl.lf.helper.SPHelper;
import com.lc.lib.rn.Logs;
import com.lc.lib.rn.react.IBundleJsInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownLoadHelper {

    /**
     * Takes the URL from the info object and, after the bundle is written, also fetches the
     * language file that info describes.
     */
    public static void downLoadFile(IBundleJsInfo bundleJsInfo, String filePath, OnDownLoadListener listener) {
        new BundleJsDownloadTask(bundleJsInfo, filePath, listener).execute();
    }

    /**
     * Plain download with no language step.
     */
    public static void downLoadFile(String bundleUrl, String filePath, OnDownLoadListener listener) {
        new FileDownloadTask(bundleUrl, filePath, listener).execute();
    }

    public interface OnDownLoadListener {
        //是否使用已存在的文件
        boolean checkFile(File bundleFile);
        /**
         * Receives values from 0 to 100 on the main thread, and only when the server reported a
         * positive content length.
         */
        void progress(int progress);
        void start();
        void success(File file);
        /**
         * errorMsg is the caught exception's message and may be null.
         */
        void fail(File file, String errorMsg);
    }

    public static class FileDownloadTask extends AsyncTask<String, Integer, Boolean> {

        public final String bundleUrl;
        public final String filePath;
        public final OnDownLoadListener listener;
        /**
         * Written in doInBackground and read later in onPostExecute.
         */
        public String errorMessage;

        public FileDownloadTask(String bundleUrl, String filePath, OnDownLoadListener listener) {
            this.bundleUrl = bundleUrl;
            this.filePath = filePath;
            this.listener = listener;
        }

        @Override
        public Boolean doInBackground(String... strings) {
            try {
                URL url = new URL(bundleUrl);
                URLConnection urlConnection = url.openConnection();
                InputStream inputStream = urlConnection.getInputStream();
                // This is -1 when the length is unknown, which turns off the progress updates
                // below.
                int allLengt = urlConnection.getContentLength();
                Logs.rn.d("filePath --->%s", filePath);
                // filePath must contain "bundle.zip". Otherwise indexOf gives -1, substring
                // throws, and the task ends through the catch with fail. For example,
                // /data/x/bundle.zip yields the directory /data/x/.
                String dirPath = filePath.substring(0, filePath.indexOf("bundle.zip"));
                File dir = new File(dirPath);
                if (dir.exists()) {
                    File jsFile = new File(filePath);
                    // The listener has no null check here, so it must be non-null whenever the
                    // directory exists. If it accepts the existing file, the already opened stream
                    // is closed without reading.
                    if (listener.checkFile(jsFile)) {
                        inputStream.close();
                        return true;
                    }
                } else {
                    dir.mkdirs();
                }
                byte[] bytes = new byte[10 * 1024];
                // Creates the file or truncates an existing one before writing.
                OutputStream outputStream = new FileOutputStream(filePath);
                try {
                    int len = 0, inputpos = 0;
                    while ((len = inputStream.read(bytes)) != -1) {
                        outputStream.write(bytes, 0, len);
                        inputpos += len;
                        if (allLengt > 0) {
                            // Long multiplication keeps large sizes from overflowing int; for
                            // example, 5,120 of 20,480 bytes publishes 25.
                            publishProgress((int) (inputpos * 100L / allLengt));
                        }
                    }
                } finally {
                    inputStream.close();
                    outputStream.close();
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                errorMessage = e.getMessage();
            }
            return false;
        }

        @Override
        public void onPostExecute(Boolean aBoolean) {
            // Runs on the main thread after doInBackground, with its return value.
            super.onPostExecute(aBoolean);
            if (listener != null) {
                if (aBoolean) {
                    listener.success(new File(filePath));
                } else {
                    listener.fail(new File(filePath), errorMessage);
                }
            }
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            if (values != null && values.length > 0 && listener != null) {
                listener.progress(values[0]);
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (listener != null) {
                listener.start();
            }
        }
    }


    /**
     * Performs the same download as FileDownloadTask, then calls downLoadLanguage once the bundle
     * has been written.
     */
    public static class BundleJsDownloadTask extends AsyncTask<String, Integer, Boolean> {

        public final IBundleJsInfo info;
        public final String bundleUrl;
        public final String filePath;
        public final OnDownLoadListener listener;
        public String errorMessage;

        public BundleJsDownloadTask(IBundleJsInfo info, String filePath, OnDownLoadListener listener) {
            this.info = info;
            // info is read immediately, so it must not be null.
            this.bundleUrl = info.getBundleUrl();
            this.filePath = filePath;
            this.listener = listener;
        }

        @Override
        public Boolean doInBackground(String... strings) {
            try {
                URL url = new URL(bundleUrl);
                URLConnection urlConnection = url.openConnection();
                InputStream inputStream = urlConnection.getInputStream();
                int allLengt = urlConnection.getContentLength();
                Logs.rn.d("filePath --->%s", filePath);
                String dirPath = filePath.substring(0, filePath.indexOf("bundle.zip"));
                File dir = new File(dirPath);
                if (dir.exists()) {
                    File jsFile = new File(filePath);
                    if (listener.checkFile(jsFile)) {
                        inputStream.close();
                        // An early return here also skips the language download.
                        return true;
                    }
                } else {
                    dir.mkdirs();
                }
                byte[] bytes = new byte[10 * 1024];
                OutputStream outputStream = new FileOutputStream(filePath);
                try {
                    int len = 0, inputpos = 0;
                    while ((len = inputStream.read(bytes)) != -1) {
                        outputStream.write(bytes, 0, len);
                        inputpos += len;
                        if (allLengt > 0) {
                            publishProgress((int) (inputpos * 100L / allLengt));
                        }
                    }
                } finally {
                    inputStream.close();
                    outputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                errorMessage = e.getMessage();
                // The language step is skipped when the bundle fails.
                return false;
            }

            // Runs only after a successful write; its own failures are logged and never change the
            // true result.
            downLoadLanguage(info);

            return true;
        }

        public final void downLoadLanguage(IBundleJsInfo info) {
            Logs.rn.i("downloadLanguageStart--->language=%s  url=%s", info.getLanguage(), info.getLanguageUrl());
            // A null or empty language URL means there is no language file to fetch.
            if (TextUtils.isEmpty(info.getLanguageUrl())) {
                return;
            }
            try {
                URL url = new URL(info.getLanguageUrl());
                URLConnection urlConnection = url.openConnection();
                InputStream inputStream = urlConnection.getInputStream();
                // The target path comes from FileCheckAndDownLoad, and no directory is created for
                // it here.
                String localPath = FileCheckAndDownLoad.getBundleLanguageCachePath(info);
                byte[] bytes = new byte[10 * 1024];
                OutputStream outputStream = new FileOutputStream(localPath);
                try {
                    int len = 0;
                    while ((len = inputStream.read(bytes)) != -1) {
                        outputStream.write(bytes, 0, len);
                    }
                } finally {
                    inputStream.close();
                    outputStream.close();
                }
                // The key is the bundle hash followed by the language, e.g. "abc" and "en" give
                // "abcen". It is saved only after the file is fully written.
                SPHelper.put(info.getHash() + info.getLanguage(), localPath);
                Logs.rn.i("downloadLanguageSuccess--->language=%s  url=%s", info.getLanguage(), info.getLanguageUrl());
            } catch (Exception e) {
                // Failures are only logged, so callers learn of them only through the missing
                // SPHelper entry.
                Logs.rn.e(e, "downloadLanguageFail--->language=%s  url=%s", info.getLanguage(), info.getLanguageUrl());
            }
        }

        @Override
        public void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (listener != null) {
                if (aBoolean) {
                    listener.success(new File(filePath));
                } else {
                    // errorMessage is set only by the catch in doInBackground.
                    listener.fail(new File(filePath), errorMessage);
                }
            }
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            if (values != null && values.length > 0 && listener != null) {
                listener.progress(values[0]);
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (listener != null) {
                listener.start();
            }
        }
    }
}
