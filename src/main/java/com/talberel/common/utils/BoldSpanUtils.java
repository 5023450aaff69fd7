package com.talberel.common.utils;

import android.text.SpannableString;
import android.text.Spanned;

import com.talberel.common.widget.AbstractTextBoldSpan;

public class BoldSpanUtils {

    /**
     * Sets each span on its text's first occurrence, keeping the spans the text already has.
     */
    public static SpannableString buildClickText(CharSequence text, AbstractTextBoldSpan... spans) {
        SpannableString result = new SpannableString(text);
        String plain = text.toString();
        for (AbstractTextBoldSpan span : spans) {
            int start = plain.indexOf(span.getBoldText());
            if (start >= 0) result.setSpan(span, start, start + span.getBoldText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }
}
