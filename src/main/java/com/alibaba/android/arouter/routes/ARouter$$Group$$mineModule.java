/*
 * Registers the seven mineModule activities into the atlas. ARouter$$Root$$minemodule maps the
 * group name mineModule to this class, and loadInto then fills the map with each path and its
 * RouteMeta, lowercased path and the group minemodule.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.talberel.minemodule.activity.ChangePhoneAddressActivity;
import com.talberel.minemodule.activity.PackageInfoActivity;
import com.talberel.minemodule.activity.PersonInfoActivity;
import com.talberel.minemodule.activity.PicShowActivity;
import com.talberel.minemodule.activity.ScanBossCodeActivity;
import com.talberel.minemodule.activity.ScanHistoryActivity;
import com.talberel.minemodule.activity.ScanHistoryDetailsActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$mineModule implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/mineModule/ChangePhoneAddressActivity", RouteMeta.build(RouteType.ACTIVITY, ChangePhoneAddressActivity.class, "/minemodule/changephoneaddressactivity", "minemodule", null, -1, Integer.MIN_VALUE));
    atlas.put("/mineModule/PackageInfoActivity", RouteMeta.build(RouteType.ACTIVITY, PackageInfoActivity.class, "/minemodule/packageinfoactivity", "minemodule", null, -1, Integer.MIN_VALUE));
    // PersonInfoActivity declares one extra, taskMark, with type code 3. Every other parameter in
    // this group uses code 8.
    atlas.put("/mineModule/PersonInfoActivity", RouteMeta.build(RouteType.ACTIVITY, PersonInfoActivity.class, "/minemodule/personinfoactivity", "minemodule", new HashMap<String, Integer>() {{put("taskMark", 3); }}, -1, Integer.MIN_VALUE));
    // Entries with parameters pass a new anonymous HashMap per route, naming each extra and its
    // type code. Entries without parameters pass null rather than an empty map.
    atlas.put("/mineModule/PicShowActivity", RouteMeta.build(RouteType.ACTIVITY, PicShowActivity.class, "/minemodule/picshowactivity", "minemodule", new HashMap<String, Integer>() {{put("picUrl", 8); put("picTitle", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/mineModule/ScanBossCodeActivity", RouteMeta.build(RouteType.ACTIVITY, ScanBossCodeActivity.class, "/minemodule/scanbosscodeactivity", "minemodule", new HashMap<String, Integer>() {{put("from", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/mineModule/ScanHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, ScanHistoryActivity.class, "/minemodule/scanhistoryactivity", "minemodule", null, -1, Integer.MIN_VALUE));
    // The extra key device_id uses an underscore, unlike the camel-case names above, so callers
    // must put it under exactly that spelling.
    atlas.put("/mineModule/ScanHistoryDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, ScanHistoryDetailsActivity.class, "/minemodule/scanhistorydetailsactivity", "minemodule", new HashMap<String, Integer>() {{put("device_id", 8); }}, -1, Integer.MIN_VALUE));
  }
}
