/*
 * Finds the SmartCache annotation among a method's annotations and decides from its condition
 * whether a URL should be cached.
 */
package com.evnolin.android.arch.data.cache;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import okhttp3.HttpUrl;

import java.lang.annotation.Annotation;

/**
 * Description 缓存工具类
 */
public class SmartCacheUtil {
    /**
     * 获取{@link SmartCache}注解
     *
     * @param annotations 注解数组
     * @return 缓存注解
     */
    @Nullable
    public static SmartCache getSmartCache(Annotation[] annotations) {
        if (annotations != null) {
            for (int i = 0; i < annotations.length; i++) {
                Annotation annotation = annotations[i];
                if (annotation instanceof SmartCache) {
                    return (SmartCache) annotation;
                }
            }
        }
        return null;
    }

    /**
     * With no annotation, nothing is cached. An empty condition caches every URL. Otherwise the
     * full URI must contain the condition as a substring, e.g. condition "page=1" matches
     * "...list?page=1&size=20" and also "page=10".
     */
    public static boolean needCache(Annotation[] annotations, HttpUrl url) {
        SmartCache smartCache = getSmartCache(annotations);
        if (smartCache != null) {
            if (TextUtils.isEmpty(smartCache.condition())) {
                return true;
            } else {
                if (url.uri().toString().contains(smartCache.condition())) {
                    return true;
                }
            }
        }
        return false;
    }
}
