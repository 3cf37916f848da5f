/*
 * Maps the group name "studnet" to its group class. Route paths must use this exact spelling as
 * their group segment to match the key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$studentmodule implements IRouteRoot {

    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("studnet", ARouter$$Group$$studnet.class);
    }
}
