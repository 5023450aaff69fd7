/*
 * Fills the password login binding from the inflated layout. mapBindings places the root and
 * thirteen id-mapped views into a fourteen-slot array. The constructor casts each slot, passes it
 * to ActivityPasswordLoginBinding, and then tags the root view with this binding. The rebind cycle
 * keeps one dirty flag, which executeBindings only clears, because no variable or observable field
 * drives a view.
 */
package com.talberel.usermodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talberel.common.widget.CommonBtnView;
import com.talberel.common.widget.CommonEditView;
import com.talberel.usermodule.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ActivityPasswordLoginBindingImpl extends ActivityPasswordLoginBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 13 follow the order of these puts, and slot 0 is the root. A new view needs a
        // new id here, a larger array size and a matching cast below.
        sViewsWithIds.put(R.id.immersive_view, 1);
        sViewsWithIds.put(R.id.scrollview, 2);
        sViewsWithIds.put(R.id.common_phone_edit, 3);
        sViewsWithIds.put(R.id.et_password, 4);
        sViewsWithIds.put(R.id.iv_visible, 5);
        sViewsWithIds.put(R.id.protocol_layout, 6);
        sViewsWithIds.put(R.id.checked_agrement, 7);
        sViewsWithIds.put(R.id.tv_agreement, 8);
        sViewsWithIds.put(R.id.common_login_btn, 9);
        sViewsWithIds.put(R.id.tv_code_login, 10);
        sViewsWithIds.put(R.id.tv_foget_password, 11);
        sViewsWithIds.put(R.id.tv_user_register, 12);
        sViewsWithIds.put(R.id.version_login, 13);
    }

    public ActivityPasswordLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size is 14: thirteen mapped views plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ActivityPasswordLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, which is alphabetical by field name,
        // not the slot order. For example, checkedAgrement comes first and reads slot 7, and root
        // reads slot 0.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[7]
            , (CommonBtnView) bindings[9]
            , (CommonEditView) bindings[3]
            , (MaterialEditText) bindings[4]
            , (View) bindings[1]
            , (ImageView) bindings[5]
            , (RelativeLayout) bindings[6]
            , (LinearLayout) bindings[0]
            , (ScrollView) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            );
        // this.root is the inherited LinearLayout field. The bare root on the next line is the
        // constructor parameter, which shadows that field.
        this.root.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones value becomes 1 and a first bind is
        // requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit ever set.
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
        // Accepts any id without keeping the value, so setting a variable never marks the binding
        // dirty.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, because the local field count passed up is 0.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views, so clearing the flag is all the bind does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
