/*
 * Maps this module's layout resource ids to their generated binding classes for the data binding
 * library. A layout id is first turned into a small local number, and then the root view's tag,
 * which must name the same layout, chooses which binding to build. The class also turns tags back
 * into layout ids and variable ids into names, and lists the mappers of the other module packages.
 */
package com.talberel.lechengyi;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.talberel.lechengyi.databinding.ActivityFeedbakcPageBindingImpl;
import com.talberel.lechengyi.databinding.ActivityMainBindingImpl;
import com.talberel.lechengyi.databinding.ActivityPointTaskBindingImpl;
import com.talberel.lechengyi.databinding.ActivitySplashBindingImpl;
import com.talberel.lechengyi.databinding.CommonWebActivityBindingImpl;
import com.talberel.lechengyi.databinding.CommonX5WebActivityBindingImpl;
import com.talberel.lechengyi.databinding.FragmentHomeBindingImpl;
import com.talberel.lechengyi.databinding.FragmentNewsBindingImpl;
import com.talberel.lechengyi.databinding.FragmentProBindingImpl;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 stands
   * for a layout that does not belong to this module.
   */
  private static final int LAYOUT_ACTIVITYFEEDBAKCPAGE = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYPOINTTASK = 3;

  private static final int LAYOUT_ACTIVITYSPLASH = 4;

  private static final int LAYOUT_COMMONWEBACTIVITY = 5;

  private static final int LAYOUT_COMMONX5WEBACTIVITY = 6;

  private static final int LAYOUT_FRAGMENTHOME = 7;

  private static final int LAYOUT_FRAGMENTNEWS = 8;

  private static final int LAYOUT_FRAGMENTPRO = 9;

  /**
   * It is filled once in the static block, and its capacity of 9 matches the nine layouts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talberel.lechengyi.R.layout.activity_feedbakc_page, LAYOUT_ACTIVITYFEEDBAKCPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talberel.lechengyi.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talberel.lechengyi.R.layout.activity_point_task, LAYOUT_ACTIVITYPOINTTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talberel.lechengyi.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talberel.lechengyi.R.layout.common_web_activity, LAYOUT_COMMONWEBACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talberel.lechengyi.R.layout.common_x5_web_activity, LAYOUT_COMMONX5WEBACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talberel.lechengyi.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talberel.lechengyi.R.layout.fragment_news, LAYOUT_FRAGMENTNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talberel.lechengyi.R.layout.fragment_pro, LAYOUT_FRAGMENTPRO);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not registered here gives 0, which skips the switch and ends in null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view without a tag cannot be matched to a layout, so the call throws a RuntimeException
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFEEDBAKCPAGE: {
          // The tag must be exactly the layout path with the suffix _0; any other tag for this
          // layout id throws IllegalArgumentException, which names the tag it received.
          if ("layout/activity_feedbakc_page_0".equals(tag)) {
            return new ActivityFeedbakcPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedbakc_page is invalid. Received: " + tag);
        }
        // Each case below follows the same pattern: one accepted tag and one binding class, and
        // any other tag throws.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOINTTASK: {
          if ("layout/activity_point_task_0".equals(tag)) {
            return new ActivityPointTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_point_task is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONWEBACTIVITY: {
          if ("layout/common_web_activity_0".equals(tag)) {
            return new CommonWebActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_web_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONX5WEBACTIVITY: {
          if ("layout/common_x5_web_activity_0".equals(tag)) {
            return new CommonX5WebActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_x5_web_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWS: {
          if ("layout/fragment_news_0".equals(tag)) {
            return new FragmentNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRO: {
          if ("layout/fragment_pro_0".equals(tag)) {
            return new FragmentProBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pro is invalid. Received: " + tag);
        }
      }
    }
    // Only ids missing from the lookup get here, because every known id either returns a binding
    // or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup is done.
    if(views == null || views.length == 0) {
      return null;
    }
    // This overload is for bindings whose root is several views. Its switch has no cases, so a
    // known layout id still ends in null once the tag check passes.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/fragment_news_0" gives R.layout.fragment_news.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0, which maps to "_all".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 8 matches the eight mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.talberel.base.DataBinderMapperImpl());
    result.add(new com.talberel.common.DataBinderMapperImpl());
    result.add(new com.talberel.messagemodule.DataBinderMapperImpl());
    result.add(new com.talberel.minemodule.DataBinderMapperImpl());
    result.add(new com.talberel.scanmodule.DataBinderMapperImpl());
    result.add(new com.talberel.servicemodule.DataBinderMapperImpl());
    result.add(new com.talberel.usermodule.DataBinderMapperImpl());
    return result;
  }

  /**
   * This is a holder class, so its map is built only when it is first used, on the first call to
   * convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * This is the reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag and built on the first
   * getLayoutId call with a non-null tag. Both tables must list the same nine layouts, or tags and
   * ids fall out of step.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_feedbakc_page_0", com.talberel.lechengyi.R.layout.activity_feedbakc_page);
      sKeys.put("layout/activity_main_0", com.talberel.lechengyi.R.layout.activity_main);
      sKeys.put("layout/activity_point_task_0", com.talberel.lechengyi.R.layout.activity_point_task);
      sKeys.put("layout/activity_splash_0", com.talberel.lechengyi.R.layout.activity_splash);
      sKeys.put("layout/common_web_activity_0", com.talberel.lechengyi.R.layout.common_web_activity);
      sKeys.put("layout/common_x5_web_activity_0", com.talberel.lechengyi.R.layout.common_x5_web_activity);
      sKeys.put("layout/fragment_home_0", com.talberel.lechengyi.R.layout.fragment_home);
      sKeys.put("layout/fragment_news_0", com.talberel.lechengyi.R.layout.fragment_news);
      sKeys.put("layout/fragment_pro_0", com.talberel.lechengyi.R.layout.fragment_pro);
    }
  }
}
