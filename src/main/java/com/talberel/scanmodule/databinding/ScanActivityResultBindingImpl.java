/*
 * Connects the result screen's eight views to typed fields. The static table gives each view id a
 * slot from 1 to 8 in the array that mapBindings fills, and slot 0 is the root LinearLayout. The
 * constructor casts the slots and passes them in the superclass's alphabetical parameter order,
 * not in slot order. The screen has no variables or observable fields, so the rebind cycle only
 * sets and clears one dirty bit.
 */
package com.talberel.scanmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talberel.scanmodule.R;

public class ScanActivityResultBindingImpl extends ScanActivityResultBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers: title_rl 1, iv_scan_show 2, scan_result_txt 3, tag1 4, scan_name 5, tag2
        // 6, bind_date 7, confirm_btn 8. Each must stay below the count 9 used by mapBindings.
        sViewsWithIds.put(R.id.title_rl, 1);
        sViewsWithIds.put(R.id.iv_scan_show, 2);
        sViewsWithIds.put(R.id.scan_result_txt, 3);
        sViewsWithIds.put(R.id.tag1, 4);
        sViewsWithIds.put(R.id.scan_name, 5);
        sViewsWithIds.put(R.id.tag2, 6);
        sViewsWithIds.put(R.id.bind_date, 7);
        sViewsWithIds.put(R.id.confirm_btn, 8);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ScanActivityResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots means the root plus the eight ids; adding an id requires raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ScanActivityResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, bindDate comes first in the parameter list but reads slot 7, and confirmBtn
        // reads slot 8. A swapped index would cast the wrong view or throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (com.talberel.common.widget.CommonTitleView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag, then setRootTag stores this binding on the root so it can be
        // found from the view.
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
