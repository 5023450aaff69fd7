/*
 * Builds the home screen binding from an inflated view tree. A static table maps 14 view ids to
 * slots 1 to 14, and mapBindings fills a 15-slot array with the root in slot 0. The constructor
 * casts the slots into the superclass fields in field order, which differs from slot order. The
 * layout has no variables or observed fields, so the dirty flag only toggles between pending and
 * cleared.
 */
package com.talberel.lechengyi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talberel.lechengyi.R;

// @formatter:off
public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because no included binding layouts are present.
        sIncludes = null;
        // Values are slots in the bindings array. Slot 0 is the root and has no entry, so the
        // mapped slots run from 1 to 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_home_bg_bottom, 1);
        sViewsWithIds.put(R.id.iv_home_bg, 2);
        sViewsWithIds.put(R.id.name_rl, 3);
        sViewsWithIds.put(R.id.home_company_name, 4);
        sViewsWithIds.put(R.id.home_scan_rl, 5);
        sViewsWithIds.put(R.id.iv_home_message, 6);
        sViewsWithIds.put(R.id.iv_home_scan, 7);
        sViewsWithIds.put(R.id.home_feedback_rl, 8);
        sViewsWithIds.put(R.id.iv_feedback, 9);
        sViewsWithIds.put(R.id.mRefreshLayout, 10);
        sViewsWithIds.put(R.id.app_bar, 11);
        sViewsWithIds.put(R.id.home_listTop, 12);
        sViewsWithIds.put(R.id.home_type, 13);
        sViewsWithIds.put(R.id.home_list, 14);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root plus the 14 mapped views. Mapping another view needs slot 15 and a
        // count of 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are listed in superclass parameter order, so slots jump around. The first argument
        // is bindings[11], from R.id.app_bar, and the second is bindings[4], from
        // R.id.home_company_name. If a layout type changes without its cast, construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.talberel.lechengyi.customview.ViewPagerIndicator) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[3]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The tag only let mapBindings find the root, so it is cleared here.
        this.rootLayout.setTag(null);
        // Stores the binding on the root so a later bind on that view returns this instance.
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
            // Any nonzero value means pending, including the all-ones start value.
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
        // Nothing is applied to views; clearing the flag makes hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
// @formatter:on
