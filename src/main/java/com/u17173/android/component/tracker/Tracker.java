/*
 * Collects app, system, device and network context in a singleton tracker and uploads page, click,
 * custom, startup and runtime events through the TrackerSdk reporter. Nothing is uploaded until
 * two things exist: a network state from the connectivity stream started in init, and device info
 * collected on the first activity resume. Until then, dispatched events wait in pendingEvents and
 * the startup event waits in its own field, and flushPendingEvents releases them once. Page events
 * are opened into pendingPages on begin and sent on end. Page, click, custom and context sends
 * first pass the optional interceptor on an io thread and then notify the registered listeners.
 */
package com.u17173.android.component.tracker;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import com.u17173.android.component.tracker.data.TrackerSdk;
import com.u17173.android.component.tracker.data.env.TrackerEnvironment;
import com.u17173.android.component.tracker.data.api.TrackerException;
import com.u17173.android.component.tracker.data.api.TrackerService;
import com.u17173.android.component.tracker.data.log.LoggerHolder;
import com.u17173.android.component.tracker.data.model.App;
import com.u17173.android.component.tracker.data.model.Device;
import com.u17173.android.component.tracker.data.model.Network;
import com.u17173.android.component.tracker.data.model.TrackerCommon;
import com.u17173.android.component.tracker.data.model.TrackerEvent;
import com.u17173.android.component.tracker.data.model.User;
import com.u17173.android.component.tracker.info.DeviceInfo;
import com.u17173.android.component.tracker.info.NetworkStates;
import com.u17173.android.component.tracker.info.PackageUtils;
import com.u17173.android.component.tracker.info.PageNames;
import com.u17173.android.component.tracker.info.ViewPaths;
import device.id.DeviceIdentifier;
import lib.permission.rx.PermissionRequester;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class Tracker {

    public final static String TAG = "SmartTracker";
    /**
     * Set by init and returned by getInstance; volatile, so a thread reads the instance from the
     * latest init, and null before init runs.
     */
    private static volatile Tracker instance;
    private com.u17173.android.component.tracker.data.model.System system;
    private Device device;
    private Network network;
    private User user;
    private App app;
    private Application application;
    private TrackerEvent startupEvent;
    private TrackerEvent runtimeEvent;
    /**
     * Per-upload envelope. fillCommonParams copies the current context into it before each upload,
     * and its key is refreshed on network, user, logout and session changes and on event-count
     * overflow.
     */
    private TrackerCommon common = new TrackerCommon();
    /**
     * Pages begun but not yet ended. beginPage keys them by page name and the lifecycle variants
     * by the Activity or Fragment toString. An entry is removed when its page ends, and a second
     * begin with the same key overwrites the first.
     */
    private final Map<String, TrackerEvent> pendingPages = new HashMap<>();
    //是否可以上报数据
    private boolean ready;
    /**
     * Set by refreshSession to the current epoch milliseconds as a decimal string; null until
     * startAppStartup runs.
     */
    private String session;
    private String appId;
    private long startupTime;
    //公用参数
    @Nullable
    private Map<String, String> extraParams = null;
    // 回调者
    private List<TrackerListener> listeners = new ArrayList<>(1);
    // 监视者
    private List<TrackerObserver> observers = new ArrayList<>();
    /**
     * Only read through isDebugEnabled; endAppRuntimeOnActivity switches it off.
     */
    private boolean debugEnabled = false;
    //拦截器
    private TrackerService interceptor;
    //当前会话的最大上报数
    private int maxEventsPerSession = 100;
    //请求权限的等待时间
    private int permissionDelay = 0;
    /**
     * The n value of the last activity page ended by endActivityPage, attached as the "refer"
     * extra of the next one; clearReferrer resets it to null.
     */
    private String referrer;

    /**
     * Events dispatched before ready. flushPendingEvents uploads them in order and then sets the
     * list to null. dispatchEvent never reaches the list after that, because ready is never set
     * back to false.
     */
    private List<TrackerEvent> pendingEvents = new LinkedList<>();

    /**
     * Each call builds a new singleton, so listeners, pending pages and queued events from an
     * earlier init are dropped, and it starts another connectivity subscription.
     */
    public static Tracker init(Application app, String appId, String appKey, TrackerEnvironment env) {
        instance = new Tracker();
        instance.application = app;
        instance.appId = appId;
        // 初始化数据上报模块
        TrackerSdk.init(app, env, appKey);
        instance.collectSystemInfo();
        // Network state arrives asynchronously on the main thread, and its first emission is one
        // of the two conditions for becoming ready.
        instance.observeNetwork(app);
        instance.collectAppInfo(app);
        return instance;
    }

    @SuppressLint("CheckResult")
    private void observeNetwork(Application app) {
        // Subscribes on an io thread and delivers on the main thread. The returned subscription is
        // discarded, so it is never disposed.
        ReactiveNetwork.observeNetworkConnectivity(app)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(connection -> {
                    Network newNetwork = new Network();
                    newNetwork.ns = NetworkStates.getStateCode(connection.state()) + "";
                    // Joins type, subtype and extra info with dashes, e.g. "MOBILE", "LTE" and "x"
                    // give "MOBILE-LTE-x".
                    newNetwork.nt = connection.typeName() + "-" + connection.subTypeName() + "-" + connection.extraInfo();
                    // Only a change after the first known state refreshes the common key; the
                    // first emission just records the network.
                    if (network != null) {
                        common.refreshKey();
                    }
                    network = newNetwork;
                    // Tries to become ready; this does nothing until device info also exists, or
                    // once ready is already true.
                    flushPendingEvents();
                    if (LoggerHolder.getLogger().isEnabled()) {
                        LoggerHolder.getLogger().debug(TAG, network.toString());
                    }
                });
    }

    /**
     * Returns null until init has run.
     */
    public static Tracker getInstance() {
        return instance;
    }

    /**
     * With an interceptor, its report observable may replace or fail the event, and every
     * subscriber here drops TrackerException failures silently. Without one, the same event is
     * emitted unchanged on an io thread.
     */
    private Observable<TrackerEvent> applyInterceptor(TrackerEvent event) {
        if (interceptor != null) {
            return interceptor.report(event).subscribeOn(Schedulers.io());
        }
        return Observable.just(event).subscribeOn(Schedulers.io());
    }

    /**
     * Non-startup path into dispatchEvent; the event is queued if the tracker is not yet ready.
     */
    private void sendEvent(TrackerEvent event) {
        dispatchEvent(event, false);
    }

    /**
     * Starts a new session whose id is the current epoch milliseconds, and refreshes the common
     * key with it.
     */
    private void refreshSession() {
        this.session = System.currentTimeMillis() + "";
        common.refreshKey();
    }

    /**
     * Runs once; vc receives the API level as a string, e.g. SDK_INT 30 gives "30".
     */
    private void collectSystemInfo() {
        if (system != null) {
            return;
        }
        system = new com.u17173.android.component.tracker.data.model.System();
        system.vc = Build.VERSION.SDK_INT + "";
        if (LoggerHolder.getLogger().isEnabled()) {
            LoggerHolder.getLogger().debug(TAG, system.toString());
        }
    }

    /**
     * Copies references, not values, so the envelope reflects whatever each field points to at
     * upload time; called before every upload made from this class.
     */
    private void fillCommonParams() {
        common.device = device;
        common.net = network;
        common.user = user;
        common.app = app;
        common.system = system;
        common.session = session;
    }

    /**
     * Returns the live list, so additions through it or addObserver are visible to later callers.
     */
    public List<TrackerObserver> getObservers() {
        return observers;
    }

    /**
     * 结束运行时事件并上报
     */
    public void endAppRuntime() {
        // Without an open runtime event there is nothing to end, so a second call does nothing.
        if (runtimeEvent == null) {
            return;
        }
        // et is stamped before sending. The event goes through dispatchEvent without the
        // interceptor and is queued if the tracker is not ready.
        runtimeEvent.et = System.currentTimeMillis();
        sendEvent(runtimeEvent);

        for (TrackerListener listener : listeners) {
            listener.onAppRuntimeEnd(runtimeEvent);
        }

        // Cleared after the listeners run, so startAppRuntime must be called again before another
        // end is reported.
        runtimeEvent = null;
        if (LoggerHolder.getLogger().isEnabled()) {
            LoggerHolder.getLogger().debug(TAG, "trackAppRuntimeEnd");
        }
    }

    public void startAppRuntime() {
        // Replaces any runtime event still open without ending it; nothing is uploaded until one
        // of the end calls.
        runtimeEvent = TrackerEvent.createAppRuntime();

        for (TrackerListener listener : listeners) {
            listener.onAppRuntimeStart(runtimeEvent);
        }
        if (LoggerHolder.getLogger().isEnabled()) {
            LoggerHolder.getLogger().debug(TAG, "trackAppRuntimeStart");
        }
    }

    public void startAppStartup() {
        // Every call begins a new session, so the session id changes on each startup.
        refreshSession();
        startupTime = System.currentTimeMillis();
        startupEvent = TrackerEvent.createAppStartup();
        // Before ready, the event stays in startupEvent, and flushPendingEvents sends it when
        // ready becomes true.
        if (ready) {
            sendAppStartup();
        }
    }

    /**
     * Clears only the uid and keeps the User object for a later setUserId to reuse; the common key
     * is refreshed, as it is in setUserId.
     */
    public void logout() {
        if (user != null) {
            user.uid = null;
        }
        common.refreshKey();
        for (TrackerListener listener : listeners) {
            listener.onLogout();
        }
    }

    /**
     * Performs the transition to ready once per instance. It requires both network and device,
     * then uploads the held startup event before the queued events, in their dispatch order. It
     * locks the instance, like dispatchEvent, so a dispatch cannot interleave with a flush.
     */
    private synchronized void flushPendingEvents() {
        if (!ready && network != null && device != null) {
            ready = true;
            fillCommonParams();
            sendAppStartup();

            // Queued events go straight to uploadNow without re-entering dispatchEvent, so they do
            // not count toward eventCount.
            if (pendingEvents != null) {
                try {
                    for (TrackerEvent event : pendingEvents) {
                        TrackerSdk.getInstance().getReporter().uploadNow(common, event);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                pendingEvents = null;
            }
        }
    }

    @SuppressLint("CheckResult")
    public void endPage(@NonNull String pageName) {
        TrackerEvent event = pendingPages.get(pageName);
        if (event == null) {
            return;
        }
        event.et = System.currentTimeMillis();
        // Removed before the asynchronous send, so a second endPage for the same name returns
        // early.
        pendingPages.remove(pageName);

        // The interceptor sees this event object a second time, now with et set, and only an event
        // it emits is sent.
        applyInterceptor(event)
                .doOnNext(this::sendEvent)
                .subscribe(ev -> {
                    if (LoggerHolder.getLogger().isEnabled()) {
                        LoggerHolder.getLogger().debug(TAG, "trackPageEnd --> " + ev.n);
                    }
                }, e -> {
                    if (e instanceof TrackerException) {
                        return;
                    }
                    LoggerHolder.getLogger().printStackTrace(e);
                });
    }

    /**
     * Collects the device info, asking for the phone state permission after a delay
     *
     */
    void collectDeviceInfoDelayed(@NonNull final Activity activity) {
        // Called on every activity resume; once device exists, this returns at once.
        if (device != null) {
            return;
        }

        // Other activities never start collection, so device info waits for a FragmentActivity to
        // resume.
        if (!(activity instanceof FragmentActivity)) {
            return;
        }

        final PermissionRequester permissions = new PermissionRequester(activity);

        // 初始不阻塞
        if (permissions.isGranted(Manifest.permission.READ_PHONE_STATE)) {
            collectDeviceInfo(activity, true);
        }

        // 延迟之后，弹出权限请求框
        Observable.timer(permissionDelay, TimeUnit.MILLISECONDS)
                .flatMap(ignore -> permissions.request(Manifest.permission.READ_PHONE_STATE))
                .subscribe((Boolean granted) -> collectDeviceInfo(activity, granted));
    }

    /**
     * Uploads the held startup event and then clears it, so a second call, or a call before
     * startAppStartup, does nothing. It passes true to dispatchEvent, which still queues the event
     * if it is called before ready.
     */
    public void sendAppStartup() {
        if (startupEvent == null) {
            return;
        }
        dispatchEvent(startupEvent, true);

        for (TrackerListener listener : listeners) {
            listener.onAppStartup(startupEvent);
        }

        if (LoggerHolder.getLogger().isEnabled()) {
            LoggerHolder.getLogger().debug(TAG, "trackAppStartupStart");
        }

        startupEvent = null;
    }

    @SuppressLint("CheckResult")
    public void beginPage(String pageName) {
        TrackerEvent event = TrackerEvent.createPageEvent(pageName);
        pendingPages.put(pageName, event);

        applyInterceptor(event).subscribe(ev -> {
            if (LoggerHolder.getLogger().isEnabled()) {
                LoggerHolder.getLogger().debug(TAG, "trackPageBegin --> " + ev.n);
            }
        }, e -> {
            if (e instanceof TrackerException) {
                return;
            }
            LoggerHolder.getLogger().printStackTrace(e);
        });
    }

    @Nullable
    public String getSession() {
        return session;
    }

    @Nullable
    public Map<String, String> getExtraParams() {
        return extraParams;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    /**
     * Skips the ready queue, the interceptor and the listeners. The installed package names are
     * read on an io thread and handed to trackIfChanged, with common filled from whatever context
     * exists at that moment.
     */
    public void trackAppList() {
        Observable.just(TrackerEvent.createAppListEvent())
                .observeOn(Schedulers.io())
                .doOnNext(event -> event.n = PackageUtils.getInstalledPackageNames(application))
                .subscribe(event -> {
                    fillCommonParams();
                    TrackerSdk.getInstance().getReporter().trackIfChanged(common, event);
                }, e -> LoggerHolder.getLogger().printStackTrace(e));
    }

    /**
     * Goes through the interceptor and then dispatchEvent; unlike sendContextEvent, no listener is
     * notified.
     */
    public void trackEvent(TrackerEvent event) {
        applyInterceptor(event)
                .doOnNext(this::sendEvent)
                .subscribe(ev -> {
                    if (LoggerHolder.getLogger().isEnabled()) {
                        LoggerHolder.getLogger().debug(TAG, "trackEvent --> " + ev.n);
                    }
                }, e -> {
                    if (e instanceof TrackerException) {
                        return;
                    }
                    LoggerHolder.getLogger().printStackTrace(e);
                });
    }

    @SuppressLint("CheckResult")
    public void beginActivityPage(Activity activity) {
        collectDeviceInfoDelayed(activity);
        TrackerEvent event = TrackerEvent.createPageEvent(PageNames.getActivityName(activity));
        // Keyed by the Activity's toString so that endActivityPage with the same instance finds
        // it. Listeners get onActivityResumed after the interceptor, but nothing is uploaded yet.
        pendingPages.put(activity.toString(), event);
        applyInterceptor(event)
                .doOnNext(ev -> {
                    for (TrackerListener l : listeners) {
                        l.onActivityResumed(activity, ev);
                    }
                })
                .subscribe(ev -> {
                    if (LoggerHolder.getLogger().isEnabled()) {
                        LoggerHolder.getLogger().debug(TAG, "trackActivityOnResume --> " + ev.n);
                    }
                }, e -> {
                    if (e instanceof TrackerException) {
                        return;
                    }
                    LoggerHolder.getLogger().printStackTrace(e);
                });
    }

    public void addListener(TrackerListener trackerListener) {
        listeners.add(trackerListener);
    }

    public void addObserver(TrackerObserver observer) {
        observers.add(observer);
    }

    /**
     * A repeated non-null uid is ignored. Any other value, including null, updates the uid,
     * refreshes the common key and notifies the listeners. For example, setUserId("a") twice
     * notifies once, while setUserId(null) twice notifies twice.
     */
    public void setUserId(String uid) {
        // 用户 ID 未改变时，不需要通知
        if (user != null && user.uid != null && user.uid.equals(uid)) {
            return;
        }

        if (user == null) {
            user = new User();
        }
        user.uid = uid;
        common.refreshKey();

        for (TrackerListener listener : listeners) {
            listener.onUserChanged(uid);
        }
    }

    public void setInterceptor(TrackerService interceptor) {
        this.interceptor = interceptor;
    }

    public void setChannel(String channel) {
        // Writes into the App record built during init, so init must run first.
        app.ch = channel;
    }

    /**
     * Sets how many counted uploads dispatchEvent allows before it refreshes the common key; the
     * default is 100.
     */
    public void setEventLimit(int limit) {
        this.maxEventsPerSession = limit;
    }

    @SuppressLint("CheckResult")
    public void beginFragmentPage(Fragment fragment) {
        final String pageName = PageNames.getFragmentName(fragment);
        final String fragmentKey = fragment.toString();
        TrackerEvent event = TrackerEvent.createPageEvent(pageName);
        pendingPages.put(fragmentKey, event);

        applyInterceptor(event)
                .doOnNext(ev -> {
                    for (TrackerListener l : listeners) {
                        l.onFragmentResumed(fragment, ev);
                    }
                })
                .subscribe(ev -> {
                    if (LoggerHolder.getLogger().isEnabled()) {
                        LoggerHolder.getLogger().debug(TAG, "trackFragmentOnResume --> " + ev.n);
                    }
                }, e -> {
                    if (e instanceof TrackerException) {
                        return;
                    }
                    LoggerHolder.getLogger().printStackTrace(e);
                });
    }

    @SuppressLint("CheckResult")
    public void endActivityPage(Activity activity) {
        String key = activity.toString();
        TrackerEvent event = pendingPages.get(key);
        if (event == null) {
            return;
        }
        pendingPages.remove(key);
        event.et = System.currentTimeMillis();

        if (referrer != null) {
            Map<String, String> extraParams = new HashMap<>(5);
            extraParams.put("refer", referrer);
            event.extraParamsMap = extraParams;
        }

        // For example, ending A with no referrer sends no extra and stores A's n; ending B next
        // sends refer set to A's n and stores B's. The referrer updates before the asynchronous
        // send, even if the interceptor later drops the event.
        referrer = event.n;

        applyInterceptor(event)
                .doOnNext(this::sendEvent)
                .doOnNext(ev -> {
                    for (TrackerListener l : listeners) {
                        l.onActivityPaused(activity, ev);
                    }
                })
                .subscribe(ev -> {
                    if (LoggerHolder.getLogger().isEnabled()) {
                        LoggerHolder.getLogger().debug(TAG, "trackActivityOnPause --> " + ev.n);
                    }
                }, e -> {
                    if (e instanceof TrackerException) {
                        return;
                    }
                    LoggerHolder.getLogger().printStackTrace(e);
                });
    }

    private void collectDeviceInfo(Activity activity, boolean granted) {
        DeviceInfo deviceInfo = new DeviceInfo();
        // A new Device replaces any earlier one, so the later collection from
        // collectDeviceInfoDelayed wins. Only the serial, IMEI and SIM operator lookups depend on
        // granted.
        device = new Device();
        device.did = DeviceIdentifier.getDeviceId(activity);
        device.aid = deviceInfo.getAndroidId(activity);
        device.sn = deviceInfo.getSerial(granted);
        device.imei = deviceInfo.getImei(activity, granted);
        device.mo = deviceInfo.getSimOperator(activity, granted);
        device.mf = deviceInfo.getManufacturer();
        device.md = deviceInfo.getModel();
        device.dn = deviceInfo.getDevice();
        device.re = deviceInfo.getScreenSize(activity);
        device.de = deviceInfo.getDensity(activity);

        // device info is ready, try to send the pending events
        flushPendingEvents();
        if (LoggerHolder.getLogger().isEnabled()) {
            LoggerHolder.getLogger().debug(TAG, device.toString());
        }
    }

    @SuppressLint("CheckResult")
    public void sendContextEvent(@Nullable Context context, TrackerEvent event) {
        applyInterceptor(event)
                .doOnNext(this::sendEvent)
                .doOnNext(ev -> {
                    for (TrackerListener l : listeners) {
                        l.onContextEvent(context, ev);
                    }
                })
                .subscribe(ev -> {
                    if (LoggerHolder.getLogger().isEnabled()) {
                        LoggerHolder.getLogger().debug(TAG, "trackEvent --> " + ev.n);
                    }
                }, e -> {
                    if (e instanceof TrackerException) {
                        return;
                    }
                    LoggerHolder.getLogger().printStackTrace(e);
                });
    }

    @SuppressLint("CheckResult")
    public void endFragmentPage(Fragment fragment) {
        final String fragmentKey = fragment.toString();
        TrackerEvent event = pendingPages.get(fragmentKey);
        if (event == null) {
            return;
        }
        event.et = System.currentTimeMillis();
        pendingPages.remove(fragmentKey);
        applyInterceptor(event)
                .doOnNext(this::sendEvent)
                .doOnNext(ev -> {
                    for (TrackerListener l : listeners) {
                        l.onFragmentPaused(fragment, ev);
                    }
                })
                .subscribe(ev -> {
                    if (LoggerHolder.getLogger().isEnabled()) {
                        LoggerHolder.getLogger().debug(TAG, "trackFragmentOnPause --> " + ev.n);
                    }
                }, e -> {
                    if (e instanceof TrackerException) {
                        return;
                    }
                    LoggerHolder.getLogger().printStackTrace(e);
                });
    }

    /**
     * Builds a custom event from eventName and sends it as sendContextEvent does, but notifies
     * onCustomEvent instead.
     */
    public void trackCustom(@Nullable Context context, @NonNull String eventName) {
        applyInterceptor(TrackerEvent.createCustomEvent(eventName))
                .doOnNext(this::sendEvent)
                .doOnNext(event -> {
                    for (TrackerListener l : listeners) {
                        l.onCustomEvent(context, event);
                    }
                })
                .subscribe(ev -> {
                    if (LoggerHolder.getLogger().isEnabled()) {
                        LoggerHolder.getLogger().debug(TAG, "trackCustom --> " + ev.n);
                    }
                }, e -> {
                    if (e instanceof TrackerException) {
                        return;
                    }

                    LoggerHolder.getLogger().printStackTrace(e);
                });
    }

    /**
     * Runs once. If the package lookup fails, app stays null and the exception is only printed.
     */
    private void collectAppInfo(Application app) {
        if (this.app != null) {
            return;
        }
        PackageManager manager = app.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(app.getPackageName(), 0);
            this.app = new App();
            this.app.id = appId;
            this.app.pn = info.packageName;
            this.app.vn = info.versionName;
            // versionCode is stored as a decimal string, e.g. 42 gives "42".
            this.app.vd = info.versionCode + "";
            if (LoggerHolder.getLogger().isEnabled()) {
                LoggerHolder.getLogger().debug(TAG, this.app.toString());
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null until the device info has been collected
     *
     */
    @Nullable
    public Device getDevice() {
        return device;
    }

    /**
     * Called when a fragment's hidden state changes: hiding ends its page and showing begins a new
     * one, whether or not it was paused or resumed.
     */
    public void trackFragmentVisibility(Fragment fragment) {
        if (fragment.isHidden()) {
            endFragmentPage(fragment);
        } else {
            beginFragmentPage(fragment);
        }
        if (LoggerHolder.getLogger().isEnabled()) {
            LoggerHolder.getLogger().debug(TAG, PageNames.getFragmentName(fragment) + "--> is hide " + fragment.isHidden());
        }
    }

    /**
     * Builds the view's path with the current extraParams and records it as a click in the view's
     * context.
     */
    public void trackView(View view) {
        String path = ViewPaths.getViewPath(view, extraParams);
        trackClick(view.getContext(), path);
    }

    public void trackClick(@Nullable Context context, String path) {
        TrackerEvent event = TrackerEvent.createClickEvent(path);
        sendContextEvent(context, event);
    }

    /**
     * Ends the runtime immediately. Debug is switched off even when no runtime is open, and the
     * event is uploaded directly, skipping the ready queue, the interceptor and the event count.
     */
    public void endAppRuntimeOnActivity(Activity activity) {
        setDebugEnabled(false);
        if (runtimeEvent == null) {
            return;
        }
        runtimeEvent.et = System.currentTimeMillis();
        fillCommonParams();

        TrackerSdk.getInstance().getReporter().uploadNow(common, runtimeEvent);

        for (TrackerListener listener : listeners) {
            listener.onAppRuntimeEnd(runtimeEvent);
        }

        runtimeEvent = null;
        if (LoggerHolder.getLogger().isEnabled()) {
            LoggerHolder.getLogger().debug(TAG, "trackAppRuntimeEnd");
        }
    }

    /**
     * Queues the event when not ready; otherwise it fills the envelope, uploads and counts. It
     * locks the instance, like flushPendingEvents, because interceptor chains call it from io
     * threads.
     */
    private synchronized void dispatchEvent(TrackerEvent event, boolean startupEvent) {
        if (!ready) {
            pendingEvents.add(event);
            return;
        }
        fillCommonParams();
        if (startupEvent) {
            TrackerSdk.getInstance().getReporter().uploadNow(common, event);
        } else {
            TrackerSdk.getInstance().getReporter().uploadNow(common, event);
        }

        // With the default limit of 100, the upload that takes eventCount to 101 refreshes the key
        // and sets the count back to 0, so the next key lasts another 101 uploads.
        ++common.eventCount;
        if (common.eventCount > maxEventsPerSession) {
            common.refreshKey();
            common.eventCount = 0;
        }
    }

    public void setDebugEnabled(boolean enabled) {
        this.debugEnabled = enabled;
    }

    /**
     * Read by trackView, which passes the map to ViewPaths when building a view path; null is
     * allowed.
     */
    public void setExtraParams(@Nullable Map<String, String> extraParams) {
        this.extraParams = extraParams;
    }

    /**
     * After this, the next endActivityPage sends no refer extra.
     */
    public void clearReferrer() {
        referrer = null;
    }

}
