/*
 * Catalogue of route descriptors, each created once with the default slide animations; LCRouter
 * navigates through several of them. The fields are shared, mutable RouterDefine objects, so
 * calling withTransition on one changes its animation for every later navigation that uses it.
 */
package com.lc.base.router;

public interface Routers {

    RouterDefine h5 = RouterDefine.instance("/h5/main");

    /**
     * 闪屏页面
     */
    RouterDefine splash = RouterDefine.instance("/other/splash");

    /**
     * debug页面
     */
    RouterDefine debug = RouterDefine.instance("/debug/debug");

    /**
     * 扫描页面
     */
    RouterDefine ZXING = RouterDefine.instance("/third/zxing");

    /**
     * RN 返回处理
     */
    RouterDefine rnHandler = RouterDefine.instance("/action/handler");

    /**
     * app debug 页面
     */
    RouterDefine app_debug = RouterDefine.instance("/debugTool/appDebug");

    /**
     * debug 页面
     */
    RouterDefine app_debug_tool = RouterDefine.instance("/debugTool/debugTool");
    /**
     * jenkins 参数设置页面
     */
    RouterDefine jenkins = RouterDefine.instance("/debugTool/jenkins");

    RouterDefine rnContainer = RouterDefine.instance("/rn/loadView");
}
