/*
 * Keeps React Native bundles on disk in step with the server. Each bundle lives under the app
 * files directory at bundle/<hash>/. Its zip is downloaded there, checked against the server hash
 * and unpacked, and a JSON record of the resulting main.jsbundle path is saved through
 * RNCacheHelper under the module's uniId. start and syncBundleDownload first ask
 * compareLocalRemoteBundle whether that record already points at the file for the remote hash; if
 * not, they call downLoadBundle and, on success, call themselves again so the saved record goes
 * through the cached branch. init must run before the path helpers, and getContext supplies the
 * context for every preference access.
 */
package com.lc.lib.rn.download;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.lc.btl.lf.buried.BuriedEventManager;
import com.lc.btl.lf.helper.TaskHelper;
import com.lc.btl.lf.http.LfResult;
import com.lc.btl.lf.thread.LfApiTask;
import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.rn.Logs;
import com.lc.lib.rn.buried.RnBuried;
import com.lc.lib.rn.cache.IBundleCache;
import com.lc.lib.rn.callback.RnCallback;
import com.lc.lib.rn.dispatch.IRnApp;
import com.lc.lib.rn.react.IBundleJsInfo;
import com.lc.lib.rn.react.RNConfigManager;
import com.lc.lib.rn.react.RNHelper;
import com.lc.lib.rn.react.bean.RNBundleCache;
import com.lc.lib.rn.react.listener.IRnLoaderListener;
import com.lc.lib.rn.react.listener.OnSyncBundleLoaderListener;
import com.lc.lib.rn.react.unpack.PreLoadCacheManager;
import com.lc.lib.rn.react.util.AppUtil;
import com.lc.stl.helper.ContextHelper;
import com.lc.stl.http.IResult;

import java.io.File;
import java.lang.ref.WeakReference;

import unnamed.RnAppDefaults;

/**
 * All members are static, so the cache root and the context reference are shared by every caller
 * in the process.
 */
public class FileCheckAndDownLoad {
    /**
     * Prefix of every bundle preference key built in this package, read once from RNConfigManager
     * when the class loads; records saved under another tag are not found by later lookups.
     */
    public static final String BUNDLE_TAG = RNConfigManager.getInstance().getTag();
    /**
     * Root of every bundle path, set by init to the context's files directory; until init runs it
     * is null and string concatenation makes the helpers' paths begin with the text null.
     */
    public static File mCacheFile;
    /**
     * Held weakly so that a passed Activity can still be collected; getContext falls back to the
     * application context once it is gone.
     */
    public static WeakReference<Context> contextRef;

    public static Context getContext() {
        if ((contextRef != null && contextRef.get() != null)) {
            return contextRef.get();
        }

        // Reached when init never ran or the referenced context was collected, so preference
        // access still gets a context.
        return ContextHelper.getAppContext();
    }

    /**
     * Must run before any lookup or download; calling it again with another context replaces both
     * the reference and the cache root.
     */
    public static void init(Context context) {
        contextRef = new WeakReference<>(context);
        mCacheFile = context.getFilesDir();
    }

    /**
     * 根据模块的ID清楚本地对应的bundle缓存
     */
    public static void clearBundleById(String appId, String grayFlag) {
        // Without an id there is no key to build, so nothing is touched.
        if (TextUtils.isEmpty(appId)) {
            return;
        }

        // A null gray flag counts as none, so appId "demo" gives key "demo" and unpack key
        // BUNDLE_TAG + "unpackdemo".
        if (grayFlag == null) {
            grayFlag = "";
        }

        String key = appId + grayFlag;
        String unpackKey = BUNDLE_TAG + "unpack" + appId + grayFlag;

        // The record is read before the entries are removed below, because its path is needed to
        // find the files.
        IBundleCache bundleSpKey = RNCacheHelper.getBundleSpKey(key, getContext());

        if (bundleSpKey != null && !TextUtils.isEmpty(bundleSpKey.getBundlePath())) {
            final String bundlePath = bundleSpKey.getBundlePath();
            // Deletion runs as a background task while the removals below happen at once, so the
            // entries may be gone before the files are.
            TaskHelper.submitTask("clearBundleById", "clearBundle", new LfApiTask<Object>() {
                @Override
                public IResult<Object> onBackground() throws Exception {
                    // Cuts the saved path at its last slash, so .../bundle/<hash>/main.jsbundle
                    // empties .../bundle/<hash>; deleteFile removes everything inside but keeps
                    // that directory.
                    FileUtils.deleteFile(bundlePath.substring(0, bundlePath.lastIndexOf("/")));
                    return LfResult.success(new Object());
                }
            }).dualPolicy(2);
        }


        // Removes the entries named by the plain key and by the unpack key from the shared
        // bundlePath preferences.
        RNCacheHelper.remove(key, getContext());
        RNCacheHelper.remove(unpackKey, getContext());
    }

