/*
 * Setters write public fields and set state; because state holds one value, the last state-setting
 * call decides how bind() draws the status bar, except that setTopView never replaces
 * NORMAL_COLOR_VIEW. Only bind() touches the window and views, and the keyboard listener it may
 * add stays registered until unBind() removes it.
 */
package com.lc.lib.ui.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.lc.lib.ui.R;

/**
 * IStatusBar on the window flags: the settings are collected and applied together by bind().
 * A toolbar view is pushed below a transparent status bar by its height; a top view becomes a
 * coloured block of exactly the status bar's height.
 */
public class ImmersionBar extends IStatusBar {

    public final Activity activity;
    public final Window window;
    @StatusBarState
    public int state = StatusBarState.NO_VIEW;
    public int statusBarColor = Color.TRANSPARENT;
    public int navigationBarColor = Color.BLACK;
    public int topViewColor = Color.TRANSPARENT;
    public boolean darkFont;
    public boolean fitsSystemWindows;
    public boolean keyboardEnable;
    public boolean softInputEnable;
    public View topView;
    public View toolBarView;
    public ViewTreeObserver.OnGlobalLayoutListener keyboardListener;

    public ImmersionBar(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
        this.window = activity.getWindow();
    }

    public static ImmersionBar with(@NonNull Activity activity) {
        return new ImmersionBar(activity);
    }

    public static int getStatusBarHeight(@NonNull Activity activity) {
        // Looks up the system's own dimension by name; 0 when the platform defines none, so
        // padding and sizing then add nothing.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    @Override
    public IStatusBar statusBarDarkFont(boolean dark) {
        darkFont = dark;
        return this;
    }

    @Override
    public IStatusBar setFullScreen() {
        state = StatusBarState.FULLSCREEN;
        return this;
    }

    @Override
    public IStatusBar setStatusBarColor(@ColorInt int color) {
        statusBarColor = color;
        // Also moves state, so a colour set after setToolBarView or setTopView drops that layout
        // state, though their view fields stay set and bind still pads or sizes them.
        state = StatusBarState.NO_VIEW_COLOR_STATUS;
        return this;
    }

    @Override
    public IStatusBar setNavigationBarColor(@ColorInt int color) {
        navigationBarColor = color;
        return this;
    }

    @Override
    public IStatusBar setFitsSystemWindows(boolean value) {
        fitsSystemWindows = value;
        return this;
    }

    @Override
    public IStatusBar setKeyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    @Override
    public IStatusBar setSoftInputEnable(boolean enable) {
        softInputEnable = enable;
        return this;
    }

    @Override
    public IStatusBar setTopViewColor(@ColorInt int color) {
        topViewColor = color;
        state = StatusBarState.NORMAL_COLOR_VIEW;
        return this;
    }

    @Override
    public IStatusBar setTopView(View topview) {
        topView = topview;
        // Keeps a colour chosen earlier with setTopViewColor; any other state, including a toolbar
        // state, becomes NORMAL_VIEW.
        if (state != StatusBarState.NORMAL_COLOR_VIEW) {
            state = StatusBarState.NORMAL_VIEW;
        }
        return this;
    }

    @Override
    public IStatusBar setToolBarView(View view) {
        toolBarView = view;
        state = StatusBarState.TOOLBAR_VIEW;
        return this;
    }

    @Override
    public IStatusBar bind() {
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        int color = statusBarColor;
        // Every state but a coloured status bar draws the content under a transparent bar.
        if (state != StatusBarState.NO_VIEW_COLOR_STATUS) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            color = Color.TRANSPARENT;
        }
        if (state == StatusBarState.FULLSCREEN) {
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        // The light-status-bar flag, which draws dark icons, exists only from API 23, so on older
        // systems darkFont has no effect.
        if (darkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // The translucent flag is cleared because it would lay its own scrim over the colour set
        // below, and the window must draw the system bar backgrounds for setStatusBarColor to take
        // effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(color);
        window.setNavigationBarColor(navigationBarColor);
        int barHeight = getStatusBarHeight(activity);
        if (toolBarView != null && toolBarView.getTag(R.id.immersion_padded_ui) == null) {
            // Tagged so that a second bind does not pad the toolbar twice.
            toolBarView.setTag(R.id.immersion_padded_ui, Boolean.TRUE);
            ViewGroup.LayoutParams lp = toolBarView.getLayoutParams();
            // Only a fixed height grows; for wrap_content (negative) or 0 the top padding alone
            // makes room. E.g. a 48 px toolbar under a 24 px bar becomes 72 px with 24 px top
            // padding.
            if (lp != null && lp.height > 0) {
                lp.height += barHeight;
                toolBarView.setLayoutParams(lp);
            }
            toolBarView.setPadding(toolBarView.getPaddingLeft(), toolBarView.getPaddingTop() + barHeight,
                    toolBarView.getPaddingRight(), toolBarView.getPaddingBottom());
        }
        if (topView != null) {
            ViewGroup.LayoutParams lp = topView.getLayoutParams();
            if (lp != null) {
                // Unlike the toolbar this is not tagged, since setting the height again gives the
                // same result on each bind.
                lp.height = barHeight;
                topView.setLayoutParams(lp);
            }
            topView.setBackgroundColor(topViewColor);
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Only the first child of the content frame gets fitsSystemWindows, which makes that view
        // pad itself for the system bars.
        if (fitsSystemWindows && content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(true);
        }
        if (softInputEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        if (keyboardEnable && keyboardListener == null && content != null) {
            // Keeps the focused field above the keyboard by padding the content by its height.
            keyboardListener = () -> {
                Rect visible = new Rect();
                window.getDecorView().getWindowVisibleDisplayFrame(visible);
                // Keyboard height is the part of the decor view below the visible frame, e.g. a
                // 2400 px decor with visible bottom 1500 px gives 900 px before the navigation bar
                // is taken off.
                int keyboard = window.getDecorView().getHeight() - visible.bottom;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The navigation bar also lies below the visible frame; only the rest is keyboard.
                    WindowInsets insets = window.getDecorView().getRootWindowInsets();
                    if (insets != null) {
                        keyboard -= insets.getStableInsetBottom();
                    }
                }
                // A remainder no larger than the status bar height counts as no keyboard, which
                // clears the padding when the keyboard closes.
                content.setPadding(0, 0, 0, keyboard > barHeight ? keyboard : 0);
            };
            content.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
        }
        return this;
    }

    @Override
    public void unBind() {
        if (keyboardListener != null) {
            // Removes the listener from the same content view bind registered it on, looked up
            // again by id from the decor view.
            window.getDecorView().findViewById(android.R.id.content).getViewTreeObserver()
                    .removeOnGlobalLayoutListener(keyboardListener);
            keyboardListener = null;
        }
    }
}
