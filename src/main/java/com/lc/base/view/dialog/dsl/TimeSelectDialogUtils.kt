/*
 * Turns TimeSelectDialogOptions into a shown TimeSelectDialog. Both showDialog overloads pass
 * their options to createBuilder, which copies each option onto a TimeSelectDialog builder, and
 * then call show on that builder. One overload takes a ready DSL object, or a fresh default one if
 * none is given. The other takes a configuration lambda, which timeSelectDialogConfig first runs
 * against new options.
 */
package com.lc.base.view.dialog.dsl

import androidx.fragment.app.FragmentActivity
import com.lc.base.view.dialog.TimeSelectDialog

object TimeSelectDialogUtils{

    /**
     * 用默认配置创建dialog
     */
    @JvmStatic
    fun showDialog(activity: FragmentActivity, timeSelectDialogDSL: TimeSelectDialogDSL = TimeSelectDialogDSL(TimeSelectDialogOptions())):TimeSelectDialog{
        // The default argument is evaluated on each call, so a call without a DSL gets its own
        // fresh default options rather than a shared instance.
        val builder = createBuilder(activity, timeSelectDialogDSL.options)
        return builder
            //这个函数间接创建了builder，并且show出创建的builder
            .show()
    }

    /**
     * 这个函数间接创建了builder，并且show出创建的builder
     */
    @JvmStatic
    fun showDialog(activity: FragmentActivity, timeSelectDialogDSL: (TimeSelectDialogDSL).() -> Unit): TimeSelectDialog {
        // The lambda runs against a DSL bound to brand-new options, so no settings carry over from
        // earlier calls.
        val dslConfig = timeSelectDialogConfig(timeSelectDialogDSL)
        val builder = createBuilder(activity, dslConfig.options)
        return builder
            .show()
    }

    /**
     * 调用这个函数，初始化[TimeSelectDialogOptions]配置的数据
     */
    @JvmStatic
    fun timeSelectDialogConfig(timeSelectDialogDSL: TimeSelectDialogDSL.() -> Unit): TimeSelectDialogDSL {
        val timeSelectDialogOptions = TimeSelectDialogOptions()
        val dsl = TimeSelectDialogDSL(timeSelectDialogOptions)//新建对象创建配置类对象
        //调用函数，初始化[TimeSelectDialogOptions]配置的数据
        timeSelectDialogDSL.invoke(dsl)
        //返回包含配置好的数据的DSL对象
        return dsl
    }

    /**
     * 创建TimeSelectDialog的构造器对象
     */
    fun createBuilder(activity: FragmentActivity, options: TimeSelectDialogOptions): TimeSelectDialog.Companion.Builder {
        // Title, content, cancel listener, buttons list and time-changed listener reach their
        // setters only when non-null. Every other option, including both button texts and actions,
        // is always passed.
        return TimeSelectDialog.builder(activity).apply {
            options.title?.let(::setTitle)
            options.content?.let(::setContent)
            setMode(options.mode)
            setInitHour(options.initHour)
            setInitMin(options.initMin)
            setInitSec(options.initSec)
            setHourSkip(options.hourSkip)
            setMinSkip(options.minSkip)
            setSecSkip(options.secSkip)
            setHourCycle(options.isHourCycle)
            setMinCycle(options.isMinCycle)
            setSecCycle(options.isSecCycle)
            setHourUnit(options.hourUnit)
            setMinUnit(options.minUnit)
            setSecUnit(options.secUnit)
            setTimePoint(options.isTimePoint)
            setHasCancelBtn(options.hasCancelBtn)
            setPositiveBtn(options.positiveBtn.content, options.positiveBtn.action)
            setNegativeBtn(options.negativeButton.content, options.negativeButton.action)
            options.cancelListener?.let(::setCancelListener)
            options.btns?.let(::setBtns)
            options.timeChangedListener?.let(::setTimeChangedListener)

        }
    }


}