    /**
     * 应用版本高于记录的清理版本时，删除已下载的bundle文件并清空缓存
     */
    public static void clearBundleFiles() {
        // The whole bundle tree: every hash directory beneath it is deleted, not just one module's
        // files.
        String savePath = mCacheFile + "/bundle";

        // With no stored value nothing happens, and this method stores one only after it has
        // cleared.
        String clearVersion = RNCacheHelper.getString("sp_clear_version", getContext());

        // Runs only when a clear version is stored and the current version name is higher than it.
        // Dot-separated parts are compared numerically where both are numbers, so "1.10.0" is
        // higher than "1.9.0".
        if (TextUtils.isEmpty(clearVersion) || !(RnAppDefaults.compareVersion(AppUtil.getVersionName(), clearVersion) > 0)) {
            return;
        }

        FileUtils.deleteFile(savePath);
        // Clears every key in the shared bundlePath preferences, including all bundle records and
        // unpack flags, so no record points at the deleted files.
        RNCacheHelper.clear(getContext());
        // Storing the current version last makes the next call return early until the version name
        // rises again.
        RNCacheHelper.putString("sp_clear_version", AppUtil.getVersionName(), getContext());
    }

    /**
     * 存储的已下载的数据跟服务器传回的对比，如果文件不存在或者hash值不同，则进行下载，此逻辑交给调用方处理
     */
    public static boolean compareLocalRemoteBundle(IBundleJsInfo bundleJsInfo, IRnApp appModule) {
        // True only when the module has a record, that record's path equals the main.jsbundle path
        // for the remote hash, and the file exists. Example: remote hash "b2" expects
        // <files>/bundle/b2/main.jsbundle, so a record for <files>/bundle/a1/main.jsbundle gives
        // false and the caller downloads.
        String remoteHash = bundleJsInfo.getHash();

        boolean exists = false;
        IBundleCache bundleSpKey = RNCacheHelper.getBundleSpKey(appModule.getUniId(), getContext());
        String bundleJsCachePath = getBundleJsCachePath(remoteHash);
        // Plain string equality; downLoadBundle saves exactly this form when the downloaded zip
        // sits at getBundleCacheDownloadPath for the same hash.
        if (bundleSpKey != null && bundleJsCachePath.equals(bundleSpKey.getBundlePath())) {
            exists = new File(bundleSpKey.getBundlePath()).exists();
        }

        return exists;
    }

    /**
     * Zip and unpacked files share the directory named by the hash, so each bundle version gets
     * its own folder and main.jsbundle lands next to bundle.zip.
     */
    public static String getBundleCacheDownloadPath(String hash) {
        return mCacheFile + "/bundle/" + hash + "/bundle.zip";
    }

    public static String getBundleJsCachePath(String hash) {
        return mCacheFile + "/bundle/" + hash + "/main.jsbundle";
    }

    /**
     * Example: language "en" with hash "b2" gives <files>/bundle/b2/en.json.
     */
    public static String getBundleLanguageCachePath(IBundleJsInfo bundleJsInfo) {
        return mCacheFile + "/bundle/" + bundleJsInfo.getHash() + "/" + bundleJsInfo.getLanguage() + ".json";
    }

    /**
     * Returns the saved path without checking that the file exists or that the record is usable
     * for this module; an empty string means there is no record.
     */
    public static String getDownloadBundlePath(IRnApp appModule) {
        IBundleCache bundleSpKey = RNCacheHelper.getBundleSpKey(appModule.getUniId(), getContext());
        if (bundleSpKey == null) {
            return "";
        } else {
            Logs.rn.d("getDownloadBundlePath()--->%s", bundleSpKey.getBundlePath());
            return bundleSpKey.getBundlePath();
        }
    }

