/*
 * The code-request side used by CaptchaBase: it takes a listener, sends the request with the
 * captcha results, and keeps the returned code hash.
 */
package com.u17173.passport.controller.captcha.mobile;

import com.u17173.passport.controller.captcha.CaptchaListener;

public interface MobileCaptcha {

    void setListener(CaptchaListener listener);

    void requestCode(String challenge, String ticket, String randstr, String appId);

    String getCodeHash();
}
