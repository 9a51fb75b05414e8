/*
 * Holds one process-wide instance that pairs a database-backed event store with an uploader for
 * tracker events. init builds both from the application, upload environment and app key, and
 * getInstance then returns that instance. getInstance returns null until init has run, and each
 * later init call replaces the instance.
 */
package com.u17173.android.component.tracker.data;

import android.app.Application;

import com.u17173.android.component.tracker.data.env.TrackerEnvironment;
import com.u17173.android.component.tracker.data.storage.StorageImpl;
import com.u17173.android.component.tracker.data.storage.TrackerStorage;
import com.u17173.android.component.tracker.data.upload.AlwaysUploadPolicy;
import com.u17173.android.component.tracker.data.upload.Tracker;
import com.u17173.android.component.tracker.data.upload.UploaderImpl;

public class TrackerSdk {
    
    private static TrackerSdk instance;
    
    private TrackerStorage storage;
    private Tracker reporter;
    
    /**
     * Each call creates fresh storage, upload policy and uploader objects, so earlier references
     * obtained through getInstance keep the old ones.
     */
    public static void init(Application application, TrackerEnvironment env, String appKey) {
        instance = new TrackerSdk();
        instance.storage = new StorageImpl(application);
        AlwaysUploadPolicy uploadPolicy = new AlwaysUploadPolicy();
        instance.reporter = new UploaderImpl(appKey, env, uploadPolicy);
    }
    
    public TrackerStorage getStorage() {
        return storage;
    }
    
    public Tracker getReporter() {
        return reporter;
    }
    
    public static TrackerSdk getInstance() {
        return instance;
    }
}
