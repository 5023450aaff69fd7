/*
 * Maps the four scan-module layouts for the data-binding runtime. A resource id goes through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local code from 1 to 4, the root view's tag is checked against
 * the expected "layout/<name>_0" string, and the matching Impl binding is built. getLayoutId does
 * the reverse, from tag to resource id, and convertBrIdToString knows only id 0.
 */
package com.talberel.scanmodule;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talberel.scanmodule.databinding.ActivityManualAddDeviceBindingImpl;
import com.talberel.scanmodule.databinding.ScanActivityCreateCodeBindingImpl;
import com.talberel.scanmodule.databinding.ScanActivityResultBindingImpl;
import com.talberel.scanmodule.databinding.ScanActivityScanBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves the scan module's layout ids and root view tags to their binding classes.
 * Ids not found here return null or 0, and the lookup then falls to the mappers listed by
 * collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * "not this module's layout".
   */
  private static final int LAYOUT_ACTIVITYMANUALADDDEVICE = 1;

  private static final int LAYOUT_SCANACTIVITYCREATECODE = 2;

  private static final int LAYOUT_SCANACTIVITYRESULT = 3;

  private static final int LAYOUT_SCANACTIVITYSCAN = 4;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manual_add_device, LAYOUT_ACTIVITYMANUALADDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scan_activity_create_code, LAYOUT_SCANACTIVITYCREATECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scan_activity_result, LAYOUT_SCANACTIVITYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scan_activity_scan, LAYOUT_SCANACTIVITYSCAN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Every root view bound here must carry its layout tag. A null tag throws instead of letting
      // the lookup fall through to the other mappers.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMANUALADDDEVICE: {
          // Only the _0 tag variant is accepted. A different tag on a known layout throws
          // IllegalArgumentException instead of returning null, so the dependency mappers are
          // never tried for it.
          if ("layout/activity_manual_add_device_0".equals(tag)) {
            return new ActivityManualAddDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manual_add_device is invalid. Received: " + tag);
        }
        case  LAYOUT_SCANACTIVITYCREATECODE: {
          if ("layout/scan_activity_create_code_0".equals(tag)) {
            return new ScanActivityCreateCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scan_activity_create_code is invalid. Received: " + tag);
        }
        case  LAYOUT_SCANACTIVITYRESULT: {
          if ("layout/scan_activity_result_0".equals(tag)) {
            return new ScanActivityResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scan_activity_result is invalid. Received: " + tag);
        }
        case  LAYOUT_SCANACTIVITYSCAN: {
          if ("layout/scan_activity_scan_0".equals(tag)) {
            return new ScanActivityScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scan_activity_scan is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of these four layouts is bound from several root views. After checking the first view's
    // tag, this method returns null for every id, and an empty or null array returns null before
    // any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // For example, "layout/scan_activity_scan_0" gives R.layout.scan_activity_scan, and an unknown
    // tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns "_all" for 0 and null for every other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the three mappers added below. Each call creates new instances of them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.talberel.base.DataBinderMapperImpl());
    result.add(new com.talberel.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binding-variable names by id. The only entry is _all, which matches BR._all.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * The tag-to-layout table used by getLayoutId. Its keys must stay equal to the tag strings
   * checked in getDataBinder, or a view could resolve here yet be rejected there.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_manual_add_device_0", com.talberel.scanmodule.R.layout.activity_manual_add_device);
      sKeys.put("layout/scan_activity_create_code_0", com.talberel.scanmodule.R.layout.scan_activity_create_code);
      sKeys.put("layout/scan_activity_result_0", com.talberel.scanmodule.R.layout.scan_activity_result);
      sKeys.put("layout/scan_activity_scan_0", com.talberel.scanmodule.R.layout.scan_activity_scan);
    }
  }
}
