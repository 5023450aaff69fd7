/*
 * Binds the second step of changing the phone number. It finds the new phone field, the code
 * field, the countdown button and the confirm button by id and hands them to the base class, which
 * holds them as fields. The layout has no variables or observables, so a bind pass changes no view
 * and only clears the dirty flag. The constructor's steps must stay in order: the view walk fills
 * the slot array, the super call takes slots 1 to 4, the root takes slot 0, and invalidateAll
 * schedules the first pass.
 */
package com.talberel.minemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talberel.minemodule.R;

/**
 * Binding with no variables; it resolves the new phone field, the code field, the countdown button
 * and the confirm button plus the root.
 */
public class ActivityChangePhoneAddressSecondBindingImpl extends ActivityChangePhoneAddressSecondBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags, so there are no nested bindings to map.
        sIncludes = null;
        // Slots 1 to 4 go to the views; slot 0 is the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.new_phone_address, 1);
        sViewsWithIds.put(R.id.et_item_code, 2);
        sViewsWithIds.put(R.id.countdown, 3);
        sViewsWithIds.put(R.id.common_next_btn, 4);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityChangePhoneAddressSecondBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, for the root plus the four ids in sViewsWithIds. mapBindings walks the view
        // tree and puts each view whose id matches into its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * The casts would not catch slots 1 and 2 being swapped, because both are MaterialEditText.
     * The code field and the new phone field would just trade places.
     */
    public ActivityChangePhoneAddressSecondBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field order: common_next_btn (slot 4) first, new_phone_address (slot 1) last. The two
        // MaterialEditText slots are 2 (code) and 1 (new phone).
        super(bindingComponent, root, 0
            , (com.talberel.common.widget.CommonBtnView) bindings[4]
            , (android.widget.Button) bindings[3]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[2]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the marker tag that the layout put on the root, once mapBindings has read it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so that it can later be found again from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag field's initializer sets all ones, and it runs only after super()
                // returns. This call then narrows the field to the single bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until the first executeBindings clears the flag.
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
        // No observable is watched, since the local field count is 0, so no change can ask for a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to write into the views, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
