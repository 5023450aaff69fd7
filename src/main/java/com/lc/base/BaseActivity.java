/*
 * Base activity that gives every subclass a shared toolbar, slide transitions, loading indicators,
 * toasts, permission result routing and optional multi-language resources. beforeViewBind,
 * bindView and afterViewBind override the LfActivity bind hooks. beforeViewBind looks up the
 * toolbar, and the toolbar helpers do nothing or return null until it is found. Activity results
 * go to the registered listeners first and then to visible fragments, except the
 * permission-settings request code, which goes to the APermission holder. When multi-language
 * support is on, attachBaseContext, onCreate, getResources and onConfigurationChanged work
 * together so that strings from layouts and from lookups come through the wrapped resources.
 */
package com.lc.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.LayoutInflaterCompat;
import androidx.fragment.app.Fragment;

import com.lc.base.helper.ActivityHelper;
import com.lc.base.helper.BuriedHelper;
import com.lc.base.helper.ShakeHelper;
import com.lc.base.helper.StatusBarHelper;
import com.lc.base.helper.ToastHelper;
import com.lc.base.language.LanguagesUtils;
import com.lc.base.language.MultiLanguages;
import com.lc.base.language.TextRepairProxyResources;
import com.lc.base.log.BaseLog;
import com.lc.base.permission.lcpermission.APermission;
import com.lc.base.view.control.LCFullLoadingControl;
import com.lc.btl.lf.base.LfActivity;
import com.lc.lib.ui.helper.LoadingDsl;
import com.lc.lib.ui.helper.LoadingHelper;
import com.lc.lib.ui.helper.UIHelper;
import com.lc.lib.ui.lc.LCToolBar;
import com.lc.lib.ui.statusbar.IStatusBar;
import com.lc.stl.control.ILoadingControl;
import com.lc.stl.helper.BuildHelper;
import com.lc.stl.mvp.IActivityResultDispatch;
import com.lc.stl.util.KeyboardUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import kotlin.Unit;

public abstract class BaseActivity extends LfActivity implements View.OnClickListener, IActivityResultDispatch {

    /**
     * Null when the layout has no view with id header_; every toolbar helper below checks for that
     * first.
     */
    public LCToolBar mToolbar;
    /**
     * finish() releases it with unBind when it is set; initStatusBar returns a status bar but does
     * not store it here.
     */
    public IStatusBar mIStatusBar;

    private boolean animEnable = true; //界面跳转动画效果是否有效
    /**
     * Created in onResume when needShake() is true, and stopped and cleared in onPause.
     */
    private ShakeHelper shakeListener = null; //摇一摇监听
    /**
     * Receives permission results and returns from the settings page; onDestroy destroys it and
     * clears it.
     */
    private APermission lcPermission;

    /**
     * Created lazily by fullLoading(...) and reused after that; onDestroy dismisses it and clears
     * it.
     */
    private LCFullLoadingControl fullLoading;

    /**
     * onActivityResult iterates it while holding its own lock; add and remove call the list
     * directly.
     */
    private final List<OnActivityResultListener> listeners = new SafeList<>();

    /**
     * Lazily built wrapper around the real resources, used only while multi-language support is
     * on; onConfigurationChanged refreshes it.
     */
    private TextRepairProxyResources mRepairResource;

    /**
     * Runs right after an activity is started, so the new screen slides in from the right while
     * this one slides out to the left.
     */
    private void enterAnim() {
        if (animEnable)
            overridePendingTransition(R.anim.default_slide_in_right, R.anim.default_slide_out_left);
    }

    /**
     * The reverse of enterAnim; it runs after finish and finishActivity.
     */
    private void exitAnim() {
        if (animEnable)
            overridePendingTransition(R.anim.default_slide_in_left, R.anim.default_slide_out_right);
    }

