package com.talberel.common.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * Shows boldText in bold, keeping the text colour; the subclass handles a click on it.
 */
public abstract class AbstractTextBoldSpan extends ClickableSpan {
    private final String boldText;

    public AbstractTextBoldSpan(String boldText) {
        this.boldText = boldText;
    }

    public String getBoldText() {
        return boldText;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setFakeBoldText(true);
        ds.setUnderlineText(false);
    }
}