    /**
     * Asset bundles come from RNConfigManager, not from the download cache; a null module yields
     * null.
     */
    public static IBundleCache getAssetBundle(IRnApp appModule) {
        if (appModule == null) {
            return null;
        }

        return RNConfigManager.getInstance().getAssetBundle(appModule);
    }

    /**
     * Same lookup as getAssetBundle reduced to a presence check, false for a null module.
     */
    public static boolean hasAssetBundle(IRnApp appModule) {
        if (appModule == null) return false;

        return RNConfigManager.getInstance().getAssetBundle(appModule) != null;
    }


    /**
     * Compares no remote hash, unlike compareLocalRemoteBundle, but also requires the record to
     * pass available(appModule) and its file to exist.
     */
    public static boolean hasDownLoadBundleFile(IRnApp appModule) {
        boolean result = false;
        IBundleCache bundleSpKey = RNCacheHelper.getBundleSpKey(appModule.getUniId(), getContext());
        if (bundleSpKey != null
                && bundleSpKey.available(appModule)
                && new File(bundleSpKey.getBundlePath()).exists()) {
            result = true;
        }

        Logs.rn.d("hasDownLoadBundleFile-->appId=%s grayFlag=%s result=%s", appModule.getAppId(), appModule.getGrayFlag(), result);
        return result;
    }

