package com.lc.lib.ui.html;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public class HtmlHelper {

    /** Parses HTML markup into styled text; null is read as "". */
    public static Spanned fromHtml(String source) {
        if (source == null) {
            source = "";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(source);
    }
}
