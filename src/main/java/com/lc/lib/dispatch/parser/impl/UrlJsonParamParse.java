package com.lc.lib.dispatch.parser.impl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lc.annotation.model.ProtocolInfo;
import com.lc.lib.dispatch.DispatchLog;
import com.lc.lib.dispatch.bean.ParamsWrapper;
import com.lc.lib.dispatch.bean.UriBean;
import com.lc.lib.dispatch.merger.IParamMerger;
import com.lc.lib.dispatch.parser.IParamParser;
import com.lc.lib.dispatch.util.URLCoderUtil;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Reads the query (k=v pairs split at the first "=", or one JSON object) into a JSON object,
 * URL-decodes its string values where the protocol asks for it (again while multiDecode is set and
 * a value still changes), lets the mergers change it, and converts it to the executor's parameter
 * type. An empty result gives a null parameter; an executor without a type (or Object) gets the
 * JSON object.
 */
public class UrlJsonParamParse implements IParamParser {

    private static final UrlJsonParamParse INSTANCE = new UrlJsonParamParse();

    public static UrlJsonParamParse instance() {
        return INSTANCE;
    }

    @Override
    public ParamsWrapper getParam(Type type, String params, List<IParamMerger> mergers, UriBean uriBean, ProtocolInfo protocolInfo) {
        JSONObject json = toJson(params);
        if (protocolInfo != null && protocolInfo.isDecodeEnable()) {
            for (Map.Entry<String, Object> entry : json.entrySet()) {
                if (entry.getValue() instanceof String) {
                    entry.setValue(decode((String) entry.getValue(), protocolInfo.isMultiDecode()));
                }
            }
        }
        if (mergers != null) {
            for (IParamMerger merger : mergers) {
                merger.merge(json);
            }
        }
        Object value = null;
        if (!json.isEmpty()) {
            value = type == null || type == Object.class ? json : json.toJavaObject(type);
        }
        return new ParamsWrapper(value, uriBean);
    }

    private static String decode(String value, boolean multiDecode) {
        String decoded = URLCoderUtil.singleDecodeStr(value);
        while (multiDecode && !decoded.equals(value)) {
            value = decoded;
            decoded = URLCoderUtil.singleDecodeStr(value);
        }
        return decoded;
    }

    private static JSONObject toJson(String params) {
        if (TextUtils.isEmpty(params)) {
            return new JSONObject(true);
        }
        if (params.trim().startsWith("{")) {
            try {
                return JSON.parseObject(params.trim());
            } catch (Exception e) {
                DispatchLog.instance.e("params are no json: " + params);
            }
        }
        JSONObject json = new JSONObject(true);
        for (String pair : params.split("&")) {
            if (!pair.isEmpty()) {
                String[] kv = pair.split("=", 2);
                json.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        return json;
    }
}
