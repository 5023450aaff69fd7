/*
 * Maps the scan screen's seven views into typed fields. The static table gives each id a slot from
 * 1 to 7 in the mapBindings array, and slot 0 is the root RelativeLayout. The constructor reorders
 * the slots into the superclass's alphabetical parameters. No variables or observables are bound,
 * so rebinding only clears a single dirty bit.
 */
package com.talberel.scanmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talberel.scanmodule.R;

public class ScanActivityScanBindingImpl extends ScanActivityScanBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers: surfaceView 1, viewfinderView 2, nav_back 3, scan_title 4, iv_ablum 5,
        // ivLight 6, manual_add 7. Each must stay below the count 8.
        sViewsWithIds.put(R.id.surfaceView, 1);
        sViewsWithIds.put(R.id.viewfinderView, 2);
        sViewsWithIds.put(R.id.nav_back, 3);
        sViewsWithIds.put(R.id.scan_title, 4);
        sViewsWithIds.put(R.id.iv_ablum, 5);
        sViewsWithIds.put(R.id.ivLight, 6);
        sViewsWithIds.put(R.id.manual_add, 7);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ScanActivityScanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots means the root plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ScanActivityScanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, ivAblum reads slot 5 and surfaceView reads slot 1. The casts throw
        // ClassCastException if the layout changes a view's type.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.SurfaceView) bindings[1]
            , (com.king.zxing.ViewfinderView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag and then attaches this binding to the root through setRootTag.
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
