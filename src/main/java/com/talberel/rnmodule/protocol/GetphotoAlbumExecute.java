/*
 * Handles the "photoAlbum" call by letting the user pick one file from the device gallery and
 * uploading it, then reporting the result through the stored callback. If the media permissions
 * are missing, it requests them and waits for a ShowPermissionsEvent in showR; otherwise it opens
 * the picker at once. A result listener on the activity takes the picked URI, rejects files of 50
 * MB or more, records the MIME type and uploads by tag. A "public" upload is a multipart request;
 * a "private" upload first fetches a signed URL and then uploads on a worker thread that reports
 * back through uploadHandler. The activity, callback and mimeType fields carry state between these
 * asynchronous steps, and the two dialogs are static, so every instance shares them.
 */
package com.talberel.rnmodule.protocol;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.talberel.common.Constant;
import com.talberel.common.dialog.CommonPermissionDialog;
import com.talberel.common.dialog.CommonSettingDialog;
import com.talberel.common.event.ShowPermissionsEvent;
import com.talberel.common.net.BaseResponse;
import com.talberel.common.net.RetrofitManager;
import com.talberel.common.net.exception.ExceptionHandle;
import com.talberel.common.registerbean.UploadFileBean;
import com.talberel.common.rnbean.UploadToOssBean;
import com.talberel.common.toast.ToastUtils;
import com.talberel.common.utils.PermissionUtils;
import com.talberel.common.utils.ossutils.OssUploadFileUtil;
import com.talberel.common.utils.photoutil.TUriParse;
import com.talberel.lib_base.rx.SchedulerUtils;
import com.talberel.rnmodule.R;
import com.talberel.rnmodule.protocol.param.ImageUrlBean;
import com.talberel.rnmodule.protocol.param.UploadTagParams;
import com.lc.annotation.Protocol;
import com.lc.lib.dispatch.callback.ICallBack;
import com.lc.lib.dispatch.protocol.BaseProtocolInstance;
import com.lc.stl.mvp.IActivityResultDispatch;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Registers this class for method "photoAlbum" in module "common"; the typed params supply the
 * upload tag and the video switch.
 */
@Protocol(method = "photoAlbum", module = "common")
public class GetphotoAlbumExecute extends BaseProtocolInstance<UploadTagParams> {

    /**
     * Saved in doExecute so the later steps (result listener, showR, upload observers,
     * uploadHandler) can report back.
     */
    public ICallBack callBack;
    public Activity activity;
    /**
     * Set by the result listener just before the upload starts; uploadPublicFile reads it to
     * choose the part type.
     */
    public String mimeType;
    /**
     * An empty value means the picker shows images only; any other value widens it to all types.
     */
    public String videoEnable = "";

    /**
     * Set only by the public upload's onSubscribe.
     */
    public Disposable disposable;

    /**
     * Kept so showR can remove the pending result listener when permission is denied.
     */
    private IActivityResultDispatch.OnActivityResultListener activeResultListener;
    /**
     * Static, so a dialog shown for one call can be dismissed from another call or instance.
     */
    public static CommonPermissionDialog permissionDialog;
    public static CommonSettingDialog settingDialog;

    @Override
    public void doExecute(final Activity _activity, final ICallBack _callBack, UploadTagParams params) {
        // With no activity there is nothing to show the picker from, so no callback is reported.
        if (_activity == null) {
            return;
        }

        this.activity = _activity;
        this.callBack = _callBack;

        // Only a non-null, non-empty value replaces the default empty string.
        if (params.getVideoEnable() != null && !"".equals(params.getVideoEnable())) {
            videoEnable = params.getVideoEnable();
        }

        // 需要检测的相册读写权限
        String[] permissionList = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};