    /**
     * 一些前置操作，供子类实现使用
     */
    @Override
    @CallSuper
    public void beforeViewBind(View contentView) {
        // Searches the content view that is already set. When the toolbar is found, it becomes the
        // support action bar and its back button goes through onBackPressed, so back handling in
        // subclasses still applies.
        mToolbar = findViewById(R.id.header_);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            mToolbar.setOnBackClick(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    BaseActivity.this.onBackPressed();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // getTitleId returns -1 unless a subclass overrides it, so the title is set only when
            // a string resource id is supplied.
            int titleId = getTitleId();
            if (titleId != -1) {
                setTitle(titleId);
            }
        }
    }

    /**
     * {@link BaseActivity#beforeViewBind(android.view.View)} 中设置标题
     * @return -1：没有设置 ；其他:字符资源id
     */
    public int getTitleId(){
        return -1;
    }

    @Override
    public void setTitle(@StringRes int titleId) {
        // Sets the toolbar text and also the activity's own title, so both stay the same.
        if (mToolbar != null) {
            mToolbar.setToolBarTitle(titleId);
        }
        super.setTitle(titleId);
    }

    @Override
    public void setTitle(CharSequence title) {
        if (mToolbar != null) {
            mToolbar.setToolBarTitle(title);
        }
        super.setTitle(title);
    }

    @Override
    public void setTitleColor(@ColorInt int textColor) {
        // Unlike setTitle, the platform title colour changes only when there is no toolbar.
        if (mToolbar != null) {
            mToolbar.setTitleColor(textColor);
        } else {
            super.setTitleColor(textColor);
        }
    }

    public IStatusBar initStatusBar() {
        // Binds the status bar to the lc_toolbar view; the caller decides whether to store the
        // result.
        return StatusBarHelper.initStatusBar(this, 0, R.id.lc_toolbar);
    }

    /**
     * Used by the lambda in showLoading(String): it writes the tip text into the given loading
     * builder and returns null as the Unit result.
     */
    public static Unit setTipContent(String msg, LoadingDsl loadingDsl) {
        loadingDsl.tipContent(msg);
        return null;
    }

    @Override
    public void bindView(View contentView) {
    }

    @Override
    public void afterViewBind(View contentView, Bundle savedInstanceState) {

    }

    public void setBackVisible(boolean visible) {
        if (mToolbar != null) {
            mToolbar.setBackVisible(visible);
        }
    }

    /**
     * From here down, each toolbar helper returns null or does nothing when there is no toolbar,
     * so callers must handle a null view.
     */
    public TextView addText(@StringRes int resId, View.OnClickListener listener) {
        if (mToolbar != null) {
            return mToolbar.addText(resId, listener);
        }
        return null;
    }


    public TextView addText(String txt, View.OnClickListener listener) {
        if (mToolbar != null) {
            return mToolbar.addText(txt, listener);
        }
        return null;
    }

    public ImageView addImage(@DrawableRes int resid, View.OnClickListener listener) {
        if (mToolbar != null) {
            return mToolbar.addImage(resid, listener);
        }
        return null;
    }

    public ImageView addImage(String resid, View.OnClickListener listener) {
        if (mToolbar != null) {
            return mToolbar.addImage(resid, listener);
        }
        return null;
    }

    public ImageView addLeftImage(int resid, View.OnClickListener listener) {
        if (mToolbar != null) {
            return mToolbar.addLeftImage(resid, listener);
        }
        return null;
    }

    public ImageView addLeftImage(String resid, View.OnClickListener listener) {
        if (mToolbar != null) {
            return mToolbar.addLeftImage(resid, listener);
        }
        return null;
    }

    public TextView addLeftText(int resid, View.OnClickListener listener) {
        if (mToolbar != null) {
            return mToolbar.addLeftText(resid, listener);
        }
        return null;
    }

    public TextView addLeftText(String txt, View.OnClickListener listener) {
        if (mToolbar != null) {
            return mToolbar.addLeftText(txt, listener);
        }
        return null;
    }

    public void addView(View view, View.OnClickListener listener) {
        if (mToolbar != null) {
            mToolbar.addView(view, listener);
        }
    }

    public void setBackIcon(int resId) {
        if (mToolbar != null) {
            mToolbar.setBackIcon(UIHelper.getDrawable(resId));
        }
    }

