package com.lc.lib.dispatch.util;

import java.net.URLDecoder;
import java.net.URLEncoder;

public class URLCoderUtil {

    /**
     * URL-encodes str in the given charset; the text as given when the charset is unknown.
     */
    public static String encodeStr(String str, String enc) {
        try {
            return URLEncoder.encode(str, enc);
        } catch (Exception e) {
            return str;
        }
    }

    /**
     * Decodes one level of UTF-8 URL encoding; a malformed text is returned as given.
     */
    public static String singleDecodeStr(String str) {
        if (str == null) {
            return null;
        }
        try {
            return URLDecoder.decode(str, "UTF-8");
        } catch (Exception e) {
            return str;
        }
    }
}
