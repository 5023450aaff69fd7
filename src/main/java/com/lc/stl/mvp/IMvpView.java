/*
 * A view that also provides its MvpConnector.
 */
package com.lc.stl.mvp;

public interface IMvpView extends IView {
    MvpConnector getMvpConnector();
}
