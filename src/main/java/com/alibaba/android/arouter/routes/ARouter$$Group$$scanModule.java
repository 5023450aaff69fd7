/*
 * Registers four scanModule activities into the atlas. Each is keyed by its mixed-case path, while
 * the lowercase path and the group scanmodule are carried inside the RouteMeta.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.talberel.scanmodule.CreateCodeActivity;
import com.talberel.scanmodule.ManualAddDeviceActivity;
import com.talberel.scanmodule.ScanActivity;
import com.talberel.scanmodule.ScanResultActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$scanModule implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/scanModule/CreateCodeActivity", RouteMeta.build(RouteType.ACTIVITY, CreateCodeActivity.class, "/scanmodule/createcodeactivity", "scanmodule", null, -1, Integer.MIN_VALUE));
    atlas.put("/scanModule/ManualAddDeviceActivity", RouteMeta.build(RouteType.ACTIVITY, ManualAddDeviceActivity.class, "/scanmodule/manualadddeviceactivity", "scanmodule", null, -1, Integer.MIN_VALUE));
    // Only ScanActivity declares an extra, scanType, with type code 8. The other three routes pass
    // null for their parameter map, and all four share priority -1 and the Integer.MIN_VALUE extra
    // slot.
    atlas.put("/scanModule/ScanActivity", RouteMeta.build(RouteType.ACTIVITY, ScanActivity.class, "/scanmodule/scanactivity", "scanmodule", new HashMap<String, Integer>() {{put("scanType", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/scanModule/ScanResultActivity", RouteMeta.build(RouteType.ACTIVITY, ScanResultActivity.class, "/scanmodule/scanresultactivity", "scanmodule", null, -1, Integer.MIN_VALUE));
  }
}
