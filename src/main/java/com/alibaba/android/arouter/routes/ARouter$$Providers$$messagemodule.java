/*
 * Maps two push-related interface names to the provider classes in messageModule, so an
 * interface-name lookup gets the RouteMeta naming each implementation.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.mm.android.messagemodule.provider.PushConfigProvider;
import com.mm.android.messagemodule.provider.PushNotificationProvider;

import java.util.Map;

public class ARouter$$Providers$$messagemodule implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Here the group is written messageModule, while the route-group entries for these classes use
    // messagemodule. The path and group strings are kept exactly as given.
    providers.put("com.talberel.common.messagebean.IPushConfig", RouteMeta.build(RouteType.PROVIDER, PushConfigProvider.class, "/messageModule/PushConfigProvider", "messageModule", null, -1, Integer.MIN_VALUE));
    providers.put("com.talberel.common.messagebean.IPushNotificationConfig", RouteMeta.build(RouteType.PROVIDER, PushNotificationProvider.class, "/messageModule/PushNotificationProvider", "messageModule", null, -1, Integer.MIN_VALUE));
  }
}
