/*
 * Resolves the views of the protocol layout into the parent's fields, using a static id-to-slot
 * table and a single mapBindings pass over the root. After construction the binding keeps one
 * dirty flag: invalidateAll sets it under the object's lock and asks for a rebind, and
 * executeBindings clears it. It has no variables or observed fields, so there is nothing else to
 * update.
 */
package com.talberel.minemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talberel.minemodule.R;

public class ActivityProtocolBindingImpl extends ActivityProtocolBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The title takes slot 1 and the five rows take slots 2 to 6; slot 0 is kept for the root,
        // which makes the 7 passed to mapBindings.
        sViewsWithIds.put(R.id.protocol_title, 1);
        sViewsWithIds.put(R.id.protocol_summary, 2);
        sViewsWithIds.put(R.id.protocol_personal_info, 3);
        sViewsWithIds.put(R.id.protocol_third_list, 4);
        sViewsWithIds.put(R.id.protocol_permission, 5);
        sViewsWithIds.put(R.id.protocol_policy, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityProtocolBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityProtocolBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to fit the parent's alphabetical parameters: bindings[5], the
        // protocol_permission slot, goes first as protocolPermission, and bindings[1], the title,
        // goes last.
        super(bindingComponent, root, 0
            , (com.talberel.common.widget.CommonItemTxt) bindings[5]
            , (com.talberel.common.widget.CommonItemTxt) bindings[3]
            , (com.talberel.common.widget.CommonItemTxt) bindings[6]
            , (com.talberel.common.widget.CommonItemTxt) bindings[2]
            , (com.talberel.common.widget.CommonItemTxt) bindings[4]
            , (com.talberel.common.widget.CommonTitleView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
        // No variable fields exist, so the value is discarded and true is returned for any id.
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