    /**
     * Downloads the zip for bundleJsInfo to savePath through DownLoadHelper and reports to
     * downLoad. Progress is forwarded, and success is reported only after the hash matches, the
     * zip unpacks beside itself and a main.jsbundle appears; the record is then saved under the
     * module's uniId. Failures reach the callback with code 10020 and are also sent as rnDownload
     * events.
     */
    public static void downLoadBundle(IRnApp appModule,
                                      final String savePath,
                                      IBundleJsInfo bundleJsInfo,
                                      final RnCallback<IBundleCache> downLoad) {
        final String downloadUrl = bundleJsInfo.getBundleUrl();
        final String hashCode = bundleJsInfo.getHash();

        DownLoadHelper.downLoadFile(bundleJsInfo, savePath, new DownLoadHelper.OnDownLoadListener() {
            // Start time of this download, used for the cost property of every event; if start is
            // never called it stays 0 and cost becomes the raw current time.
            private long startTime = 0L;

            @Override
            public void start() {
                startTime = System.currentTimeMillis();
                Logs.rn.d("startRnDownload---->appId = %s  grayFlag=%s downloadUrl=%s", appModule.getAppId(), appModule.getGrayFlag(), downloadUrl);
            }

            @Override
            public boolean checkFile(File file) {
                String fileCode = "";
                try {
                    // Digest is the zero-padded lowercase SHA-256 hex from MD5Util.md5HashCode32;
                    // if opening the file throws, the exception is printed and the comparison uses
                    // the unchanged initial value.
                    fileCode = MD5Util.md5HashCode32(file.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //下载失败判断
                boolean success = file.exists() && FileUtils.compareHashCode(fileCode, hashCode);
                return success;
            }

            @Override
            public void fail(File failPath, String failInfo) {
                // The callback is told before the event is sent, so the caller learns of the
                // failure even if sending the event throws.
                downLoad.onFail("10020", "failInfo=" + failInfo + " failPath=" + failPath.getPath());
                RnBuried.send(BuriedEventManager.buried("rnDownload")
                        .addProperty("code", "10020")
                        .addProperty("module", appModule.getAppId())
                        .addProperty("sourceType", bundleJsInfo.getSourceType())
                        .addProperty("grayFlag", appModule.getGrayFlag())
                        .addProperty("hash", hashCode)
                        .addProperty("bundleVersion", bundleJsInfo.getVersion())
                        .addProperty("url", downloadUrl)
                        .addProperty("timestamp", System.currentTimeMillis())
                        .addProperty("cost", System.currentTimeMillis() - startTime)
                        .addProperty("netStatus", AppUtil.getNetworkName())
                        .addProperty("res", "fail")
                        .addProperty("msg", "failInfo=" + failInfo + " failPath=" + failPath.getPath()));
            }

            @Override
            public void progress(int progress) {
                // Passed with the module; start's callback forwards it to the sync loader
                // listener, while syncBundleDownload's callback drops it.
                downLoad.progress(appModule, progress);
            }

            @Override
            public void success(File file) {
                // A file without a parent directory has nowhere to be unpacked, so it fails
                // without an event.
                if (file == null || file.getParentFile() == null) {
                    downLoad.onFail("10020", "文件下载失败!");
                    return;
                }

                Log.d("downLoadSuccess==path", file.getPath());
                // The hash is checked again here, apart from checkFile, before anything is
                // unpacked.
                try {
                    String fileCode = MD5Util.md5HashCode32(file.getPath());
                    if (!FileUtils.compareHashCode(fileCode, hashCode)) {
                        downLoad.onFail("10020", "文件下载失败!");
                        RnBuried.send(BuriedEventManager.buried("rnDownload")
                                .addProperty("code", "10020")
                                .addProperty("url", downloadUrl)
                                .addProperty("hash", hashCode)
                                .addProperty("module", appModule.getAppId())
                                .addProperty("sourceType", bundleJsInfo.getSourceType())
                                .addProperty("grayFlag", appModule.getGrayFlag())
                                .addProperty("bundleVersion", bundleJsInfo.getVersion())
                                .addProperty("timestamp", System.currentTimeMillis())
                                .addProperty("cost", System.currentTimeMillis() - startTime)
                                .addProperty("netStatus", AppUtil.getNetworkName())
                                .addProperty("res", "fail")
                                .addProperty("msg", "文件下载失败!"));
                        return;
                    }

                    // Unpacks into the zip's own directory, <files>/bundle/<hash>, which is where
                    // getBundleJsCachePath later looks.
                    ZIPFileUtils.upZipFile(file, file.getParentFile().getCanonicalPath());
                    String path = file.getParentFile().getPath();
                    String localCodePath = path + "/main.jsbundle";
                    // A zip that passes the hash check but has no main.jsbundle directly in that
                    // directory is reported as a misconfigured download address.
                    if (!new File(localCodePath).exists()) {
                        downLoad.onFail("10020", "下载地址配置有误!");
                        RnBuried.send(BuriedEventManager.buried("rnDownload")
                                .addProperty("code", "10020")
                                .addProperty("url", downloadUrl)
                                .addProperty("hash", hashCode)
                                .addProperty("module", appModule.getAppId())
                                .addProperty("bundleVersion", bundleJsInfo.getVersion())
                                .addProperty("sourceType", bundleJsInfo.getSourceType())
                                .addProperty("grayFlag", appModule.getGrayFlag())
                                .addProperty("timestamp", System.currentTimeMillis())
                                .addProperty("cost", System.currentTimeMillis() - startTime)
                                .addProperty("netStatus", AppUtil.getNetworkName())
                                .addProperty("res", "fail")
                                .addProperty("msg", "下载地址配置有误!"));
                        return;
                    }

                    // The record is saved before onSuccess, so a caller that re-checks, as start
                    // and syncBundleDownload do, finds it in the preferences.
                    String uniId = appModule.getUniId();
                    IBundleCache saveBundle = new RNBundleCache(bundleJsInfo, appModule, localCodePath);
                    RNCacheHelper.saveBundleCache(uniId, saveBundle, getContext());
                    downLoad.onSuccess(saveBundle);

                    // The success event stores the saved path under a property named by the
                    // module's uniId and carries no code property.
                    RnBuried.send(BuriedEventManager.buried("rnDownload")
                            .addProperty(uniId, localCodePath)
                            .addProperty("url", downloadUrl)
                            .addProperty("module", appModule.getAppId())
                            .addProperty("sourceType", bundleJsInfo.getSourceType())
                            .addProperty("grayFlag", appModule.getGrayFlag())
                            .addProperty("bundleVersion", bundleJsInfo.getVersion())
                            .addProperty("timestamp", System.currentTimeMillis())
                            .addProperty("cost", System.currentTimeMillis() - startTime)
                            .addProperty("netStatus", AppUtil.getNetworkName())
                            .addProperty("res", "success")
                            .addProperty("hash", hashCode));
                } catch (Exception e) {
                    // Exceptions from hashing, unpacking or saving land here; the caller always
                    // gets 10020, while the event uses code -10000 for a SecurityException and
                    // 10020 for anything else.
                    e.printStackTrace();

                    downLoad.onFail("10020", "文件下载失败!");
                    if (e instanceof SecurityException) {
                        RnBuried.send(BuriedEventManager.buried("rnDownload")
                                .addProperty("code", "-10000")
                                .addProperty("url", downloadUrl)
                                .addProperty("hash", hashCode)
                                .addProperty("bundleVersion", bundleJsInfo.getVersion())
                                .addProperty("timestamp", System.currentTimeMillis())
                                .addProperty("module", appModule.getAppId())
                                .addProperty("sourceType", bundleJsInfo.getSourceType())
                                .addProperty("grayFlag", appModule.getGrayFlag())
                                .addProperty("cost", System.currentTimeMillis() - startTime)
                                .addProperty("netStatus", AppUtil.getNetworkName())
                                .addProperty("res", "fail")
                                .addProperty("msg", e.getMessage()));
                    } else {
                        RnBuried.send(BuriedEventManager.buried("rnDownload")
                                .addProperty("code", "10020")
                                .addProperty("url", downloadUrl)
                                .addProperty("hash", hashCode)
                                .addProperty("bundleVersion", bundleJsInfo.getVersion())
                                .addProperty("timestamp", System.currentTimeMillis())
                                .addProperty("module", appModule.getAppId())
                                .addProperty("sourceType", bundleJsInfo.getSourceType())
                                .addProperty("grayFlag", appModule.getGrayFlag())
                                .addProperty("cost", System.currentTimeMillis() - startTime)
                                .addProperty("netStatus", AppUtil.getNetworkName())
                                .addProperty("res", "fail")
                                .addProperty("msg", e.getMessage()));
                    }
                }
            }
        });
    }

    /**
     * Overload with no callback and no loader listener, so the only visible result is the app
     * launch in the downLoadAndStart scene.
     */
    public static void start(final Activity activity, final RNConstants.DownLoadBundleScene bundleGet, final IRnApp appModule, final IBundleJsInfo bundleJsInfo) {
        start(activity, bundleGet, appModule, bundleJsInfo, null, null);
    }

    /**
     * Opens or prepares a module's bundle: a matching cached bundle is used at once; otherwise it
     * is downloaded and start runs again with the same arguments.
     */
    public static void start(final Activity activity,
                             final RNConstants.DownLoadBundleScene bundleGet,
                             final IRnApp appModule,
                             final IBundleJsInfo bundleJsInfo,
                             final RnCallback<IBundleCache> downLoad,
                             final IRnLoaderListener mLoaderListener) {
        boolean result = compareLocalRemoteBundle(bundleJsInfo, appModule);
        //如果本地Hash跟远程hash一致，并且本地文件存在,则直接打开，否则走下载逻辑
        if (result) {
            IBundleCache bundleSpKey = RNCacheHelper.getBundleSpKey(appModule.getUniId(), getContext());

            // Stores the unpack flag under BUNDLE_TAG + "unpack" + uniId on each cached pass,
            // overwriting any earlier value for the module.
            RNCacheHelper.putBoolean(BUNDLE_TAG + "unpack" + appModule.getUniId(), bundleJsInfo.isUnpack(), getContext());

            if (bundleJsInfo.isUnpack()) {
                // Only unpack-mode bundles go to the preload cache, together with the saved
                // record.
                PreLoadCacheManager.getInstance().addPreloadIot(appModule, bundleSpKey);
            }

            // Only the downLoadAndStart scene launches the app; other scenes just report success
            // below.
            if (bundleGet == RNConstants.DownLoadBundleScene.downLoadAndStart) {
                // If the record is not usable and a callback exists, the call ends with -1003 and
                // no success; without a callback it falls through and reports nothing.
                if (bundleSpKey != null && bundleSpKey.available(appModule)) {
                    RNHelper.startApp(activity, appModule, bundleSpKey, mLoaderListener);
                } else if (downLoad != null) {
                    downLoad.onFail("-1003", "最新包版本低于启动诉求");
                    return;
                }
            }

            // After a launch the callback is also told of success, with the same record that was
            // started.
            if (downLoad != null) {
                downLoad.onSuccess(bundleSpKey);
            }

        } else {
            // Download target is bundle/<hash>/bundle.zip, and the same path is the key under
            // which CountManager counts successes.
            final String bundlePath = getBundleCacheDownloadPath(bundleJsInfo.getHash());
            downLoadBundle(appModule, bundlePath,
                    bundleJsInfo,
                    new RnCallback<IBundleCache>() {
                        @Override
                        public void progress(int progress) {
                            // The single-argument form falls back to the interface default.
                            RnCallback.super.progress(progress);
                        }

                        @Override
                        public void progress(IRnApp appModule, int progress) {
                            // Progress reaches the caller only through the loader listener, cast
                            // to OnSyncBundleLoaderListener; with no listener it is dropped.
                            OnSyncBundleLoaderListener listener = (OnSyncBundleLoaderListener) mLoaderListener;
                            if (listener != null) {
                                listener.onSyncProgress(progress);
                            }
                        }

                        @Override
                        public void onSuccess(IBundleCache bundleCache) {
                            // Below the count limit, start is re-entered and takes the cached
                            // branch if the saved path matches; if it still does not match,
                            // another download follows until the count ends the loop. At the
                            // limit, the bundle goes straight to the callback, so downLoadAndStart
                            // does not launch then.
                            CountManager.getInstance().count(bundlePath);
                            if (CountManager.getInstance().countMax(bundlePath)) {
                                //达到最大次数后不再重新校验，直接回调结果
                                if (downLoad != null) {
                                    downLoad.onSuccess(bundleCache);
                                }
                            } else {
                                //这里做了下载成功回调重新调用自己的逻辑
                                start(activity, bundleGet, appModule, bundleJsInfo, downLoad, mLoaderListener);
                            }

                            Logs.rn.d("DownloadSuccess:" + bundleCache);
                        }

                        @Override
                        public void onFail(String code, String message) {
                            Logs.rn.d("DownLoadFail,code=" + code + " message=" + message);

                            // A debug build shows the message as a toast only in the plain
                            // downLoad scene; in every scene the code and message then go to the
                            // callback.
                            if (bundleGet == RNConstants.DownLoadBundleScene.downLoad) {
                                if (AppUtil.isDebug()) {
                                    Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                                }
                            }

                            if (downLoad != null) {
                                downLoad.onFail(code, message);
                            }
                        }
                    });
        }
    }

    /**
     * Same check, download and recheck flow as start, but it never launches the app, takes the
     * dispatch Callback and discards progress.
     */
    public static void syncBundleDownload(final IRnApp appModule, final IBundleJsInfo bundleJsInfo, final Callback<IBundleCache> downLoad) {
        boolean result = compareLocalRemoteBundle(bundleJsInfo, appModule);
        //如果本地Hash跟远程hash一致，并且本地文件存在,则直接打开，否则走下载逻辑
        if (result) {
            IBundleCache bundleSpKey = RNCacheHelper.getBundleSpKey(appModule.getUniId(), getContext());

            // Records the unpack flag and feeds the preload cache exactly as start does, so both
            // entry points leave the same state.
            RNCacheHelper.putBoolean(BUNDLE_TAG + "unpack" + appModule.getUniId(), bundleJsInfo.isUnpack(), getContext());

            if (bundleJsInfo.isUnpack()) {
                PreLoadCacheManager.getInstance().addPreloadIot(appModule, bundleSpKey);
            }

            if (downLoad != null) {
                downLoad.onSuccess(bundleSpKey);
            }

        } else {
            final String bundlePath = getBundleCacheDownloadPath(bundleJsInfo.getHash());

            downLoadBundle(appModule, bundlePath,
                    bundleJsInfo,
                    new RnCallback<IBundleCache>() {
                        @Override
                        public void onSuccess(IBundleCache bundleCache) {
                            // Shares the per-path counter with start, so downloads of one hash
                            // through either entry point count toward the same limit.
                            CountManager.getInstance().count(bundlePath);
                            if (CountManager.getInstance().countMax(bundlePath)) {
                                //达到最大次数后不再重新校验，直接回调结果
                                if (downLoad != null) {
                                    downLoad.onSuccess(bundleCache);
                                }
                            } else {
                                //这里做了下载成功回调重新调用自己的逻辑
                                syncBundleDownload(appModule, bundleJsInfo, downLoad);
                            }

                            Log.d("RN", "DownloadSuccess:" + bundleCache);
                        }

                        @Override
                        public void onFail(String code, String message) {
                            Log.d("DownLoadFail,code=" + code, "message=" + message);

                            if (downLoad != null) {
                                downLoad.onFail(code, message);
                            }
                        }

                        @Override
                        public void progress(int progress) {
                            RnCallback.super.progress(progress);
                        }

                        @Override
                        public void progress(IRnApp appModule, int progress) {
                        }
                    });
        }
    }
}
