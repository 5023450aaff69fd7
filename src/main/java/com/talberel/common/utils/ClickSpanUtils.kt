/*
 * Builds text with clickable spans placed at the first match of each span's clickText.
 */
package com.talberel.common.utils

import android.text.SpannableString
import android.text.Spanned
import com.talberel.common.widget.AbstractUrlClickableSpan

object ClickSpanUtils {

    /**
     * Makes each span's text clickable where it first occurs in the text.
     */
    @JvmStatic
    fun buildClickText(text: String, vararg spans: AbstractUrlClickableSpan): SpannableString {
        val result = SpannableString(text)
        for (span in spans) {
            // The text "Read the terms" with clickText "terms" gives start 9 and end 14; a span
            // whose text is absent is skipped.
            val start = text.indexOf(span.clickText)
            if (start >= 0) result.setSpan(span, start, start + span.clickText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return result
    }

    /**
     * Array form for Java; it is renamed because it has the same JVM signature as the vararg
     * method.
     */
    @JvmStatic
    @JvmName("buildClickTextOf")
    fun buildClickText(text: String, spans: Array<AbstractUrlClickableSpan>): SpannableString = buildClickText(text, *spans)
}
