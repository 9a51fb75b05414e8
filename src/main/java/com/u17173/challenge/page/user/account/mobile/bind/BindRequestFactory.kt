/*
 * Supplies a captcha sender each time it is invoked, so the choice follows the presenter's current
 * state instead of being fixed when the factory is built.
 */
package com.u17173.challenge.page.user.account.mobile.bind

import com.u17173.challenge.page.user.account.captcha.BindMobileCaptchaSender
import com.u17173.challenge.page.user.account.captcha.ThirdBindCaptchaSender
import com.u17173.passport.controller.captcha.mobile.MobileCaptchaBase

internal class BindRequestFactory(private val activity: MobileBindActivity) :
    () -> MobileCaptchaBase {
    override fun invoke(): MobileCaptchaBase {
        // Type 1 with read() false picks the third-party sender, keyed by platform. Every other
        // case uses the user id, so user must be non-null there.
        return if (activity.presenter!!.type == 1 && !activity.presenter!!.read()) {
            ThirdBindCaptchaSender(activity.presenter!!.thirdInfo!!.platform)
        } else {
            BindMobileCaptchaSender(activity.presenter!!.user!!.id)
        }
    }
}
