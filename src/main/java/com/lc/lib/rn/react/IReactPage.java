package com.lc.lib.rn.react;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.ReactPackage;
import com.lc.lib.rn.cache.IBundleCache;
import com.lc.lib.rn.react.unpack.ILCReactEngine;

import java.util.List;

/**
 * <p>
 * 拥有 rn 页面能力的 Activity
 * </p>
 */
public interface IReactPage {

    /**
     * 获取当前 Activity
     *
     * @return rnActivity
     */
    Activity getActivity();

    /**
     * 获取语言包
     *
     * @return {"language":"zh_cn", "key1":"value1"}
     */
    String getLanguage();

    /**
     * debug
     *
     * @return debug 模式
     */
    boolean debuggable();

    /**
     * 提供 模块名
     *
     * @return 模块名
     */
    String getModuleName();

    /**
     * 提供 模块 key
     *
     * @return 模块 key
     */
    String getModuleKey();

    /**
     * 提供 模块 包路径
     *
     * @return 本地已下载 bundle 地址
     */
    String bundlePath();

    /**
     * 返回页面正在展示
     *
     * @return RN 页面是否展示到前台
     */
    boolean isPageVisible();

    /**
     * RN 页面关闭后回传数据
     *
     * @param resultCode 回传给前一个页面的 code码
     * @param bundle     回传给前一个页面的 数据
     */
    void setResult(int resultCode, Bundle bundle);

    /**
     * 提供 RN 通用方法 导出包
     *
     * @return RN 通用方法 导出包
     */
    List<ReactPackage> getExtrasPackage();

    /**
     * 显示加载框
     *
     * @param loadTips 加载提示文字
     */
    void showLoading(String loadTips);

    /**
     * 隐藏加载框
     */
    void dismissLoading();


    /**
     * 文件热更后，刷新 RN 页面
     *
     * @param bundleCache 缓存实体，有 bundlePath 、 languagePath
     */
    void refreshUpdateRN(IBundleCache bundleCache);

    /**
     * 获取对应的 RN 实例
     *
     * @return 对应的 RN 实例
     */
    IRunnerRnApp getRunnerApp();

    /**
     * 获取当前 Activity 的 engine
     * @return {}
     */
    ILCReactEngine getEngine();

    /**
     * 用于区分灰度包或者正式包
     *
     * @return 灰度标记
     */
    String getGrayFlag();
}
