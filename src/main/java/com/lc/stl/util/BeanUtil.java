package com.lc.stl.util;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

public final class BeanUtil {

    /**
     * A map is copied; any other bean is turned into its JSON properties (fastjson rules, so
     * getters and @JSONField names count). Null or a value without properties gives an empty map.
     */
    public static Map<String, Object> toMap(Object bean) {
        Map<String, Object> map = new HashMap<>();
        if (bean == null) {
            return map;
        }
        Object json = bean instanceof Map ? bean : JSON.toJSON(bean);
        if (json instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) json).entrySet()) {
                map.put(String.valueOf(entry.getKey()), entry.getValue());
            }
        }
        return map;
    }
}
