/*
 * Fills the settings binding from an inflated tree. A static table gives five view ids slots 1 to
 * 5, and slot 0 is the root RelativeLayout. The constructor casts each slot into the parent's
 * fields. With no variables or observed fields, a single dirty bit tracks whether a binding pass
 * is pending, and executeBindings only clears it.
 */
package com.talberel.minemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talberel.common.widget.CommonItemTxt;
import com.talberel.common.widget.CommonTitleView;
import com.talberel.minemodule.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Null because this layout includes no other layouts.
        sIncludes = null;
        // Each slot must match the index cast in the constructor; for example, log_out gets slot
        // 5, which is cast to TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_rl, 1);
        sViewsWithIds.put(R.id.reset_password, 2);
        sViewsWithIds.put(R.id.delete_account, 3);
        sViewsWithIds.put(R.id.permission_manage, 4);
        sViewsWithIds.put(R.id.log_out, 5);
    }
    @NonNull
    public final RelativeLayout mboundView0;

    public ActivitySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of 6 holds the five id slots plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's order differs from the slot order, so delete_account (slot 3) is passed
        // first and title_rl (slot 1) last.
        super(bindingComponent, root, 0
            , (CommonItemTxt) bindings[3]
            , (TextView) bindings[5]
            , (CommonItemTxt) bindings[4]
            , (CommonItemTxt) bindings[2]
            , (CommonTitleView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Slot 0 is the root, and this class keeps it because the parent has no field for it.
        this.mboundView0.setTag(null);
        // Lets a later binding lookup on the root view return this instance.
        setRootTag(root);
        // Starts with the dirty bit set so that one pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writing 0x1 replaces the all-ones field initializer with the single bit this
                // layout uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This reports true until executeBindings has run at least once after the last
            // invalidateAll.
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
        // With no observed fields, a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No data reaches the views, so the pass amounts to resetting the flag under the same
            // lock used by invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
