/*
 * Route table of the Btl group; ARouter calls loadInto to fill its route map with this group's
 * single entry, a provider route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lc.btl.lf.http.HttpSchedulerProvider;

import java.util.Map;

public class ARouter$$Group$$Btl implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key is the lookup path, and HttpSchedulerProvider is the class ARouter creates when that
    // provider is requested.
    atlas.put("/Btl/provider/IHttpSchedulerProvider", RouteMeta.build(RouteType.PROVIDER, HttpSchedulerProvider.class, "/btl/provider/ihttpschedulerprovider", "btl", null, -1, Integer.MIN_VALUE));
  }
}
