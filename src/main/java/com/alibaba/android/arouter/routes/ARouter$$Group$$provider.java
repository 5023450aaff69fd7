/*
 * Puts the two app-level providers into the atlas under the provider group, keyed by their
 * mixed-case paths.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.talberel.lechengyi.provider.APPProvider;
import com.talberel.lechengyi.provider.QRCodeProvider;

import java.util.Map;

public class ARouter$$Group$$provider implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The same two classes are also listed in ARouter$$Providers$$app, keyed by interface name,
    // where the path inside RouteMeta keeps its mixed-case form.
    atlas.put("/provider/APPProvider", RouteMeta.build(RouteType.PROVIDER, APPProvider.class, "/provider/appprovider", "provider", null, -1, Integer.MIN_VALUE));
    atlas.put("/provider/QRCodeProvider", RouteMeta.build(RouteType.PROVIDER, QRCodeProvider.class, "/provider/qrcodeprovider", "provider", null, -1, Integer.MIN_VALUE));
  }
}
