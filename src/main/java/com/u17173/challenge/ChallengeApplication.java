/*
 * Starts the app process by configuring, in a fixed order, everything later screens rely on. That
 * order covers the request user agent and paging start, sign-in, event tracking with its listener
 * and page filter, fragment and activity lifecycle hooks, and default state views. It then builds
 * the data layer for the chosen server environment, registers route groups before starting the
 * router, and finally starts tracking, push and crash reporting. The one environment value and the
 * one channel string are shared by several of these steps, so every component reports the same
 * server and distribution channel.
 */
package com.u17173.challenge;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$page;
import com.evnolin.android.arch.base.app.SmartApplication;
import com.evnolin.android.component.passport.data.environment.PassportEnvironment;
import com.u17173.android.component.tracker.SmartFragmentLifecycleTracker;
import com.u17173.android.component.tracker.Tracker;
import com.u17173.android.component.tracker.data.env.TrackerEnvironment;
import com.u17173.challenge.data.DataManager;
import com.u17173.challenge.data.enumtype.ServerEnvironment;
import com.u17173.challenge.tracker.TrackerPageFilter;
import com.u17173.challenge.tracker.UmengTracker;
import com.u17173.challenge.activity.ImmersionBarLifecycle;
import com.evnolin.android.component.state.view.base.StateViewFactory;
import com.evnolin.android.component.state.view.base.ViewState;
import com.u17173.challenge.component.stateview.BaseEmptyView;
import com.u17173.challenge.component.stateview.BaseLoadFailView;
import com.u17173.challenge.component.stateview.BaseLoadingView;
import com.u17173.challenge.component.stateview.BaseNotFoundView;
import com.u17173.challenge.tracking.TrackingInitializer;
import com.u17173.challenge.util.BuglyManager;
import com.u17173.challenge.util.PushUtil;
import com.u17173.challenge.util.UserAgentUtil;
import com.u17173.passport.controller.Passport;

/**
 * App 入口：数据层、路由、通行证、统计和推送等组件的初始化。
 * 服务器地址在创建数据层时读取 (系统属性 challenge.server.url 等，见 ServerEnvironment)。
 */
public class ChallengeApplication extends SmartApplication {
    /**
     * Distribution channel passed unchanged to the user agent, the tracker, tracking
     * initialisation and crash reporting, so all of them report the same value.
     */
    private static final String CHANNEL = "official";

    @Override
    public void onCreate() {
        super.onCreate();
        // The integer "platform" read from app config, defaulting to 0, picks the server
        // environment; the same value is later given to the data layer and to tracking
        // initialisation.
        ServerEnvironment environment = ServerEnvironment.of(getConfig().getAppConfig().readInt("platform", 0));

        // 请求头中的 User-Agent
        getConfig().getRuntimeConfig().putString("user_agent",
                UserAgentUtil.buildUserAgent(this, System.getProperty("http.agent", ""), CHANNEL, null));
        // 列表分页从第 1 页开始（接口的首页缓存条件即 pageNo=1）
        getConfig().getRuntimeConfig().putInt("list_first_page_no", 1);

        // 通行证在用户会话之前，统计在第一个请求之前
        Passport.init(this, "YOUR_PASSPORT_CLIENT_ID", "YOUR_PASSPORT_CLIENT_KEY", PassportEnvironment.RELEASE)
                .setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_KEY")
                .setQqZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY")
                .setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "YOUR_WEIBO_REDIRECT_URL");
        // The tracker must be initialised before getInstance() is used on the following lines.
        Tracker.init(this, "YOUR_TRACKER_APP_ID", "YOUR_TRACKER_APP_KEY", TrackerEnvironment.RELEASE);
        Tracker.getInstance().setChannel(CHANNEL);
        // The added listener and the page filter are both in place before the app startup event is
        // sent.
        Tracker.getInstance().addListener(new UmengTracker());
        Tracker.getInstance().setInterceptor(new TrackerPageFilter());
        // 应用启动事件：设备和网络信息就绪后上报
        Tracker.getInstance().startAppStartup();
        // Fragment page tracking and immersive status bar handling are attached for every activity
        // and fragment created from now on.
        setFragmentLifecycle(new SmartFragmentLifecycleTracker());
        registerSmartActivityLifecycleListener(new ImmersionBarLifecycle());
        // 各页面未指定时使用的状态视图
        StateViewFactory.getInstance().register(ViewState.LOADING, BaseLoadingView::new);
        StateViewFactory.getInstance().register(ViewState.EMPTY, BaseEmptyView::new);
        StateViewFactory.getInstance().register(ViewState.LOAD_FAIL, BaseLoadFailView::new);
        StateViewFactory.getInstance().register(ViewState.NOT_FOUND, BaseNotFoundView::new);
        // Creates the data layer once for the chosen environment; later calls to getOrCreate are
        // expected to reuse it.
        DataManager.getOrCreate(environment);

        // 路由表在初始化前登记：扫描不到 dex 时 (如 Robolectric) 路由也可用
        try {
            // A reflective failure here is rethrown as IllegalStateException, so startup stops
            // instead of running without routes.
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
            LogisticsCenter.addRouteGroupDynamic("page", new ARouter$$Group$$page());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Runs after the groups above are added, so the router starts with them already known.
        ARouter.init(this);

        // Done after the data layer and router exist, using the same environment and channel as
        // above.
        TrackingInitializer.INSTANCE.init(this, environment, CHANNEL);
        PushUtil.init(this);
        BuglyManager.init(this, CHANNEL);
    }
}
