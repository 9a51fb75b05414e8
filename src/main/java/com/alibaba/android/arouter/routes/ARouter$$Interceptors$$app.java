/*
 * Puts one interceptor class into the caller's map, keyed by the integer priority 5.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.u17173.challenge.router.ComboInterceptor;

import java.util.Map;

public class ARouter$$Interceptors$$app implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    // Map keys are unique, so any other interceptor put under key 5 would replace this entry.
    interceptors.put(5, ComboInterceptor.class);
  }
}
