package com.lc.lib.ui.helper;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.lc.lib.ui.html.HtmlHelper;
import com.lc.stl.helper.ContextHelper;

/**
 * Resource, size and text helpers for views. Resources come from the application context.
 */
public class UIHelper {

    public static int dp2px(float dp) {
        return dip2px(null, dp);
    }

    /** Rounds to nearest; a null context uses the system display metrics. */
    public static int dip2px(Context context, float dp) {
        DisplayMetrics metrics = context == null ? Resources.getSystem().getDisplayMetrics()
                : context.getResources().getDisplayMetrics();
        return (int) (dp * metrics.density + 0.5f);
    }

    public static int px2dp(float px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getColor(@ColorRes int colorId) {
        return ContextCompat.getColor(ContextHelper.getAppContext(), colorId);
    }

    /** Parses "#RRGGBB" or "#AARRGGBB". */
    public static int getColor(String colorString) {
        return Color.parseColor(colorString);
    }

    public static String getString(@StringRes int stringId) {
        return ContextHelper.getString(stringId);
    }

    public static Drawable getDrawable(@DrawableRes int drawableId) {
        return ContextCompat.getDrawable(ContextHelper.getAppContext(), drawableId);
    }

    public static int getDeviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Height of the system navigation bar in px, 0 when the system declares none. */
    public static int getNavigationBarHeight(Activity activity) {
        Resources res = activity.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * True when v is an EditText and the touch falls outside it, so the keyboard can be hidden.
     */
    public static boolean isClickEt(View v, MotionEvent event) {
        if (!(v instanceof EditText)) {
            return false;
        }
        int[] location = {0, 0};
        v.getLocationInWindow(location);
        int left = location[0], top = location[1];
        return !(event.getX() > left && event.getX() < left + v.getWidth()
                && event.getY() > top && event.getY() < top + v.getHeight());
    }

    public static void setLeftDrawable(TextView view, @DrawableRes int drawableId) {
        view.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
    }

    public static void setTopDrawable(TextView view, @DrawableRes int drawableId) {
        view.setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0);
    }

    public static void setRightDrawable(TextView view, @DrawableRes int drawableId) {
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);
    }

    public static void setBottomDrawable(TextView view, @DrawableRes int drawableId) {
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, drawableId);
    }

    /** Wraps text in a font tag of the given colour, for HTML text. */
    public static String setHtmlColor(String color, String text) {
        return "<font color=\"" + color + "\">" + text + "</font>";
    }

    public static void showHtmlContent(TextView view, String html) {
        view.setText(HtmlHelper.fromHtml(html));
    }
}
