// Stand-in for com.classic.common:multiple-status-view (not served by a registry). The app only places it
// in layouts and sets a click listener on it (BaseActivity/BaseFragment retry), so only its constructors
// are here: a plain RelativeLayout.
package com.classic.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MultipleStatusView extends RelativeLayout {
    public MultipleStatusView(Context context) {
        super(context);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
