/*
 * Maps the group name "lawyer" to its group class. Only the class is stored, so that group's
 * routes load when its loadInto runs.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$lawyermodule implements IRouteRoot {

    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("lawyer", ARouter$$Group$$lawyer.class);
    }
}
