/*
 * Finds the 30 id-bearing views of activity_chose_retailer plus the root in one pass, passes them
 * to the abstract parent, and keeps a dirty-flag word for pending rebinds. Construction runs
 * mapBindings, then the parent constructor, setRootTag and invalidateAll in that order. Since
 * nothing is bound or observed, executeBindings does no more than reset the flags.
 */
package com.talberel.usermodule.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talberel.usermodule.R;

public class ActivityChoseRetailerBindingImpl extends ActivityChoseRetailerBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Assigns each view id a slot from 1 to 30; slot 0 holds the root, which is why mapBindings
   * below is asked for 31 entries.
   */
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.role_title_for_back, 1);
    sViewsWithIds.put(R.id.company_info, 2);
    sViewsWithIds.put(R.id.title_company, 3);
    sViewsWithIds.put(R.id.retailer_company_name, 4);
    sViewsWithIds.put(R.id.retailer_boss_name, 5);
    sViewsWithIds.put(R.id.retailer_boss_phone, 6);
    sViewsWithIds.put(R.id.retailer_company_address, 7);
    sViewsWithIds.put(R.id.retailer_company_street, 8);
    sViewsWithIds.put(R.id.title_company_iv, 9);
    sViewsWithIds.put(R.id.iv_business, 10);
    sViewsWithIds.put(R.id.iv_business_close, 11);
    sViewsWithIds.put(R.id.store_area, 12);
    sViewsWithIds.put(R.id.tv_store_image, 13);
    sViewsWithIds.put(R.id.iv_store1, 14);
    sViewsWithIds.put(R.id.tv_store1, 15);
    sViewsWithIds.put(R.id.iv_store1_close, 16);
    sViewsWithIds.put(R.id.iv_store2, 17);
    sViewsWithIds.put(R.id.tv_store2, 18);
    sViewsWithIds.put(R.id.iv_store2_close, 19);
    sViewsWithIds.put(R.id.iv_store3, 20);
    sViewsWithIds.put(R.id.tv_store3, 21);
    sViewsWithIds.put(R.id.iv_store3_close, 22);
    sViewsWithIds.put(R.id.store_type, 23);
    sViewsWithIds.put(R.id.tv_store_type, 24);
    sViewsWithIds.put(R.id.store_type_recycler_view, 25);
    sViewsWithIds.put(R.id.tv_sell_type, 26);
    sViewsWithIds.put(R.id.sell_type_recycler_view, 27);
    sViewsWithIds.put(R.id.scan_bind, 28);
    sViewsWithIds.put(R.id.item_scan, 29);
    sViewsWithIds.put(R.id.common_register_btn, 30);
  }
  // views
  @NonNull
  public final RelativeLayout rootLayout;

  public ActivityChoseRetailerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the tree under root once and returns the 31-slot array that the next
    // constructor unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
  }
  public ActivityChoseRetailerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots follow sViewsWithIds, while argument order follows the parent. For example,
    // ivStore2Close is the eighth argument but reads bindings[19], because iv_store2_close maps to
    // 19. A view whose type changes in the layout makes its cast throw ClassCastException.
    super(bindingComponent, root, 0
        , (com.talberel.common.widget.CommonBtnView) bindings[30]
        , (android.widget.RelativeLayout) bindings[2]
        , (com.talberel.common.widget.CommonItemTxt) bindings[29]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.ImageView) bindings[22]
        , (com.talberel.common.widget.CommonEditTextView) bindings[5]
        , (com.talberel.common.widget.CommonEditTextView) bindings[6]
        , (com.talberel.common.widget.CommonItemTxt) bindings[7]
        , (com.talberel.common.widget.CommonEditTextView) bindings[4]
        , (com.talberel.common.widget.CommonEditTextView) bindings[8]
        , (com.talberel.common.widget.CommonTitleView) bindings[1]
        , (android.widget.RelativeLayout) bindings[28]
        , (androidx.recyclerview.widget.RecyclerView) bindings[27]
        , (android.widget.RelativeLayout) bindings[12]
        , (android.widget.RelativeLayout) bindings[23]
        , (androidx.recyclerview.widget.RecyclerView) bindings[25]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[24]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // Drops the tag used to find the root during mapping, after which setRootTag records this
    // binding on root for later lookup from the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Only bit 0 is used as a dirty flag. The same lock guards hasPendingBindings and
    // executeBindings, and requestRebind runs after the lock is released.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero value counts as pending, including the all-ones starting value the field holds
      // until the constructor's invalidateAll sets 0x1.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts every id and keeps nothing, as this class holds no variable fields.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Resetting the flags to 0 is its whole work, so hasPendingBindings stays false until
    // invalidateAll runs again.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
