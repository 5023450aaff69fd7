/*
 * Binds the first forgot-password layout by mapping seven id'd views into slots 1 to 7 and the
 * root LinearLayout into slot 0. It passes the seven views to the parent in field order and keeps
 * the root itself. The layout binds no expressions, so the dirty flag is set by invalidateAll and
 * cleared by executeBindings without writing to any view.
 */
package com.talberel.usermodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talberel.usermodule.R;

public class ActivityForgetPasswordFirstBindingImpl extends ActivityForgetPasswordFirstBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow layout order, and slot 0 is the root, so mapBindings is sized 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.forget_title_for_back, 1);
        sViewsWithIds.put(R.id.common_user_email, 2);
        sViewsWithIds.put(R.id.tv_item_code, 3);
        sViewsWithIds.put(R.id.et_item_code, 4);
        sViewsWithIds.put(R.id.code_btn, 5);
        sViewsWithIds.put(R.id.line, 6);
        sViewsWithIds.put(R.id.common_next_btn, 7);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityForgetPasswordFirstBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityForgetPasswordFirstBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow field order, not slot order. codeBtn, the first field, is bindings[5]
        // because code_btn was put at 5, and commonNextBtn is bindings[7].
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (com.talberel.common.widget.CommonBtnView) bindings[7]
            , (com.talberel.common.widget.CommonEditView) bindings[2]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[4]
            , (com.talberel.common.widget.CommonTitleView) bindings[1]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, then setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and asks the base class to schedule one rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id while storing nothing, since the layout has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is all a rebind does here, and afterwards hasPendingBindings returns
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
