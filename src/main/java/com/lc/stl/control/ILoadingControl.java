/*
 * Lets a screen show and hide a loading indicator while work runs.
 */
package com.lc.stl.control;

public interface ILoadingControl extends IControl {

    /**
     * 展示loading
     */
    void showLoading();

    /**
     * 隐藏loading
     */
    void dismissLoading();
}
