/*
 * Global interceptor that logs every navigation path. Only for Base.TEST, it attaches a string
 * extra under key sp, then passes the postcard on.
 */
package com.galvolia.basemodule.aroutepath

import android.content.Context
import android.util.Log
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor

@Interceptor(priority = 12,name = "路由全局登录拦截")
class TestInterceptor : IInterceptor {
    override fun init(context: Context) {
         Log.e("TestInterceptor", "路由登录拦截器初始化成功")
    }
    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        //路由全局拦截
        val path= postcard.path
        Log.e("路径", path)
        if (path==Base.TEST){
            postcard.withString("sp","我是在拦截器中附加的参数")
        }
        // Each process call must end in onContinue or onInterrupt. Here every path continues, so
        // this interceptor never stops a navigation.
        callback.onContinue(postcard)//放行,不做处理，数据直接能到路由页面的
    }
}
