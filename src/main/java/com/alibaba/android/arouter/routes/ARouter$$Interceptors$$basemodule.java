/*
 * Registers TestInterceptor under integer key 1, which is its priority slot. Only the class is
 * passed, not an instance, so this code creates no interceptor object.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.galvolia.basemodule.aroutepath.TestInterceptor;

import java.util.Map;

public class ARouter$$Interceptors$$basemodule implements IInterceptorGroup {

    @Override
    public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
        interceptors.put(1, TestInterceptor.class);
    }
}
