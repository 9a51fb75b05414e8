/*
 * Builds a Retrofit service implementation from a fluent Builder. Setters only record options.
 * build assembles an OkHttpClient with optional body-level logging, an optional disk cache, the
 * custom interceptors, timeouts and the retry flag. It then builds Retrofit with the base URL,
 * converter and call adapter factories, and returns retrofit.create for the given interface.
 * Defaults are a 50 MiB cache size, 2000 ms for each timeout, retry on, logging off, a Jackson
 * converter using the shared ObjectMapper, and the Rx error-handling call adapter.
 */
package com.evnolin.android.arch.data;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import com.evnolin.android.arch.data.retrofit.RxErrorHandlingCallAdapterFactory;
import com.evnolin.android.component.common.util.json.JsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Description Retrofit构建器。
 * 
 */
public class Retrofit2Creater{
    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes; it takes effect only when a cache directory is set.
     */
    private static final long defaultCacheSize=50*1024*1024;
    private static final boolean defaultRetryOnConnectionFailure=true;
    /**
     * Connect, read and write timeouts of 2000 ms each, which build applies as milliseconds.
     */
    private static final TimeoutConfig defaultTimeoutConfig= new TimeoutConfig(2000,2000,2000);
    
    public static class Builder{
        private String baseUrl="http://example/";
        private File cacheDir;
        private long cacheSize=defaultCacheSize;
        private TimeoutConfig timeoutConfig=defaultTimeoutConfig;
        private boolean isRetryOnConnectionFailure=defaultRetryOnConnectionFailure;
        private boolean isLogEnable=false;
        /**
         * Each Builder gets its own list; build adds these interceptors to the client in insertion
         * order, after the logging interceptor.
         */
        private List<Interceptor> interceptors = new ArrayList<>();
        private Converter.Factory converterFactory = JacksonConverterFactory.create(JsonUtils.getObjectMapper());
        private CallAdapter.Factory callAdapterFactory = RxErrorHandlingCallAdapterFactory.create();
        
        public Builder(){
            
        }
        
        /**
         * 设置基础Url。
         */
        public Builder(String baseUrl){
            this.baseUrl= baseUrl;
        }
        
        /**
         * 设置超时配置。
         */
        public Builder timeoutConfig(TimeoutConfig timeoutConfig){
            this.timeoutConfig=timeoutConfig;
            return this;
        }
        
        /**
         * 设置是否失败重试。
         */
        public Builder retryOnConnectionFailure(boolean retryOnConnectionFailure){
            this.isRetryOnConnectionFailure=retryOnConnectionFailure;
            return this;
        }
        
        /**
         * 开启日志拦截器。
         */
        public Builder isLogEnable(boolean isLogEnable){
            this.isLogEnable=isLogEnable;
            return this;
        }
        
        /**
         * 设置缓存目录。设置该项后即开启缓存。
         */
        public Builder cacheName(File cacheDir){
            // A null directory leaves caching off, since build creates a Cache only when cacheDir
            // is non-null.
            this.cacheDir=cacheDir;
            return this;
        }
        
        /**
         * Byte limit for the OkHttp cache; it has no effect unless cacheName was given a
         * directory.
         */
        public Builder cacheSize(long cacheSize){
            this.cacheSize=cacheSize;
            return this;
        }

        /**
         * 添加一个拦截器
         */
        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        /**
         * 设置请求、响应转换工厂
         */
        public Builder converterFactory(Converter.Factory converterFactory) {
            this.converterFactory = converterFactory;
            return this;
        }

        /**
         * 设置调用处理工厂
         */
        public Builder callAdapterFactory(CallAdapter.Factory callAdapterFactory) {
            this.callAdapterFactory = callAdapterFactory;
            return this;
        }

        /**
         * 构建http接口实现实例
         */
        public <T> T build(Class<T> cls) {
            // A new client is built on every call, so two services built from one Builder get
            // separate connection pools and separate Cache instances.
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

            //是否开启日志拦截器
            if(isLogEnable){
                //i.开启日志拦截选项。
                HttpLoggingInterceptor httpLoggingInterceptor= new HttpLoggingInterceptor();
                //ii.设置日志拦截级别。
                httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                // It is added before the custom interceptors, so it logs each request as it was
                // before those interceptors change it.
                clientBuilder.addInterceptor(httpLoggingInterceptor);
            }

            if(cacheDir!=null){
                Cache cache= new Cache(cacheDir,cacheSize);
                clientBuilder.cache(cache);
            }

            if (interceptors.size() > 0) {
                for (Interceptor interceptor : interceptors) {
                    clientBuilder.addInterceptor(interceptor);
                }
            }

            // If timeoutConfig was set to null, OkHttp's own default timeouts stay in place.
            if(timeoutConfig!=null) {
                clientBuilder.connectTimeout(timeoutConfig.connectTimeout, TimeUnit.MILLISECONDS);
                clientBuilder.readTimeout(timeoutConfig.readTimeout, TimeUnit.MILLISECONDS);
                clientBuilder.writeTimeout(timeoutConfig.writeTimeout, TimeUnit.MILLISECONDS);
            }
            clientBuilder.retryOnConnectionFailure(isRetryOnConnectionFailure);
            OkHttpClient client = clientBuilder.build();


            //构造Retrofit
            Retrofit retrofit = new Retrofit.Builder()
                    //设置baseUrl
                    .baseUrl(baseUrl)
                    //设置请求响应转换工厂
                    .addConverterFactory(converterFactory)
                    //添加调用处理工厂
                    .addCallAdapterFactory(callAdapterFactory)
                    //设置http客户端
                    .client(client)
                    .build();

            // Retrofit requires cls to be an interface, and baseUrl must end in a slash or
            // Retrofit.Builder.baseUrl throws.
            return retrofit.create(cls);
        }
        
    }
    
    /**
     * Timeout values are in milliseconds; OkHttp treats 0 as no timeout.
     */
    public static class TimeoutConfig{
        public long connectTimeout;
        public long readTimeout;
        public long writeTimeout;
        public TimeoutConfig(long connectTimeout,long readTimeout,long writeTimeout){
            this.connectTimeout=connectTimeout;
            this.readTimeout=readTimeout;
            this.writeTimeout=writeTimeout;
        }
    }

}
