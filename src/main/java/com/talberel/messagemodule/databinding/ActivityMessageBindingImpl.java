/*
 * Builds the message list binding from an inflated root. mapBindings fills a nine-slot array, with
 * slot 0 holding the root LinearLayout and slots 1 to 8 holding the views whose ids are in
 * sViewsWithIds. The second constructor casts the slots into ActivityMessageBinding's alphabetical
 * parameter order. With no variables or expressions, the dirty flag only records that a rebind is
 * pending, and executeBindings clears it.
 */
package com.talberel.messagemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talberel.messagemodule.R;

public class ActivityMessageBindingImpl extends ActivityMessageBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the order of the ids in the layout. The casts in the second
        // constructor index the same slots, so an id added or moved here needs its cast changed
        // too.
        sViewsWithIds.put(R.id.ll_title, 1);
        sViewsWithIds.put(R.id.notice_tip_ll, 2);
        sViewsWithIds.put(R.id.open_notice_btn, 3);
        sViewsWithIds.put(R.id.close_notice_btn, 4);
        sViewsWithIds.put(R.id.mRefreshLayout, 5);
        sViewsWithIds.put(R.id.ll_list, 6);
        sViewsWithIds.put(R.id.message_list, 7);
        sViewsWithIds.put(R.id.no_message, 8);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size: slot 0 for the root plus the eight ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ActivityMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the reordering: closeNoticeBtn is the first parameter but comes from slot 4,
        // and llTitle is third but comes from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (com.talberel.common.widget.CommonTitleView) bindings[1]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout/activity_message_0 tag once it has been matched; setRootTag
        // then keeps this binding on the root for DataBindingUtil.getBinding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag, so the first executeBindings pass is pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit, meaning that everything needs rebinding.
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
        // No variables are declared, so setVariable accepts any id, stores nothing, and returns
        // true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a change never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, and afterwards hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
