/*
 * React Native container activity that serves the "/RN/ReactBaseActivity" route on top of
 * RNBaseActivity. It adds extra native packages, shows a loading dialog until the root view
 * attaches to the React instance, and reports pause and resume to JavaScript as container state
 * events. It relays permission results as ShowPermissionsEvent over EventBus. The EventBus
 * registration made in afterViewBind is undone in onDestroy.
 */
package com.talberel.rnmodule.react;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.BV.LinearGradient.LinearGradientPackage;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.brentvatne.react.ReactVideoPackage;
import com.cmcewen.blurview.BlurViewPackage;
import com.talberel.common.event.CloseOther;
import com.talberel.common.event.ShowPermissionsEvent;
import com.talberel.common.utils.StatusBarUtil;
import com.talberel.rnmodule.R;
import com.talberel.rnmodule.RNSound.RNSoundPackage;
import com.talberel.rnmodule.analytics.RNSensorsAnalyticsPackage;
import com.talberel.rnmodule.audio.ReactNativeAudioPackage;
import com.talberel.rnmodule.charts.MPAndroidChartPackage;
import com.talberel.rnmodule.fastimage.FastImageViewPackage;
import com.talberel.rnmodule.lottie.LottiePackage;
import com.talberel.rnmodule.takephoto.LCCameraPreviewPackage;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.horcrux.svg.SvgPackage;
import com.lc.lib.rn.react.RNBaseActivity;
import com.lc.lib.rn.react.RNManagerHelper;
import com.reactnative.ivpusic.imagepicker.PickerPackage;
import com.reactnativecommunity.art.ARTPackage;
import com.reactnativecommunity.asyncstorage.AsyncStoragePackage;
import com.reactnativecommunity.cameraroll.CameraRollPackage;
import com.reactnativecommunity.netinfo.NetInfoPackage;
import com.reactnativecommunity.viewpager.RNCViewPagerPackage;
import com.reactnativecommunity.webview.RNCWebViewPackage;
import com.rnfs.RNFSPackage;
import com.shopify.reactnativeperformance.ReactNativePerformance;
import com.shopify.reactnativeperformance.ReactNativePerformancePackage;
import com.zyu.ReactNativeWheelPickerPackage;

import fr.greweb.reactnativeviewshot.RNViewShotPackage;

import java.util.List;

import me.hauvo.thumbnail.RNThumbnailPackage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * RN界面基类，里面封装了主要的事件
 */
@Route(path = "/RN/ReactBaseActivity")
public class LCDReactActivity extends RNBaseActivity implements EasyPermissions.PermissionCallbacks {


    /**
     * Created lazily by showLoading and reused for the life of the activity.
     */
    private ProgressDialog loadingDialog;

    /**
     * Finishes this container when a CloseOther event arrives, as LCDUnpackReactActivity does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeOther(CloseOther closeOther) {
        finish();
    }

    @Override
    public void dismissLoading() {
        // Safe to call before showLoading has ever run, because the null check skips it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    /**
     * Builds a map with state (prefixed with DHRNContainerStateChangeEvent, e.g.
     * DHRNContainerStateChangeEventOnPause), the intent's moduleName and containerKey, and sends
     * it as DHRNContainerOnStateChange.
     */
    private void sendStateChangeEvent(String state) {
        WritableMap writableMap = Arguments.createMap();
        String moduleName = getIntent().getStringExtra("moduleName");//当前模块
        writableMap.putString("state", "DHRNContainerStateChangeEvent" + state);//当前状态
        writableMap.putString("moduleName", moduleName);
        // The identity hash code tells apart several containers that show the same module.
        String containerKey = this.hashCode() + "";
        writableMap.putString("containerKey", containerKey);
        RNManagerHelper.getInstance().noticeRN(LCDReactActivity.this, "DHRNContainerOnStateChange",
                writableMap);
    }

