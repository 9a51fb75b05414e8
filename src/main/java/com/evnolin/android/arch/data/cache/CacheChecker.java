/*
 * Decides whether a response body may be written to the cache.
 */
package com.evnolin.android.arch.data.cache;

/**
 * Description 缓存状态检查器
 */
public interface CacheChecker {
    boolean check(Object resBody);
}
