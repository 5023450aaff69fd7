/*
 * Builds the view binding for the phone-login layout: a static table assigns thirteen view ids to
 * slots 1–13, mapBindings fills an array from the root view with the root RelativeLayout in slot
 * 0, and the second constructor casts each slot and hands it to the ActivityPhoneLoginBinding
 * superclass. No variables or observable fields are bound, so the dirty-flag methods only record
 * whether a rebind was requested. invalidateAll sets the flag and asks for a rebind, and
 * executeBindings clears it without touching any view.
 */
package com.talberel.usermodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talberel.usermodule.R;

public class ActivityPhoneLoginBindingImpl extends ActivityPhoneLoginBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number must match the index the second constructor reads, e.g. code_btn goes
        // to slot 5 and is cast from bindings[5] to Button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.phone_log, 1);
        sViewsWithIds.put(R.id.common_user_phoneNum, 2);
        sViewsWithIds.put(R.id.tv_item_code, 3);
        sViewsWithIds.put(R.id.et_item_code, 4);
        sViewsWithIds.put(R.id.code_btn, 5);
        sViewsWithIds.put(R.id.line, 6);
        sViewsWithIds.put(R.id.protocol_layout, 7);
        sViewsWithIds.put(R.id.checked_agrement, 8);
        sViewsWithIds.put(R.id.tv_agreement, 9);
        sViewsWithIds.put(R.id.common_login_btn, 10);
        sViewsWithIds.put(R.id.tv_password_login, 11);
        sViewsWithIds.put(R.id.tv_user_register, 12);
        sViewsWithIds.put(R.id.version_login, 13);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivityPhoneLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array size, the root's slot 0 plus the 13 id slots, so it must stay one more
        // than the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ActivityPhoneLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields; the casts follow the superclass parameter order, not slot
        // order, so checkedAgrement from slot 8 comes first.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.Button) bindings[5]
            , (com.talberel.common.widget.CommonBtnView) bindings[10]
            , (com.talberel.common.widget.CommonEditView) bindings[2]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[4]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag on the root layout, then setRootTag links this binding to root so
        // a later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so an initial binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because the layout has no variables; 0x1L stands for "rebind
                // everything".
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings resets the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable fields there is nothing to react to, so every change is reported as
        // not handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions to apply, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
