/*
 * Keeps the code hash from the last successful request and tells the registered CaptchaListener to
 * start or stop. Subclasses only implement requestCode and route its result to these handlers.
 */
package com.u17173.passport.controller.captcha.mobile;

import com.evnolin.android.component.passport.data.model.MobileMessage;
import com.u17173.passport.controller.error.ErrorLogger;
import com.u17173.passport.controller.captcha.CaptchaListener;

public abstract class MobileCaptchaBase implements MobileCaptcha {

    // 给请求后返回的数据保存
    private String codeHash;

    /**
     * Must be set through setListener before a request finishes, since both handlers call it.
     */
    private CaptchaListener listener;

    @Override
    public void setListener(CaptchaListener listener) {
        this.listener = listener;
    }

    /**
     * 获得验证码后回调，保存返回的codehash.
     */
    public void onCodeReceived(MobileMessage message) {
        codeHash = message.getCodehash();
        listener.start();
    }

    public void onCodeError(Throwable e) {
        ErrorLogger.log(e);
        listener.stop();
    }

    public String getCodeHash() {
        // Null until a code has been received.
        return codeHash;
    }
}
