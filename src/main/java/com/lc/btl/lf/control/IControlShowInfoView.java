package com.lc.btl.lf.control;

import android.view.View;

import com.lc.stl.view.IBtn;

/**
 * Implementations are built by reflection, so they need a public constructor taking a Context.
 */
public interface IControlShowInfoView {
    /**
     * 获取展示信息的View
     *
     * @return View
     */
    View getView();

    /**
     * 显示最终信息
     *
     * @param info        主要信息
     * @param source      信息源
     * @param iResourceId 信息图标资源
     * @param btns        显示的可点击按钮
     */
    void showInfo(String info, String source, int iResourceId, IBtn... btns);

    /**
     * 显示需要设置后才能拿到相应数据的信息
     *
     * @param info        主要信息
     * @param iResourceId 信息图标资源
     * @param btns        显示的可点击按钮
     */
    void showToSetInfo(String info, int iResourceId, IBtn... btns);
}
