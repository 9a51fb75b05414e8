/*
 * Requests the login SMS code. It fetches a session id from PassportManager, sends it with the
 * captcha results to the service on an io thread, and reports the outcome to MobileCaptchaBase on
 * the main thread.
 */
package com.u17173.passport.controller.captcha.mobile;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evnolin.android.component.passport.data.PassportManager;

public class LoginMobileCaptcha extends MobileCaptchaBase {

    @Override
    public void requestCode(String challenge, String ticket, String randstr, String appId) {
        // The session id comes first because getLoginMobileCaptcha takes it as its last argument.
        // The handlers drive the countdown UI through the listener, hence the observeOn.
        PassportManager.getInstance().getSessionId()
                .subscribeOn(Schedulers.io())
                .flatMap(sessionId -> PassportManager.getInstance()
                        .getService()
                        .getLoginMobileCaptcha(challenge, ticket, randstr, appId, sessionId))
                // 返回onCodeReceived和onCodeError等操作，需要在主线程完成
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCodeReceived, this::onCodeError);
    }
}