    public void setBackIcon(Drawable icon) {
        if (mToolbar != null) {
            mToolbar.setBackIcon(icon);
        }
    }

    public void setBackClick(View.OnClickListener listener) {
        if (mToolbar != null) {
            mToolbar.setOnBackClick(listener);
        }
    }

    public void setAnimEnable(boolean enable) {
        animEnable = enable;
    }

    /**
     * 设置toolbar的背景颜色
     */
    public void setToolbarBackground(String colorString) {
        if (null != mToolbar) {
            // The status strip is given the same colour string, so the strip above the toolbar
            // matches it.
            StatusBarHelper.refreshTopViewColor(this, R.id.lc_status_view, colorString);
            mToolbar.setBackgroundColor(UIHelper.getColor(colorString));
        }
    }

    /**
     * 设置toolbar的背景颜色
     */
    public void setToolbarBackground(@ColorRes int colorId) {
        if (null != mToolbar) {
            // The colour resource is resolved twice, once for the status strip and once for the
            // toolbar, so both get the same colour.
            StatusBarHelper.refreshTopViewColor(this, R.id.lc_status_view, UIHelper.getColor(colorId));
            mToolbar.setBackgroundColor(UIHelper.getColor(colorId));
        }
    }

    /**
     * 设置toolbar的背景Drawable
     */
    public void setToolbarBackgroundDrawable(Drawable d) {
        if (null != mToolbar) {
            // Only the toolbar changes here; the status strip keeps its current colour.
            mToolbar.setBackground(d);
        }
    }

    public ILoadingControl fullLoading() {
        return fullLoading(null, true);
    }

    public ILoadingControl fullLoading(String message) {
        return fullLoading(message, true);
    }

