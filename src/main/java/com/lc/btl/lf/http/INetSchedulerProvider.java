package com.lc.btl.lf.http;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lc.stl.http.BaseScheduler;

/**
 * Found by HttpHelper at the route "/Btl/provider/IHttpSchedulerProvider".
 */
public interface INetSchedulerProvider extends IProvider {

    BaseScheduler getHttpScheduler();
}
