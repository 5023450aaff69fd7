/*
 * Builds the web page binding from an inflated view tree. mapBindings fills three slots, with the
 * root in slot 0 and the title and web view in slots 1 and 2 through the static id table. The
 * constructor passes the two mapped views to the superclass in field order and keeps the root
 * itself. With no variables or observed fields, the dirty flag only tracks a pending rebind.
 */
package com.talberel.lechengyi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talberel.lechengyi.R;

// @formatter:off
public class CommonWebActivityBindingImpl extends CommonWebActivityBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because no included binding layouts are present.
        sIncludes = null;
        // Slots start at 1 because slot 0 is the root, which needs no id entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.web_title_for_back, 1);
        sViewsWithIds.put(R.id.common_web_view, 2);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public CommonWebActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root, the title in slot 1 and the web view in slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public CommonWebActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The web view from slot 2 comes before the title from slot 1, matching the superclass
        // parameter order. Swapping them would throw ClassCastException.
        super(bindingComponent, root, 0
            , (com.talberel.lechengyi.utils.webview.CommonWebView) bindings[2]
            , (com.talberel.common.widget.CommonTitleView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The tag only served the lookup in mapBindings, so it is cleared here.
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
            // Nonzero means pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing the value.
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
            // Nothing is applied to views; only the pending state is reset.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
// @formatter:on
