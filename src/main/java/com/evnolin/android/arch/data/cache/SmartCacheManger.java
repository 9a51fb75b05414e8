/*
 * Process-wide response cache for Retrofit calls, backed by an OkHttp DiskLruCache with one entry
 * per MD5 of the request URL. saveCache serializes a response body to JSON and writes it after a
 * one-second delay. respondCacheIfExit reads that JSON back, converts it with the call's own
 * response converter found by reflection, and pushes it to the observer ahead of the network
 * result. Per-activity records track whether cache was already offered and whether the latest
 * result came from cache. init must run before getInstance.
 */
package com.evnolin.android.arch.data.cache;

import android.app.Activity;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okhttp3.internal.cache.DiskLruCache;
import okhttp3.internal.io.FileSystem;

import com.evnolin.android.arch.base.app.Smart;
import com.evnolin.android.arch.base.event.SmartActivityLifecycle;
import com.evnolin.android.component.common.util.json.JsonUtils;
import com.fasterxml.jackson.core.JsonProcessingException;

import okio.BufferedSink;
import okio.ByteString;
import okio.Okio;
import okio.Sink;
import okio.Source;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Description 缓存管理类
 */
public class SmartCacheManger {
    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes, used by the one-argument init.
     */
    private static final int DEFAULT_MAX_SIZE = 50 * 1024 * 1024;
    private static final int ENTRY_MODEL = 0;
    private static final int ENTRY_COUNT = 1;
    /**
     * volatile lets the double-checked locking in init publish a fully built instance.
     */
    private static volatile SmartCacheManger sCacheManager;
    private DiskLruCache mDiskLruCache;
    private int mCacheVersion;
    private int mCacheMaxSize;
    /**
     * The outer key is the activity class name from getPageKey; the inner key is the MD5 hex of
     * the request URL.
     */
    private Map<String, Map<String, CacheRecode>> mCacheRecodeMap;
    private CacheChecker mCacheChecker;

    private SmartCacheManger(int cacheVersion, int cacheMaxSize, File cacheDir) {
        mDiskLruCache = DiskLruCache.create(FileSystem.SYSTEM, cacheDir, cacheVersion, ENTRY_COUNT, cacheMaxSize);
        mCacheRecodeMap = new HashMap<>();
        mCacheVersion = cacheVersion;
        mCacheMaxSize = cacheMaxSize;
    }

    /**
     * 初始化缓存管理类
     *
     * @param cacheDir 缓存目录
     * @return 缓存管理类
     */
    public static SmartCacheManger init(int cacheVersion, int cacheMaxSize, File cacheDir) {
        if (sCacheManager == null) {
            synchronized (SmartCacheManger.class) {
                if (sCacheManager == null) {
                    sCacheManager = new SmartCacheManger(cacheVersion, cacheMaxSize, cacheDir);
                }
            }
        }
        return sCacheManager;
    }

    /**
     * 初始化缓存管理类
     *
     * @return 缓存管理类
     */
    public static SmartCacheManger init(int cacheVersion) {
        if (sCacheManager == null) {
            synchronized (SmartCacheManger.class) {
                if (sCacheManager == null) {
                    // Uses a smart-cache folder under the app's external cache directory and
                    // creates it if needed.
                    File cacheDir = new File(Smart.getApp().getExternalCacheDir(), "smart-cache");
                    if (!cacheDir.exists()) {
                        cacheDir.mkdirs();
                    }
                    sCacheManager = new SmartCacheManger(cacheVersion, DEFAULT_MAX_SIZE, cacheDir);
                }
            }
        }
        return sCacheManager;
    }

    /**
     * 获取缓存管理类
     */
    public static SmartCacheManger getInstance() {
        // Throws IllegalArgumentException until one of the init overloads has run.
        if (sCacheManager == null) {
            throw new IllegalArgumentException("You must init SmartCacheManger");
        }
        return sCacheManager;
    }

