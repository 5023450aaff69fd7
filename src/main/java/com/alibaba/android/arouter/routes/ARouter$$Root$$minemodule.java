/*
 * Maps the group name mineModule to the class that registers that group's routes. It passes the
 * class itself, so that group's entries are added only when loadInto is called on an instance.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$minemodule implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("mineModule", ARouter$$Group$$mineModule.class);
  }
}
