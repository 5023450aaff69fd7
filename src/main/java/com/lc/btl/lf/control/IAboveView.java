/*
 * Overlay contract combining loading and info display with a visibility setter.
 */
package com.lc.btl.lf.control;

import com.lc.stl.control.ILoadingControl;
import com.lc.stl.control.IShowInfoControl;

public interface IAboveView extends ILoadingControl,IShowInfoControl {
    void setVisibility(int visibility);
}
