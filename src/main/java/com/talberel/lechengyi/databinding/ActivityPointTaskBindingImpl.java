/*
 * Connects an inflated point-task layout to typed view fields. A static table maps view ids to
 * slot numbers, mapBindings fills a 19-slot array from the view tree, and the constructor casts
 * each slot into the superclass fields, keeping the two outer layouts itself. The layout has no
 * variables or observed fields, so the dirty flag only records whether a rebind is pending:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package com.talberel.lechengyi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talberel.lechengyi.R;

// @formatter:off
public class ActivityPointTaskBindingImpl extends ActivityPointTaskBinding {

    /**
     * Null because this layout pulls in no included binding layouts, so mapBindings has no nested
     * bindings to build.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Values are slots in the bindings array, not view ids. Slots 0 and 1 go to the root and
        // container layouts, which have no entry here, so the mapped slots run from 2 to 18.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.point_ly, 2);
        sViewsWithIds.put(R.id.ll_top, 3);
        sViewsWithIds.put(R.id.point_title_for_back, 4);
        sViewsWithIds.put(R.id.scroll_view, 5);
        sViewsWithIds.put(R.id.app_bar, 6);
        sViewsWithIds.put(R.id.point_listTop, 7);
        sViewsWithIds.put(R.id.point_mine, 8);
        sViewsWithIds.put(R.id.tv_usable_point, 9);
        sViewsWithIds.put(R.id.tv_point_number, 10);
        sViewsWithIds.put(R.id.tv_point_detail, 11);
        sViewsWithIds.put(R.id.cl_do_task, 12);
        sViewsWithIds.put(R.id.tv_do_task, 13);
        sViewsWithIds.put(R.id.rv_do_task, 14);
        sViewsWithIds.put(R.id.tv_more, 15);
        sViewsWithIds.put(R.id.product_type, 16);
        sViewsWithIds.put(R.id.rv_point_shop, 17);
        sViewsWithIds.put(R.id.no_content, 18);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    /**
     * Slot 1 of the bindings array; like rootLayout it is found without an entry in sViewsWithIds.
     */
    @NonNull
    public final android.widget.LinearLayout containerLayout;

    public ActivityPointTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the slot count: slots 0 and 1 plus the 17 mapped slots 2 to 18. Mapping one more
        // view needs a new slot number and a count of 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public ActivityPointTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing is observed. Each cast reads the slot its id got
        // above: R.id.app_bar maps to 6, so bindings[6] becomes the AppBarLayout. If a view's type
        // changes in the layout but its cast does not, construction throws ClassCastException
        // here.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.talberel.common.widget.CommonTitleView) bindings[4]
            , (com.talberel.lechengyi.customview.ProductTypeIndicate) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            );
        // The tag was only needed so mapBindings could find this view, so it is cleared once the
        // field is set.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        // Stores this binding on the root view so a later bind call on the same view returns it
        // instead of building another.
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
            // Any nonzero value counts as pending, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing the value or touching the dirty flag.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No view receives a value; the pass only clears the flag, after which hasPendingBindings
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
// @formatter:on
