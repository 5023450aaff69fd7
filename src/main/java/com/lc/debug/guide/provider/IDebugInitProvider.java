/*
 * An ARouter provider through which callers add custom debug-page functions and pass in scan and
 * web handlers. addFunction returns an IDebugInitProvider, so calls can be chained.
 */
package com.lc.debug.guide.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lc.debug.guide.handler.IScanHandler;
import com.lc.debug.guide.handler.IWebHandler;
import com.lc.debug.guide.model.IFunction;

public interface IDebugInitProvider extends IProvider {
    /**
     * 自定义功能
     */
    IDebugInitProvider addFunction(IFunction function);

    /**
     * 传递scaner方法
     */
    void setScanHandler(IScanHandler scanHandler);

    void setWebHandler(IWebHandler webHandler);

}
