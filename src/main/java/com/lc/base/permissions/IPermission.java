package com.lc.base.permissions;

import java.util.List;

/**
 * Callback set for lcRequestPermissions. skipTips, skipSettings and tipContent are read while the
 * request is being configured.
 */
public interface IPermission {

    //是否跳过提示对话框
    boolean skipTips();

    //是否跳过设置对话框
    boolean skipSettings();

    //自定义提示对话框内容
    String tipContent();

    void onGranted(List<String> permissions);

    void onDenied(List<String> permissions);

    void onAllGranted();

    void onAllDenied();

    void onDoNotCare();

    void onGuide();

    void onAlwaysDenied();

}
