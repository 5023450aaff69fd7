/*
 * Holds every setting for a common dialog as mutable properties with defaults, and createBuilder
 * in CommonDialogUtils copies them onto a CommonDialog.Builder. The DSL changes one instance in
 * place before the dialog is built. equals and hashCode are written by hand so that the btns array
 * counts by its elements, which keeps equal options producing equal hashes.
 */
package com.lc.base.view.dialog.dsl

import android.view.Gravity
import com.lc.base.BaseCommonBtnDialog
import com.lc.base.view.dialog.CommonDialog
import com.lc.base.view.dialog.entity.CheckboxBean
import com.lc.btl.image.impl.util.LcImageConfigDsl

/**
 * Every property has a default, so CommonDialogOptions() is already a complete configuration. A
 * null optional field means createBuilder skips the matching builder setter.
 */
data class CommonDialogOptions(var cancelable: Boolean = true,
                               var content: CharSequence? = null,
                               var dialogRatio: Float = 0.8F,
                               var contentSpan: CommonDialog.IContentSpan? = null,
                               var title: CharSequence = "",
                               var gravity: Int = Gravity.CENTER,
                               var btns: Array<BaseCommonBtnDialog.DialogBtn>? = null,
                               var listContent: ListContent? = null,
                               var checkboxBean: CheckboxBean? = null,
                               var imageUrl: String? = null,
                               var config: LcImageConfigDsl? = null,
                               var hasCancelBtn: Boolean = false,
                               var onCancelListener: BaseCommonBtnDialog.OnCancelListener? = null) {

    // Buttons are compared by content rather than by array reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CommonDialogOptions

        if (cancelable != other.cancelable) return false
        if (content != other.content) return false
        if (dialogRatio != other.dialogRatio) return false
        if (contentSpan != other.contentSpan) return false
        if (title != other.title) return false
        if (gravity != other.gravity) return false
        // Copied to a local so the smart cast to non-null works on the mutable property.
        val btns = this.btns
        if (btns != null) {
            // This side has buttons but the other has none, so they differ.
            val otherBtns = other.btns ?: return false
            if (!btns.contentEquals(otherBtns)) return false
        } else if (other.btns != null) return false
        if (listContent != other.listContent) return false
        if (checkboxBean != other.checkboxBean) return false
        if (imageUrl != other.imageUrl) return false
        if (config != other.config) return false
        if (hasCancelBtn != other.hasCancelBtn) return false
        // Listeners use their own equals, so two separate listener objects without an equals
        // override make the options unequal.
        if (onCancelListener != other.onCancelListener) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in equals order with multiplier 31, and null fields add 0; on the JVM,
        // for example, a true cancelable starts result at 1231.
        var result = cancelable.hashCode()
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + dialogRatio.hashCode()
        result = 31 * result + (contentSpan?.hashCode() ?: 0)
        result = 31 * result + title.hashCode()
        result = 31 * result + gravity
        // contentHashCode matches the contentEquals check in equals, so options whose buttons are
        // equal element by element hash alike.
        result = 31 * result + (btns?.contentHashCode() ?: 0)
        result = 31 * result + (listContent?.hashCode() ?: 0)
        result = 31 * result + (checkboxBean?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (config?.hashCode() ?: 0)
        result = 31 * result + hasCancelBtn.hashCode()
        result = 31 * result + (onCancelListener?.hashCode() ?: 0)
        return result
    }
}
