/*
 * Builds the X5 web page binding from an inflated view tree. mapBindings fills three slots: the
 * root in slot 0, and the title and X5 web view in slots 1 and 2 through the static id table. The
 * constructor passes the two mapped views to the superclass in field order and keeps the root as
 * its own field. No variables or observed fields exist, so the dirty flag only marks whether a
 * rebind is pending.
 */
package com.talberel.lechengyi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talberel.lechengyi.R;

// @formatter:off
public class CommonX5WebActivityBindingImpl extends CommonX5WebActivityBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes no other binding layouts.
        sIncludes = null;
        // Slot numbers begin at 1 because slot 0 holds the root, which has no entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.x5web_title_for_back, 1);
        sViewsWithIds.put(R.id.common_x5_web_view, 2);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public CommonX5WebActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root, the title in slot 1 and the X5 web view in slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public CommonX5WebActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed before slot 1 to match the superclass parameter order. A swap or a
        // changed view type throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.talberel.lechengyi.utils.x5WebView.CommonX5WebView) bindings[2]
            , (com.talberel.common.widget.CommonTitleView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The tag was only needed by mapBindings, so it is cleared once the root is held.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0 and schedules the first executeBindings.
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
            // Nonzero means pending, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing.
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
            // The pass applies nothing to views and only resets the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
// @formatter:on
