/*
 * Handles taps on Umeng push notifications that carry a custom action. It logs the tap and passes
 * the message's custom payload to PushUtil.onNotificationClick.
 */
package com.u17173.challenge.util;

import android.content.Context;

import com.u17173.challenge.base.report.ErrorReporter;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

final class PushClickHandler extends UmengNotificationClickHandler {

    @Override
    public void dealWithCustomAction(Context context, UMessage message) {

        ErrorReporter.getInstance().d("PushUtil", "received notification msg: ");

        PushUtil.onNotificationClick(message.custom);
    }
}
