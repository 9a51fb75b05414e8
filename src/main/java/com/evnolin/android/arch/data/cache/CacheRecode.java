package com.evnolin.android.arch.data.cache;

/**
 * Description 页面中一个请求的缓存响应记录
 */
class CacheRecode {
    /**
     * 是否已响应过缓存
     */
    boolean isResponded;
    /**
     * 最近一次结果是否来自缓存
     */
    boolean isCacheSource;
}
