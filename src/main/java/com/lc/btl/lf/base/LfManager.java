/*
 * Base for data-layer classes that send API calls through HttpHelper.execute and return its
 * result, with failures surfacing as BusinessException.
 */
package com.lc.btl.lf.base;

import com.lc.btl.lf.helper.HttpHelper;
import com.lc.stl.exception.BusinessException;
import com.lc.stl.http.IApi;
import com.lc.stl.http.IRequest;
import com.lc.stl.http.IResult;
import com.lc.stl.util.lang.Maps;

public class LfManager {


    public <T> IResult<T> execute(IApi iApi) throws BusinessException {
        // With no body, Maps.mapNull is passed rather than null.
        return HttpHelper.execute(iApi, Maps.mapNull);
    }

    public <T> IResult<T> execute(IApi iApi, Object body) throws BusinessException {
        return HttpHelper.execute(iApi, body);
    }

    public <T> IResult<T> execute(IRequest request) throws BusinessException {
        return HttpHelper.execute(request);
    }

}
