/*
 * Route interceptor registered at priority 5. process passes every postcard straight on and init
 * does nothing, so no route is blocked or changed here.
 */
package com.u17173.challenge.router

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor

/**
 * 路由拦截器（路由表中优先级 5）：没有路由带需要检查的参数，全部放行
 */
@Interceptor(priority = 5)
class ComboInterceptor : IInterceptor {

    override fun init(context: Context?) {
    }

    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        callback.onContinue(postcard)
    }
}
