/*
 * Handles the common/getLocationInfo call by taking one high-accuracy address fix from the AMap
 * location client and returning province, city, district, street and address to the callback.
 * doExecute stores the activity and callback in fields, builds the client, attaches a listener,
 * and then does one of two things. If both location permissions are held and GPS is on, it starts
 * locating at once. Otherwise it shows a permission dialog, requests the permissions with request
 * code 2 and subscribes to EventBus. The answer arrives as a ShowPermissionsEvent in showR, which
 * either starts locating or fails, and then unsubscribes.
 */
package com.talberel.rnmodule.protocol;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.talberel.base.utils.LocationUtils;
import com.talberel.common.dialog.CommonPermissionDialog;
import com.talberel.common.event.ShowPermissionsEvent;
import com.talberel.common.utils.PermissionUtils;
import com.talberel.rnmodule.R;
import com.talberel.rnmodule.protocol.entity.LocationRnInfo;
import com.lc.annotation.Protocol;
import com.lc.lib.dispatch.callback.ICallBack;
import com.lc.lib.dispatch.protocol.BaseProtocolInstance;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

@Protocol(method = "getLocationInfo", module = "common")
public class GetLocationExecute extends BaseProtocolInstance {

    /**
     * A new client is built on each doExecute by initLocationClient, and the listener sets this
     * back to null once it has handled a result.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Kept in fields because showR runs later, on the main thread after the permission answer, and
     * needs both the callback and the activity.
     */
    public ICallBack callback;
    public Activity context;
    /**
     * Static, so one dialog reference is shared by all instances; showPermissionDialog stores the
     * dialog when showing it and clears it when dismissing it.
     */
    public static CommonPermissionDialog permissionDialog;

    /**
     * 检查GPS是否可用
     */
    public final boolean checkGpsEnabled(Activity context) {
        // Reports through the callback field, so doExecute must set that field first; on false the
        // caller must not start locating.
        if (!LocationUtils.isOPen(context)) {
            fail(callback, -10008, "无GPS权限");
            return false;
        }
        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    @Override
    public void doExecute(Activity activity, ICallBack callback, Object param) {
        super.doExecute(activity, callback, param);
        if (activity == null) return;
        // These assignments must come before initLocationClient, which uses the context field for
        // the privacy calls and the callback field for its failure report.
        this.context = activity;
        this.callback = callback;
        initLocationClient(activity);
        if (mLocationClient == null) return;
        //设置定位监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // A null location is ignored and leaves the client alive; any non-null one ends
                // with the client destroyed below, whether the fix succeeded or not.
                if (location != null) {
                    if (location.getErrorCode() == 0) {
                        // Error code 0 alone is not enough: the fix counts as a success only when
                        // both province and city are non-empty, and otherwise -10009 is reported.
                        if (!TextUtils.isEmpty(location.getProvince()) && !
                                TextUtils.isEmpty(location.getCity())) {
                            LocationRnInfo locationInfo = new LocationRnInfo();
                            locationInfo.setLocalProvince(location.getProvince());
                            locationInfo.setLocalCity(location.getCity());
                            //获取区域信息
                            locationInfo.setLocalArea(location.getDistrict());
                            //获取当前定位街道信息
                            locationInfo.setLocalStreet(location.getStreet());
                            locationInfo.setLocalAddress(location.getAddress());
                            Log.i("ggggg", "str::" + locationInfo.toString());
                            success(callback, locationInfo);
                            mLocationClient.stopLocation();
                        } else {
                            fail(callback, -10009, "高德定位失败");
                        }
                    } else {
                        fail(callback, -10009, "高德定位失败");
                    }
                    //可以停止定位了
                    mLocationClient.onDestroy();
                    // Reached after the success branch and both failure branches, so each client
                    // delivers at most one result.
                    mLocationClient = null;
                }
            }
        });
        String[] locationPermission = {Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};
        if (PermissionUtils.lacksPermissions(activity, locationPermission)) {
            // Registering before the request lets showR receive the ShowPermissionsEvent, and
            // showR unregisters once it has handled code 2.
            EventBus.getDefault().register(this);
            showPermissionDialog(activity, true, activity.getResources().getString(R.string.permission_location_title), activity.getResources().getString(R.string.permission_location_desc));
            // The request code 2 here must match the value tested in showR.
            EasyPermissions.requestPermissions(activity, activity.getResources().getString(R.string.permission_location_denied),
                    2, locationPermission);
        } else {
            // 确认权限满足条件，启动location
            if (checkGpsEnabled(activity)) mLocationClient.startLocation();
        }
    }

    public final void initLocationClient(Activity activity) {
        AMapLocationClient.updatePrivacyShow(context, true, true);
        AMapLocationClient.updatePrivacyAgree(context, true);
        //初始化定位客户端
        try {
            // A constructor exception is only printed; the null check below then reports -10009.
            mLocationClient = new AMapLocationClient(activity.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != mLocationClient) {
            //初始化AMapLocationClientOption对象
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置单次定位
            mLocationOption.setOnceLocation(true);
            //返回地址信息
            mLocationOption.setNeedAddress(true);
            //获取最近的定位结果
            mLocationOption.setOnceLocationLatest(true);
            // 允许模拟位置
            mLocationOption.setMockEnable(true);
            // 设置网络请求超时时间
            mLocationOption.setHttpTimeOut(15000);
            // 设置是否开启缓存
            mLocationOption.setLocationCacheEnable(false);
            // 设置定位间隔，单位毫秒
            mLocationOption.setInterval(350);
            mLocationClient.setLocationOption(mLocationOption);
        } else {
            fail(callback, -10009, "高德定位失败");
        }
    }

    /**
     * 动态弹出地图权限dialog
     */
    public static void showPermissionDialog(Context context, Boolean isShown, String title, String message) {
        // With true, a new dialog is built, shown and stored; with false, the stored one is
        // dismissed and cleared, and if none is stored the call returns, so a repeated dismiss
        // does nothing.
        if (isShown) {
            permissionDialog = CommonPermissionDialog.Builder(context).
                    setTitle(title).
                    setMessage(message).
                    build().shown();
        } else {
            if (permissionDialog != null) {
                permissionDialog.dismiss();
            } else {
                return;
            }
            permissionDialog = null;
        }

    }

    /**
     * Runs on the main thread for each ShowPermissionsEvent while registered; only request code 2
     * is handled, and other codes leave the subscription in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showR(ShowPermissionsEvent showPermissionsEvent) {
        Log.i("hhhhhhhhhhhh", "requestCode::showR 我执行了");
        if (showPermissionsEvent.getRequestCode() == 2) {
            // Only the first grant result is checked, and an empty array counts as a denial.
            if (showPermissionsEvent.getGrantResults().length > 0 && showPermissionsEvent.getGrantResults()[0] == PackageManager.PERMISSION_GRANTED) {
                // 确认权限满足条件，启动location
                if (checkGpsEnabled(this.context)) mLocationClient.startLocation();
                showPermissionDialog(context, false, "", "");
            } else {
                //权限没有满足请求-- 取消提示框
                showPermissionDialog(context, false, "", "");
                fail(callback, -10007, "无定位权限");
            }
            // Unregistering for both outcomes keeps a later event with code 2 from reaching this
            // instance.
            EventBus.getDefault().unregister(this);
        }

    }

}
