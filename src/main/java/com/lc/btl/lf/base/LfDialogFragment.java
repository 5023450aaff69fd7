/*
 * DialogFragment base whose content view is built by UnifyViewManager, with empty binding hooks
 * for subclasses. A cancel listener set from outside is forwarded after the framework's own
 * onCancel. cancel() goes through the Dialog when there is one and otherwise falls back to
 * dismiss.
 */
package com.lc.btl.lf.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lc.btl.lf.view.IDefineView;
import com.lc.btl.lf.view.IDialog;
import com.lc.btl.lf.view.UnifyViewManager;
import com.lc.stl.mvp.MvpDialogFragment;

/**
 * DialogFragment built through UnifyViewManager like LfFragment.
 */
public abstract class LfDialogFragment extends MvpDialogFragment implements IDefineView, IDialog {

    /**
     * Public, so it can be set directly or through the setter; null means nobody is told.
     */
    public DialogInterface.OnCancelListener onCancelListener;

    /**
     * Told when the dialog is cancelled (back key, outside touch or cancel()), not on dismiss.
     */
    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // super runs first, so the fragment's own cancel handling finishes before the outside
        // listener is called.
        super.onCancel(dialog);
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialog);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return UnifyViewManager.initView(getActivity(), container, this, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // afterViewBind gets the root view and saved state only after the superclass's
        // onViewCreated has run.
        afterViewBind(view, savedInstanceState);
    }

    /**
     * Cancels the dialog (its cancel listener runs), which also dismisses this fragment.
     */
    public void cancel() {
        if (getDialog() != null) {
            getDialog().cancel();
        } else {
            dismiss();
        }
    }

    /**
     * The hooks default to no-ops, so a subclass overrides only the ones it uses.
     */
    @Override
    public void beforeViewBind(View rootLayout) {

    }

    @Override
    public void bindView(View rootLayout) {

    }

    @Override
    public void afterViewBind(View rootLayout, Bundle savedInstanceState) {

    }
}
