/*
 * Registers two React Native screen activities under the RN group by writing their route metadata
 * into the atlas map passed to loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.talberel.rnmodule.react.LCDReactActivity;
import com.talberel.rnmodule.react.LCDUnpackReactActivity;

import java.util.Map;

public class ARouter$$Group$$RN implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps its mixed case, but the path argument and the group are lowercase. A
    // lookup on atlas must match the key exactly.
    atlas.put("/RN/AsyncReactActivity", RouteMeta.build(RouteType.ACTIVITY, LCDUnpackReactActivity.class, "/rn/asyncreactactivity", "rn", null, -1, Integer.MIN_VALUE));
    atlas.put("/RN/ReactBaseActivity", RouteMeta.build(RouteType.ACTIVITY, LCDReactActivity.class, "/rn/reactbaseactivity", "rn", null, -1, Integer.MIN_VALUE));
  }
}