    /**
     * One control exists per activity. Each call reuses it and overwrites its message and
     * cancelable flag, so the last call's settings win. Example: fullLoading("A") followed by
     * fullLoading() leaves the message null and cancelable true.
     */
    public ILoadingControl fullLoading(String message, boolean isCancelable) {
        if (fullLoading == null) {
            fullLoading = LCFullLoadingControl.get(this);
        }
        fullLoading.setMsg(message);
        fullLoading.setCancelAble(isCancelable);
        return fullLoading;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only reports the click to the tracking helper; subclasses supply the real handling.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void finish() {
        // overridePendingTransition must run right after super.finish() to take effect. Then the
        // activity is passed to ActivityHelper.destroy, the status bar binding is released and the
        // keyboard is hidden.
        super.finish();
        exitAnim();
        ActivityHelper.destroy(this);
        if (mIStatusBar != null) {
            mIStatusBar.unBind();
        }
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    public void finishActivity(int requestCode) {
        super.finishActivity(requestCode);
        exitAnim();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // The enter slide also runs after startActivityForResult, through the override below.
        enterAnim();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        enterAnim();
    }

    // 是否有效的Activity,仅警告
    @Deprecated
    public boolean isActivityDestroy() {
        return isDestroyed();
    }

    public boolean isCanSwipeBack() {
        return false;
    }

    @Override
    public void onDestroy() {
        // Permission and full-screen loading are released before super.onDestroy().
        if (lcPermission != null) {
            lcPermission.destroy();
            lcPermission = null;
        }
        if (fullLoading != null) {
            fullLoading.dismissLoading();
            fullLoading = null;
        }
        // The shared LoadingHelper dialog is dismissed only when ActivityHelper.last() is this
        // activity, so closing some other activity leaves alone a dialog shown by the last one.
        if (this == ActivityHelper.last()) {
            LoadingHelper.dismissLoading();
        }
        super.onDestroy();
    }

    //----------------- 权限处理  ------------------//

    public void setLCPermission(APermission lcPermission) {
        this.lcPermission = lcPermission;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded only when a permission listener is set; otherwise only the
        // superclass handles them.
        if (lcPermission != null && lcPermission.getPermissionListener() != null) {
            lcPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 401：从权限设置页返回
        if (requestCode == 401) {
            onSettingResult(requestCode);
            return;
        }
        // Listeners are notified before fragments, and null entries are skipped.
        synchronized (listeners) {
            for (OnActivityResultListener lis : listeners) {
                if (lis != null) {
                    lis.onActivityResult(requestCode, resultCode, data);
                }
            }
        }

        // Each visible fragment receives the result again here; hidden fragments and null entries
        // are logged and skipped.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    if (fragment.isVisible()) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                    } else {
                        BaseLog.base.e("fragment is not visible ,tag=%s", fragment.getTag());
                    }
                } else {
                    BaseLog.base.e("fragment is null");
                }
            }
        }
    }

    /**
     * Reached for request code 401; passes the stored APermission to its own onSettingResult. With
     * no stored permission it only logs.
     */
    public void onSettingResult(int requestCode) {
        BaseLog.base.d("permission--setting" + requestCode);
        if (lcPermission != null) {
            lcPermission.onSettingResult(lcPermission);
        }
    }

    @Override
    public void addOnActivityResultListener(OnActivityResultListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeOnActivityResultListener(OnActivityResultListener listener) {
        listeners.remove(listener);
    }

    public void toast(String txt) {
        ToastHelper.makeToast(txt);
    }

    public void toast(int stringId) {
        ToastHelper.makeToast(stringId);
    }

    public void toast(int stringId, int num) {
        // Adds the number in parentheses, e.g. a string "Failed" with 3 gives "Failed(3)".
        ToastHelper.makeToast(getString(stringId) + "(" + num + ")");
    }

    public void showToast(int stringId) {
        ToastHelper.makeToast(stringId);
    }

    public void showToast(String txt) {
        ToastHelper.makeToast(txt);
    }

    /** 显示加载框
     * @param dialogType 未使用
     */
    public void showProgressDialog(int dialogType) {
        LoadingHelper.showLoading(this);
    }

    public void showLoading() {
        LoadingHelper.showLoading(this);
    }

    /** 显示带提示文字的加载框
     * @param text 提示文字
     */
    public void showLoading(String text) {
        // The tip text reaches the loading builder through setTipContent inside the lambda.
        LoadingHelper.showLoading(this, loadingDsl -> setTipContent(text, loadingDsl));
    }

    public void dismissProgressDialog() {
        // Dismisses the shared LoadingHelper dialog, not the control made by fullLoading(...).
        LoadingHelper.dismissLoading();
    }

    public void dismissLoading(){
        LoadingHelper.dismissLoading();
    }

    /**
     * Does nothing unless needShake() is true; otherwise it creates the helper if needed and
     * starts it.
     */
    private void registerSensor() {
        if (!needShake()) {
            return;
        }
        if (shakeListener == null)
            shakeListener = new ShakeHelper(this);
        shakeListener.start();
    }

    /**
     * Stops the helper and discards it, so the next resume creates a new one.
     */
    private void unRegisterSensor() {
        if (shakeListener != null) {
            shakeListener.stop();
            shakeListener = null;
        }
    }

    /** 是否需要摇一摇监听，默认仅调试包开启
     * @return 是否为调试包
     */
    public boolean needShake() {
        return BuildHelper.isDebug();
    }


    @Override
    public void onResume() {
        super.onResume();
        registerSensor();
        BuriedHelper.onResume(this);
    }

    public boolean isSupportInputMethodManager(){
        return true;
    }


    /**
     * When isSupportInputMethodManager() is true, ACTION_DOWN first hides the soft keyboard when
     * UIHelper.isClickEt reports the touch against the focused view, then dispatches through
     * super. Other actions skip super and repeat the platform Activity steps: the window gets the
     * event first, and onTouchEvent runs if the window does not consume it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (isSupportInputMethodManager()){
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                View v = getCurrentFocus();
                if (UIHelper.isClickEt(v, ev)) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
                return super.dispatchTouchEvent(ev);
            }
            if (getWindow().superDispatchTouchEvent(ev)) {
                return true;
            }
            return onTouchEvent(ev);
        }

        return super.dispatchTouchEvent(ev);

    }

    @Override
    public void onPause() {
        super.onPause();
        unRegisterSensor();
        BuriedHelper.onPause(this);
    }

    /**
     * The locale wrapper must be applied before super.attachBaseContext, because the base context
     * cannot be replaced once it is attached.
     */
    @Override
    @CallSuper
    public void attachBaseContext(Context newBase) {
        if (LanguagesUtils.isSupportMultiLanguage()) {
            newBase = MultiLanguages.attach(newBase);
        }
        super.attachBaseContext(newBase);
    }

    /**
     * Every call returns the same proxy once it exists; the proxy wraps whatever
     * super.getResources() returned on the first call.
     */
    @Override
    public Resources getResources() {
        if (LanguagesUtils.isSupportMultiLanguage()) {
            if (mRepairResource == null) {
                mRepairResource = new TextRepairProxyResources(super.getResources());
            }
            return mRepairResource;
        }
        return super.getResources();
    }

    /**
     * The inflater factory has to be installed before super.onCreate. AppCompat installs its own
     * factory during onCreate, a LayoutInflater accepts only one, and the factory below calls
     * AppCompat's view creation itself.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (LanguagesUtils.isSupportMultiLanguage()) {
            setFactory2();
        }
        super.onCreate(savedInstanceState);
    }

    private void setFactory2() {
        // On API 21 and lower no factory is installed, so layout text is not reloaded through the
        // proxy.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        LayoutInflaterCompat.setFactory2(getLayoutInflater(), new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(@Nullable View parent, @NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
                // Finds the owning AppCompatActivity from the parent's context, or from the given
                // context for a root view; returning null when there is none lets the inflater
                // create the view in its usual way.
                final LayoutInflater mInflater = LayoutInflater.from(context);
                AppCompatActivity appCompatActivity;
                if (parent == null) {
                    appCompatActivity = context instanceof AppCompatActivity ?
                            (AppCompatActivity) context : null;
                } else {
                    appCompatActivity = parent.getContext() instanceof AppCompatActivity ?
                            (AppCompatActivity) parent.getContext() : null;
                }

                if (appCompatActivity == null) {
                    return null;
                }

                AppCompatDelegate appCompatDelegate = appCompatActivity.getDelegate();
                // Reads android:text before the view is created; index 0 of the array holds that
                // attribute.
                TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
                // AppCompat's delegate creates the view first, so AppCompat widget substitutions
                // still happen; a name with a dot after its first character is a full class name,
                // and the plain inflater creates it.
                View view = appCompatDelegate.createView(parent, name, context, attrs);
                if (view == null && name.indexOf('.') > 0) {
                    try {
                        view = mInflater.createView(name, null, attrs);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                // When android:text names a string resource, the text is loaded again through
                // getResources(), which returns the proxy here, replacing the text the view read
                // from its attributes. Literal text gives resource id 0 and is left as it is.
                if (view instanceof TextView) {
                    int resourceId = typedArray.getResourceId(0, 0);
                    if (resourceId != 0) {
                        String textString = getResources().getString(resourceId);
                        ((TextView) view).setText(textString);
                    }
                }
                typedArray.recycle();
                return view;
            }

            // This three-argument callback always returns null and leaves view creation to the
            // inflater's other paths.
            @Override
            public View onCreateView(@NonNull String s, @NonNull Context context, @NonNull AttributeSet attributeSet) {
                return null;
            }
        });
    }

    public boolean isLastActivity() {
        return  ActivityHelper.isLast(this);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // The proxy is updated from the real resources' current configuration and display metrics,
        // and super receives the configuration that MultiLanguages returns.
        if (LanguagesUtils.isSupportMultiLanguage()) {
            if (mRepairResource != null) {
                Configuration configuration = super.getResources().getConfiguration();
                DisplayMetrics displayMetrics = super.getResources().getDisplayMetrics();
                mRepairResource.updateConfiguration(configuration, displayMetrics);
            }
            newConfig = MultiLanguages.updateConfigurationChanged(this, newConfig);
        }
        super.onConfigurationChanged(newConfig);
    }

    public void statusBarDarkFont(boolean isDark){
        StatusBarHelper.statusBarDarkFont(this,isDark);
    }

}
