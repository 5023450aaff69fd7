/*
 * Builds the concrete binding for activity_history_item_detail. It finds the tagged views once,
 * hands them to the parent's fields, and keeps a single dirty flag that drives the rebind cycle.
 * No variables or observed fields are handled, so setVariable and onFieldChange change nothing and
 * executeBindings only clears the flag. The flag is read and written under the instance lock, and
 * invalidateAll sets it and asks the framework to schedule executeBindings.
 */
package com.talberel.minemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talberel.minemodule.R;

public class ActivityHistoryItemDetailBindingImpl extends ActivityHistoryItemDetailBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, using slots 1 to 9; slot 0 is kept
        // for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_rl, 1);
        sViewsWithIds.put(R.id.scan_date, 2);
        sViewsWithIds.put(R.id.device_sn, 3);
        sViewsWithIds.put(R.id.device_model, 4);
        sViewsWithIds.put(R.id.device_price, 5);
        sViewsWithIds.put(R.id.device_state, 6);
        sViewsWithIds.put(R.id.null_reason, 7);
        sViewsWithIds.put(R.id.online_date, 8);
        sViewsWithIds.put(R.id.online_area, 9);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityHistoryItemDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings searches root for the ids above and returns 10 slots: one for the root and
        // one for each of the nine mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityHistoryItemDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order. For example,
        // deviceModel comes from slot 4 because device_model was put at 4, and titleRl comes from
        // slot 1. Any change to the id map must be mirrored here.
        super(bindingComponent, root, 0
            , (com.talberel.common.widget.CommonItemTxt) bindings[4]
            , (com.talberel.common.widget.CommonItemTxt) bindings[5]
            , (com.talberel.common.widget.CommonItemTxt) bindings[3]
            , (com.talberel.common.widget.CommonItemTxt) bindings[6]
            , (com.talberel.common.widget.CommonItemTxt) bindings[7]
            , (com.talberel.common.widget.CommonItemTxt) bindings[9]
            , (com.talberel.common.widget.CommonItemTxt) bindings[8]
            , (com.talberel.common.widget.CommonItemTxt) bindings[2]
            , (com.talberel.common.widget.CommonTitleView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's own tag is cleared, and then setRootTag records this binding on root so it
        // can be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag so the first pass is pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier bits with the one bit this class uses; requestRebind is
                // called after the lock is released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The binding counts as pending while any bit is set, and only executeBindings or a
            // new invalidateAll changes that.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any variableId and value, but stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting to zero is the whole pass, and no view is written. After this,
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
