/*
 * Maps the group name "teacher" to ARouter$$Group$$teacher. Only the class is stored, so its
 * twelve routes load when its loadInto runs.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$teachermodule implements IRouteRoot {

    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("teacher", ARouter$$Group$$teacher.class);
    }
}
