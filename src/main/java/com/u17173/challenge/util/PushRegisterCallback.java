/*
 * When Umeng push registration succeeds, logs the device token and binds the current user id from
 * UserSession as the push alias. A failed registration is ignored.
 */
package com.u17173.challenge.util;

import com.u17173.challenge.base.report.ErrorReporter;
import com.u17173.challenge.page.user.UserSession;
import com.umeng.message.IUmengRegisterCallback;

final class PushRegisterCallback implements IUmengRegisterCallback {

    PushRegisterCallback() {
    }

    @Override
    public void onSuccess(String s) {
        ErrorReporter.getInstance().d("PushUtil", "umeng device token: " + s);

        PushUtil.bindAlias(UserSession.getUserId());
    }

    @Override
    public void onFailure(String s, String s1) {
    }
}
