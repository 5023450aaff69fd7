/*
 * Opens the image picker or the camera for a host IAct and keeps the photo the camera writes in a
 * time-stamped file under storageDir. The host handles the activity result itself, taking picked
 * images from the result Intent and captured ones from getPhoto. capture asks for camera
 * permission; when it is granted, launchCamera requests it again so the grant callback runs
 * createPhotoFile, then tests photoFile and fires the capture intent with an output URI. The
 * public fields photoFile and captureSucceeded carry state between these steps and the host.
 */
package com.lc.base.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.lc.base.permission.PermissionHelper;
import com.lc.base.permission.Permissions;
import com.lc.base.permission.lcpermission.PermissionListener;
import com.lc.btl.lf.IAct;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 拍照
 * 工作流程:
 * 1. 调用capture()或album()打开相机或选择照片
 * 2. 在IAct的回调方法onActivityResult()中处理结果。拍照成功后通过getPhoto()方法，得到保存照片的File；相册选择的照片通过Intent得到。
 */
public class TakePhotoHelper {


    /**
     * Default request codes for album and capture without arguments, which the host compares in
     * onActivityResult.
     */
    public static final int ALBUM_REQUEST_CODE = 1170;
    public static final int CAPTURE_PHOTO_REQUEST_CODE = 1160;

    /**
     * Provides the context for the file URI, the activity for the camera check, and
     * startActivityForResult.
     */
    public IAct host;
    /**
     * Where photos are created. If it is null, no file is made, photoFile is cleared and a toast
     * is shown.
     */
    public File storageDir;
    /**
     * Written by createPhotoFile or setPhoto and cleared on a creation failure; a null value makes
     * launchCamera fail.
     */
    public File photoFile;
    /**
     * Reset to false by capture and set by the permission callbacks. capture returns whatever
     * value this holds when requestPermissions returns, so false if no callback has run yet.
     */
    public boolean captureSucceeded = true;

    public TakePhotoHelper(IAct host, File storageDir) {
        this.host = host;
        this.storageDir = storageDir;
    }

    public static Uri getFileContentUrl(Context context, File file) {
        // Maps the file to a content URI through the FileProvider authority from Util; files
        // outside the provider's declared paths make getUriForFile throw IllegalArgumentException.
        return FileProvider.getUriForFile(context, Util.getFileProviderName(context), file);
    }

    /**
     * 相册选择照片
     * 等同于album(ALBUM_REQUEST_CODE)
     */
    public void album() {
        // The picked image's URI arrives as the data of the result Intent; photoFile is not
        // involved.
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        host.startActivityForResult(intent, ALBUM_REQUEST_CODE);
    }

    /**
     * 相册选择照片
     *
     * @param requestCode startActivityForResult中的requestCode
     */
    public void album(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        host.startActivityForResult(intent, requestCode);
    }

    /**
     * 拍照，用默认的CAPTURE_PHOTO_REQUEST_CODE作为请求码
     *
     * @return 是否打开相机成功
     */
    public boolean capture() {
        captureSucceeded = false;
        PermissionHelper.requestPermissions(host, Permissions.PERMISSIONS_CAMERA, new PermissionListener() {
            @Override
            public void onPassed() {
                // A grant stores launchCamera's result, so a missing camera or file shows up as
                // false.
                captureSucceeded = launchCamera(CAPTURE_PHOTO_REQUEST_CODE);
            }

            @Override
            public boolean onDenied(boolean isShowagain) {
                // On denial the flag stays false, and the return value comes from the listener's
                // default handling.
                captureSucceeded = false;
                return super.onDenied(isShowagain);
            }
        });
        return captureSucceeded;
    }

    /**
     * 拍照（自定义请求码）
     *
     * @param requestCode startActivityForResult中的requestCode
     * @return 是否打开相机成功
     */
    public boolean capture(int requestCode) {
        captureSucceeded = false;
        PermissionHelper.requestPermissions(host, Permissions.PERMISSIONS_CAMERA, new PermissionListener() {
            @Override
            public void onPassed() {
                captureSucceeded = launchCamera(requestCode);
            }

            @Override
            public boolean onDenied(boolean isShowagain) {
                captureSucceeded = false;
                return super.onDenied(isShowagain);
            }
        });
        return captureSucceeded;
    }

    /**
     * 打开相机
     *
     * @param requestCode startActivityForResult中的requestCode
     * @return 是否成功打开相机
     */
    public final boolean launchCamera(int requestCode) {
        // DeviceHelper decides whether a camera exists; if not, a toast is shown and false is
        // returned.
        if (DeviceHelper.hasCamera(host.getActivity())) {
            //请求拍照的权限，建文件
            requestCameraPermission();
            // Non-null here only once createPhotoFile has run, via the grant callback or an
            // earlier capture, or after setPhoto.
            if (photoFile == null) {
                ToastHelper.makeToast("启动相机失败");
                return false;
            }
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri photoUri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                photoUri = FileProvider.getUriForFile(host.getContext(),
                        Util.getFileProviderName(host.getContext()), photoFile);
                takePictureIntent.addFlags(
                        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                photoUri = Uri.fromFile(photoFile);
            }
            // With EXTRA_OUTPUT the camera saves the full-size image into photoFile instead of
            // returning only a thumbnail.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            host.startActivityForResult(takePictureIntent, requestCode);
            return true;
        } else {
            ToastHelper.makeToast("启动相机失败");
            return false;
        }
    }

    /**
     * 申请相机权限，权限通过后建文件
     */
    public final void requestCameraPermission() {
        // A denial does nothing here, leaving photoFile unchanged; only a grant creates the file.
        PermissionHelper.requestPermissions(host, Permissions.PERMISSIONS_CAMERA, new PermissionListener() {
            @Override
            public void onPassed() {
                createPhotoFile();
            }
        });

    }

    /**
     * 创建照片的文件
     */
    public final void createPhotoFile() {
        // The name comes from the current time to the second, as yyyy_MM_dd_HH_mm_ss.jpg, so a
        // second call within the same second deletes that file and creates it again empty. A
        // failure of mkdirs or createNewFile leaves photoFile null.
        if (storageDir != null) {
            if (!storageDir.exists()) {
                storageDir.mkdirs();
            }
            String timeStamp = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss",
                    Locale.CHINESE).format(new Date());
            photoFile = new File(storageDir, timeStamp + ".jpg");
            if (photoFile.exists()) {
                photoFile.delete();
            }
            try {
                photoFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                photoFile = null;
            }
        } else {
            photoFile = null;
            ToastHelper.makeToast("未指定存储目录");
        }
    }

    /**
     * 通过该方法，拿到通过相机保存的照片File。
     *
     * @return 拍摄的照片
     */
    public File getPhoto() {
        return photoFile;
    }

    public void setPhoto(File mPhoto) {
        // Overrides photoFile; getPhoto and launchCamera use this file until createPhotoFile
        // replaces it.
        this.photoFile = mPhoto;
    }
}
