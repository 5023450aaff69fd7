/*
 * Collects wheel dialog settings by writing each one straight into the WheelViewDialogOptions
 * instance given to the constructor, so any other holder of that instance sees the changes. Each
 * setter wraps its assignment in runBlock and returns the same DSL object, which lets calls be
 * chained.
 */
package com.lc.base.view.dialog.dsl

import com.lc.base.view.dialog.entity.CommonDialogBtnInfo

/**
 * 定义一个封装类，用于管理访问Dsl创建的配置类
 */
class WheelViewDialogDSL(val options: WheelViewDialogOptions){

    /**
     * Runs the block right away and returns this same DSL, so every setter can assign and chain in
     * one expression.
     */
    fun runBlock(block: () -> Unit): WheelViewDialogDSL {
        block.invoke()
        return this
    }

    /**
     * 是否是无限循环模式
     */
    fun isCyclic(isCyclic: Boolean): WheelViewDialogDSL {
        return runBlock { options.isCyclic = isCyclic }
    }
    /**
     * 滚轮数据初始化索引
     */
    fun initIndex(initIndex: Int): WheelViewDialogDSL {
        return runBlock { options.initIndex = initIndex }
    }
    /**
     * 是否有取消按钮
     */
    fun hasCancelBtn(hasCancelBtn: Boolean): WheelViewDialogDSL {
        return runBlock { options.hasCancelBtn = hasCancelBtn }
    }
    /**
     * 负面按钮的对象
     */
    fun negativeBtn(negativeButton: WheelViewDialogOptions.NegativeButton): WheelViewDialogDSL {
        return runBlock { options.negativeButton = negativeButton }
    }
    /**
     * 滚轮数据
     */
    fun data(data: List<String>): WheelViewDialogDSL {
        // toMutableList copies the list, so later changes to the caller's list do not reach the
        // options; btns does the same.
        return runBlock { options.data = data.toMutableList() }
    }
    /**
     * 正面按钮的对象
     */
    fun positiveBtn(positiveBtn: WheelViewDialogOptions.PositiveButton): WheelViewDialogDSL {
        return runBlock { options.positiveBtn = positiveBtn }
    }
    /**
     * 自定义多个按钮
     */
    fun btns(btns: List<CommonDialogBtnInfo>): WheelViewDialogDSL {
        return runBlock { options.btns = btns.toMutableList() }
    }
    /**
     * 标题
     */
    fun title(title: String): WheelViewDialogDSL {
        return runBlock { options.title = title }
    }
    /**
     * 滚轮可见条目数
     */
    fun visibleCount(visibleCount: Int): WheelViewDialogDSL {
        return runBlock { options.visibleCount = visibleCount }
    }

}
