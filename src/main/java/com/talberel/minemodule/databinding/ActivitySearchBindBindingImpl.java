/*
 * Fills the search-bind binding from an inflated tree. A static table gives ten view ids slots 1
 * to 10, and slot 0 is the root. The constructor casts each slot into the parent's fields in the
 * parent's parameter order, which is not the slot order. With no variables or observed fields, one
 * dirty bit just tracks whether a binding pass is pending, and executeBindings clears it.
 */
package com.talberel.minemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talberel.common.widget.CommonBtnView;
import com.talberel.common.widget.CommonTitleView;
import com.talberel.minemodule.R;

public class ActivitySearchBindBindingImpl extends ActivitySearchBindBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Null because this layout pulls in no included layouts.
        sIncludes = null;
        // The slot numbers are what the constructor indexes; for example, search_boss_view gets
        // slot 4, which is cast to SearchView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_boss_title_back, 1);
        sViewsWithIds.put(R.id.scan_boss_code, 2);
        sViewsWithIds.put(R.id.search_area, 3);
        sViewsWithIds.put(R.id.search_boss_view, 4);
        sViewsWithIds.put(R.id.tv_search_btn, 5);
        sViewsWithIds.put(R.id.rv_search_boss_info_list, 6);
        sViewsWithIds.put(R.id.no_content, 7);
        sViewsWithIds.put(R.id.search_default_show, 8);
        sViewsWithIds.put(R.id.btn_area, 9);
        sViewsWithIds.put(R.id.common_bind_btn, 10);
    }
    @NonNull
    public final RelativeLayout mboundView0;

    public ActivitySearchBindBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of 11 covers the ten id slots plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ActivitySearchBindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent constructor, so bindings[9] (btn_area) comes first
        // and bindings[10] (common_bind_btn) comes second.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[9]
            , (CommonBtnView) bindings[10]
            , (LinearLayout) bindings[7]
            , (RecyclerView) bindings[6]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[3]
            , (CommonTitleView) bindings[1]
            , (SearchView) bindings[4]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[5]
            );
        // Slot 0 is the root RelativeLayout, which is kept here because the parent declares no
        // field for it.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that looking up a binding from that view finds
        // this instance.
        setRootTag(root);
        // Marks the binding dirty and schedules its first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value 0x1 is the single flag bit; it overwrites the initial all-ones value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a pass is still pending; only executeBindings sets it back
            // to 0.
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
        // False means no observed field change calls for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound to the views, so a pass consists only of clearing the pending flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
