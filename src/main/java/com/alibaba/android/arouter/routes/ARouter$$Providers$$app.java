/*
 * Indexes the app's two providers by the fully qualified name of the interface each one serves, so
 * a lookup by interface name finds its RouteMeta.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.talberel.lechengyi.provider.APPProvider;
import com.talberel.lechengyi.provider.QRCodeProvider;

import java.util.Map;

public class ARouter$$Providers$$app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The path inside RouteMeta keeps its mixed case, unlike the lowercase path stored for the
    // same class in the provider group.
    providers.put("com.talberel.rnmodule.IApp", RouteMeta.build(RouteType.PROVIDER, APPProvider.class, "/provider/APPProvider", "provider", null, -1, Integer.MIN_VALUE));
    providers.put("com.lc.base.router.provider.IQRCodeProvider", RouteMeta.build(RouteType.PROVIDER, QRCodeProvider.class, "/provider/QRCodeProvider", "provider", null, -1, Integer.MIN_VALUE));
  }
}
