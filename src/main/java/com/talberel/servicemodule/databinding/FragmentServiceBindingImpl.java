/*
 * Concrete binding for fragment_service that locates the title bar and three service items by id
 * and keeps one dirty flag. mapBindings fills a five-slot array from the root. The second
 * constructor casts those slots into the base fields and then requests a rebind. The layout
 * declares no variables or observed fields, so executeBindings only clears the flag.
 */
package com.talberel.servicemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talberel.servicemodule.R;

public class FragmentServiceBindingImpl extends FragmentServiceBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slots are 1 title, 2 goods, 3 question and 4 online, with slot 0 left for the root.
        sViewsWithIds.put(R.id.service_title_for_back, 1);
        sViewsWithIds.put(R.id.service_item_goods, 2);
        sViewsWithIds.put(R.id.service_item_question, 3);
        sViewsWithIds.put(R.id.service_item_online, 4);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public FragmentServiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count: the root plus the four ids above. Adding an id needs both a new put
        // and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FragmentServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 (online) is passed before slot 3 (question) to match the base constructor's
        // parameter order.
        super(bindingComponent, root, 0
            , (com.talberel.servicemodule.widget.CommonServiceView) bindings[2]
            , (com.talberel.servicemodule.widget.CommonServiceView) bindings[4]
            , (com.talberel.servicemodule.widget.CommonServiceView) bindings[3]
            , (com.talberel.common.widget.CommonTitleView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags locks on this instance, so invalidation and
        // execution see a consistent value.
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
