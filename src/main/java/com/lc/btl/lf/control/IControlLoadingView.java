/*
 * A loading view that hands out its View and accepts a loading message.
 */
package com.lc.btl.lf.control;

import android.view.View;

public interface IControlLoadingView {

    View getView();

    void setLoadingMsg(String msg);
}
