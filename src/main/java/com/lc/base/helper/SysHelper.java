/*
 * Groups static device and app utilities: root heuristics, a developer-option check, cookie
 * clearing, launcher shortcuts, APK downloads, shell and file I/O, and identifiers read from
 * settings, assets and the manifest. isDeviceRooted chains four checks and stops at the first that
 * reports true. Two of those checks rest on runShellCommand and on the writeTextFile/readTextFile
 * pair defined here. getDeviceId caches the secure-settings ID in preferences under ANDROID_ID, so
 * later calls skip the settings lookup. The shell and file helpers catch exceptions and report
 * failure as null or false rather than throwing.
 */
package com.lc.base.helper;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.TransactionTooLargeException;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.lc.base.BaseActivity;
import com.lc.base.BaseCommonBtnDialog;
import com.lc.base.log.BaseLog;
import com.lc.base.log.Logs;
import com.lc.base.thread.ApiTask;
import com.lc.base.view.dialog.CommonDialog;
import com.lc.btl.lf.helper.PreferencesHelper;
import com.lc.btl.lf.helper.TaskHelper;
import com.lc.btl.lf.view.IDialog;
import com.lc.lib.ui.helper.UIHelper;
import com.lc.lib.ui.toast.ToastCompat;
import com.lc.stl.helper.BuildHelper;
import com.lc.stl.helper.ContextHelper;
import com.lc.stl.http.IResult;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class SysHelper {

    /**
     * Preferences key under which getDeviceId stores the cached ID; this constant is the key name,
     * not an ID value.
     */
    public static final String ANDROID_ID = "ANDROID_ID";

    /**
     * Returns true only when reading the fixed path under /data yields exactly the marker text.
     * The Boolean from writeTextFile is not checked, so the outcome rests on the read-back
     * comparison alone. A null read fails the equals test, and any exception also gives false.
     */
    public static synchronized boolean canWriteRootTestFile() {
        try {
            writeTextFile("/data/su_test", "test_ok");
            String text = readTextFile("/data/su_test");
            if ("test_ok".equals(text)) {
                return true;
            }
            return false;
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Any non-null result from runShellCommand counts as present. That method returns null only
     * when exec itself throws, for example when the binary cannot be started. So even an empty
     * line list here means busybox was found.
     */
    public static synchronized boolean hasBusybox() {
        boolean has_busybox = false;
        ArrayList<String> output;
        String[] cmd = {"busybox", "df"};
        try {
            output = runShellCommand(cmd);
            if (output != null) {
                has_busybox = true;
            }
        } catch (Exception e) {
        }

        return has_busybox;
    }

    /**
     * Build.TAGS is null-checked before the substring test, so a missing tag string counts as no
     * test keys.
     */
    public static boolean hasTestKeysBuild() {
        String buildTags = Build.TAGS;
        return ((buildTags != null) && buildTags.contains("test-keys"));
    }

    /**
     * Only logs whether notifications are enabled; it shows nothing to the user and changes no
     * setting.
     */
    public static void checkAppNotification(Context context) {
        boolean isOpenNotification = ToastCompat.isNotificationEnabled(context);
        BaseLog.base.d("isNotificationEnabled:" + isOpenNotification);
    }

    /**
     * Reads the global "always finish activities" developer option, which is only read on API 17
     * and up; earlier versions keep 0. When the value is 1, a dialog opens whose button leads to
     * developer settings. The activity must be a BaseActivity, because it is cast for the dialog
     * builder.
     */
    public static void checkSettings(final Activity activity) {
        int activities = 0;
        if (Build.VERSION.SDK_INT >= 17) {
            activities = Settings.Global.getInt(activity.getContentResolver(), Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0);
        }

        if (activities == 1) {
            StringBuilder sb = new StringBuilder();
            // The message is assembled from plain text and HTML-coloured fragments from UIHelper,
            // and the builder is passed as the dialog content.
            sb.append("由于您已开启")
                    .append(UIHelper.setHtmlColor("#ff8600", "不保留活动"))
                    .append("导致橡果部分功能无法正常使用.我们建议您点击右下方\"设置\"按钮,在")
                    .append(UIHelper.setHtmlColor("#ff8600", "开发者选项。")).
                    append("中关闭")
                    .append(UIHelper.setHtmlColor("#ff8600", "不保留活动")).append("功能");
            CommonDialog.builder((BaseActivity) activity)
                    .setContent(sb)
                    .setGravity(Gravity.CENTER_VERTICAL)
                    .setBtns(new BaseCommonBtnDialog.CustomerDialogBtn("设置") {
                        @Override
                        public boolean onBtnClick(IDialog dialog) {
                            // Opens the system developer-options screen first, then returns
                            // whatever the base button handler returns.
                            Intent developmentIntent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
                            activity.startActivity(developmentIntent);
                            return super.onBtnClick(dialog);
                        }
                    }).show().setCancelable(false);
        }
    }

    public static void clearCookie() {
        // Runs as a background task, so clearCookie returns before any cookie is actually removed.
        TaskHelper.submitTask("clear cookie", new ApiTask() {
            @Override
            public IResult onBackground() throws Exception {
                // createInstance must come before CookieSyncManager.getInstance below, which
                // throws IllegalStateException if no instance was created.
                CookieSyncManager.createInstance(ContextHelper.getAppContext());
                CookieManager.getInstance().removeSessionCookie();
                CookieManager.getInstance().removeAllCookie();
                CookieSyncManager.getInstance().startSync();
                return null;
            }
        });
    }

    /**
     * 当前应用包名为指定包名时关闭应用升级
     */
    public static boolean closeAppUpdate(String googleVersionAboveP) {
        // The result depends only on whether the running package name equals this literal; every
        // other package gets false.
        boolean isAbroad = "com.mm.android.lc".equals(ContextHelper.getApp().getPackageName());
        return isAbroad;
    }

    /**
     * Returns false with no side effects if any argument is null or the id or label is empty.
     * Below Android O it broadcasts the legacy launcher install intent and returns true without
     * knowing whether any launcher handled it. From O on it requests a pinned shortcut and returns
     * false when pinning is unsupported. Any exception during the pin request reaches the caller
     * as TransactionTooLargeException.
     */
    public static boolean createShortcut(Context context, String id, String shortLabel, Bitmap icon,
                                         final Intent intent) throws TransactionTooLargeException {
        if (context == null || TextUtils.isEmpty(id)
                || TextUtils.isEmpty(shortLabel) || icon == null || intent == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Intent launchIntent = new Intent();
            launchIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            // The "duplicate" extra set to false asks the launcher not to add a second copy of a
            // shortcut with the same name and intent.
            launchIntent.putExtra("duplicate", false);
            launchIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortLabel);
            launchIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon);
            launchIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
            context.sendBroadcast(launchIntent);
        } else {
            if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
                // The short label is also used as the long label.
                ShortcutInfoCompat shortcutInfo = new ShortcutInfoCompat.Builder(context, id)
                        .setShortLabel(shortLabel)
                        .setLongLabel(shortLabel)
                        .setIcon(IconCompat.createWithBitmap(icon))
                        .setIntent(intent).build();

                // Prepare intent which is triggered if the operation succeeded.
                Intent pinnedShortcutCallbackIntent = ShortcutManagerCompat.createShortcutResultIntent(context, shortcutInfo);
                try {
                    // The tracking helper's hooks bracket PendingIntent creation: one call before
                    // with the same arguments, and one after that also receives the created
                    // PendingIntent.
                    PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, pinnedShortcutCallbackIntent, 0);
                    // Request code 0 and no flags mean that a later call with an equal intent gets
                    // back the existing PendingIntent.
                    PendingIntent successCallback = PendingIntent.getBroadcast(context, 0, pinnedShortcutCallbackIntent, 0);
                    PushAutoTrackHelper.hookPendingIntentGetBroadcast(successCallback, context, 0, pinnedShortcutCallbackIntent, 0);
                    // The launcher sends the result intent through this sender only once the pin
                    // is accepted; this method returns true as soon as the request has been made.
                    ShortcutManagerCompat.requestPinShortcut(context, shortcutInfo, successCallback.getIntentSender());
                } catch (Exception e) {
                    throw new TransactionTooLargeException();
                }
            } else {
                return false;
            }
        }
        return true;
    }


    /**
     * Only tests whether this one fixed path exists; an exception from the check, such as a
     * security denial, counts as absent.
     */
    public static boolean hasSuperuserApk() {
        boolean hasSuperuserApk = false;
        try {
            String superuserPath = "/system/app/Superuser.apk";
            File file = new File(superuserPath);
            if (file.exists()) {
                hasSuperuserApk = true;
            }
        } catch (Exception e) {
        }
        return hasSuperuserApk;
    }

    /**
     * Queues an APK download with the system DownloadManager into the app-specific external
     * Downloads directory. The file name is content plus the current millis plus ".apk": content
     * "app" at millis 12345 gives "app12345.apk". Repeated downloads therefore get distinct names.
     */
    public static void download(Context context, String url, String title, String content) {
        DownloadManager downloadmanager = (DownloadManager)
                context.getSystemService(Context.DOWNLOAD_SERVICE);
        // A null service means the system downloader is unavailable, and the user gets a toast
        // asking to enable it in settings.
        if (downloadmanager != null) {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            // 设置文件类型
            request.setMimeType("application/vnd.android.package-archive");
            request.setTitle(title);
            String name = content + System.currentTimeMillis() + ".apk";
            String error = "请插入SD卡";
            // If the external files directory cannot be used, setting the destination throws. The
            // user is then told to insert an SD card, and nothing is enqueued.
            try {
                request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, name);
            } catch (Exception e) {
                ToastHelper.makeToast(error);
                return;
            }

            long downloadid = downloadmanager.enqueue(request);

            File downloadDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (downloadDir != null) {
                File destination = new File(downloadDir, name);
            }
        } else {
            ToastHelper.makeToast("系统下载器被禁用,请在设置中打开！");
        }
    }

    public static void downloadFile(Activity activity, String url) {
        // Hands the URL to whatever app handles ACTION_VIEW; nothing is downloaded here.
        // startActivity throws ActivityNotFoundException if no app matches.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        activity.startActivity(intent);
    }


    /**
     * Executes the command array directly, without shell parsing, and collects stdout line by
     * line. Returns null only if the process cannot be started. A read error after the start still
     * returns the lines gathered so far.
     */
    public static ArrayList<String> runShellCommand(String[] cmd) {
        Process process;

        try {
            process = Runtime.getRuntime().exec(cmd);
        } catch (Exception e) {
            return null;
        }
        BufferedWriter os = new BufferedWriter(
                new OutputStreamWriter(process.getOutputStream()));
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(process.getInputStream()));
        String line;
        ArrayList<String> output = new ArrayList<String>();

        try {
            while ((line = reader.readLine()) != null) {
                output.add(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the process's stdin, stdout and stderr, then destroys it, so no child keeps
            // running after the return. Stderr is never read.
            try {
                os.close();
            } catch (Exception ignored) {
            }
            try {
                reader.close();
            } catch (Exception ignored) {
            }
            try {
                process.getErrorStream().close();
            } catch (Exception ignored) {
            }
            process.destroy();
        }

        return output;
    }

    public static String readTextFile(String path) {
        // Reads the whole file into memory and decodes it with the platform default charset.
        // Returns null on any failure, including a missing or unreadable file.
        String value = null;
        File file = new File(path);
        FileInputStream in;
        byte[] buf;
        try {
            in = new FileInputStream(file);
            buf = new byte[1024];
            int len = -1;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The loop ends on a read of 0 or -1. A 2500-byte file reads 1024, 1024, 452, then -1.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            in.close();
            buf = out.toByteArray();
            value = new String(buf);
        } catch (Exception e) {
            e.printStackTrace();
            value = null;
        }
        return value;
    }

    //写入文本文件
    public static Boolean writeTextFile(String path, String content) {
        // Overwrites rather than appends, encoding with the default charset. Returns false on any
        // exception, such as a null content or a missing parent directory.
        FileOutputStream fout = null;
        File file = new File(path);
        byte[] bytes;
        try {
            fout = new FileOutputStream(file.getPath());
            bytes = content.getBytes();
            fout.write(bytes);
            fout.close();
            fout = null;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 是否正式服
     */
    public static boolean isReleaseServer() {
        // Any non-debug build is treated as using the release server.
        return (!BuildHelper.isDebug());
    }

    public static String getAndroidID() {
        // Getting Android ID using Settings.Secure
        String androidID = Settings.Secure.getString(ContextHelper.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Settings.Secure can return null; that is turned into the empty string, so callers never
        // get null.
        if (androidID == null) {
            androidID = "";
        }
        return androidID;
    }

    public static String getBuildNumber() {
        // Joins every line of the build_number asset without separators: lines "12" and "34" give
        // "1234". Returns "0" if the asset is missing or unreadable, and an empty string for an
        // empty asset.
        Context context = ContextHelper.getAppContext();
        String build = "";
        BufferedReader bufReader = null;
        try {
            InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open("build_number"));
            bufReader = new BufferedReader(inputReader);
            String line = "";
            while ((line = bufReader.readLine()) != null) {
                build += line;
            }
        } catch (Exception e) {
            return "0";
        } finally {
            // bufReader stays null when opening the asset failed, so only a reader that was
            // actually created is closed.
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (Exception ignored) {
                }
            }
        }
        return build;
    }

    public static String getDeviceId() {
        // The ID cached in preferences wins. Settings.Secure is read only when the cache is empty,
        // and only a non-empty result is stored, so an empty lookup is tried again on the next
        // call. A non-null string is always returned.
        String androidId = PreferencesHelper.getInstance().getString(ANDROID_ID, "");
        if (TextUtils.isEmpty(androidId)) {
            try {
                androidId = SysHelper.getAndroidID();
            } catch (Exception e) {
                Logs.base.e("androidId get fail");
            }
            Logs.base.e("androidId:" + androidId);
            if (!TextUtils.isEmpty(androidId)) {
                PreferencesHelper.getInstance().set(ANDROID_ID, androidId);
            } else {
                androidId = "";
            }
        }
        Logs.base.e("AndroidID:" + androidId);
        return androidId;
    }

    /**
     * 获取manifest中的应用元数据Value
     *
     * @param key MetaData Name
     */
    public static String getMetaData(String key) throws PackageManager.NameNotFoundException {
        // Reads meta-data from the app's own manifest, and NameNotFoundException passes to the
        // caller. The manifest must declare at least one meta-data entry, because metaData is null
        // otherwise. getString gives null for an absent key or a non-string value.
        Context context = ContextHelper.getAppContext();
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        Bundle metaData = applicationInfo.metaData;
        return metaData.getString(key);
    }


    /**
     * 判断手机是否ROOT
     */
    public static boolean isDeviceRooted() {
        // Checks run in this order and stop at the first hit: a build-field read, a file-exists
        // test, spawning busybox, then a write and read under /data. One positive means rooted;
        // false from all four means not rooted. The last two do process and disk I/O and can block
        // the calling thread.
        if (hasTestKeysBuild()) {
            return true;
        }

        if (hasSuperuserApk()) {
            return true;
        }

        if (hasBusybox()) {
            return true;
        }

        if (canWriteRootTestFile()) {
            return true;
        }
        return false;
    }


}
