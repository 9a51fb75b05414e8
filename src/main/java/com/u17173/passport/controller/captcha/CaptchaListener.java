/*
 * Callbacks that MobileCaptchaBase fires when a code request ends: start on success, stop on
 * failure.
 */
package com.u17173.passport.controller.captcha;

public interface CaptchaListener {

    void start();

    void stop();
}
