/*
 * Full listener for LCPermissionUtil.lcRequestPermissions. Every member except onAllGranted has a
 * default, so an implementer overrides only the flags and outcomes it needs. The defaults give no
 * skipped dialogs and no custom tip text.
 */
package com.lc.base.permissions;

import java.util.List;

public interface IPermission {

    //是否跳过提示对话框
    default boolean skipTips() { return false; }

    //是否跳过设置对话框
    default boolean skipSettings() { return false; }

    //自定义提示对话框内容
    default String tipContent() { return null; }

    default void onGranted(List<String> permissions) { }

    default void onDenied(List<String> permissions) { }

    void onAllGranted();

    default void onAllDenied() { }

    default void onDoNotCare() { }

    default void onGuide() { }

    default void onAlwaysDenied() { }

}
