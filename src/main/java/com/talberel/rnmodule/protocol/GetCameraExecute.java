/*
 * Takes a photo for the caller, uploads it and returns where it went. doExecute checks the camera
 * and storage permissions; if any are missing, it registers on EventBus, shows an explanation
 * dialog and asks through EasyPermissions, and showR resumes once the result event arrives.
 * takePhoto saves to DCIM/Camera under a timestamp name kept in fileName, and the activity-result
 * listener rebuilds that path, has it scanned, compresses it with Luban and calls upload. upload
 * chooses uploadPublic, a multipart POST answered with an ImageUrlBean, or uploadPrivate, which
 * fetches a signed URL; uploadToOss then sends the file on a worker thread and reports back
 * through handler. The callBack, activity and fileName fields carry state between these
 * asynchronous steps.
 */
package com.talberel.rnmodule.protocol;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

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
import com.talberel.lib_base.rx.SchedulerUtils;
import com.talberel.rnmodule.R;
import com.talberel.rnmodule.protocol.param.ImageUrlBean;
import com.talberel.rnmodule.protocol.param.UploadTagParams;
import com.lc.annotation.Protocol;
import com.lc.lib.dispatch.callback.ICallBack;
import com.lc.lib.dispatch.protocol.BaseProtocolInstance;
import com.lc.stl.mvp.IActivityResultDispatch;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.smtt.sdk.ValueCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 响应申请照相机权限，并返回拍摄照片
 */

@Protocol(module = "common", method = "getCamera")
public class GetCameraExecute extends BaseProtocolInstance<UploadTagParams> {

    /**
     * Stored by doExecute so that the later asynchronous steps (EventBus, the activity-result
     * listener, the upload observers, handler) can answer the request that started them.
     */
    public ICallBack callBack;
    public Activity activity;
    /**
     * Holds the public upload's subscription from onSubscribe; the private path keeps none.
     */
    public Disposable disposable;
    /**
     * takePhoto replaces this with a millisecond timestamp, and the capture-result listener reads
     * it again to find the photo; "test" is only the initial value.
     */
    public String fileName = "test";
    /**
     * Both dialog fields are static, so across all instances only the most recently shown dialog
     * of each kind can be reached for dismissal.
     */
    public static CommonPermissionDialog permissionDialog;//显示申请权限的弹框
    public static CommonSettingDialog settingDialog;//显示去设置页的弹框
    public boolean uploadFlag = false;//是否已上传
    /**
     * 系统的webview回调body：这里直接为Uri的数组就可以
     */
    public ValueCallback<Uri[]> valueCallback;
    /**
     * uploadPublic sets this to image/png and copies it into the ImageUrlBean returned on success.
     */
    public String fileType;

    public static CommonSettingDialog getSettingDialog() {
        return settingDialog;
    }

