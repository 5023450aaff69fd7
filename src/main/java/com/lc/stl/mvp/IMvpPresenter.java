/*
 * Presenter contract: an IGroup that also names a default task.
 */
package com.lc.stl.mvp;

import com.lc.stl.thread.task.IGroup;

public interface IMvpPresenter extends IGroup {
    String getDefaultTaskName();
}