    @Override
    public void afterViewBind(View root, Bundle savedInstanceState) {
        super.afterViewBind(root, savedInstanceState);
        // The loading dialog is dismissed once the root view is attached to a React instance.
        reactRootView.setEventListener(new ReactRootView.ReactRootViewEventListener() {
            @Override
            public void onAttachedToReactInstance(ReactRootView reactRootView) {
                dismissLoading();
            }
        });

        // Registered here rather than in onCreate; it is paired with the unregister call in
        // onDestroy.
        EventBus.getDefault().register(this);
        root.setBackgroundResource(R.drawable.gjp_index);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public List<ReactPackage> getExtrasPackage() {
        // Appends to the superclass's list, so every package from the parent is kept and these are
        // registered after it.
        List<ReactPackage> packages = super.getExtrasPackage();
        packages.add(new RNCViewPagerPackage());
        packages.add(new ReactVideoPackage());
        packages.add(new BlurViewPackage());
        packages.add(new RNThumbnailPackage());
        packages.add(new PickerPackage());
        packages.add(new AsyncStoragePackage());
        packages.add(new LinearGradientPackage());
        packages.add(new CameraRollPackage());
        packages.add(new RNCWebViewPackage());
        packages.add(new RNViewShotPackage());
        packages.add(new RNFSPackage());
        packages.add(new SvgPackage());
        packages.add(new NetInfoPackage());
        packages.add(new ReactNativeWheelPickerPackage());
        packages.add(new ARTPackage());
        packages.add(new FastImageViewPackage());
        packages.add(new LottiePackage());
        packages.add(new RNSoundPackage());
        packages.add(new ReactNativeAudioPackage());
        packages.add(new RNSensorsAnalyticsPackage());
        packages.add(new MPAndroidChartPackage());
        packages.add(new LCCameraPreviewPackage());
        packages.add(new ReactNativePerformancePackage());
        return packages;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate so the performance start mark comes before the container's
        // setup.
        ReactNativePerformance.onAppStarted();
        super.onCreate(savedInstanceState);
        StatusBarUtil.Companion.darkMode(this);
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
        // Converts the list to the array form that ShowPermissionsEvent takes.
        String[] paramsPermissions = new String[perms.size()];
        perms.toArray(paramsPermissions);
        // Denied permissions are reported with an empty results array, so listeners see no
        // per-permission result.
        int[] paramsResults = new int[0];
        ShowPermissionsEvent showPermissionsEvent = new ShowPermissionsEvent(requestCode,
                paramsPermissions, paramsResults);
        EventBus.getDefault().post(showPermissionsEvent);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        String[] paramsPermissions = new String[perms.size()];
        perms.toArray(paramsPermissions);
        // A new int array is zero-filled, and zero equals PackageManager.PERMISSION_GRANTED, so
        // every listed permission is reported as granted.
        int[] paramsResults = new int[perms.size()];
        ShowPermissionsEvent showPermissionsEvent = new ShowPermissionsEvent(requestCode,
                paramsPermissions, paramsResults);
        EventBus.getDefault().post(showPermissionsEvent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull @NotNull String[] permissions, @NonNull @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The system's raw results are posted as a separate event, in addition to any events from
        // the EasyPermissions callbacks.
        ShowPermissionsEvent event = new ShowPermissionsEvent(requestCode, permissions, grantResults);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tells the current React context that this activity is its host again, when a manager and
        // a context exist.
        if (RNManagerHelper.getInstance().getManager(this) != null) {
            ReactContext reactContext = RNManagerHelper.getInstance().getManager(this).getCurrentReactContext();
            if (reactContext != null) {
                reactContext.onHostResume(this);
            }
        }
        // Sent after the host resume, so JavaScript gets OnResume once the context is active.
        sendStateChangeEvent("OnResume");
    }


    @Override
    public void showLoading(String msg) {
        if (loadingDialog == null) {
            // Built only once; the style and window animation are applied at creation.
            loadingDialog = new ProgressDialog(this, R.style.mobile_common_custom_dialog);
            Window window = loadingDialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.mobile_common_dialog_anima);
            }
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            // setContentView is called after show() so the custom layout replaces the dialog's
            // default content on every showing.
            loadingDialog.show();
            loadingDialog.setContentView(R.layout.mobile_common_progressdialog_layout);
        }
    }
}
