// Stand-in for the toast library com.hjq:toast (JitPack only, not served by a registry). Called members
// only: init(Application), show(CharSequence), show(int). Shows a plain short Toast on the main thread.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    private static Application application;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void show(CharSequence text) {
        if (application == null) throw new IllegalStateException("ToastUtils.init was not called");
        handler.post(() -> Toast.makeText(application, text, Toast.LENGTH_SHORT).show());
    }

    public static void show(int id) {
        if (application == null) throw new IllegalStateException("ToastUtils.init was not called");
        show(application.getResources().getText(id));
    }
}
