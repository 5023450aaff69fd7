/*
 * Collects settings for a bottom dialog into the BottomCommonDialogOptions passed to the
 * constructor. Each setter writes one field and returns this builder, so calls chain, e.g.
 * title("A").content("B"). Anything else holding the same options object sees every change made
 * here.
 */
package com.lc.base.view.dialog.dsl

import android.widget.TextView

import com.lc.base.view.dialog.BottomCommonDialog
import com.lc.base.view.dialog.ImageInfo
import com.lc.base.view.dialog.entity.CheckboxBean
import com.lc.base.view.dialog.entity.CommonDialogBtnInfo
import com.lc.btl.image.impl.util.LcImageConfigDsl

/**
 * 底部通用弹窗配置
 */
class BottomCommonDialogDSL(
        val options: BottomCommonDialogOptions,
) {

    /**
     * As a member, this apply takes precedence over the standard library's extension apply, so
     * every setter below goes through it. The block has no receiver, runs once, and then the
     * builder is returned.
     */
    fun apply(block: () -> Unit): BottomCommonDialogDSL {
        block()
        return this
    }

    /**
     * 设置标题文本
     */
    fun title(title: String) = apply { options.title = title }

    /**
     * 内容
     */
    fun content(content: CharSequence) = apply { options.content = content }

    /**
     * 子内容文本
     */
    fun subContent(subContent: CharSequence) = apply { options.subContent = subContent }

    /**
     * 底部按钮集合
     */
    fun btns(btns: MutableList<CommonDialogBtnInfo>) = apply { options.btns = btns }


    /**
     * 设置是否自定义按钮
     */
    fun isCustomBtn(isCustomBtn: Boolean) = apply { options.isCustomBtn = isCustomBtn }

    /**
     * 设置是否可取消
     */
    fun isCancelable(isCancelable: Boolean) = apply { options.isCancelable = isCancelable }

    /**
     * 设置是否竖向按钮显示
     */
    fun isVerticalBtn(isVerticalBtn: Boolean) = apply { options.isVerticalBtn = isVerticalBtn }


    /**
     * 设置是否有取消按钮
     */
    fun hasCancelBtn(hasCancelBtn: Boolean) = apply { options.hasCancelBtn = hasCancelBtn }

    /**
     * 关闭监听
     */
    fun onCancelListener(onCancelListener: (BottomCommonDialog) -> Unit) = apply {
        // Only stored here; the lambda receives a BottomCommonDialog whenever it is invoked
        // elsewhere.
        options.onCancelListener = onCancelListener
    }

    /**
     * 设置正向按钮点击属性
     */
    fun positiveBtn(positiveBtn: BottomCommonDialogOptions.Button) = apply {
        options.positiveBtn = positiveBtn
    }

    /**
     * 设置左按钮点击属性
     */
    fun negativeBtn(negativeBtn: BottomCommonDialogOptions.Button) = apply {
        options.negativeBtn = negativeBtn
    }

    /**
     * 设置主体内容Span
     */
    fun contentSpan(contentSpan: (BottomCommonDialog) -> CharSequence) = apply {
        // The lambda is kept, not called, so its text is built from a BottomCommonDialog only when
        // something invokes it.
        options.contentSpan = contentSpan
    }

    /**
     * 设置子内容Span
     */
    fun subContentSpan(subContentSpan: ((BottomCommonDialog) -> CharSequence)?) = apply {
        // Unlike contentSpan, this accepts null, and passing null replaces any span lambda set
        // earlier.
        options.subContentSpan = subContentSpan
    }

    /**
     * 子内容TextView操作
     */
    fun subContentTVAction(subContentTVAction: (TextView) -> Unit) = apply {
        options.subContentTVAction = subContentTVAction
    }

    /**
     * 主内容TextView操作
     */
    fun contentTVAction(contentTVAction: (TextView) -> Unit) = apply {
        options.contentTVAction = contentTVAction
    }

    /**
     * 设置参数
     */
    fun imgConfig(imgConfig: LcImageConfigDsl) = apply {
        options.imgConfig = imgConfig
    }

    /**
     * 设置参数
     */
    fun imgUrl(imgUrl: String) = apply {
        options.imgUrl = imgUrl
    }

    /**
     * 设置参数
     */
    fun images(images: MutableList<ImageInfo>?) = apply {
        // Nullable too, so passing null resets the stored image list.
        options.images = images
    }

    /**
     * 设置弹窗比例
     */
    fun dialogRatio(dialogRatio: Float) = apply {
        // Stored as given, with no range check.
        options.dialogRatio = dialogRatio
    }

    /**
     * 复选框配置
     */
    fun checkboxBean(checkboxBean: CheckboxBean) = apply {
        options.checkboxBean = checkboxBean
    }


}
