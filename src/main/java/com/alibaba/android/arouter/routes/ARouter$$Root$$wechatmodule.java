/*
 * Maps the group name "wechat" to ARouter$$Group$$wechat. Only the class is stored, so its single
 * route loads when its loadInto runs.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$wechatmodule implements IRouteRoot {

    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("wechat", ARouter$$Group$$wechat.class);
    }
}
