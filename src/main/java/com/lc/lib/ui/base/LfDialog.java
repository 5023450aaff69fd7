/*
 * Base dialog for the lf view framework. It remembers the Activity it was built from and fills its
 * content view through UnifyViewManager on the first show. MVP lookup and the active check are
 * forwarded to helper classes, and every click is reported to the Sensors Data auto-tracker. The
 * IDefineView bind callbacks and both activity-start methods are empty here and can be overridden.
 */
package com.lc.lib.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.lc.btl.lf.IAct;
import com.lc.btl.lf.view.IDefineView;
import com.lc.btl.lf.view.IDialog;
import com.lc.btl.lf.view.UnifyViewManager;
import com.lc.stl.mvp.MvpConnector;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.MvpConnectorUtils;
import unnamed.FragmentActiveChecker;

@Keep
public abstract class LfDialog extends Dialog implements IDefineView,
                                                         IDialog,
                                                         IAct,
                                                         View.OnClickListener {

    /**
     * Null unless the dialog was created with an Activity context; it is set by init(Context).
     */
    private       Activity activity;
    /**
     * Guards show so the content view is built at most once for each dialog instance.
     */
    private boolean  isInit = false;

    public LfDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    public LfDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init(context);
    }

    public LfDialog(@NonNull Context context,
                    boolean cancelable,
                    @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public String getBuriedName() {
        // Needs an Activity context, because getActivity() is dereferenced; for example,
        // MainActivity showing ShareDialog gives "MainActivity-ShareDialog".
        return getActivity().getClass().getSimpleName() + "-" + getClass().getSimpleName();
    }

    @Override
    public MvpConnector getMvpConnector() {
        return MvpConnectorUtils.getMvpConnector(this);
    }

    @Override
    public boolean isViewActive() {
        return FragmentActiveChecker.isViewActive(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A subclass that overrides onClick keeps this tracking only if it calls super.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /** The content view is built lazily on the first show. */
    @Override
    public void show() {
        if (!isInit) {
            // The flag is set before the view is built, so a later show does not try again even
            // when initView returned null.
            isInit = true;
            init();
        }
        super.show();
    }

    private void init() {
        View view = UnifyViewManager.initView(getContext(), null, this, null);
        // When initView returns null, the dialog keeps whatever content view it already has.
        if (view != null) {
            this.setContentView(view);
        }
    }

    private void init(Context context) {
        // A ContextThemeWrapper or an application context is not an Activity, so activity stays
        // null.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public void startActivity(Intent intent) {

    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {

    }

    @Override
    public void bindView(View rootView) {

    }

    @Override
    public void beforeViewBind(View rootView) {

    }

    @Override
    public void afterViewBind(View rootView, Bundle savedInstanceState) {

    }
}
