/*
 * Configures an activity's status and navigation bars through the IStatusBar builder from
 * ImmersionBar, plus direct helpers for the top view's colour and height and the status bar icon
 * tint. The shorter initStatusBar overloads fill in defaults and end at the full overload that
 * takes a view id, while the View overload follows the same steps with a view passed in. Both full
 * overloads set a white navigation bar and the keyboard flags, apply the part chosen by
 * statusBarType, and return the result of bind(). They return null below Lollipop and for type -1.
 */
package com.lc.base.helper;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.lc.lib.ui.helper.UIHelper;
import com.lc.lib.ui.statusbar.IStatusBar;
import com.lc.lib.ui.statusbar.ImmersionBar;

public class StatusBarHelper {
    /**
     * 获取状态条高度
     *
     * @param activity
     * @return
     */
    public static int getStatusBarHeight(Activity activity) {
        return ImmersionBar.getStatusBarHeight(activity);
    }

    /**
     * 初始化状态栏 topViewId 置顶视图
     *
     * @param activity
     * @param statusBarType
     * @return
     */
    public static IStatusBar initStatusBar(@NonNull Activity activity, int statusBarType) {
        // A topViewId of -1 means no top view is looked up.
        return initStatusBar(activity, statusBarType, -1);
    }

    /**
     * 初始化状态栏 topViewId 置顶视图
     *
     * @param activity
     * @param statusBarType
     * @return
     */
    public static IStatusBar initStatusBar(@NonNull Activity activity, int statusBarType, @IdRes int topViewId) {
        // A colour of -1 is 0xFFFFFFFF as an ARGB int, which is opaque white, and both keyboard
        // flags are off.
        return initStatusBar(activity, statusBarType, topViewId, -1, false, false);
    }

    /**
     * 初始化状态栏 topViewId 置顶视图
     *
     * @param activity
     * @param statusBarType
     * @return
     */
    public static IStatusBar initStatusBar(@NonNull Activity activity, int statusBarType, @IdRes int topViewId, @ColorInt int color) {
        // Unlike the three-argument overload, this one turns softInputEnable on.
        return initStatusBar(activity, statusBarType, topViewId, color, false, true);
    }

    /**
     * 初始化状态栏 topViewId 置顶视图
     *
     * @param activity
     * @param statusBarType
     * @param topViewId
     * @param keyboardEnable
     * @param softInputEnable
     * @return
     */
    public static IStatusBar initStatusBar(@NonNull Activity activity, int statusBarType, @IdRes int topViewId, @ColorInt int color, boolean keyboardEnable, boolean softInputEnable) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return null;
        }
        IStatusBar statusBar = ImmersionBar.with(activity);
        statusBar.setNavigationBarColor(Color.WHITE)
                .setKeyboardEnable(keyboardEnable)
                .setSoftInputEnable(softInputEnable);
        // topView stays null when no id is given, and that null is what cases 0 and 2 receive.
        View topView = null;
        if (topViewId != -1) {
            topView = activity.findViewById(topViewId);
        }
        switch (statusBarType) {
            // Type -1 returns null and never reaches bind().
            case -1:
                return null;
            case 0:
                statusBar.setToolBarView(topView);
                break;
            case 1:
                // Unlike case 2, this case looks the view up directly, even when topViewId is -1.
                statusBar.setTopView(activity.findViewById(topViewId)).setTopViewColor(color);
                break;
            case 2:
                statusBar.setTopView(topView).setTopViewColor(color);
                break;
            case 3:
            // Types 3 and 4 behave the same and only set the status bar colour. Unknown types
            // reach default and still bind with just the shared settings.
            case 4:
                statusBar.setStatusBarColor(color);
                break;
            case 5:
                statusBar.setFullScreen();
                break;
            default:
                break;
        }
        return statusBar.bind();
    }

    /**
     * 初始化状态栏 topView 置顶视图
     *
     * @param activity
     * @param statusBarType
     * @return
     */
    public static IStatusBar initStatusBar(@NonNull Activity activity, int statusBarType, View topView, @ColorInt int color, boolean keyboardEnable, boolean softInputEnable) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return null;
        }
        IStatusBar statusBar = ImmersionBar.with(activity);
        statusBar.setNavigationBarColor(Color.WHITE)
                .setKeyboardEnable(keyboardEnable)
                .setSoftInputEnable(softInputEnable);
        // In this overload, types 1 and 2 share one branch because the view is passed in rather
        // than looked up.
        switch (statusBarType) {
            case -1:
                return null;
            case 0:
                statusBar.setToolBarView(topView);
                break;
            case 1:
            case 2:
                statusBar.setTopView(topView).setTopViewColor(color);
                break;
            case 3:
            case 4:
                statusBar.setStatusBarColor(color);
                break;
            case 5:
                statusBar.setFullScreen();
                break;
            default:
                break;
        }
        return statusBar.bind();
    }

    /**
     * 初始化状态栏 topView 置顶视图
     *
     * @param activity
     * @param topView
     * @return
     */
    public static IStatusBar initStatusBar(@NonNull Activity activity, View topView) {
        // Defaults to type 1 with a white top view colour and both keyboard flags off.
        return initStatusBar(activity, 1, topView, Color.WHITE, false, false);
    }

    /**
     * A view id that is not in the layout is ignored instead of throwing.
     */
    public static void refreshTopViewColor(@NonNull AppCompatActivity activity, @IdRes int topViewId, @ColorInt int color) {
        View topView = activity.findViewById(topViewId);
        if (topView != null) {
            topView.setBackgroundColor(color);
        }
    }

    public static void refreshTopViewColor(@NonNull AppCompatActivity activity, @IdRes int topViewId, String hexIdKey) {
        View topView = activity.findViewById(topViewId);
        if (topView != null) {
            topView.setBackgroundColor(UIHelper.getColor(hexIdKey));
        }
    }

    public static void setStatusBarHeight(Activity activity, View topView, boolean isWhite, int marginTopDp) {
        // The view must already have layout params, or the next line throws. Height becomes the
        // status bar height plus the margin converted to pixels; for example, 72 px plus 10 dp at
        // density 3 gives 72 + 30 = 102 px.
        ViewGroup.LayoutParams layoutParams = topView.getLayoutParams();
        layoutParams.height = StatusBarHelper.getStatusBarHeight(activity) + UIHelper.dp2px(marginTopDp);
        topView.setLayoutParams(layoutParams);
        // With isWhite, the top padding equals the status bar height, so the view's content sits
        // below the status bar while its background extends behind it.
        if (isWhite) {
            topView.setPadding(0, StatusBarHelper.getStatusBarHeight(activity), 0, 0);
        }
    }

    public static void statusBarDarkFont(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        // setSystemUiVisibility replaces all earlier flags. LIGHT_STATUS_BAR asks for dark status
        // bar icons and takes effect from Android 6.0; the other branch drops it to get light
        // icons. Both branches keep the layout drawn behind the status bar.
        if (dark){
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }
}
