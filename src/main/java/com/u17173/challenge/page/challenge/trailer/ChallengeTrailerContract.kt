/*
 * Pairs the preview page's view, which draws the countdown in hour or day form, shows the booked
 * state and opens the challenge, with a presenter that requests reminders and starts or cancels
 * the countdown.
 */
package com.u17173.challenge.page.challenge.trailer

import com.evnolin.android.arch.base.mvp.SmartStatePresenter
import com.evnolin.android.arch.base.mvp.SmartStateView
import com.u17173.challenge.data.model.CountDownTime

interface ChallengeTrailerContract {
    interface ChallengeTrailerView : SmartStateView {
        fun showCountDown(countDownTime: CountDownTime)
        fun showBooked()
        fun navigateToChallenge()
        fun showDayCountDown(countDownTime: CountDownTime)
    }
    interface Presenter : SmartStatePresenter {
        fun requestRemind()
        fun startCountDown(beginTime: Long)
        fun cancelCountDown()
    }
}
