/*
 * Registers two provider services for the base module, each keyed by the fully qualified interface
 * name it is looked up by.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.galvolia.basemodule.aroutepath.ARouterService;
import com.galvolia.basemodule.aroutepath.JsonSerializationService;

import java.util.Map;

public class ARouter$$Providers$$basemodule implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        // The key is the library's SerializationService interface name, so a lookup for that
        // service type resolves to JsonSerializationService at path /base/custom/json.
        providers.put("com.alibaba.android.arouter.facade.service.SerializationService", RouteMeta.build(RouteType.PROVIDER, JsonSerializationService.class, "/base/custom/json", "base", null, -1, Integer.MIN_VALUE));
        // The literal -2147483648 equals Integer.MIN_VALUE, so both entries carry the same extra
        // value. Both also share group "base".
        providers.put("com.galvolia.basemodule.aroutepath.ARouterServiceIProvider", RouteMeta.build(RouteType.PROVIDER, ARouterService.class, "/base/custom/service", "base", null, -1, -2147483648));
    }
}
