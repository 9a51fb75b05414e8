/*
 * Registers one download-progress listener per URL with ProgressManager, but only when
 * NineGridConfig reports debug enabled. A lazily created single instance keeps the URLs already
 * watched, so later calls for the same URL do nothing.
 */
package com.evnolin.android.component.ninegridimageview.d;

import java.util.HashMap;
import java.util.Map;

import com.evnolin.android.component.ninegridimageview.NineGridConfig;

import me.jessyan.progressmanager.ProgressListener;
import me.jessyan.progressmanager.ProgressManager;

/**
 * Glide图片网络下载监听工具
 */
public class GlideListenerUtil {
    private final static String TAG = "GlideListenerUtil";
    /**
     * Only the keys are checked; each stored value is true.
     */
    private Map<String, Boolean> listenedUrls = new HashMap<>();
    private static GlideListenerUtil instance;

    public static GlideListenerUtil getInstance(){
        if(instance == null){
            instance = new GlideListenerUtil();
        }
        return instance;
    }

    private ProgressListener createListener(){
        return new GlideProgressListener(this);
    }

    /**
     * 监听url
     *
     * @param url 监听地址
     */
    public void watchUrl(String url){
        if(!NineGridConfig.isDebugEnabled()){
            return;
        }
        if(listenedUrls.containsKey(url)){
            return;
        }
        // Each new URL gets its own GlideProgressListener.
        ProgressManager.getInstance().addResponseListener(url,createListener());
        listenedUrls.put(url, true);
    }
}
