/*
 * A shared, stateless factory that returns a new LoginMobileCaptcha on each invoke; the private
 * constructor leaves instance as the only way to get one.
 */
package com.u17173.challenge.page.user.login

import com.u17173.passport.controller.captcha.mobile.LoginMobileCaptcha

class SenderFactory private constructor() : Function0<LoginMobileCaptcha> {

    companion object {
        val instance = SenderFactory()
    }

    override fun invoke(): LoginMobileCaptcha {
        return LoginMobileCaptcha()
    }
}
