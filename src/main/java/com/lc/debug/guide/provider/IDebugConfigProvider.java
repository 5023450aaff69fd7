/*
 * An ARouter provider that reports whether rn debugging is switched on.
 */
package com.lc.debug.guide.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IDebugConfigProvider extends IProvider {
    /**
     * 判断rn的debug功能是否开启
     *
     * @return true：rn debug功能已经开启
     */
    boolean isRnDebug();
}
