package com.lc.btl.lf.view;

/**
 * Handle to a shown dialog (Dialog or DialogFragment) given to its button and item callbacks.
 */
public interface IDialog {

    void dismiss();
}
