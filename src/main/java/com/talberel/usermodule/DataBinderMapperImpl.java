/*
 * Resolves Android data-binding objects for this module's thirteen layouts: a layout resource id
 * is first translated through layoutIdsByIndex into a local index from 1 to 13, and that index
 * selects which generated binding class to build for an inflated view. Each build requires the
 * view's tag to equal the exact "layout/<name>_0" string for that layout, otherwise an exception
 * is thrown. InnerLayoutIdLookup holds the reverse map from tag string to layout id, and
 * InnerBrLookup maps binding variable ids to names. collectDependencies lists the mappers of other
 * modules, so a caller can consult them for layouts this one does not know.
 */
package com.talberel.usermodule;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talberel.usermodule.databinding.ActivityChoseInstallerBindingImpl;
import com.talberel.usermodule.databinding.ActivityChoseRetailerBindingImpl;
import com.talberel.usermodule.databinding.ActivityChoseRoleBindingImpl;
import com.talberel.usermodule.databinding.ActivityDialogAddressBindingImpl;
import com.talberel.usermodule.databinding.ActivityEmptyPageBindingImpl;
import com.talberel.usermodule.databinding.ActivityForgetPasswordFirstBindingImpl;
import com.talberel.usermodule.databinding.ActivityForgetPasswordSecondBindingImpl;
import com.talberel.usermodule.databinding.ActivityLoginBindingImpl;
import com.talberel.usermodule.databinding.ActivityNetErrorPageBindingImpl;
import com.talberel.usermodule.databinding.ActivityPasswordLoginBindingImpl;
import com.talberel.usermodule.databinding.ActivityPhoneLoginBindingImpl;
import com.talberel.usermodule.databinding.ActivitySettingPasswordBindingImpl;
import com.talberel.usermodule.databinding.ActivityUserRegistFirstBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keyed by layout resource id and valued by local index; sized 13 for the thirteen entries put
   * in the static block below.
   */
  public static final SparseIntArray layoutIdsByIndex = new SparseIntArray(13);

  static {
      // Indexes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 stays free
      // to mean "not a layout of this module"; a new layout needs an entry here, a case in the
      // switch and a tag entry in InnerLayoutIdLookup.
      layoutIdsByIndex.put(R.layout.activity_chose_installer, 1);
      layoutIdsByIndex.put(R.layout.activity_chose_retailer, 2);
      layoutIdsByIndex.put(R.layout.activity_chose_role, 3);
      layoutIdsByIndex.put(R.layout.activity_dialog_address, 4);
      layoutIdsByIndex.put(R.layout.activity_empty_page, 5);
      layoutIdsByIndex.put(R.layout.activity_forget_password_first, 6);
      layoutIdsByIndex.put(R.layout.activity_forget_password_second, 7);
      layoutIdsByIndex.put(R.layout.activity_login, 8);
      layoutIdsByIndex.put(R.layout.activity_net_error_page, 9);
      layoutIdsByIndex.put(R.layout.activity_password_login, 10);
      layoutIdsByIndex.put(R.layout.activity_phone_login, 11);
      layoutIdsByIndex.put(R.layout.activity_setting_password, 12);
      layoutIdsByIndex.put(R.layout.activity_user_regist_first, 13);
  }

  /**
   * Returns a new list on each call, holding the mapper of the base adapters library and those of
   * three other modules; the capacity of 4 matches the four adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.talberel.base.DataBinderMapperImpl());
    result.add(new com.talberel.common.DataBinderMapperImpl());
    result.add(new com.talberel.messagemodule.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single-root layout, or returns null when layoutId is not one of this
   * module's layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_login maps to 8, while any foreign id yields 0 and skips
    // straight to the null return.
    int localizedLayoutId = layoutIdsByIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to belong here, so foreign layouts without a
      // tag do not throw.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with the one string accepted for its layout; a mismatched tag,
      // such as one naming another layout or ending in something other than _0, throws
      // IllegalArgumentException naming the expected layout and the received tag.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_chose_installer_0".equals(tag)) {
            return new ActivityChoseInstallerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chose_installer is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_chose_retailer_0".equals(tag)) {
            return new ActivityChoseRetailerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chose_retailer is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_chose_role_0".equals(tag)) {
            return new ActivityChoseRoleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chose_role is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_dialog_address_0".equals(tag)) {
            return new ActivityDialogAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dialog_address is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_empty_page_0".equals(tag)) {
            return new ActivityEmptyPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_empty_page is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_forget_password_first_0".equals(tag)) {
            return new ActivityForgetPasswordFirstBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_password_first is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_forget_password_second_0".equals(tag)) {
            return new ActivityForgetPasswordSecondBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_password_second is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/activity_net_error_page_0".equals(tag)) {
            return new ActivityNetErrorPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_net_error_page is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/activity_password_login_0".equals(tag)) {
            return new ActivityPasswordLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_password_login is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/activity_phone_login_0".equals(tag)) {
            return new ActivityPhoneLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_phone_login is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/activity_setting_password_0".equals(tag)) {
            return new ActivitySettingPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_password is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/activity_user_regist_first_0".equals(tag)) {
            return new ActivityUserRegistFirstBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_regist_first is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the lookup gave 0, since the map holds only indexes 1 to 13 and each case
    // either returns or throws.
    return null;
  }

  /**
   * Multi-root variant: it returns null for a null or empty array and, for a known layout, checks
   * only that the first view carries a tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdsByIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout of this module is built here, so every path that does not throw ends with null.
    return null;
  }

  /**
   * Reverse lookup from a root tag string to its layout resource id, giving 0 for a null or
   * unrecognised tag; for example "layout/activity_login_0" gives R.layout.activity_login.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its name; 0 gives "_all" and any other id gives null, because
   * SparseArray.get returns null for missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * These tag strings must match, character for character, the ones checked in getDataBinder,
   * because each side is listed separately.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/activity_chose_installer_0", com.talberel.usermodule.R.layout.activity_chose_installer);
      sKeys.put("layout/activity_chose_retailer_0", com.talberel.usermodule.R.layout.activity_chose_retailer);
      sKeys.put("layout/activity_chose_role_0", com.talberel.usermodule.R.layout.activity_chose_role);
      sKeys.put("layout/activity_dialog_address_0", com.talberel.usermodule.R.layout.activity_dialog_address);
      sKeys.put("layout/activity_empty_page_0", com.talberel.usermodule.R.layout.activity_empty_page);
      sKeys.put("layout/activity_forget_password_first_0", com.talberel.usermodule.R.layout.activity_forget_password_first);
      sKeys.put("layout/activity_forget_password_second_0", com.talberel.usermodule.R.layout.activity_forget_password_second);
      sKeys.put("layout/activity_login_0", com.talberel.usermodule.R.layout.activity_login);
      sKeys.put("layout/activity_net_error_page_0", com.talberel.usermodule.R.layout.activity_net_error_page);
      sKeys.put("layout/activity_password_login_0", com.talberel.usermodule.R.layout.activity_password_login);
      sKeys.put("layout/activity_phone_login_0", com.talberel.usermodule.R.layout.activity_phone_login);
      sKeys.put("layout/activity_setting_password_0", com.talberel.usermodule.R.layout.activity_setting_password);
      sKeys.put("layout/activity_user_regist_first_0", com.talberel.usermodule.R.layout.activity_user_regist_first);
    }
  }
}
