package com.lc.base.view.dialog.entity

/**
 *勾选实体
 */
data class CheckboxBean(var isChecked:Boolean,var checkContent:String)
