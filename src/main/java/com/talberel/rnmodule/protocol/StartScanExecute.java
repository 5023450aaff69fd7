/*
 * Starts a QR scanner for the "startScan" request of the "common" module once the camera
 * permission is granted. When the permission is missing, the instance registers on EventBus, shows
 * an explanation dialog and asks EasyPermissions with request code 5. showR then receives the
 * ShowPermissionsEvent and either closes the dialog and launches the scanner or opens a settings
 * dialog. Both dialogs live in static fields so the static helpers can dismiss them later. The
 * request's address and source wait in instance fields until the permission result arrives.
 */
package com.talberel.rnmodule.protocol;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talberel.common.dialog.CommonPermissionDialog;
import com.talberel.common.dialog.CommonSettingDialog;
import com.talberel.common.event.ShowPermissionsEvent;
import com.talberel.common.utils.PermissionUtils;
import com.talberel.rnmodule.R;
import com.talberel.rnmodule.protocol.param.StartScanParams;
import com.lc.annotation.Protocol;
import com.lc.lib.dispatch.callback.ICallBack;
import com.lc.lib.dispatch.protocol.BaseProtocolInstance;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 扫二维码
 */
@Protocol(method = "startScan", module = "common")
public class StartScanExecute extends BaseProtocolInstance<StartScanParams> {

  /**
   * These are kept between doExecute and showR, because the scanner launch is deferred to the
   * event handler whenever permission has to be asked first.
   */
  public String address;
  public String from;
  public Activity activity;
  public static CommonPermissionDialog permissionDialog;

  public static CommonSettingDialog settingDialog;

  public static CommonSettingDialog getSettingDialog() {
    return settingDialog;
  }

  /**
   * Confirming the settings dialog dismisses it and then closes any open explanation dialog
   * through showPermissionDialog with false.
   */
  public static void showGoSettingDialog(Context context, String permissionContent) {
    settingDialog = CommonSettingDialog
        .Builder(context)
        .setMessage(permissionContent)
        .setOnConfirmClickListener("确定", new CommonSettingDialog.OnConfirmClickListener() {
          @SensorsDataInstrumented
          @Override
          public void onClick(View view) {
            getSettingDialog().dismiss();
            showPermissionDialog(context, false, "", "");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
          }
        })
        .build().shown();
  }




  /**
   * True shows a new explanation dialog and replaces the stored reference; false dismisses and
   * clears the stored one, if any.
   */
  public static void showPermissionDialog(Context context, Boolean visibility, String permission, String permissionDesc) {
    if (visibility) {
      permissionDialog = CommonPermissionDialog.Builder(context)
          .setTitle(permission)
          .setMessage(permissionDesc)
          .build()
          .shown();
    } else {
      if (permissionDialog != null) {
        permissionDialog.dismiss();
        permissionDialog = null;
      }
    }
  }

  public final void launchScanner(String address,String from){
    Postcard postcard = null;
    //绑定请款模块不需要传入地址
    if(TextUtils.equals("bindAgents",from)){
      postcard = ARouter.getInstance().build("/mineModule/ScanBossCodeActivity")
          .withString("from", from);
    }else{
      Bundle bundle = new Bundle();
      bundle.putString("bundleArea", address);
      postcard = ARouter.getInstance().build("/scanModule/ScanActivity")
          .withString("scanType", "devices")
          .withString("from", from)
          .withBundle("addressList", bundle);
    }
    postcard.navigation();
  }

  @Override
  public void doExecute(Activity activity, ICallBack callBack, StartScanParams paramData) {
    super.doExecute(activity, callBack, paramData);
    if(activity == null){return;}
    this.activity = activity;
    address = paramData.getAddress();
    from = paramData.getFrom();
    String permission[] = {Manifest.permission.CAMERA};
    if (PermissionUtils.lacksPermissions(activity, permission)) {
      // Registration comes before the request so the result event can reach showR. showR
      // unregisters after handling any ShowPermissionsEvent, even one with another request code.
      EventBus.getDefault().register(this);
      showPermissionDialog(activity, true, activity.getResources().getString(R.string.permission_camera_title),
          activity.getResources().getString(R.string.permission_camera_desc));
      // Request code 5 ties this request to the check in showR.
      EasyPermissions.requestPermissions(activity, activity.getResources().getString(R.string.permission_camera_denied), 5, permission);
    } else {
      launchScanner(address,from);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void showR(ShowPermissionsEvent event) {
    Log.i("ggggg", "requestCode::showR 我执行了" );
    if (event.getRequestCode() == 5) {
      // Only the first grant result is examined, which matches the single CAMERA permission
      // requested. An empty result array is treated as a denial and leads to the settings dialog.
      if(event.getGrantResults().length>0&&event.getGrantResults()[0] == PackageManager.PERMISSION_GRANTED){
        showPermissionDialog( activity,false,"","");
        launchScanner(address,from);
      }else{
        showGoSettingDialog( activity,activity.getResources().getString(R.string.permission_camera_denied));
      }
    }
    EventBus.getDefault().unregister(this);
  }

}
