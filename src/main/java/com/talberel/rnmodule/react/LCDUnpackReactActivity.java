/*
 * React Native container for the "/RN/AsyncReactActivity" route, built on AsyncReactActivity and
 * the unpack React app's instance manager. initView loads the main component and registers for
 * EventBus, and onDestroy unregisters. Pause and resume are sent to JavaScript through the unpack
 * app's current React context. Permission results and some activity results are relayed as
 * ShowPermissionsEvent.
 */
package com.talberel.rnmodule.react;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talberel.common.event.CloseOther;
import com.talberel.common.event.ShowPermissionsEvent;
import com.talberel.common.utils.StatusBarUtil;
import com.talberel.rnmodule.R;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.lc.lib.rn.react.RNManagerHelper;
import com.lc.lib.rn.react.unpack.AsyncReactActivity;
import com.lc.lib.rn.react.unpack.UnpackReactApp;
import com.shopify.reactnativeperformance.ReactNativePerformance;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

@Route(path = "/RN/AsyncReactActivity")
public class LCDUnpackReactActivity extends AsyncReactActivity implements EasyPermissions.PermissionCallbacks {

    private ProgressDialog loadingDialog;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeOther(CloseOther closeOther) {
        finish();
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }



    /**
     * Reads the instance manager from the unpack React application's host rather than from this
     * activity.
     */
    public final ReactInstanceManager getReactInstanceManager2() {
        return UnpackReactApp.getReactApplication().getReactNativeHost().getReactInstanceManager();
    }

    private void sendStateChangeEvent(String state) {
        WritableMap writableMap = Arguments.createMap();
        String moduleName = getIntent().getStringExtra("moduleName");//当前模块
        writableMap.putString("state", "DHRNContainerStateChangeEvent" + state);//当前状态
        writableMap.putString("moduleName", moduleName);
        String containerKey = this.hashCode() + "";
        writableMap.putString("containerKey", containerKey);
        // The current React context is passed as the target, where LCDReactActivity passes the
        // activity itself.
        RNManagerHelper.getInstance().noticeRN(getReactInstanceManager2().getCurrentReactContext(), "DHRNContainerOnStateChange",
                writableMap);
    }

    @Override
    public List<ReactPackage> getExtrasPackage() {
        // Returns null, so this container contributes no packages of its own.
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        // The app is loaded right after the base view is set up, before EventBus registration.
        loadApp(getMainComponentName());
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 121 with request code 1 closes the container.
        if (resultCode == 121 && requestCode == 1) {
            finish();
        }else if (requestCode == 122 ){
            // Request code 122 posts an event with null permissions and an empty results array,
            // whatever resultCode is.
            int[] paramsResults = new int[0];
            ShowPermissionsEvent showPermissionsEvent = new ShowPermissionsEvent(requestCode,
                    null, paramsResults);
            EventBus.getDefault().post(showPermissionsEvent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ReactNativePerformance.onAppStarted();
        super.onCreate(savedInstanceState);
        StatusBarUtil.Companion.darkMode(this);
        // The keyboard resize workaround is attached only when the moduleKey extra equals
        // "lcy-news".
        if(getIntent().getExtras().getString("moduleKey").equals("lcy-news")){
            AndroidSoftKeyboardWorkaround.assistActivity(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("-------RN容器---------","onDestroy: RN容器销毁");
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        sendStateChangeEvent("OnPause");
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        String[] paramsPermissions = new String[perms.size()];
        perms.toArray(paramsPermissions);
        int[] paramsResults = new int[0];
        ShowPermissionsEvent showPermissionsEvent = new ShowPermissionsEvent(requestCode,
                paramsPermissions, paramsResults);
        EventBus.getDefault().post(showPermissionsEvent);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        String[] paramsPermissions = new String[perms.size()];
        perms.toArray(paramsPermissions);
        int[] paramsResults = new int[perms.size()];
        ShowPermissionsEvent showPermissionsEvent = new ShowPermissionsEvent(requestCode,
                paramsPermissions, paramsResults);
        EventBus.getDefault().post(showPermissionsEvent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i("hhhhhhhhhhhh", "event::onRequestPermissionsResult");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions dispatches to onPermissionsGranted or onPermissionsDenied, which post
        // their own events, so listeners may get several events for one request.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        // Listeners get the system's grantResults values.
        int[] paramsResults = grantResults;
        ShowPermissionsEvent showPermissionsEvent = new ShowPermissionsEvent(requestCode,
                permissions, paramsResults);
        EventBus.getDefault().post(showPermissionsEvent);
    }

    @Override
    public void onResume() {
        super.onResume();
        sendStateChangeEvent("OnResume");
    }

    @Override
    public void showLoading(String msg) {
        // Created on first use with the custom style and animation, then reused.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this, R.style.mobile_common_custom_dialog);
            Window window = loadingDialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.mobile_common_dialog_anima);
            }
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
            loadingDialog.setContentView(R.layout.mobile_common_progressdialog_layout);
        }
    }
}
