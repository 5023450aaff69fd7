/*
 * Binds the role-choice layout by mapping its views into a nine-slot array, passing eight of them
 * to the parent constructor and keeping the root RelativeLayout itself. The layout declares no
 * variables or observable fields, so the dirty flag only records that a rebind was asked for.
 * invalidateAll sets it, hasPendingBindings reports it and executeBindings clears it without
 * writing to any view.
 */
package com.talberel.usermodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talberel.usermodule.R;

public class ActivityChoseRoleBindingImpl extends ActivityChoseRoleBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array. Slot 0 is the root, so ids take slots 1
        // to 8, and the size 9 given to mapBindings must stay one more than the highest slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.role_title_for_back, 1);
        sViewsWithIds.put(R.id.register_title, 2);
        sViewsWithIds.put(R.id.chose_role, 3);
        sViewsWithIds.put(R.id.store_btn, 4);
        sViewsWithIds.put(R.id.btn_retailer, 5);
        sViewsWithIds.put(R.id.installer_btn, 6);
        sViewsWithIds.put(R.id.btn_installer, 7);
        sViewsWithIds.put(R.id.common_register_btn, 8);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivityChoseRoleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ActivityChoseRoleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, not slot order. btnInstaller comes first and
        // is bindings[7], because btn_installer was put at 7; btnRetailer comes second and is
        // bindings[5].
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.talberel.common.widget.CommonBtnView) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (com.talberel.common.widget.CommonTitleView) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root view is not one of the parent's fields, so this class holds it and clears its
        // tag before setRootTag records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
