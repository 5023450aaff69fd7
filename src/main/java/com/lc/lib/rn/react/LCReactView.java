/*
 * Hosts an RN page in a FrameLayout. loadRNView clears any previous child, builds either a debug
 * or an unpack-based IReactView, resolves the bundle cache, and passes key, name, cache and
 * JSON-encoded extra parameters to that view. The view stays in reactView so later state notices
 * can be forwarded to it; notices sent before the first load are dropped.
 */
package com.lc.lib.rn.react;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lc.btl.lf.helper.JsonHelper;
import com.lc.lib.rn.R;
import com.lc.lib.rn.cache.IBundleCache;
import com.lc.lib.rn.dispatch.IRnApp;
import com.lc.lib.rn.dispatch.protocol.param.NoticeReactNativeParam;
import com.lc.lib.rn.download.FileCheckAndDownLoad;
import com.lc.lib.rn.download.RNCacheHelper;
import com.lc.lib.rn.react.bean.RnApp;
import com.lc.lib.rn.react.unpack.ILCReactEngine;
import com.lc.lib.rn.react.unpack.UnpackEngineManager;
import com.lc.lib.rn.react.unpack.UnpackReactApp;
import com.lc.lib.rn.react.unpack.UnpackReactView;
import com.lc.lib.rn.react.util.IReactView;

/**
 * <p>
 *  承载 RN 页面的 View
 * </p>
 */
public class LCReactView extends FrameLayout {

    public final Context context;

    public boolean debugMode = false;
    public IReactView reactView;

    public LCReactView(@NonNull Context context) {
        this(context, null);
    }

    public LCReactView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LCReactView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LCReactView);
        // The isDebug XML attribute defaults to false. The TypedArray is recycled right after the
        // read, as Android requires for these pooled objects.
        debugMode = typedArray.getBoolean(R.styleable.LCReactView_isDebug, false);
        typedArray.recycle();
    }

    public void loadRNView(String moduleKey, String moduleName, IRNViewParam initExtendParam) {
        removeAllViews();

        // Either the global debuggable flag or this view's attribute is enough to select the debug
        // view.
        if (RNConfigManager.getInstance().debuggable() || debugMode) {
            reactView = new LCDebugReactView(context);
        } else {
            reactView = new UnpackReactView(context);
        }

        Bundle extendParam = new Bundle();
        // initExtendParam goes into the Bundle as a single JSON string under "extendParam", not as
        // separate keys.
        extendParam.putString("extendParam", JsonHelper.toJSONString(initExtendParam));

        // The view's context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        IBundleCache bundleCache = findBundleCache(moduleKey, (Activity) context);

        // Only width and height are copied from this view's layout params. Without params, addView
        // gives the child FrameLayout's default params.
        if (getLayoutParams() != null) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            ((ViewGroup) reactView).setLayoutParams(new FrameLayout.LayoutParams(layoutParams.width, layoutParams.height));
        }
        addView(((ViewGroup) reactView));

        // The child is attached before it loads. bundleCache may be null when no running,
        // downloaded or asset bundle exists.
        reactView.loadReactView(moduleKey, moduleName, bundleCache, extendParam);
    }

    public final IBundleCache findBundleCache(String moduleKey, Activity activity) {
        IRnApp rnApp = new RnApp(moduleKey);

        final IBundleCache bundleCache;
        // The priority order matches BundlePackageHelper, but the downloaded cache is looked up by
        // getAppId instead of getUniId.
        ILCReactEngine engine = UnpackEngineManager.getManager().getRNEngine(rnApp);
        // 1. 优先使用正在运行的 RN 应用
        if (UnpackReactApp.isInit() && engine.isAppRunning(rnApp)) {
            bundleCache = engine.getRunningApp(rnApp).getBundleCache();
        } else if (FileCheckAndDownLoad.hasDownLoadBundleFile(rnApp)) {
            // 本地缓存存在，使用缓存
            bundleCache = RNCacheHelper.getBundleSpKey(rnApp.getAppId(), activity);
        } else if (FileCheckAndDownLoad.hasAssetBundle(rnApp)) {
            // 使用内置包
            bundleCache = FileCheckAndDownLoad.getAssetBundle(rnApp);
        } else {
            bundleCache = null;
        }

        return bundleCache;
    }

    public void noticeRNViewStateChanged(NoticeReactNativeParam param) {
        if (reactView != null) {
            reactView.noticeRNViewStateChanged(param);
        }
    }



    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Only the height size from the spec is logged; the measuring itself is left entirely to
        // FrameLayout.
        Log.d("LCReactView", "onMeasure: "+height);
    }
}
