/*
 * An ARouter provider for debug logging. Callers fetch a log printer, a push message listener and
 * a SaaS request listener from it to feed events in, and hand it a log interceptor through the
 * setter.
 */
package com.lc.debug.guide.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lc.debug.guide.listener.ISaaSRequestListener;
import com.lc.debug.guide.log.IDebugLogPrinter;
import com.lc.debug.guide.log.ILogInterceptor;
import com.lc.debug.guide.log.IPushMessageListener;

public interface IDebugLogProvider extends IProvider {
    /**
     * 注入打印类
     */
    IDebugLogPrinter getLogPrinter();

    /**
     * 传递log拦截方法
     */
    void setLogInterceptor(ILogInterceptor sendLogServiceHandler);

    IPushMessageListener getPushMessageListener();

    /**
     * 传递saas请求监听方法
     */
    ISaaSRequestListener getRequestListener();
}
