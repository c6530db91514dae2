/*
 * Fills a caller-supplied map with two fragment routes in the module_flavor group, keyed by path
 * string.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zm.king.HwDetailFragment;
import com.zm.king.HwHomeFragment;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$module_flavor implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> paths) {
    // Passing null as the parameter map means this route declares no parameters.
    paths.put("/module_flavor/home", RouteMeta.build(RouteType.FRAGMENT, HwHomeFragment.class, "/module_flavor/home", "module_flavor", null, -1, Integer.MIN_VALUE));
    // Only this route declares a parameter, index; its map key keeps mixed case while the stored
    // path is all lowercase.
    paths.put("/module_flavor/wxDetail", RouteMeta.build(RouteType.FRAGMENT, HwDetailFragment.class, "/module_flavor/wxdetail", "module_flavor", new HashMap<String, Integer>() {{put("index", 8); }}, -1, Integer.MIN_VALUE));
  }
}
