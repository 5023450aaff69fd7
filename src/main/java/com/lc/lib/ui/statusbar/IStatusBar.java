/*
 * Defines the abstract contract for per-Activity system bar control. The constructor records the
 * Activity's toString() as an identifier. Subclasses implement fluent setters for status and
 * navigation bar colors, dark font, full screen, fits-system-windows, keyboard handling and top
 * views. Each setter returns IStatusBar, so calls can chain before bind() applies top-view
 * padding; unBind() is the matching teardown.
 */
package com.lc.lib.ui.statusbar;

import android.app.Activity;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

/**
 * 沉浸状态栏基类, 定义沉浸状态栏功能接口
 */
public abstract class IStatusBar {

    /**
     * Activity 标识 (Activity.toString())
     */
    public String activityName;

    /**
     * The activity must be non-null, since its toString() is called at once; only that string is
     * kept, not a reference to the Activity.
     */
    public IStatusBar(@NonNull Activity activity) {
        activityName = activity.toString();
    }

    /**
     * 获取当前Activity标识
     */
    public String getActivityName() {
        // Returns the field directly; because activityName is public and non-final, the result
        // reflects any later assignment.
        return activityName;
    }

    /**          状态栏相关          **/

    /**
     * 状态栏深色文字/浅色文字
     */
    public abstract IStatusBar statusBarDarkFont(boolean dark);

    /**
     * 全屏-隐藏状态栏与导航栏
     */
    public abstract IStatusBar setFullScreen();

    /**
     * 设置状态栏颜色
     */
    public abstract IStatusBar setStatusBarColor(@ColorInt int color);

    /**
     * 设置导航栏颜色
     */
    public abstract IStatusBar setNavigationBarColor(@ColorInt int color);

    /**
     * 该方法可以使内容区域不延伸至系统窗口，防止布局与系统窗口重叠，后自动为系统栏预留空间
     * 注意: 会覆盖setSystemUiVisibility添加的 SYSTEM_UI_FLAG_LAYOUT_STABLE  SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
     * SYSTEM_UI_FLAG_HIDE_NAVIGATION SYSTEM_UI_FLAG_FULLSCREEN以及其它所有SYSTEM_UI_FLAG等值
     * @param value true为内容区域不延伸至系统窗口，会自动为系统栏预留空间, false则相反
     */
    public abstract IStatusBar setFitsSystemWindows(boolean value);

    /**          软键盘相关          **/

    /**
     * 软键盘监听
     */
    public abstract IStatusBar setKeyboardEnable(boolean enable);

    /**
     * 软键盘弹出状态
     */
    public abstract IStatusBar setSoftInputEnable(boolean enable);

    /**          View相关          **/

    /**
     * 设置顶部视图颜色
     */
    public abstract IStatusBar setTopViewColor(@ColorInt int color);

    /**
     * 设置顶部布局,将状态栏使用顶部布局的颜色
     */
    public abstract IStatusBar setTopView(View topview);

    /**
     * 不设置顶部布局,把当前布局设置为真正的顶部布局(在xml中设置为整个布局xml的根布局的第一个控件),使用这个方法,当前布局之上的布局都不会添加 状态栏颜色
     * 但是当前布局及以下布局为白天模式时,还是会将当前页面状态文字变成黑色
     */
    public abstract IStatusBar setToolBarView(View view);

    /**
     * 关联绑定 绑定顶部View, 使得顶部View给view留出padding值
     */
    public abstract IStatusBar bind();

    /**
     * 移除绑定, 绑定顶部View, 使得顶部View给view的padding值去掉
     */
    public abstract void unBind();
}
