package com.lc.btl.lf.http;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lc.stl.http.BaseScheduler;

/**
 * Supplies the HTTP scheduler; apis bring their own host (LfApi.setHost) or an absolute url.
 */
@Route(path = "/Btl/provider/IHttpSchedulerProvider")
public class HttpSchedulerProvider implements INetSchedulerProvider {

    public BaseScheduler scheduler;

    @Override
    public void init(Context context) {
        scheduler = new BaseScheduler();
    }

    @Override
    public BaseScheduler getHttpScheduler() {
        return scheduler;
    }
}
