// Stand-in for the unserved ProgressManager library: only the members this app calls.
package me.jessyan.progressmanager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the download listeners registered per url. The real library reports to them from an OkHttp
 * interceptor; nothing in this app installs one, so they are only kept.
 */
public final class ProgressManager {
    private static final ProgressManager INSTANCE = new ProgressManager();
    private final Map<String, List<ProgressListener>> mResponseListeners = new HashMap<>();

    private ProgressManager() {
    }

    public static ProgressManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addResponseListener(String url, ProgressListener listener) {
        List<ProgressListener> listeners = mResponseListeners.get(url);
        if (listeners == null) {
            listeners = new ArrayList<>();
            mResponseListeners.put(url, listeners);
        }
        listeners.add(listener);
    }
}
