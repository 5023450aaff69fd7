/*
 * Wires the mine fragment layout to the fields of FragmentMineBinding. A static table gives 21
 * view ids the slots 1 to 21. mapBindings fills a 22-slot array with the root ScrollView in slot
 * 0, and the constructor passes the views to the superclass in its parameter order. Rebinding
 * rests on one dirty-flag word guarded by the object lock: invalidateAll sets it and asks for a
 * rebind, hasPendingBindings reads it, and executeBindings clears it without writing any view
 * values.
 */
package com.talberel.minemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talberel.minemodule.R;

public class FragmentMineBindingImpl extends FragmentMineBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id needs its own slot below 22, because slot 0 stays with the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.acount_rl, 1);
        sViewsWithIds.put(R.id.account_info_ly, 2);
        sViewsWithIds.put(R.id.iv_avatar, 3);
        sViewsWithIds.put(R.id.account_name, 4);
        sViewsWithIds.put(R.id.points_click_rl, 5);
        sViewsWithIds.put(R.id.tv_points, 6);
        sViewsWithIds.put(R.id.tv_points_num, 7);
        sViewsWithIds.put(R.id.point_icon, 8);
        sViewsWithIds.put(R.id.red_pocket_click_rl, 9);
        sViewsWithIds.put(R.id.tv_cash, 10);
        sViewsWithIds.put(R.id.tv_cash_num, 11);
        sViewsWithIds.put(R.id.cash_icon, 12);
        sViewsWithIds.put(R.id.llTypeRecyclerView, 13);
        sViewsWithIds.put(R.id.top_title, 14);
        sViewsWithIds.put(R.id.top_view, 15);
        sViewsWithIds.put(R.id.item_ly_1, 16);
        sViewsWithIds.put(R.id.scan_code, 17);
        sViewsWithIds.put(R.id.authorization_card, 18);
        sViewsWithIds.put(R.id.address_manage, 19);
        sViewsWithIds.put(R.id.set_up, 20);
        sViewsWithIds.put(R.id.about, 21);
    }
    @NonNull
    public final android.widget.ScrollView mboundView0;

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the root slot plus the 21 entries in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments line up with FragmentMineBinding's constructor, whose parameters run
        // alphabetically by field. So about (slot 21) comes first, then accountInfoLy (slot 2),
        // then accountName (slot 4). A wrong slot stores the wrong view, and a wrong cast throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.talberel.common.widget.CommonItem) bindings[21]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.talberel.common.widget.CommonItem) bindings[19]
            , (com.talberel.common.widget.CommonItem) bindings[18]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (com.talberel.common.widget.CircleImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.talberel.common.widget.CommonItem) bindings[17]
            , (com.talberel.common.widget.CommonItem) bindings[20]
            , (android.widget.TextView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // The root's layout tag is cleared once the view is captured, and setRootTag then attaches
        // this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This is placed after every field is assigned, so the rebind it schedules finds them set.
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
        // With no observed fields there is nothing to rebind, so it reports every change as
        // ignored.
        return false;
    }

    @Override
    public void executeBindings() {
        // It resets the flag under the same lock that invalidateAll and hasPendingBindings take.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
