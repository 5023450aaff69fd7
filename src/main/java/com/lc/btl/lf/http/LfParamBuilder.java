/*
 * Default IParamBuilder that turns a single parameter object into a map through BeanUtil.toMap;
 * LfApi and LfRequest fall back to its shared instance when no builder is set.
 */
package com.lc.btl.lf.http;

import com.lc.stl.StlLog;
import com.lc.stl.http.IParamBuilder;
import com.lc.stl.util.BeanUtil;

import java.util.HashMap;
import java.util.Map;

public class LfParamBuilder implements IParamBuilder {

    public static final class Holder {
        public static final LfParamBuilder instance = new LfParamBuilder();
    }

    public LfParamBuilder() {
    }

    //单例
    public static LfParamBuilder instance() {
        return Holder.instance;
    }


    @Override
    public Map<String, Object> buildParams(Object... param) {
        Map<String, Object> retMap = new HashMap<>();
        if (param != null && param.length > 0) {
            try {
                retMap = BeanUtil.toMap(param[0]);
            } catch (Exception e) {
                StlLog.network.e(e);
            }
            if (param.length > 1) {
                StlLog.network.e("there is some param lost");
            }
        }
        if (retMap == null) {
            retMap = new HashMap<>();
        }
        return retMap;
    }
}
