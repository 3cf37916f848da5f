/*
 * Registers the single WeChatActivity route in the "wechat" group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.galvolia.wechat.WeChatActivity;

import java.util.Map;

public class ARouter$$Group$$wechat implements IRouteGroup {

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Declares four parameters: orderId, toName and toUserId share type code 8, and type has
        // code 3. A HashMap keeps no order among them.
        atlas.put("/wechat/WeChatActivity", RouteMeta.build(RouteType.ACTIVITY, WeChatActivity.class, "/wechat/wechatactivity", "wechat", new java.util.HashMap<String, Integer>() {{put("orderId", 8); put("toName", 8); put("type", 3); put("toUserId", 8); }}, -1, Integer.MIN_VALUE));
    }
}
