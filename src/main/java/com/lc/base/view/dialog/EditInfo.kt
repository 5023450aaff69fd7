/*
 * Describes one text input for a dialog: its hint, initial text, whether it uses the password
 * field, clear-button visibility, input filters, and callbacks that receive the dialog and the
 * created ClearPasswordEditText or ClearEditText. equals and hashCode are written by hand so that
 * both use the same fields.
 */
package com.lc.base.view.dialog

import android.text.InputFilter
import com.lc.btl.lf.view.IDialog
import com.lc.lib.ui.widget.ClearEditText
import com.lc.lib.ui.widget.ClearPasswordEditText

data class EditInfo(
    val hint:String?,
    val defaultContent:String? = null,
    val isPrivate:Boolean = false,
    val isClearVisible:Boolean = false,
    val filters:Array<InputFilter>? = null,
    val privateEditAction:((IDialog, ClearPasswordEditText) -> Unit)? = null,
    val editAction:((IDialog, ClearEditText) -> Unit)? = null,
) {
    // defaultContent is not part of equality; filters are compared by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other has no javaClass, so null input returns false here.
        if (javaClass != other?.javaClass) return false

        other as EditInfo

        if (hint != other.hint) return false
        if (isPrivate != other.isPrivate) return false
        if (isClearVisible != other.isClearVisible) return false
        if (filters != null) {
            if (other.filters == null) return false
            if (!filters.contentEquals(other.filters)) return false
        } else if (other.filters != null) return false
        // Lambdas compare by reference, so two infos built with separate but identical lambdas are
        // not equal.
        if (privateEditAction != other.privateEditAction) return false
        if (editAction != other.editAction) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same fields as equals using multiplier 31, with contentHashCode for filters
        // so equal arrays give equal hashes.
        var result = hint?.hashCode() ?: 0
        result = 31 * result + isPrivate.hashCode()
        result = 31 * result + isClearVisible.hashCode()
        result = 31 * result + (filters?.contentHashCode() ?: 0)
        result = 31 * result + (privateEditAction?.hashCode() ?: 0)
        result = 31 * result + (editAction?.hashCode() ?: 0)
        return result
    }
}
