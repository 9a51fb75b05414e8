/*
 * Receives Umeng push messages and decides how their notifications look. Custom messages go to the
 * Handler given at construction; that thread records the open with UTrack, logs it and passes the
 * custom payload to PushUtil.onCustomMessage. getNotification builds a notification from the app's
 * own layout when builder_id is 1 and leaves every other id to the SDK's default style.
 */
package com.u17173.challenge.util;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.widget.RemoteViews;

import com.evnolin.android.arch.base.app.SmartApplication;
import com.u17173.challenge.R;
import com.u17173.challenge.base.report.ErrorReporter;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

final class PushMessageHandler extends UmengMessageHandler {

    final Handler handler;
    final SmartApplication application;

    PushMessageHandler(Handler handler, SmartApplication application) {
        this.handler = handler;
        this.application = application;
    }

    @Override
    public void dealWithCustomMessage(Context context, UMessage message) {

        // The work is posted, not run inline, so it runs on the Handler's thread in the order it
        // was posted.
        handler.post(() -> {

            // 对自定义消息的打开进行统计
            UTrack.getInstance(application).trackMsgClick(message);

            ErrorReporter.getInstance().d("PushUtil", "received custom msg: " + message.custom);

            PushUtil.onCustomMessage(message.custom);
        });
    }

    @Override
    public Notification getNotification(Context context, UMessage message) {
        switch (message.builder_id) {
            case 1:
                Notification.Builder builder = new Notification.Builder(context);
                // The custom layout gets the message's title, text, large icon bitmap and small
                // icon resource. Auto-cancel removes the notification once it is tapped.
                RemoteViews myNotificationView = new RemoteViews(context.getPackageName(), R.layout.notification_view);
                myNotificationView.setTextViewText(R.id.notification_title, message.title);
                myNotificationView.setTextViewText(R.id.notification_text, message.text);
                myNotificationView.setImageViewBitmap(R.id.notification_large_icon, getLargeIcon(context, message));
                myNotificationView.setImageViewResource(R.id.notification_small_icon,
                        getSmallIconId(context, message));
                builder.setContent(myNotificationView)
                        .setSmallIcon(getSmallIconId(context, message))
                        .setTicker(message.ticker)
                        .setAutoCancel(true);

                return builder.getNotification();
            default:
                // 其他builder_id使用默认通知样式
                return super.getNotification(context, message);
        }
    }
}
