package com.lc.lib.ui.statusbar;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 状态栏发生变化:类型限定
 * {@link StatusBarState#NO_INIT} 没有初始化
 * {@link StatusBarState#TOOLBAR_VIEW} 使用ToolBar作为状态栏
 * {@link StatusBarState#NORMAL_VIEW} 拥有状态栏的常规View
 * {@link StatusBarState#NORMAL_COLOR_VIEW} 拥有状态栏常规Colorview
 * {@link StatusBarState#NO_VIEW} 没有状态栏的View
 * {@link StatusBarState#NO_VIEW_COLOR_STATUS} 没有顶部View的状况下状态栏设置颜色
 * {@link StatusBarState#FULLSCREEN} 全屏页面
 */

@IntDef({StatusBarState.NO_INIT ,StatusBarState.TOOLBAR_VIEW, StatusBarState.NORMAL_VIEW, StatusBarState.NORMAL_COLOR_VIEW,
        StatusBarState.NO_VIEW,StatusBarState.NO_VIEW_COLOR_STATUS,StatusBarState.FULLSCREEN})
@Retention(RetentionPolicy.SOURCE)
public @interface StatusBarState {
    /**
     * 没有初始化
     */
    int NO_INIT = -1;
    /**
     * 使用ToolBar作为状态栏
     */
    int TOOLBAR_VIEW = 0;
    /**
     * 拥有状态栏的常规View
     */
    int NORMAL_VIEW = 1;
    /**
     * 拥有状态栏常规Colorview
     */
    int NORMAL_COLOR_VIEW = 2;
    /**
     * 没有状态栏的View
     */
    int NO_VIEW = 3;
    /**
     * 没有顶部View的状况下状态栏设置颜色
     */
    int NO_VIEW_COLOR_STATUS = 4;

    /**
     * 全屏页面
     */
    int FULLSCREEN = 5;

}
