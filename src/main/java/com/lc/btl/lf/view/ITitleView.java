/*
 * Sets a title from text or from a string resource id.
 */
package com.lc.btl.lf.view;

public interface ITitleView {
    void setTitle(CharSequence title);

    void setTitle(int titleResId);
}
