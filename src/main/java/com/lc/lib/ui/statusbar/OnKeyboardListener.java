/*
 * Callback reporting soft keyboard visibility changes together with the keyboard height.
 */
package com.lc.lib.ui.statusbar;

public interface OnKeyboardListener {

    void onKeyboardChange(boolean isPopup, int keyboardHeight);
}