        // Below API 33 the split media permissions do not exist, so the older external storage
        // pair is checked instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            String[] permissionListT = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
            };
            permissionList = permissionListT;
        }

        if (PermissionUtils.lacksPermissions(_activity, permissionList)) {
            // Registration comes before the request so showR is in place to receive the
            // ShowPermissionsEvent; showR or the public upload's onComplete unregisters it.
            EventBus.getDefault().register(this);

            // This explanation dialog stays up during the system prompt; showR dismisses it by
            // passing false when permission is granted.
            showPermissionDialog(_activity, true, _activity.getResources().getString(R.string.permission_album_title),_activity.getResources().getString(R.string.permission_album_desc));
            // 申请权限，结果通过 ShowPermissionsEvent 回调到 showR
            EasyPermissions.requestPermissions(_activity, activity.getResources().getString(R.string.permission_album_denied), 3, permissionList);
        } else {
            //已有权限，直接打开相册
            openPicker();
        }

        // This listener is added on each call. It reacts only to request code 10014, the code
        // openPicker uses, and removes itself on that result or on a permission denial.
        if (_activity instanceof IActivityResultDispatch) {

            // This listener is registered even while the permission prompt is pending, so it is
            // already waiting when showR later opens the picker.
            final IActivityResultDispatch.OnActivityResultListener onActivityResultListener = new IActivityResultDispatch.OnActivityResultListener() {

                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    // Results with other request codes are ignored and leave the listener in
                    // place.
                    if (requestCode == Constant.REQUEST_CODE_PICK_IMAGE_RN) {
                        ((IActivityResultDispatch) _activity).removeOnActivityResultListener(this);
                        if (resultCode == Activity.RESULT_OK) {
                            // If the result has no URI, neither success nor failure is reported.
                            if (data.getData() != null) {
                                File uploadFile = TUriParse.getFileWithUri(data.getData(),activity);
                                // The limit is 50 * 1024 * 1024 = 52,428,800 bytes; a file of
                                // exactly that size or larger fails with -10007.
                                if(uploadFile.length()<50 * 1024 *1024){
                                    ContentResolver cR = activity.getContentResolver();
                                    // The content resolver's type for the URI, such as
                                    // "image/jpeg", decides the branch taken in uploadPublicFile.
                                    mimeType = cR.getType(data.getData());
                                    // With no params the file goes to the public upload.
                                    if (params != null) {
                                        uploadByTag(uploadFile, params.getUploadTag());
                                    } else {
                                        uploadByTag(uploadFile, "public");
                                    }
                                }else{
                                    fail(_callBack,-10007, "文件过大");
                                }
                            }
                        } else {
                            //取消
                            fail(_callBack,-10003, "取消");
                        }
                    }
                }
            };
            // Stored so the denial path in showR can remove this listener.
            activeResultListener = onActivityResultListener;
            ((IActivityResultDispatch) _activity).addOnActivityResultListener(onActivityResultListener);
        }
    }

    /**
     * 根据tag上传
     *
     * @param file
     */
    public final void uploadByTag(File file, String uploadTag) {

        // 公共桶
        if ("public".equals(uploadTag)) {
            // Only "public" and "private" are handled; any other tag starts no upload and reports
            // nothing.
            uploadPublicFile(file);
        } else if ("private".equals(uploadTag)) {
            // 私有桶
            uploadPrivateFile(file);
        }
    }


    /**
     * 上传
     *
     * @param uploadFile
     */
    public final void uploadPublicFile(File uploadFile) {
        List<MultipartBody.Part> partList = new ArrayList<>();
        MultipartBody.Part iconPart;
        MultipartBody.Part fileNamePart;
        MultipartBody.Part typePart;

        if (mimeType.contains("image")) {
             RequestBody iconRequestBody = RequestBody.create(MediaType.parse("image/*"), uploadFile);
            iconPart = MultipartBody.Part.createFormData("file", uploadFile.getName(), iconRequestBody);
            fileNamePart = MultipartBody.Part.createFormData("fileName", uploadFile.getName());
            typePart = MultipartBody.Part.createFormData("type", mimeType);
        }else {
            RequestBody iconRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), uploadFile);
            iconPart = MultipartBody.Part.createFormData("file", uploadFile.getName(), iconRequestBody);
            fileNamePart = MultipartBody.Part.createFormData("fileName", uploadFile.getName());
            typePart = MultipartBody.Part.createFormData("type", "slice");
        }


        // The request always carries three parts, in this order: the file, its name and its type.
        partList.add(iconPart);
        partList.add(fileNamePart);
        partList.add(typePart);
        RetrofitManager.INSTANCE.getService().upLoadPicFile(partList).compose(SchedulerUtils.INSTANCE.ioToMain()).subscribe(new Observer<BaseResponse<UploadFileBean>>() {
            @Override
            public void onSubscribe(@NotNull Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(@NotNull BaseResponse<UploadFileBean> treeBaseResponse) {
                // Only response code "100000" counts as success; the result carries the returned
                // file URL and the picked MIME type.
                if (treeBaseResponse != null && treeBaseResponse.getCode().equals("100000")) {
                    ImageUrlBean imageUrlBean = new ImageUrlBean();
                    imageUrlBean.setImageUrl(treeBaseResponse.getData().getFileUrl());
                    imageUrlBean.setFileType(mimeType);
                    success(callBack, imageUrlBean);
                } else {
                    // The server's description is shown as a toast before the generic failure is
                    // reported.
                    ToastUtils.Companion.getInstance().showRemind(treeBaseResponse.getDesc());
                    fail_other(callBack);
                }
            }

            @Override
            public void onError(@NotNull Throwable ex) {
                ToastUtils.Companion.getInstance().showRemind(ExceptionHandle.Companion.handleException(ex));
                fail_other(callBack);
            }

            // Unregistering happens only on completion, not in onError.
            @Override
            public void onComplete() {
                // 解绑
                EventBus.getDefault().unregister(GetphotoAlbumExecute.this);
            }
        });
    }

    public final void uploadPrivateFile(final File localFile) {

        // For a local file "photo.jpg" the request asks for a signed URL for "fileName_photo.jpg"
        // under the path "retailer".
        HashMap<String, Object> uploadMap = new HashMap<>();
        uploadMap.put("fileName", "fileName_" + localFile.getName());
        uploadMap.put("filePath", "retailer");

        RetrofitManager.INSTANCE.getService().getOssUrl(uploadMap)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .subscribe(new Observer<BaseResponse<UploadToOssBean>>() {
                    @Override
                    public void onSubscribe(@NotNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NotNull BaseResponse<UploadToOssBean> ossBean) {
                        // Only code "100000" moves on to the actual upload, using the signed URL
                        // and file type from the response.
                        if (ossBean != null && ossBean.getCode().equals("100000")) {
                            Log.i("=====OSS上传地址=====", ossBean.getData().signedUrl);
                            startOssUpload(localFile, ossBean.getData());

                        } else {
                            ToastUtils.Companion.getInstance().showRemind(ossBean.getDesc());
                            fail(callBack, -10002, "图片上传失败");
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        // The handled error text is not shown; the caller gets only the -10002
                        // failure.
                        ExceptionHandle.Companion.handleException(e);

                        fail(callBack, -10002, "图片上传失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Each call replaces the static settingDialog; confirming closes it and also dismisses any
     * leftover permission dialog.
     */
    public static void showGoSettingDialog(Context context, String text) {
        settingDialog = CommonSettingDialog.Builder(context)
                .setMessage(text)
                .setOnConfirmClickListener("确定", new CommonSettingDialog.OnConfirmClickListener() {
                    @Override
                    public void onClick(View v) {
                        settingDialog.dismiss();
                        showPermissionDialog(context, false, "", "");
                    }
                }).build().shown();
    }

    /**
     * Runs on the main thread, so it can change dialogs and start the picker directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showR(ShowPermissionsEvent showPermissionsEvent) {
        Log.i("hhhhhhhhhhhh", "requestCode::showR 我执行了");
        // 相册权限申请结果
        if (showPermissionsEvent.getRequestCode() == 3) {
            // Only the first grant result is checked, and an empty result array counts as a
            // denial.
            if (showPermissionsEvent.getGrantResults().length > 0
                    && showPermissionsEvent.getGrantResults()[0] == PackageManager.PERMISSION_GRANTED) {
                // On a grant, the event subscriber is dropped, the explanation dialog is closed
                // and the picker opens; the listener added in doExecute then receives the pick.
                EventBus.getDefault().unregister(this);
                showPermissionDialog(activity, false, "", "");
                openPicker();
            } else {
                // On a denial, the pending result listener is removed as well, so no stray pick
                // result can run the upload after -10005 has been reported.
                EventBus.getDefault().unregister(this);
                if (activeResultListener != null) {
                    ((IActivityResultDispatch) activity).removeOnActivityResultListener(activeResultListener);
                }
                showGoSettingDialog(activity, activity.getResources().getString(R.string.permission_album_denied));
                fail(callBack, -10005, "获取权限失败");
            }
        }
    }

    /**
     * true replaces the static dialog with a new one. false dismisses the last one, if any, and
     * clears the reference.
     */
    public static void showPermissionDialog(Context context, Boolean isShow, String title, String content) {
        if (isShow) {
            permissionDialog = CommonPermissionDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(content)
                    .build().shown();
        } else {
            if (permissionDialog != null) {
                permissionDialog.dismiss();
                permissionDialog = null;
            }
        }
    }

    /**
     * 打开系统图片
     */
    public final void openPicker() {
        Intent intent = new Intent();
        intent.setType("".equals(videoEnable) ? "image/*" : "*/*");
        intent.setAction(Intent.ACTION_PICK);
        if (activity != null) {
            // This request code is the one the result listener in doExecute checks for.
            activity.startActivityForResult(intent, Constant.REQUEST_CODE_PICK_IMAGE_RN);
        }
    }

    public final void startOssUpload(File localFile, UploadToOssBean ossBean) {
        //异步网络请求
        final File _localFile = localFile;
        Log.i("=====OSS上传地址=====", ossBean.signedUrl);
        // The upload runs on a separate thread, and its outcome goes back through uploadHandler.
        new Thread(new Runnable() {
            public void run() {
                boolean result = OssUploadFileUtil.uploadFile(_localFile, ossBean.signedUrl, ossBean.fileType);
                Message uploadMassage = new Message();
                Bundle bundle = new Bundle();
                // The handler reads both keys: the OSS bean becomes the success data and the flag
                // selects success or failure.
                bundle.putSerializable("successBean", ossBean);
                bundle.putBoolean("isSuccess", result);
                uploadMassage.setData(bundle);
                GetphotoAlbumExecute.this.uploadHandler.sendMessage(uploadMassage);
            }
        }).start();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates this instance, so
     * handleMessage and the callback run on that thread.
     */
    public Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // On success the caller gets the whole OSS bean, not a URL; a failed upload reports
            // -10006.
            if (msg.getData().getBoolean("isSuccess")) {
                //上传文件成功
                success(callBack, msg.getData().getSerializable("successBean"));
            } else {
                fail(callBack, -10006, "文件私有化上传失败");
            }
        }
    };
}
