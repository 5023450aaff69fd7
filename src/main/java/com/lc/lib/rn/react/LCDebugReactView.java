package com.lc.lib.rn.react;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The view LCReactView shows a module in while debugging: its own instance over the bundle file.
 */
public class LCDebugReactView extends RNBaseView {
    public LCDebugReactView(@NonNull Context context) {
        super(context);
    }
}
