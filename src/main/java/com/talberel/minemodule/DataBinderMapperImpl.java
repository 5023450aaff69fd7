/*
 * Turns this module's layouts into binding objects for views inflated from them. A layout resource
 * id goes through `INTERNAL_LAYOUT_ID_LOOKUP` to a local number from 1 to 22. That number picks a
 * switch case, where the view's tag must equal the matching "layout/<name>_0" string before the
 * binding class is built. `InnerLayoutIdLookup` goes the other way, from tag string to resource
 * id, and `InnerBrLookup` turns property ids back into names. `collectDependencies` returns five
 * further mappers, one from the data binding library and four from other packages. All lookup
 * state is static, filled once when the class loads, and is never changed afterwards.
 */
package com.talberel.minemodule;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talberel.minemodule.databinding.ActivityAboutInfoBindingImpl;
import com.talberel.minemodule.databinding.ActivityBossInfoBindingImpl;
import com.talberel.minemodule.databinding.ActivityChangePhoneAddressContainerBindingImpl;
import com.talberel.minemodule.databinding.ActivityChangePhoneAddressFirstBindingImpl;
import com.talberel.minemodule.databinding.ActivityChangePhoneAddressSecondBindingImpl;
import com.talberel.minemodule.databinding.ActivityDeleteAccountBindingImpl;
import com.talberel.minemodule.databinding.ActivityDeleteAccountContainerBindingImpl;
import com.talberel.minemodule.databinding.ActivityDeleteAccountResultBindingImpl;
import com.talberel.minemodule.databinding.ActivityDeleteAccountTwoBindingImpl;
import com.talberel.minemodule.databinding.ActivityHistoryItemDetailBindingImpl;
import com.talberel.minemodule.databinding.ActivityModifyAccountInfoBindingImpl;
import com.talberel.minemodule.databinding.ActivityPackageInfoBindingImpl;
import com.talberel.minemodule.databinding.ActivityPersonInfoBindingImpl;
import com.talberel.minemodule.databinding.ActivityPicShowContainerBindingImpl;
import com.talberel.minemodule.databinding.ActivityProtocolBindingImpl;
import com.talberel.minemodule.databinding.ActivityResetPasswordBindingImpl;
import com.talberel.minemodule.databinding.ActivityScanBossCodeBindingImpl;
import com.talberel.minemodule.databinding.ActivityScaningHistoryBindingImpl;
import com.talberel.minemodule.databinding.ActivitySearchBindBindingImpl;
import com.talberel.minemodule.databinding.ActivitySettingBindingImpl;
import com.talberel.minemodule.databinding.ActivityStoreManagerInfoBindingImpl;
import com.talberel.minemodule.databinding.FragmentMineBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields, so every instance answers from the same static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Each layout gets a compact switch key from 1 to 22. Numbering starts at 1 so a key never
   * collides with the 0 that `SparseIntArray.get` returns for a missing id.
   */
  private static final int LAYOUT_ACTIVITYABOUTINFO = 1;

  private static final int LAYOUT_ACTIVITYBOSSINFO = 2;

  private static final int LAYOUT_ACTIVITYCHANGEPHONEADDRESSCONTAINER = 3;

  private static final int LAYOUT_ACTIVITYCHANGEPHONEADDRESSFIRST = 4;

  private static final int LAYOUT_ACTIVITYCHANGEPHONEADDRESSSECOND = 5;

  private static final int LAYOUT_ACTIVITYDELETEACCOUNT = 6;

  private static final int LAYOUT_ACTIVITYDELETEACCOUNTCONTAINER = 7;

  private static final int LAYOUT_ACTIVITYDELETEACCOUNTRESULT = 8;

  private static final int LAYOUT_ACTIVITYDELETEACCOUNTTWO = 9;

  private static final int LAYOUT_ACTIVITYHISTORYITEMDETAIL = 10;

  private static final int LAYOUT_ACTIVITYMODIFYACCOUNTINFO = 11;

  private static final int LAYOUT_ACTIVITYPACKAGEINFO = 12;

  private static final int LAYOUT_ACTIVITYPERSONINFO = 13;

  private static final int LAYOUT_ACTIVITYPICSHOWCONTAINER = 14;

  private static final int LAYOUT_ACTIVITYPROTOCOL = 15;

  private static final int LAYOUT_ACTIVITYRESETPASSWORD = 16;

  private static final int LAYOUT_ACTIVITYSCANBOSSCODE = 17;

  private static final int LAYOUT_ACTIVITYSCANINGHISTORY = 18;

  private static final int LAYOUT_ACTIVITYSEARCHBIND = 19;

  private static final int LAYOUT_ACTIVITYSETTING = 20;

  private static final int LAYOUT_ACTIVITYSTOREMANAGERINFO = 21;

  private static final int LAYOUT_FRAGMENTMINE = 22;

  /**
   * Keyed by `R.layout` resource id, with the local number as value. The initial capacity of 22
   * matches the 22 `put` calls below. The field is public and mutable, so any added entry needs a
   * matching constant and switch case.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    // Each local constant is stored exactly once, so each case in `getDataBinder` can be reached
    // from some resource id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_info, LAYOUT_ACTIVITYABOUTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_boss_info, LAYOUT_ACTIVITYBOSSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_phone_address_container, LAYOUT_ACTIVITYCHANGEPHONEADDRESSCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_phone_address_first, LAYOUT_ACTIVITYCHANGEPHONEADDRESSFIRST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_phone_address_second, LAYOUT_ACTIVITYCHANGEPHONEADDRESSSECOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_delete_account, LAYOUT_ACTIVITYDELETEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_delete_account_container, LAYOUT_ACTIVITYDELETEACCOUNTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_delete_account_result, LAYOUT_ACTIVITYDELETEACCOUNTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_delete_account_two, LAYOUT_ACTIVITYDELETEACCOUNTTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history_item_detail, LAYOUT_ACTIVITYHISTORYITEMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_account_info, LAYOUT_ACTIVITYMODIFYACCOUNTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_package_info, LAYOUT_ACTIVITYPACKAGEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_person_info, LAYOUT_ACTIVITYPERSONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pic_show_container, LAYOUT_ACTIVITYPICSHOWCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_protocol, LAYOUT_ACTIVITYPROTOCOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reset_password, LAYOUT_ACTIVITYRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_boss_code, LAYOUT_ACTIVITYSCANBOSSCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scaning_history, LAYOUT_ACTIVITYSCANINGHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_bind, LAYOUT_ACTIVITYSEARCHBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_manager_info, LAYOUT_ACTIVITYSTOREMANAGERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
  }

  /**
   * Returns a new binding for a view of one of this module's layouts, or null when `layoutId` is
   * not in the table. For example, `R.layout.activity_setting` maps to 20. The view's tag must
   * then equal "layout/activity_setting_0", and an `ActivitySettingBindingImpl` is built over the
   * view; any other tag throws `IllegalArgumentException`.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout from another module is absent from the table and reads as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An id of 0 skips the tag check entirely and falls through to return null.
    if(localizedLayoutId > 0) {
      // The tag is checked only after the layout is known to belong here. A missing tag is then an
      // error rather than a reason to return null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case pairs one layout with one binding class and accepts only the tag ending in _0.
      // Every case either returns or throws, so none falls through to the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUTINFO: {
          if ("layout/activity_about_info_0".equals(tag)) {
            return new ActivityAboutInfoBindingImpl(component, view);
          }
          // A tag naming a different layout or variant lands here. The received tag goes into the
          // message to show what the view actually carried.
          throw new IllegalArgumentException("The tag for activity_about_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOSSINFO: {
          if ("layout/activity_boss_info_0".equals(tag)) {
            return new ActivityBossInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_boss_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPHONEADDRESSCONTAINER: {
          if ("layout/activity_change_phone_address_container_0".equals(tag)) {
            return new ActivityChangePhoneAddressContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_phone_address_container is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPHONEADDRESSFIRST: {
          if ("layout/activity_change_phone_address_first_0".equals(tag)) {
            return new ActivityChangePhoneAddressFirstBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_phone_address_first is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPHONEADDRESSSECOND: {
          if ("layout/activity_change_phone_address_second_0".equals(tag)) {
            return new ActivityChangePhoneAddressSecondBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_phone_address_second is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDELETEACCOUNT: {
          if ("layout/activity_delete_account_0".equals(tag)) {
            return new ActivityDeleteAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_delete_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDELETEACCOUNTCONTAINER: {
          if ("layout/activity_delete_account_container_0".equals(tag)) {
            return new ActivityDeleteAccountContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_delete_account_container is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDELETEACCOUNTRESULT: {
          if ("layout/activity_delete_account_result_0".equals(tag)) {
            return new ActivityDeleteAccountResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_delete_account_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDELETEACCOUNTTWO: {
          if ("layout/activity_delete_account_two_0".equals(tag)) {
            return new ActivityDeleteAccountTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_delete_account_two is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORYITEMDETAIL: {
          if ("layout/activity_history_item_detail_0".equals(tag)) {
            return new ActivityHistoryItemDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history_item_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODIFYACCOUNTINFO: {
          if ("layout/activity_modify_account_info_0".equals(tag)) {
            return new ActivityModifyAccountInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_modify_account_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPACKAGEINFO: {
          if ("layout/activity_package_info_0".equals(tag)) {
            return new ActivityPackageInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_package_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONINFO: {
          if ("layout/activity_person_info_0".equals(tag)) {
            return new ActivityPersonInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_person_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPICSHOWCONTAINER: {
          if ("layout/activity_pic_show_container_0".equals(tag)) {
            return new ActivityPicShowContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pic_show_container is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROTOCOL: {
          if ("layout/activity_protocol_0".equals(tag)) {
            return new ActivityProtocolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_protocol is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESETPASSWORD: {
          if ("layout/activity_reset_password_0".equals(tag)) {
            return new ActivityResetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANBOSSCODE: {
          if ("layout/activity_scan_boss_code_0".equals(tag)) {
            return new ActivityScanBossCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_boss_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANINGHISTORY: {
          if ("layout/activity_scaning_history_0".equals(tag)) {
            return new ActivityScaningHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scaning_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHBIND: {
          if ("layout/activity_search_bind_0".equals(tag)) {
            return new ActivitySearchBindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_bind is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTOREMANAGERINFO: {
          if ("layout/activity_store_manager_info_0".equals(tag)) {
            return new ActivityStoreManagerInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_store_manager_info is invalid. Received: " + tag);
        }
        // The table stores only the values 1 to 22, so no other local number can reach this
        // switch.
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when `layoutId` is not in `INTERNAL_LAYOUT_ID_LOOKUP`.
    return null;
  }

  /**
   * Overload for a layout spread over several views. A null or empty array gives null. For a known
   * layout it requires a tag on the first view, but there is no case here, so every path returns
   * null or throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload; an unknown id skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only `views[0]` is read; later views in the array are never inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to its layout resource id, returning 0 for a null or unknown
   * tag. For example, "layout/fragment_mine_0" gives `R.layout.fragment_mine`, while
   * "layout/fragment_mine_1" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The `Integer` is unboxed only after the null check, so an unknown tag yields 0 instead of a
    // `NullPointerException`.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a property id. Only 0 is present and yields "_all"; any other id
   * gives null from `SparseArray.get`.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call, so callers may modify it without touching this mapper. It
   * holds five mappers in the order added: the library's base adapters first, then one per listed
   * package. The initial capacity of 5 matches the number of adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.talberel.base.DataBinderMapperImpl());
    result.add(new com.talberel.common.DataBinderMapperImpl());
    result.add(new com.talberel.scanmodule.DataBinderMapperImpl());
    result.add(new com.talberel.usermodule.DataBinderMapperImpl());
    return result;
  }

  /**
   * Matches the single entry of `BR`: id 0 to the name _all, with capacity 1 for that one entry.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Covers the same 22 layouts as `INTERNAL_LAYOUT_ID_LOOKUP`, keyed by tag string instead of
   * resource id. The keys must equal the strings tested in `getDataBinder`; otherwise
   * `getLayoutId` would return an id whose tag that method rejects.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(22);

    static {
      // The fully qualified `R` is the same class as the unqualified `R` above, since both are in
      // this package, so the ids agree with `INTERNAL_LAYOUT_ID_LOOKUP`.
      sKeys.put("layout/activity_about_info_0", com.talberel.minemodule.R.layout.activity_about_info);
      sKeys.put("layout/activity_boss_info_0", com.talberel.minemodule.R.layout.activity_boss_info);
      sKeys.put("layout/activity_change_phone_address_container_0", com.talberel.minemodule.R.layout.activity_change_phone_address_container);
      sKeys.put("layout/activity_change_phone_address_first_0", com.talberel.minemodule.R.layout.activity_change_phone_address_first);
      sKeys.put("layout/activity_change_phone_address_second_0", com.talberel.minemodule.R.layout.activity_change_phone_address_second);
      sKeys.put("layout/activity_delete_account_0", com.talberel.minemodule.R.layout.activity_delete_account);
      sKeys.put("layout/activity_delete_account_container_0", com.talberel.minemodule.R.layout.activity_delete_account_container);
      sKeys.put("layout/activity_delete_account_result_0", com.talberel.minemodule.R.layout.activity_delete_account_result);
      sKeys.put("layout/activity_delete_account_two_0", com.talberel.minemodule.R.layout.activity_delete_account_two);
      sKeys.put("layout/activity_history_item_detail_0", com.talberel.minemodule.R.layout.activity_history_item_detail);
      sKeys.put("layout/activity_modify_account_info_0", com.talberel.minemodule.R.layout.activity_modify_account_info);
      sKeys.put("layout/activity_package_info_0", com.talberel.minemodule.R.layout.activity_package_info);
      sKeys.put("layout/activity_person_info_0", com.talberel.minemodule.R.layout.activity_person_info);
      sKeys.put("layout/activity_pic_show_container_0", com.talberel.minemodule.R.layout.activity_pic_show_container);
      sKeys.put("layout/activity_protocol_0", com.talberel.minemodule.R.layout.activity_protocol);
      sKeys.put("layout/activity_reset_password_0", com.talberel.minemodule.R.layout.activity_reset_password);
      sKeys.put("layout/activity_scan_boss_code_0", com.talberel.minemodule.R.layout.activity_scan_boss_code);
      sKeys.put("layout/activity_scaning_history_0", com.talberel.minemodule.R.layout.activity_scaning_history);
      sKeys.put("layout/activity_search_bind_0", com.talberel.minemodule.R.layout.activity_search_bind);
      sKeys.put("layout/activity_setting_0", com.talberel.minemodule.R.layout.activity_setting);
      sKeys.put("layout/activity_store_manager_info_0", com.talberel.minemodule.R.layout.activity_store_manager_info);
      sKeys.put("layout/fragment_mine_0", com.talberel.minemodule.R.layout.fragment_mine);
    }
  }
}
