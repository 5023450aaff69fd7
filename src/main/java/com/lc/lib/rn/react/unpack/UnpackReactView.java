package com.lc.lib.rn.react.unpack;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The view LCReactView shows a module in: a business bundle run on a shared unpack engine.
 */
public class UnpackReactView extends RNBaseUnpackView {
    public UnpackReactView(@NonNull Context context) {
        super(context);
    }
}
