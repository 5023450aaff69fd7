/*
 * Maps this module's two layouts to their binding classes for the data binding library.
 * getDataBinder turns a layout id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP, checks
 * the root view's tag, and builds the matching binding. getLayoutId goes the other way, from a tag
 * string back to a layout id, and convertBrIdToString names BR ids. Each layout's tag is its name
 * plus _0, and a known layout with a wrong or missing tag ends in an exception, not null.
 */
package com.talberel.messagemodule;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talberel.messagemodule.databinding.ActivityDetailMessageBindingImpl;
import com.talberel.messagemodule.databinding.ActivityMessageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves the message module's layout ids and root view tags to their binding classes.
 * Ids not found here return null or 0, and the lookup then falls to the mappers listed by
 * collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for an unknown layout id, and
   * the > 0 checks read 0 as a layout that does not belong to this module.
   */
  private static final int LAYOUT_ACTIVITYDETAILMESSAGE = 1;

  private static final int LAYOUT_ACTIVITYMESSAGE = 2;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail_message, LAYOUT_ACTIVITYDETAILMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message, LAYOUT_ACTIVITYMESSAGE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view of a known layout that has no tag cannot be matched, so this throws instead of
      // handing the view on.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDETAILMESSAGE: {
          // Example: a root tagged layout/activity_detail_message_0 with layoutId
          // R.layout.activity_detail_message gives an ActivityDetailMessageBindingImpl, and any
          // other tag with that layout id throws.
          if ("layout/activity_detail_message_0".equals(tag)) {
            return new ActivityDetailMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_detail_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGE: {
          if ("layout/activity_message_0".equals(tag)) {
            return new ActivityMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Lookup for several root views: for a known layout it only checks that the first view has a
    // tag, then returns null like an unknown layout.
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
    // A null tag gives 0, the same answer as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 (_all) is present, so SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.talberel.base.DataBinderMapperImpl());
    result.add(new com.talberel.common.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      // Keys are the same tag strings getDataBinder compares against, so a change to one must be
      // made in both places.
      sKeys.put("layout/activity_detail_message_0", com.talberel.messagemodule.R.layout.activity_detail_message);
      sKeys.put("layout/activity_message_0", com.talberel.messagemodule.R.layout.activity_message);
    }
  }
}
