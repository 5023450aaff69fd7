/*
 * Static helpers used by the share code: known app package names, bitmap loading from resources or
 * files, FileProvider URIs for one path or many, PNG encoding, thumbnail building, an
 * installed-app check, a null-or-empty test across many container types, dp conversion and toasts.
 * All fields are constants, so no call depends on an earlier one. Many helpers return null on
 * missing or failing input instead of throwing.
 */
package com.lc.android.share.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LcShareUtil {
    public static final boolean IS_DEBUG = false;
    /**
     * Side in pixels of the square thumbnail built by getCutThumbData.
     */
    public static final int THUMB_CROP_SIZE = 150;
    // 各平台包名
    public static final String PK_QQ = "com.tencent.mobileqq";
    public static final String PK_WECHAT = "com.tencent.mm";
    public static final String PK_SINA_WEIBO = "com.sina.weibo";
    public static final String PK_SINA_KUAISHOU = "com.smile.gifmaker";

    @SuppressLint("ResourceType")
    public static Bitmap getImageBitmap(Context context, @DrawableRes int imageId) {
        // Ids below 1 are treated as no image and give null without touching resources.
        if (imageId < 1) {
            return null;
        }
        return BitmapFactory.decodeResource(context.getResources(), imageId);
    }

    /**
     * An empty path gives null; decodeFile also gives null for a file it cannot read or decode.
     */
    public static Bitmap getImageBitmap(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return null;
        }
        try {
            return BitmapFactory.decodeFile(imagePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Uri getFileUri(Context context, File file) {
        if (context == null || file == null) {
            return null;
        }
        // The authority is the app's package name plus ".fileprovider"; getUriForFile throws if no
        // FileProvider with that authority covers the file's directory.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    public static Uri getFileUri(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        // A path to a file that does not exist gives null rather than a URI.
        return file.exists() ? getFileUri(context, file) : null;
    }

    public static ArrayList<Uri> getFileUri(Context context, ArrayList<String> paths) {
        // Null or empty input gives null, not an empty list.
        if (context == null || paths == null || paths.size() < 1) {
            return null;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : paths) {
            File file = new File(path);
            // Missing files are skipped, so the result can be shorter than paths: for one existing
            // and one missing path it holds one URI.
            if (file.exists()) {
                uris.add(getFileUri(context, file));
            }
        }
        return uris;
    }

    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        if (bmp == null) {
            return null;
        }
        // Starts as an empty array, so an exception during encoding returns an empty array while
        // only a null bitmap returns null.
        byte[] result = new byte[0];
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
            // Recycling happens after compress has written every byte into output, so toByteArray
            // still gets the full PNG.
            if (needRecycle) {
                bmp.recycle();
            }
            result = output.toByteArray();
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Decodes the file at filePath as an image and fits it to frameWidth by frameHeight. With crop
     * it scales to cover the frame and cuts out the centre; without crop it scales to fit inside,
     * keeping the aspect ratio. Only OutOfMemoryError is caught and turned into null.
     */
    public static Bitmap extractVideoThumbNail(String filePath, int frameWidth, int frameHeight, boolean crop) {
        if (filePath == null || filePath.equals("") || frameWidth <= 0 || frameHeight <= 0) {
            return null;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        Bitmap bitmap = null;
        try {
            // First pass reads only outWidth and outHeight, without pixel memory.
            opts.inJustDecodeBounds = true;
            bitmap = BitmapFactory.decodeFile(filePath, opts);
            if (bitmap != null) {
                bitmap.recycle();
                bitmap = null;
            }

            // For a 4000x3000 image and a 200x200 frame, scaleY is 15 and scaleX is 20; crop takes
            // the smaller, 15, and fit takes the larger, 20.
            double scaleY = opts.outHeight * 1.0 / frameHeight;
            double scaleX = opts.outWidth * 1.0 / frameWidth;
            final double scale = Math.min(scaleY, scaleX);
            opts.inSampleSize = (int) (crop ? scale : Math.max(scaleY, scaleX));

            // Ratios below 2, which truncate to 0 or 1 when the frame is near or larger than the
            // image, mean decoding at full size.
            if (opts.inSampleSize <= 1) {
                opts.inSampleSize = 1;
            }

            final int MAX_PIXEL_SIZE = 1920 * 1440;
            // Raises the sample size until outHeight*outWidth/inSampleSize is at most 1920*1440;
            // for 4000x3000 at 15 that value is 800000, so the loop does not run.
            while (opts.outHeight * opts.outWidth / opts.inSampleSize > MAX_PIXEL_SIZE) {
                opts.inSampleSize++;
            }

            int desWidth;
            int desHeight;
            // Crop keeps the side with the smaller ratio at the frame size: in the 4000x3000
            // example scaleY < scaleX, so the result is 266x200. Fit keeps the side with the
            // larger ratio, giving 200x150.
            if (crop) {
                if (scaleY > scaleX) {
                    desHeight = (int) (frameWidth * 1.0 * opts.outHeight / opts.outWidth);
                    desWidth = frameWidth;
                } else {
                    desWidth = (int) (frameHeight * 1.0 * opts.outWidth / opts.outHeight);
                    desHeight = frameHeight;
                }
            } else {
                if (scaleY < scaleX) {
                    desHeight = (int) (frameWidth * 1.0 * opts.outHeight / opts.outWidth);
                    desWidth = frameWidth;
                } else {
                    desWidth = (int) (frameHeight * 1.0 * opts.outWidth / opts.outHeight);
                    desHeight = frameHeight;
                }
            }

            opts.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(filePath, opts);
            if (bitmap == null) {
                log("extractVideoThumbNail - bitmap decode failed");
                return null;
            }

            // The full decode is recycled once scaling returns a new bitmap. If scaling yields null
            // or the source itself, the full decode is kept.
            final Bitmap source = bitmap;
            bitmap = Bitmap.createScaledBitmap(source, desWidth, desHeight, true);
            if (bitmap != null && bitmap != source) {
                source.recycle();
            } else {
                bitmap = source;
            }

            if (crop) {
                // Cuts a frameWidth by frameHeight rectangle from the centre; for 266x200 the x
                // offset is (266-200)>>1 = 33 and the y offset 0.
                final Bitmap ret = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - frameWidth) >> 1, (bitmap.getHeight() - frameHeight) >> 1, frameWidth, frameHeight);
                if (ret == null || ret == bitmap) {
                    return bitmap;
                }
                bitmap.recycle();
                bitmap = ret;
            }
        } catch (OutOfMemoryError e) {
            log("extractVideoThumbNail - decode bitmap failed: " + e.getMessage());
            return null;
        }

        return bitmap;
    }

    /**
     * The caller's bitmap stays usable; only the scaled copy is recycled. Returns null for null
     * input or on an exception. The PNG step can still yield an empty array.
     */
    public static byte[] getCutThumbData(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        try {
            // Always scales to a THUMB_CROP_SIZE square, so a non-square source is stretched
            // rather than cropped.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, THUMB_CROP_SIZE, THUMB_CROP_SIZE, true);
            return bmpToByteArray(scaledBitmap, scaledBitmap != bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 是否安装某包名版本的App
     */
    public static boolean isAppIsInstall(Context context, String pkgName) {
        if (context == null || TextUtils.isEmpty(pkgName)) {
            return true;
        }
        try {
            // getPackageInfo throws when the package is not installed, which lands in the catch
            // and returns false.
            PackageInfo info = context.getPackageManager().getPackageInfo(pkgName, 0);
            return !(info == null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 检查[String、CharSequence、List、Map、Array、SparseArray、SparseIntArray、SparseBooleanArray]是否为null或空
     */
    public static <T> boolean isEmpty(T t) {
        if (t == null) {
            return true;
        }
        if (t instanceof String) {
            return TextUtils.isEmpty((String) t);
        }
        if (t instanceof CharSequence) {
            return ((CharSequence) t).length() < 1;
        }
        if (t instanceof List<?>) {
            return ((List<?>) t).isEmpty();
        }
        if (t instanceof Map<?, ?>) {
            return ((Map<?, ?>) t).isEmpty();
        }
        if (t instanceof String[]) {
            return ((String[]) t).length < 1;
        }
        if (t instanceof int[]) {
            return ((int[]) t).length < 1;
        }
        if (t instanceof long[]) {
            return ((long[]) t).length < 1;
        }
        if (t instanceof boolean[]) {
            return ((boolean[]) t).length < 1;
        }
        if (t instanceof float[]) {
            return ((float[]) t).length < 1;
        }
        if (t instanceof byte[]) {
            return ((byte[]) t).length < 1;
        }
        if (t instanceof Array[]) {
            return ((Array[]) t).length < 1;
        }
        if (t instanceof Object[]) {
            return ((Object[]) t).length < 1;
        }
        if (t instanceof SparseArray<?>) {
            return ((SparseArray<?>) t).size() < 1;
        }
        if (t instanceof SparseBooleanArray) {
            return ((SparseBooleanArray) t).size() < 1;
        }
        if (t instanceof SparseIntArray) {
            return ((SparseIntArray) t).size() < 1;
        }
        return false;
    }

    public static void log(final String msg) {
    }

    public static int dp2px(int dp) {
        // Uses the system display metrics rather than a context and truncates the result; at
        // density 3.0, 60dp gives 180px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static void showToast(@NonNull Context context, @NonNull String message, boolean debugMode) {
        // The toast appears only when debugMode is true.
        if (!debugMode)
            return;
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(@NonNull Context context, @NonNull String message) {
    }

    public static void showToast(@NonNull Context context, @StringRes int resId) {
    }
}
