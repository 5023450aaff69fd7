/*
 * Converts between URL strings and their parts with stateless static helpers that share no fields.
 * A URL carrying a custom scheme prefix is split into an optional module segment, an action and a
 * raw query, which become a UriBean. A parameter map is encoded and appended to a base URL.
 * Another helper checks for http or https. A URL's query is parsed into a map that keeps the pairs
 * in order.
 */
package com.lc.lib.dispatch.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lc.lib.dispatch.DispatchLog;
import com.lc.lib.dispatch.bean.UriBean;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class UrlUtil {


    /**
     * 从Url中解析出UriBean
     */
    public static UriBean buildUriBean(String url, String scheme) {

        // Only URLs that begin with the given scheme are parsed; any other URL yields null.
        if (url.startsWith(scheme)) {
            String path = null;
            String query = null;
            int qIndex = url.indexOf("?");
            int shcemeLen = scheme.length();

            if (qIndex != -1) {
                path = url.substring(shcemeLen, qIndex);
                query = url.substring(qIndex + 1);
            } else {
                path = url.substring(shcemeLen);
            }

            String m = null;
            String a = null;
            // The limit of 2 splits only at the first slash, so "user/open/page" gives m "user"
            // and a "open/page"; a path with no slash such as "open" leaves m null and a "open".
            String[] arr = path.split("/", 2);
            if (arr.length >= 2) {
                m = arr[0];
                a = arr[1];
            } else {
                a = arr[0];
            }

            // A path like "user/" leaves an empty action, which is logged and rejected with null.
            if (TextUtils.isEmpty(a)) {
                DispatchLog.instance.e("this action is not support (url= %s )", url);
                return null;
            }
            return UriBean.newUriBean(m, a, query);
        }
        return null;
    }

    public static String buildUrl(@NonNull String base, Map<String, String> params) {
        if (params == null) return base;

        StringBuilder paramUrl = new StringBuilder("");
        // Each entry becomes key=value& with only the value encoded as UTF-8, and a null value is
        // written as an empty string.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            try {
                paramUrl.append(entry.getKey());
                paramUrl.append("=");
                paramUrl.append(URLCoderUtil.encodeStr(entry.getValue() == null ? "" : entry.getValue(), "utf-8"));
                paramUrl.append("&");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Drops the trailing '&' left by the loop.
        if (paramUrl.lastIndexOf("&") == paramUrl.length() - 1) {
            paramUrl.deleteCharAt(paramUrl.length() - 1);
        }

        if (base.contains("?")) {
            base = base + "&" + paramUrl.toString();
        } else {
            base = base + "?" + paramUrl.toString();
        }

        return base;
    }

    /**
     * 是否是普通的Url
     *
     * @param url 待检测的url
     * @return true: 标准Url
     */
    public static boolean isNormalUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public static HashMap<String, String> parseMap(String url) {
        // A LinkedHashMap keeps pairs in query order; a repeated key keeps its first position but
        // takes the later value.
        HashMap<String, String> parames = new LinkedHashMap<>();

        try {

            // 暂存 '+'，避免解码时被转换为空格
            String param = url.replaceAll("\\+", "_-_");

            try {
                // Uses the platform default charset; if decoding throws, the exception is
                // swallowed and the undecoded text is kept.
                param = URLDecoder.decode(param);
            } catch (Exception e) {
            }

            // The whole URL is decoded before splitting, so an encoded '&' or '=' inside a value
            // also acts as a separator. Only the first '?' splits the URL from its query.
            String[] params = param.replaceAll("_-_", "\\+").split("\\?", 2);
            if (params.length >= 2) {
                String[] p = params[1].split("&");
                for (String value : p) {
                    String[] kv = value.split("=", 2);
                    if (kv.length >= 1) {
                        // A pair without '=' maps to an empty string, so "a&b=1" gives {a: "", b:
                        // "1"}.
                        parames.put(kv[0], kv.length >= 2 ? kv[1] : "");
                    }
                }
            }
        } catch (Exception e) {
            return parames;
        }

        return parames;
    }
}