    /**
     * 显示去设置界面的弹框
     */
    public static void showGoSettingDialog(Context context, String message) {
        // The built dialog goes into settingDialog before any click can happen, so the listener's
        // getSettingDialog() dismisses this dialog. Confirming also closes any permission
        // explanation dialog through showPermissionDialog(false).
        settingDialog = CommonSettingDialog.Builder(context)
                .setMessage(message)
                .setOnConfirmClickListener("确定", new CommonSettingDialog.OnConfirmClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        getSettingDialog().dismiss();
                        showPermissionDialog(context, false, "", "");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                })
                .build().shown();
    }

    /**
     * 设置申请权限弹框显示
     */
    public static void showPermissionDialog(Context context, Boolean isShow, String title, String message) {
        // With isShow true, a new dialog replaces the static reference without dismissing an
        // earlier one. With false, the current dialog is dismissed and cleared, and title and
        // message are ignored.
        if (isShow) {
            permissionDialog = CommonPermissionDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .build().shown();
        } else {
            if (null != permissionDialog) {
                permissionDialog.dismiss();
                permissionDialog = null;
            }
        }
    }


    /**
     * A null activity returns at once without answering the callback. Otherwise the permission set
     * is checked, and the method either opens the camera now or waits for the permission event.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    @Override
    public void doExecute(Activity context, ICallBack callBack, final UploadTagParams params) {
        if (context == null) return;
        this.activity = context;
        this.callBack = callBack;
        // Below API 33 the set is camera plus read and write external storage; from API 33,
        // READ_MEDIA_IMAGES replaces the read permission while write storage is still requested.
        String[] reqPermission = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (Build.VERSION.SDK_INT >= 33) {
            reqPermission = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES};
        }
        if (PermissionUtils.lacksPermissions(context, reqPermission)) {
            // Registration comes before the request so that showR receives the
            // ShowPermissionsEvent with the grant results. showR unregisters when it handles code
            // 1 or 4, or code 122 on API 30 and above.
            EventBus.getDefault().register(this);
            showPermissionDialog(activity, true, activity.getResources().getString(R.string.permission_camera_storage_title), activity.getResources().getString(R.string.permission_camera_storage_desc));
            // Request code 1 here is the first case that showR matches.
            EasyPermissions.requestPermissions(context, activity.getResources().getString(R.string.permission_camera_storage_refuse),
                    1, reqPermission);
        } else {
            takePhoto(activity);
        }
        // The result listener is added on every call, whether permission was already granted or
        // still pending, and removes itself on the 10013 result.
        if (context instanceof IActivityResultDispatch) {
            final IActivityResultDispatch resultDispatch = (IActivityResultDispatch) context;
            resultDispatch.addOnActivityResultListener(new IActivityResultDispatch.OnActivityResultListener() {
                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    // The listener only handles the capture request code that takePhoto used, so
                    // other results passing through the dispatcher are left alone.
                    if (requestCode == Constant.REQUEST_CODE_IMAGE_CAPTURE_RN) {
                        resultDispatch.removeOnActivityResultListener(this);
                        //如果获取失败或者取消
                        if (resultCode != Activity.RESULT_OK) {
                            fail(callBack, -10003, "取消");
                        } else {
                            // The path is rebuilt from fileName rather than passed along, so it
                            // matches the camera's output only while fileName is unchanged;
                            // fileName "12345" gives .../DCIM/Camera/12345.jpg under external
                            // storage.
                            File path = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator, fileName + ".jpg");
                            //将拍摄的照片添加到相册
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(Uri.fromFile(path));
                            context.sendBroadcast(intent);
                            // Luban compresses the photo asynchronously once launch() is called,
                            // leaving files below the ignoreBy threshold of 100 as they are, and
                            // hands the resulting file to onSuccess.
                            Luban.with(context)
                                    .load(path)
                                    .ignoreBy(100)
                                    .setCompressListener(new OnCompressListener() { //设置回调
                                        @Override
                                        public void onStart() {
                                        }

                                        @Override
                                        public void onSuccess(File file) {
                                            if (file != null) {
                                                // With no params the tag defaults to "public". A tag
                                                // that is neither "public" nor "private" makes
                                                // upload do nothing, so no result reaches the
                                                // caller.
                                                upload(file, params != null ? params.getUploadTag() : "public");
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            fail(callBack, -10002, "图片上传失败");
                                        }
                                    }).launch();


                        }
                    }


                }
            });
        }

    }

    /**
     * The tag is compared with equals on the literal, so a null tag matches neither branch.
     */
    public final void upload(File file, String uploadTag) {
        //公有化或者旧文件上传
        if ("public".equals(uploadTag)) {
            uploadPublic(file);
        } else if ("private".equals(uploadTag)) {
            //私有化上传
            uploadPrivate(file);
        }

    }

    /**
     * 旧文件上传
     */
    public final void uploadPublic(File file) {
        fileType = "image/png";
        RequestBody imageBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), imageBody);
        List<MultipartBody.Part> partList = new ArrayList<>();
        partList.add(part);
        // 网络请求
        RetrofitManager.INSTANCE.getService()
                .upLoadPicFile(partList)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .subscribe(new Observer<BaseResponse<UploadFileBean>>() {
                    @Override
                    public void onNext(@NotNull BaseResponse<UploadFileBean> uploadFileBean) {
                        // Only code "100000" counts as success: then the file URL from data is
                        // returned and the EventBus registration is dropped. Any other code shows
                        // the server's desc as a toast and fails with -10002.
                        if (uploadFileBean != null && uploadFileBean.getCode().equals("100000")) {
                            ImageUrlBean imageUrlBean = new ImageUrlBean();
                            imageUrlBean.setImageUrl(uploadFileBean.getData().getFileUrl());
                            imageUrlBean.setFileType(fileType);
                            success(callBack, imageUrlBean);
                            EventBus.getDefault().unregister(GetCameraExecute.this);
                         } else {
                            ToastUtils.Companion.getInstance().showRemind(uploadFileBean.getDesc());
                            fail(callBack, -10002, "图片上传失败");
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        // handleException turns the throwable into the message shown in the toast.
                        ToastUtils.Companion.getInstance().showRemind(ExceptionHandle.Companion.handleException(e));
                        fail(callBack, -10002, "图片上传失败");
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                        disposable = d;
                    }
                });

    }

    /**
     * 密钥式上传
     */
    public final void uploadPrivate(File file) {
        // Asks the server for a signed upload URL for the file name prefixed with "fileName_"
        // under the "retailer" path; a compressed file a.jpg is requested as fileName_a.jpg.
        HashMap<String, Object> map = new HashMap<>();
        map.put("fileName", "fileName_" + file.getName());
        map.put("filePath", "retailer");
        RetrofitManager.INSTANCE.getService()
                .getOssUrl(map)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .subscribe(new Observer<BaseResponse<UploadToOssBean>>() {
                    @Override
                    public void onNext(@NotNull BaseResponse<UploadToOssBean> ossBeanBaseResponse) {
                        if (ossBeanBaseResponse != null && ossBeanBaseResponse.getCode().equals("100000")) {
                            // On code "100000", the returned bean's signedUrl and fileType drive
                            // uploadToOss, which answers the caller later through handler.
                            uploadToOss(file, ossBeanBaseResponse.getData());
                        } else {
                            ToastUtils.Companion.getInstance().showRemind(ossBeanBaseResponse.getDesc());
                            fail(callBack, -10002, "图片上传失败");
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        ExceptionHandle.Companion.handleException(e);
                        fail(callBack, -10002, "图片上传失败");
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                    }
                });

    }

    /**
     * OSS上传文件
     */
    public final void uploadToOss(final File file, final UploadToOssBean ossBean) {
        // The transfer runs off the main thread. Its boolean outcome and the bean travel back to
        // handler in a Message bundle, because the callback is answered from handleMessage.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 是否上传成功标志
                boolean uploadFlag = OssUploadFileUtil.uploadFile(file,
                        ossBean.signedUrl, ossBean.fileType);
                Message message = new Message();
                Bundle bundle = new Bundle();
                // The whole bean goes into the bundle because handler sends it to the caller
                // unchanged on success.
                bundle.putSerializable("successBean", ossBean);
                bundle.putBoolean("isSuccess", uploadFlag);
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds this
     * instance, so handleMessage runs on that thread and not on the upload thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            boolean isSuccess = msg.getData().getBoolean("isSuccess");
            if (isSuccess) {
                // On success the caller receives the UploadToOssBean itself, not an ImageUrlBean
                // as on the public path; failure uses code -10006.
                success(callBack, msg.getData().getSerializable("successBean"));
            } else {
                fail(callBack, -10006, "文件私有化上传失败");
            }
        }
    };

    /**
     * 拍照
     */
    public final void takePhoto(Activity context) {
        // The timestamp name gives each capture a new file, and mkdirs creates DCIM/Camera if it
        // does not exist.
        File dir = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator);
        fileName = System.currentTimeMillis() + "";
        File path = new File(dir, fileName + ".jpg");
        if (!path.getParentFile().exists()) {
            path.getParentFile().mkdirs();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", path);
        } else {
            uri = Uri.fromFile(path);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The capture result returns to the listener that doExecute added, which matches it by
        // this request code.
        context.startActivityForResult(intent, Constant.REQUEST_CODE_IMAGE_CAPTURE_RN);
    }


    /**
     * Only the first grant result is checked, so with camera granted and storage denied the
     * request still counts as granted and the camera opens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showR(ShowPermissionsEvent event) {
        if (event.getRequestCode() == 1) {
            if (event.getGrantResults().length > 0 && event.getGrantResults()[0] == PackageManager.PERMISSION_GRANTED) {
                EventBus.getDefault().unregister(this);
                showPermissionDialog(activity, false, "", "");
                this.takePhoto(activity);
            } else {
                EventBus.getDefault().unregister(this);
                showGoSettingDialog(activity, activity.getResources().getString(R.string.permission_camera_storage_refuse));
                fail(callBack, -10005, "获取权限失败");
            }
        } else if (event.getRequestCode() == 4) {
            if (event.getGrantResults().length > 0 && event.getGrantResults()[0] == PackageManager.PERMISSION_GRANTED) {
                EventBus.getDefault().unregister(this);
                showPermissionDialog(activity, false, "", "");
                this.takePhoto(activity);
            } else {
                EventBus.getDefault().unregister(this);
                showGoSettingDialog(activity, activity.getResources().getString(R.string.permission_camera_storage_refuse));
                fail(callBack, -10005, "获取权限失败");
            }
        } else if (event.getRequestCode() == 122) {
            // Code 122 ignores the grant results and checks isExternalStorageManager() instead;
            // below API 30 the event does nothing and the instance stays registered.
            if (Build.VERSION.SDK_INT >= 30) {
                if (Environment.isExternalStorageManager()) {
                    EventBus.getDefault().unregister(this);
                    showPermissionDialog(activity, false, "", "");
                    this.takePhoto(activity);
                } else {
                    EventBus.getDefault().unregister(this);
                    showGoSettingDialog(activity, activity.getResources().getString(R.string.permission_camera_storage_refuse));
                    fail(callBack, -10005, "获取权限失败");
                }
            }
        }
    }
}
