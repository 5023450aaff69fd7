/*
 * Leaves beforeTextChanged and onTextChanged empty, so a subclass needs to implement only
 * afterTextChanged, which stays abstract.
 */
package com.talberel.usermodule.widget;

import android.text.TextWatcher;

/**
 * 只关心 afterTextChanged 的文字监听
 */
public abstract class SimpleTextChangedListener implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
