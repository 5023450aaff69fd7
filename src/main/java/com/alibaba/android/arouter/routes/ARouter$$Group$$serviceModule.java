/*
 * Registers the single serviceModule route, a PDF viewer activity, into the atlas.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.talberel.servicemodule.activity.PdfViewerActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$serviceModule implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The viewer declares two extras, file_name and pdf_url, both with type code 8. Callers supply
    // them under these exact underscore keys.
    atlas.put("/serviceModule/PdfViewerActivity", RouteMeta.build(RouteType.ACTIVITY, PdfViewerActivity.class, "/servicemodule/pdfvieweractivity", "servicemodule", new HashMap<String, Integer>() {{put("file_name", 8); put("pdf_url", 8); }}, -1, Integer.MIN_VALUE));
  }
}
