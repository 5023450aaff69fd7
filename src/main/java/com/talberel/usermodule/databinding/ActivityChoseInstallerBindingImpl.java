/*
 * Locates the views of activity_chose_installer once, hands them to the abstract parent, and
 * tracks in a dirty-flag word whether a rebind is pending. Construction runs mapBindings over
 * sViewsWithIds, then the parent constructor, setRootTag and invalidateAll. With no variables or
 * observed fields, executeBindings only clears the flags and changes no view.
 */
package com.talberel.usermodule.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talberel.usermodule.R;

public class ActivityChoseInstallerBindingImpl extends ActivityChoseInstallerBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the bindings array. Slot 0 is the root layout, so the ids use 1 to
   * 18 and the array holds 19 entries.
   */
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.role_title_for_back, 1);
    sViewsWithIds.put(R.id.scroll_view, 2);
    sViewsWithIds.put(R.id.installer_info, 3);
    sViewsWithIds.put(R.id.installer_name, 4);
    sViewsWithIds.put(R.id.work_type_view, 5);
    sViewsWithIds.put(R.id.tv_work_type, 6);
    sViewsWithIds.put(R.id.work_type_recycler_view, 7);
    sViewsWithIds.put(R.id.mWorkAreaLayout, 8);
    sViewsWithIds.put(R.id.tv_work_sope, 9);
    sViewsWithIds.put(R.id.add_work_area, 10);
    sViewsWithIds.put(R.id.work_scope_recycler_view, 11);
    sViewsWithIds.put(R.id.installer_pic_rl, 12);
    sViewsWithIds.put(R.id.title_installer_iv, 13);
    sViewsWithIds.put(R.id.iv_installer, 14);
    sViewsWithIds.put(R.id.iv_installer_close, 15);
    sViewsWithIds.put(R.id.scan_bind, 16);
    sViewsWithIds.put(R.id.item_scan, 17);
    sViewsWithIds.put(R.id.common_register_btn, 18);
  }
  // views
  @NonNull
  public final RelativeLayout rootLayout;

  public ActivityChoseInstallerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the tree under root once and fills the 19-slot array that the next
    // constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  public ActivityChoseInstallerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot numbers come from sViewsWithIds, while argument order comes from the parent. For
    // example, addWorkArea is the first argument but reads bindings[10], since add_work_area maps
    // to 10. If a view's type changes in the layout, its cast throws ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[10]
        , (com.talberel.common.widget.CommonBtnView) bindings[18]
        , (android.widget.RelativeLayout) bindings[3]
        , (com.talberel.common.widget.CommonEditTextView) bindings[4]
        , (android.widget.RelativeLayout) bindings[12]
        , (com.talberel.common.widget.CommonItemTxt) bindings[17]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.LinearLayout) bindings[8]
        , (com.talberel.common.widget.CommonTitleView) bindings[1]
        , (android.widget.RelativeLayout) bindings[16]
        , (android.widget.ScrollView) bindings[2]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (android.widget.RelativeLayout) bindings[5]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // Clears the tag the root carried for mapping; setRootTag then stores this binding on root so
    // it can be found from the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Bit 0 is the only dirty flag. The lock is shared with hasPendingBindings and
    // executeBindings, and the rebind is requested outside it.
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
    // Reports any id as set and stores nothing, since this class has no variable fields.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing the flags is all the work, so hasPendingBindings returns false until invalidateAll
    // sets bit 0 again. Before the constructor's invalidateAll runs, the field holds all 64 bits
    // set.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
