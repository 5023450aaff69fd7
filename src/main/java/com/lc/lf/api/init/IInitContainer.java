/*
 * Supplies one module's startup tasks as a collection of IAppInit.
 */
package com.lc.lf.api.init;

import java.util.Collection;

/**
 * 生成的初始化表（com.lc.lf.configs.Lf$$Container$$Init$$模块名）实现的接口。
 */
public interface IInitContainer {
    Collection<IAppInit> provideInits();
}
