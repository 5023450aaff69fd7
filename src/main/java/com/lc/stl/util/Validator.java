package com.lc.stl.util;

import java.util.regex.Pattern;

public final class Validator {

    public static final Pattern URL = Pattern.compile("^(https?|ftp)://[^\\s/$.?#].[^\\s]*$", Pattern.CASE_INSENSITIVE);

    /**
     * True for an http, https or ftp address such as "https://a.com/x.apk".
     */
    public static boolean checkUrl(String url) {
        return url != null && URL.matcher(url.trim()).matches();
    }
}
