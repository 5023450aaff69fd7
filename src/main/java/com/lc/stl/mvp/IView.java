/*
 * Minimal view contract that reports whether the view is still active.
 */
package com.lc.stl.mvp;

public interface IView {
    boolean isViewActive();
}
