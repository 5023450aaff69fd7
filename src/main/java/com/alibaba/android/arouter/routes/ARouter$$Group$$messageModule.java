/*
 * Adds the messageModule group's four routes to the atlas: two activity screens and two providers.
 * None declares parameters, and all use priority -1 with Integer.MIN_VALUE in the extra slot.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mm.android.messagemodule.activity.MessageActivity;
import com.mm.android.messagemodule.activity.MessageDetailActivity;
import com.mm.android.messagemodule.provider.PushConfigProvider;
import com.mm.android.messagemodule.provider.PushNotificationProvider;

import java.util.Map;

public class ARouter$$Group$$messageModule implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/messageModule/MessageActivity", RouteMeta.build(RouteType.ACTIVITY, MessageActivity.class, "/messagemodule/messageactivity", "messagemodule", null, -1, Integer.MIN_VALUE));
    atlas.put("/messageModule/MessageDetailActivity", RouteMeta.build(RouteType.ACTIVITY, MessageDetailActivity.class, "/messagemodule/messagedetailactivity", "messagemodule", null, -1, Integer.MIN_VALUE));
    // These two entries use RouteType.PROVIDER, so the path resolves to a service class rather
    // than a screen. The same classes are also keyed by interface name in
    // ARouter$$Providers$$messagemodule.
    atlas.put("/messageModule/PushConfigProvider", RouteMeta.build(RouteType.PROVIDER, PushConfigProvider.class, "/messagemodule/pushconfigprovider", "messagemodule", null, -1, Integer.MIN_VALUE));
    atlas.put("/messageModule/PushNotificationProvider", RouteMeta.build(RouteType.PROVIDER, PushNotificationProvider.class, "/messagemodule/pushnotificationprovider", "messagemodule", null, -1, Integer.MIN_VALUE));
  }
}
