/*
 * Builds the activity's SMS sender from the presenter's user, so the presenter must exist before
 * the sender is first used.
 */
package com.u17173.challenge.page.user.account.mobile.modify

import com.u17173.challenge.page.user.account.captcha.UserBindCaptchaSender

/**
 * 获取发送短信的类
 */
internal class SmsSenderProvider(
    private val activity: MobileModifyActivity
) : Function0<UserBindCaptchaSender> {
    override fun invoke(): UserBindCaptchaSender {
        return UserBindCaptchaSender(activity, activity.presenter!!.user)
    }
}
