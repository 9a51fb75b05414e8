/*
 * Method marker that is retained at runtime, so code can find it on interface methods by
 * reflection.
 */
package com.evnolin.android.arch.data.cache;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Description 标记需要缓存响应的接口；condition 非空时只缓存 url 含有该条件的请求
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SmartCache {
    /**
     * Defaults to the empty string.
     */
    String condition() default "";
}
