/*
 * Builds the concrete binding for activity_person_info. It resolves the thirteen named views in
 * one walk of the root, passes them to the parent constructor, and keeps the root LinearLayout in
 * its own field. One dirty flag, guarded by the instance lock, drives the rebind cycle. Because no
 * variables or observed fields are handled, executeBindings only clears that flag, and setVariable
 * and onFieldChange change nothing.
 */
package com.talberel.minemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talberel.minemodule.R;

public class ActivityPersonInfoBindingImpl extends ActivityPersonInfoBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the thirteen ids to slots 1 to 13, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_rl, 1);
        sViewsWithIds.put(R.id.customer_name, 2);
        sViewsWithIds.put(R.id.customer_account, 3);
        sViewsWithIds.put(R.id.service_location, 4);
        sViewsWithIds.put(R.id.store_manager_info, 5);
        sViewsWithIds.put(R.id.have_shop, 6);
        sViewsWithIds.put(R.id.shop_switch, 7);
        sViewsWithIds.put(R.id.line, 8);
        sViewsWithIds.put(R.id.shop_name, 9);
        sViewsWithIds.put(R.id.category, 10);
        sViewsWithIds.put(R.id.installation_experience, 11);
        sViewsWithIds.put(R.id.my_first_level, 12);
        sViewsWithIds.put(R.id.my_invitation_code, 13);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityPersonInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 14 is the root plus the thirteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ActivityPersonInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's alphabetical parameter order, so the indexes jump
        // around: category is slot 10, customerAccount is 3, customerName is 2, haveShop is 6, and
        // titleRl comes last from slot 1. If the id map changes but these do not, a cast fails or
        // a field gets the wrong view.
        super(bindingComponent, root, 0
            , (com.talberel.common.widget.CommonItemTxt) bindings[10]
            , (com.talberel.common.widget.CommonItemTxt) bindings[3]
            , (com.talberel.common.widget.CommonItemTxt) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (com.talberel.common.widget.CommonItemTxt) bindings[11]
            , (android.view.View) bindings[8]
            , (com.talberel.common.widget.CommonItemTxt) bindings[12]
            , (com.talberel.common.widget.CommonItemTxt) bindings[13]
            , (com.talberel.common.widget.CommonItemTxt) bindings[4]
            , (com.talberel.common.widget.CommonItemTxt) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (com.talberel.common.widget.CommonItemTxt) bindings[5]
            , (com.talberel.common.widget.CommonTitleView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, and then setRootTag records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag so a first pass is pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses the single bit this class tracks, and requestRebind is called outside the
                // lock.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any nonzero flag counts as pending work.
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
        // There are no observed fields, so this always returns false.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The pass only zeroes the flag, and no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
