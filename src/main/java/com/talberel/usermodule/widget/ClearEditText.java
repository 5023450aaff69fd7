/*
 * Forwards each TextWatcher callback to one replaceable listener, adding the field itself as the
 * first argument. It can also refuse copy and cut through the text context menu. The watcher added
 * in the constructor reads textChangeListener at every callback, so the listener can be set,
 * swapped or cleared with null at any time. copyAble is consulted both by setCopyAble, which
 * toggles long-click, and by onTextContextMenuItem.
 */
package com.talberel.usermodule.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 输入框：文字变化连同输入框本身回调给一个监听；可禁止复制、剪切
 */
public class ClearEditText extends AppCompatEditText {

    public interface ITextChangeListener {
        void beforeChanged(EditText v, CharSequence s, int start, int count, int after);

        void onTextChanged(EditText v, CharSequence s, int start, int before, int count);

        void afterChanged(EditText v, Editable s);
    }

    /**
     * This stays null until set, and while it is null every callback is silently dropped.
     */
    private ITextChangeListener textChangeListener;

    /**
     * This is true by default, so copy and cut work until setCopyAble(false) is called.
     */
    private boolean copyAble = true;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registered once, in the only constructor, so it is active before any listener is set.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Passing ClearEditText.this lets one listener tell apart several fields that
                // share it.
                if (textChangeListener != null) textChangeListener.beforeChanged(ClearEditText.this, s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textChangeListener != null) textChangeListener.onTextChanged(ClearEditText.this, s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textChangeListener != null) textChangeListener.afterChanged(ClearEditText.this, s);
            }
        });
    }

    public void setTextChangeListener(ITextChangeListener listener) {
        textChangeListener = listener;
    }

    public void setCopyAble(boolean copyAble) {
        this.copyAble = copyAble;
        // Disabling long-click stops the long-press that opens selection, and the override below
        // still refuses copy and cut if those items reach it.
        setLongClickable(copyAble);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Returning false reports the item as not handled, so nothing is copied or removed. Paste,
        // select-all and other ids go on to the superclass.
        if (!copyAble && (id == android.R.id.copy || id == android.R.id.cut)) {
            return false;
        }
        return super.onTextContextMenuItem(id);
    }
}
