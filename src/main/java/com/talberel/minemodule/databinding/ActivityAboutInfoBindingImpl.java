/*
 * Concrete binding for activity_about_info that finds the layout's views by id and keeps a dirty
 * flag for the rebind cycle. The two-argument constructor walks the view tree into a ten-slot
 * array, with slot 0 holding the root RelativeLayout and slots 1 to 9 the views listed in
 * sViewsWithIds. The three-argument constructor casts those slots into the parent's fields. The
 * layout has no variables or observed fields, so a rebind only clears mDirtyFlags.
 */
package com.talberel.minemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talberel.minemodule.R;

public class ActivityAboutInfoBindingImpl extends ActivityAboutInfoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; for example R.id.check_update goes
        // to slot 3, which the constructor casts to CommonItemTxt and passes as checkUpdate.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_rl, 1);
        sViewsWithIds.put(R.id.iv_about_icon, 2);
        sViewsWithIds.put(R.id.check_update, 3);
        sViewsWithIds.put(R.id.privary_policy, 4);
        sViewsWithIds.put(R.id.terms_service, 5);
        sViewsWithIds.put(R.id.open_file_service, 6);
        sViewsWithIds.put(R.id.hot_line, 7);
        sViewsWithIds.put(R.id.setting_app_code, 8);
        sViewsWithIds.put(R.id.copy_right, 9);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivityAboutInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 covers slot 0 for the root plus the nine ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityAboutInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.talberel.common.widget.CommonItemTxt) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (com.talberel.common.widget.CommonItemTxt) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (com.talberel.common.widget.CommonItemTxt) bindings[6]
            , (com.talberel.common.widget.CommonItemTxt) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (com.talberel.common.widget.CommonItemTxt) bindings[5]
            , (com.talberel.common.widget.CommonTitleView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag ties this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every bit of mDirtyFlags, narrowing it to a
        // single bit and scheduling the first rebind once all fields are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings report true until executeBindings
                // runs.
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
            // No variable ids exist for this layout, so any id is reported as set and nothing is
            // stored.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Taking the lock keeps this write ordered with invalidateAll and hasPendingBindings
            // on other threads.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
