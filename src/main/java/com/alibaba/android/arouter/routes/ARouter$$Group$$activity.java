/*
 * Fills the caller's atlas with five activity-group routes, each keyed by its path and pointing at
 * an activity class. Because put overwrites, an entry already stored under the same key is
 * replaced.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.talberel.lechengyi.activity.FeedBackActivity;
import com.talberel.lechengyi.activity.MainActivity;
import com.talberel.lechengyi.activity.PointTaskActivity;
import com.talberel.lechengyi.utils.container.CommonBarWebActivity;
import com.talberel.lechengyi.utils.container.CommonWebActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$activity implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The anonymous HashMap lists the two extras both web containers accept, title and url. Both
    // are tagged with the same type code 8, and the same map shape is repeated for
    // CommonWebActivity on the next line.
    atlas.put("/activity/CommonBarWebActivity", RouteMeta.build(RouteType.ACTIVITY, CommonBarWebActivity.class, "/activity/commonbarwebactivity", "activity", new HashMap<String, Integer>() {{put("title", 8); put("url", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/activity/CommonWebActivity", RouteMeta.build(RouteType.ACTIVITY, CommonWebActivity.class, "/activity/commonwebactivity", "activity", new HashMap<String, Integer>() {{put("title", 8); put("url", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/activity/FeedBackActivity", RouteMeta.build(RouteType.ACTIVITY, FeedBackActivity.class, "/activity/feedbackactivity", "activity", null, -1, Integer.MIN_VALUE));
    // The key names LoginActivity, but the entry resolves to MainActivity, so navigating to this
    // path opens MainActivity.
    atlas.put("/activity/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/activity/loginactivity", "activity", null, -1, Integer.MIN_VALUE));
    atlas.put("/activity/PointTaskActivity", RouteMeta.build(RouteType.ACTIVITY, PointTaskActivity.class, "/activity/pointtaskactivity", "activity", null, -1, Integer.MIN_VALUE));
  }
}
