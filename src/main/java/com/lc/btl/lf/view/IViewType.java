package com.lc.btl.lf.view;

/**
 * Lets each item report which view type an adapter should use for it.
 */
public interface IViewType {
    /** view type */
    int getViewType();
}
