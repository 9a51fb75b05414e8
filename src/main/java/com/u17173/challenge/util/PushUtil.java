package com.u17173.challenge.util;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.evnolin.android.arch.base.app.Smart;
import com.evnolin.android.arch.base.app.SmartApplication;
import com.evnolin.android.arch.base.bus.SmartBus;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.u17173.challenge.activity.ActivityLifecycleTracker;
import com.u17173.challenge.base.report.ErrorReporter;
import com.u17173.challenge.data.model.MessageAchieve;
import com.u17173.challenge.page.circle.guide.CircleSubscribeGuideActivity;
import com.u17173.challenge.page.user.profile.UserProfileActivity;
import com.u17173.challenge.router.AppRouter;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

/**
 * Push setup and routing. init must run before bindAlias or unbindAlias, because pushAgent stays
 * null until then.
 */
public class PushUtil {

    private static PushAgent pushAgent;

    private static final String TAG = "PushUtil";

    static void onCustomMessage(String jsonStr) {

        dispatchMessage(jsonStr);
    }

    static void onNotificationClick(String jsonStr) {
        onNotificationAction(jsonStr);
    }

    /**
     * Aliases use the type "alias_type_user_id"; unbindAlias must pass the same type to remove
     * them.
     */
    public static void bindAlias(String alias) {
        // A null or empty alias is skipped, with no call to the push agent.
        if (TextUtils.isEmpty(alias)) {
            return;
        }

        pushAgent.addAlias(alias, "alias_type_user_id", (isSuccess, message) -> {
            if (isSuccess) {
                ErrorReporter.getInstance().d(TAG, "设置别名成功");
            } else {
                ErrorReporter.getInstance().d(TAG, "设置别名失败");
            }
        });
    }

    public static void unbindAlias(String alias) {
        if (TextUtils.isEmpty(alias)) {
            return;
        }

        pushAgent.deleteAlias(alias, "alias_type_user_id", (isSuccess, message) -> {
            if (isSuccess) {
                ErrorReporter.getInstance().d(TAG, "删除别名成功");
            } else {
                ErrorReporter.getInstance().d(TAG, "删除别名失败");
            }
        });
    }

    /**
     * Decides which bus event a custom message triggers; the bus subscribers do the refresh.
     */
    private static void dispatchMessage(String jsonStr) {
        try {
            ObjectMapper mapper = new ObjectMapper();
            MessageAchieve message = mapper.readValue(jsonStr, MessageAchieve.class);
            // Every type other than 1069 refreshes the unread count from the network.
            if (message.type != 1069) {
                SmartBus.get().post("notify_get_unread_count_from_net", "");
            } else {
                Activity activity = Smart.getApp().getCurrentResumedActivity();

                // Type 1069 is not posted while UserProfileActivity or
                // CircleSubscribeGuideActivity is the resumed activity.
                if (!(activity instanceof UserProfileActivity)
                        && !(activity instanceof CircleSubscribeGuideActivity)) {
                    SmartBus.get().post("notify_get_unread_achieve_messages", "");
                }
            }
        } catch (Exception e) {
            // Any exception, such as malformed JSON, is reported and still triggers the
            // unread-count refresh.
            ErrorReporter.getInstance().report(e);
            // 获取信息出错的情况下，默认刷新小红点
            SmartBus.get().post("notify_get_unread_count_from_net", "");
        }
    }

    private static void onNotificationAction(String jsonStr) {

        // Clears every notification of this app, not only the tapped one, before opening the main
        // page.
        cancelAllNotifications();

        try {
            // Routing failures are only logged, so a tap never crashes the app.
            AppRouter.MainRouter.MainNavigator.openFromNotification();
        } catch (Exception e) {
            ErrorReporter.getInstance().d(TAG, e.toString());
        }
    }

    /**
     * Call once with the application; it sets the static pushAgent that the other methods use.
     */
    public static void init(SmartApplication application) {
        application.registerSmartActivityLifecycleListener(new ActivityLifecycleTracker());

        pushAgent = PushAgent.getInstance(application);

        Handler handler = new Handler(application.getMainLooper());

        pushAgent.setNotificationPlaySound(1);

        // At most 5 notifications are kept in the tray at once.
        pushAgent.setDisplayNotificationNumber(5);

        // 设置用户自定义通知接收
        UmengMessageHandler messageHandler = new PushMessageHandler(handler, application);
        // Handlers are set before register so that no message arrives without them.
        pushAgent.setMessageHandler(messageHandler);

        // 设置通知栏点击事件
        UmengNotificationClickHandler notificationClickHandler = new PushClickHandler();
        // Taps on notifications with a custom action go to PushClickHandler.
        pushAgent.setNotificationClickHandler(notificationClickHandler);

        // 设置前台不显示通知
        pushAgent.setNotificaitonOnForeground(false);

        // On success the callback binds the current user id as alias.
        pushAgent.register(new PushRegisterCallback());

        // 小米通道
        MiPushRegistar.register(application, "YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY");

        // 华为通道
        HuaWeiRegister.register(application);
    }

    public static void cancelAllNotifications() {

        NotificationManager manager = (NotificationManager) Smart.getApp()
                .getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService can return null, in which case nothing is cancelled.
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
