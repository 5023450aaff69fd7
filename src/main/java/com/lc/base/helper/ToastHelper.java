/*
 * Shows toasts for text or string resources through the toast library, printing any exception
 * instead of passing it to the caller.
 */
package com.lc.base.helper;

import com.hjq.toast.ToastUtils;

public class ToastHelper {

    public static void makeToast(String text) {
        try {
            ToastUtils.show(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void makeToast(int resId) {
        try {
            ToastUtils.show(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
