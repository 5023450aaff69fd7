/*
 * Concrete binding for activity_boss_info that maps the layout's views into a six-slot array and
 * tracks pending rebinds with mDirtyFlags. Slot 0 is the root RelativeLayout and slots 1 to 5 come
 * from sViewsWithIds. The three-argument constructor casts them and hands them to the parent. With
 * no variables or observed fields, executeBindings only clears the flag.
 */
package com.talberel.minemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talberel.minemodule.R;

public class ActivityBossInfoBindingImpl extends ActivityBossInfoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers tie ids to constructor casts; for instance R.id.unbind_btn maps to 5, and
        // bindings[5] becomes unbindBtn as a TextView.
        sViewsWithIds.put(R.id.title_rl, 1);
        sViewsWithIds.put(R.id.bind_boss_name, 2);
        sViewsWithIds.put(R.id.bind_boss_phone, 3);
        sViewsWithIds.put(R.id.bind_boss_time, 4);
        sViewsWithIds.put(R.id.unbind_btn, 5);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivityBossInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots hold the root at 0 and the five ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityBossInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.talberel.common.widget.CommonHighItemTxt) bindings[2]
            , (com.talberel.common.widget.CommonHighItemTxt) bindings[3]
            , (com.talberel.common.widget.CommonHighItemTxt) bindings[4]
            , (com.talberel.common.widget.CommonTitleView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so the flag set by the field initializer is narrowed to one bit and a rebind
        // is scheduled only once all fields are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The lock is held only for the flag write; scheduling the rebind happens after it is
        // released.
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
        // Every variable id is accepted and ignored, since this layout declares none.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered; the parent was given a local
        // field count of 0.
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
