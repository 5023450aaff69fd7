package com.talberel.common.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable link on clickText, in the link colour without underline; the subclass handles the
 * click.
 */
public abstract class AbstractUrlClickableSpan extends ClickableSpan {
    private final String clickText;

    public AbstractUrlClickableSpan(String clickText) {
        this.clickText = clickText;
    }

    public String getClickText() {
        return clickText;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}
