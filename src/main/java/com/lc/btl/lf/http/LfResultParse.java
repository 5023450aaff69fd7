/*
 * Base for result parsers that turns network exceptions into a logged failure result, leaving the
 * other IResultParse methods to subclasses.
 */
package com.lc.btl.lf.http;

import com.lc.btl.lf.BtlLog;
import com.lc.stl.http.IApi;
import com.lc.stl.http.ICall;
import com.lc.stl.http.IResult;
import com.lc.stl.http.IResultParse;

public abstract class LfResultParse implements IResultParse {

    @Override
    public final IResult onException(ICall call, Exception exception) {
        IApi api = call.getRequest().getApi();
        BtlLog.network.e(exception, "网络层异常，url=%s", api.getApiName());
        // Code -127, with the exception itself as data.
        return LfResult.fail(-127, exception);
    }
}
