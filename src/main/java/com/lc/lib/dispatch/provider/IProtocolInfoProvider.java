/*
 * ARouter provider contract that hands out protocol information of type T.
 */
package com.lc.lib.dispatch.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IProtocolInfoProvider<T> extends IProvider {

    T provideProtocolInfo();
}
