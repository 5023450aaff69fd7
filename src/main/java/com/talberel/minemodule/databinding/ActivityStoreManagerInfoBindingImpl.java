/*
 * Binds the store manager info layout. A static table gives 18 view ids the slots 1 to 18.
 * mapBindings fills a 19-slot array with the root LinearLayout in slot 0, and the second
 * constructor hands those views to the superclass in its parameter order. One dirty-flag word
 * drives rebinding: invalidateAll sets it and requests a rebind, hasPendingBindings reports it,
 * and executeBindings clears it without writing to any view.
 */
package com.talberel.minemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talberel.minemodule.R;

public class ActivityStoreManagerInfoBindingImpl extends ActivityStoreManagerInfoBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number must be unique and below the count passed to mapBindings, because slot
        // 0 belongs to the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_rl, 1);
        sViewsWithIds.put(R.id.tv_store_info, 2);
        sViewsWithIds.put(R.id.customer_code, 3);
        sViewsWithIds.put(R.id.company_name, 4);
        sViewsWithIds.put(R.id.boss_name, 5);
        sViewsWithIds.put(R.id.boss_phone, 6);
        sViewsWithIds.put(R.id.contact_address, 7);
        sViewsWithIds.put(R.id.contact_street, 8);
        sViewsWithIds.put(R.id.business_license, 9);
        sViewsWithIds.put(R.id.tv_business, 10);
        sViewsWithIds.put(R.id.iv_business, 11);
        sViewsWithIds.put(R.id.store_image, 12);
        sViewsWithIds.put(R.id.tv_store_image, 13);
        sViewsWithIds.put(R.id.iv_store1, 14);
        sViewsWithIds.put(R.id.iv_store2, 15);
        sViewsWithIds.put(R.id.iv_store3, 16);
        sViewsWithIds.put(R.id.store_type, 17);
        sViewsWithIds.put(R.id.sell_type, 18);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityStoreManagerInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is slot 0 plus the 18 mapped ids, so an id added to the table above needs this count
        // raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public ActivityStoreManagerInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order, so bindings[5]
        // (boss_name) goes first. The leading 0 means the binding tracks no observable fields.
        // Each cast must match the view type in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.talberel.common.widget.CommonItemTxt) bindings[5]
            , (com.talberel.common.widget.CommonItemTxt) bindings[6]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.talberel.common.widget.CommonItemAddress) bindings[4]
            , (com.talberel.common.widget.CommonItemTxt) bindings[7]
            , (com.talberel.common.widget.CommonItemTxt) bindings[8]
            , (com.talberel.common.widget.CommonItemTxt) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (com.talberel.common.widget.CommonItemTxt) bindings[18]
            , (android.widget.RelativeLayout) bindings[12]
            , (com.talberel.common.widget.CommonItemTxt) bindings[17]
            , (com.talberel.common.widget.CommonTitleView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared once the view is captured, and setRootTag then attaches
        // this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs last, after every view field is assigned, so the rebind it schedules sees them
        // all set.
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
        // This is true from construction until executeBindings has run.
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
        // invalidateAll and hasPendingBindings take the same lock, so reads and writes of the flag
        // never interleave.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
