package com.lc.debug.guide.provider;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 对外提供摇动事件
 */
public interface IShakeHelperProvider extends IProvider {

    /**
     * 获取启动当前页面的工具类
     */
    IShakeHelper getShakeHelper(Activity activity);

}
