/*
 * Keeps one process-wide store of media lists keyed by a string, plus two path strings that
 * callers set and read back later. Callers get the shared object through getInstance(), store
 * lists with cacheMedia() and read them with getMedia(). When registered as a lifecycle observer,
 * clear() runs on ON_DESTROY and empties only the media map; pendingPath and outputPath keep their
 * values.
 */
package com.vincent.fileselector;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.vincent.fileselector.loader.entity.LocalMedia;

import java.util.HashMap;
import java.util.List;

public class DataCache implements LifecycleObserver {

    private static DataCache instance;

    private HashMap<String, List<LocalMedia>> mediaCache = new HashMap<>();
    private String pendingPath;
    private String outputPath;

    /**
     * Creates the instance on first use, checking again inside the class lock so two threads
     * racing on first use do not each build one.
     */
    public static DataCache getInstance() {
        if (null == instance) {
            synchronized (DataCache.class) {
                if (null == instance) {
                    instance = new DataCache();
                }
            }
        }
        return instance;
    }

    public void cacheMedia(String cacheKey, List<LocalMedia> medias) {
        if (mediaCache != null) {
            mediaCache.put(cacheKey, medias);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void clear() {
        mediaCache.clear();
    }

    /**
     * Returns null for a key never cached or cached before the last clear().
     */
    public List<LocalMedia> getMedia(String cacheKey) {
        if (null == mediaCache || null == instance) {
            throw new RuntimeException("请先初始化");
        }
        return mediaCache.get(cacheKey);
    }

    public void setPendingPath(String pendingPath) {
        this.pendingPath = pendingPath;
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    public String getPendingPath() {
        return pendingPath;
    }

    public String getOutputPath() {
        return outputPath;
    }
}
