/*
 * Ties the manual device-entry layout to typed view fields. The static table assigns four view ids
 * to slots 1 to 4 of the array that mapBindings fills, and slot 0 holds the root LinearLayout. The
 * second constructor casts each slot to its widget type and hands it to the superclass
 * constructor. No variables are declared, so a rebind only clears the dirty flag.
 */
package com.talberel.scanmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talberel.scanmodule.R;

public class ActivityManualAddDeviceBindingImpl extends ActivityManualAddDeviceBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is a slot index. For example, R.id.device_sn goes to slot 2, which the
        // constructor casts to EditText. Every index must stay below the count 5 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scan_manual_title_for_back, 1);
        sViewsWithIds.put(R.id.device_sn, 2);
        sViewsWithIds.put(R.id.sn_del, 3);
        sViewsWithIds.put(R.id.common_next_btn, 4);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityManualAddDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of five slots is the root plus the four ids above, so it must grow when an id
        // is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivityManualAddDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable object is watched, which is why
        // onFieldChange returns false. A cast throws ClassCastException if the layout changes a
        // view's type.
        super(bindingComponent, root, 0
            , (com.talberel.common.widget.CommonBtnView) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (com.talberel.common.widget.CommonTitleView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag, then setRootTag stores this binding on the root so it can
        // be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single flag bit under the lock, then asks ViewDataBinding to schedule a rebind,
     * which ends in executeBindings clearing it. hasPendingBindings reports true until then.
     */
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

    /**
     * No variables exist here, so nothing is stored and any id is reported as set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no bound expressions, so the only work is resetting the flag that invalidateAll
     * set.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