    /**
     * 清除缓存
     */
    public void cleanCache() {
        // Deletes the whole cache directory on an io thread, then recreates the DiskLruCache on
        // the main thread with the same directory, version and size.
        Observable.just(mDiskLruCache)
                .subscribeOn(Schedulers.io())
                .doOnNext(DiskLruCache::delete)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(diskLruCache -> {
                    mDiskLruCache = DiskLruCache.create(FileSystem.SYSTEM, diskLruCache.getDirectory(), mCacheVersion, ENTRY_COUNT, mCacheMaxSize);
                }, Throwable::printStackTrace);
    }

    /**
     * 缓存请求的响应数据
     */
    public void saveCache(Request request, Response response) {
        if (response.body() == null) {
            return;
        }
        // With no checker set, every non-null body is saved.
        if (mCacheChecker != null && !mCacheChecker.check(response.body())) {
            return;
        }
        try {
            // The key is the MD5 hex of the full URL string including the query, so requests that
            // differ only in query parameters get separate entries.
            final String key = key(request.url());
            final String resBody = JsonUtils.toJson(response.body());
            //延时1s再进行缓存保存
            Observable.timer(1, TimeUnit.SECONDS)
                    .subscribe(aLong -> {
                        // edit returns null while another edit of the same key is in progress; the
                        // write is then dropped.
                        DiskLruCache.Editor edit = mDiskLruCache.edit(key);
                        if (edit != null) {
                            writeString(resBody, edit.newSink(ENTRY_MODEL));
                            edit.commit();
                        }
                    }, Throwable::printStackTrace);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 响应缓存数据
     *
     * @param call     网络请求call
     * @param observer 数据观察者
     * @return 是否响应了该call的缓存请求
     */
    public boolean respondCacheIfExit(Call call, Observer observer) {
        // Records are looked up under the activity that is resumed right now, so the same URL on
        // different screens is tracked separately.
        Map<String, CacheRecode> pageCacheMap = getPageCacheMap();
        String key = key(call.request().url());
        // Example: a page calls one URL twice. The first call may emit cached data and marks the
        // record as responded. The second call gets nothing from cache and clears isCacheSource,
        // so its network result counts as fresh.
        if (isRespondedCache(pageCacheMap, key)) {
            //已响应过缓存的相同请求不再响应缓存，结果来源标记为网络
            pageCacheMap.get(key).isCacheSource = false;
            return false;
        }
        boolean isSend = false;
        CacheRecode cacheRecode;
        if (mCacheRecodeMap.containsKey(key)) {
            cacheRecode = pageCacheMap.get(key);
        } else {
            cacheRecode = new CacheRecode();
            pageCacheMap.put(key, cacheRecode);
        }
        try {
            // get returns null when no entry exists for the key; nothing is sent and false is
            // returned.
            DiskLruCache.Snapshot snapshot = mDiskLruCache.get(key);
            if (snapshot != null) {
                final String resString = readString(snapshot.getSource(ENTRY_MODEL));
                //通过反射取得call的responseConverter，将缓存数据转换为响应对象
                try {
                    // Reads the private responseConverter field of the call object by reflection;
                    // if the call class lacks that field, the exception is printed and no cached
                    // value is sent.
                    Field converterField = call.getClass().getDeclaredField("responseConverter");
                    converterField.setAccessible(true);
                    //反射得到响应转换器
                    Object converter = converterField.get(call);
                    Method convert = converter.getClass().getDeclaredMethod("convert", ResponseBody.class);
                    convert.setAccessible(true);
                    // The converter turns the cached JSON, passed with a null media type, into the
                    // same type the network call would produce.
                    Object resObj = convert.invoke(converter, ResponseBody.create(null, resString));
                    Response response = Response.success(resObj);
                    cacheRecode.isCacheSource = true;
                    isSend = true;
                    observer.onNext(response);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is set even when there was no snapshot or the conversion failed, so cache is
        // offered at most once per page and URL until the record is cleared.
        cacheRecode.isResponded = true;
        return isSend;
    }

    private boolean isRespondedCache(Map<String, CacheRecode> pageCacheMap, String key) {
        return pageCacheMap.containsKey(key) && pageCacheMap.get(key).isResponded;
    }

    /**
     * 获取当前页面的缓存请求记录map，如果没有就创建一个
     *
     * @return 页面请求缓存记录Map
     */
    private Map<String, CacheRecode> getPageCacheMap() {
        Activity currentActivity = Smart.getApp().getCurrentResumedActivity();
        String pageKey = getPageKey(currentActivity);
        Map<String, CacheRecode> pageCacheMap;
        if (mCacheRecodeMap.get(pageKey) == null) {
            pageCacheMap = new HashMap<>();
            mCacheRecodeMap.put(pageKey, pageCacheMap);
        } else {
            pageCacheMap = mCacheRecodeMap.get(pageKey);
        }
        return pageCacheMap;
    }

    /**
     * 清理某个页面的缓存请求记录map
     */
    public void cleanCacheRecode(Activity activity) {
        // Dropping the page map lets a later visit to the same activity class receive cached data
        // again.
        mCacheRecodeMap.remove(getPageKey(activity));
    }

    /**
     * 获取缓存监听生命周期接口
     */
    public SmartActivityLifecycle getCacheLifecycle() {
        // Register the returned callbacks so each destroyed activity's records are removed;
        // records are kept per class, so this also clears them for live instances of that class.
        return new SmartActivityLifecycle() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                super.onActivityDestroyed(activity);
                cleanCacheRecode(activity);
            }
        };
    }

    /**
     * 获取页面标记：包名+类名
     *
     * @param activity 页面
     * @return 页面标记
     */
    private String getPageKey(Activity activity) {
        return activity.getClass().getName();
    }

    private String key(String value) {
        // MD5 of the UTF-8 bytes as 32 lowercase hex characters, which fits DiskLruCache's key
        // format.
        return ByteString.encodeUtf8(value).md5().hex();
    }

    private String key(HttpUrl url) {
        return key(url.toString());
    }

    /**
     * Reads the whole stream as UTF-8 and closes the source in finally, even when reading fails.
     */
    private String readString(Source source) throws IOException {
        String value;
        try {
            Source bufferedSource = Okio.buffer(source);
            value = Okio.buffer(source).readString(Charset.forName("UTF-8"));
            bufferedSource.close();
        } catch (IOException e) {
            throw e;
        } finally {
            source.close();
        }
        return value;
    }

    private void writeString(String value, Sink sink) throws IOException {
        try {
            BufferedSink bufferedSink = Okio.buffer(sink).write(value.getBytes());
            bufferedSink.flush();
            bufferedSink.close();
        } catch (IOException e) {
            throw e;
        } finally {
            sink.close();
        }
    }

    /**
     * 获取网络缓存和更新操作
     * 如果当前页面记录的请求数据是cache数据，那么切换该状态
     *
     * @param pageActivity 页面
     * @param requestUrl   请求url
     */
    public boolean isCacheSourceAndUpdate(Activity pageActivity, String requestUrl) {
        // Returns whether the last recorded result for this page and URL came from cache, then
        // resets the flag, so only the first caller after a cache emission sees true. requestUrl
        // must match HttpUrl.toString, or the key will not match.
        String pageKey = getPageKey(pageActivity);
        Map<String, CacheRecode> pageCacheMap = mCacheRecodeMap.get(pageKey);
        if (pageCacheMap == null) {
            return false;
        }
        CacheRecode cacheRecode = pageCacheMap.get(key(requestUrl));
        if (cacheRecode != null) {
            boolean cacheSource = cacheRecode.isCacheSource;
            cacheRecode.isCacheSource = false;
            return cacheSource;
        }
        return false;
    }

    /**
     * Replaces any earlier checker; null turns checking off.
     */
    public void setCacheChecker(CacheChecker checker) {
        mCacheChecker = checker;
    }
}
