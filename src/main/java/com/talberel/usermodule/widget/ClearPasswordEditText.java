/*
 * Inherits all behaviour from ClearEditText and declares only the constructor that XML inflation
 * calls.
 */
package com.talberel.usermodule.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 密码输入框（布局里设为密码输入）
 */
public class ClearPasswordEditText extends ClearEditText {

    public ClearPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
