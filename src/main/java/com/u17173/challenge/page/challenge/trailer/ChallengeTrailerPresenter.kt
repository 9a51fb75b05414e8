/*
 * Drives a trailer page's countdown and remind request. Once a second, on the main thread, it
 * recomputes the time left until an end time into shared fields. It then pushes either a day/hour
 * or an hour/min/sec countdown to the view, and navigates to the challenge once no time is left.
 * startCountDown disposes any earlier ticker first, and cancelCountDown stops the current one.
 * requestRemind asks the data service to set a reminder and shows the booked state on success.
 */
package com.u17173.challenge.page.challenge.trailer

import android.util.Log
import com.evnolin.android.arch.base.page.SmartTransformer
import com.u17173.challenge.base.ui.DateUtils
import com.u17173.challenge.base.time.TimeParts
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.model.CountDownTime
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class ChallengeTrailerPresenter(
    private val mView: ChallengeTrailerContract.ChallengeTrailerView,
    val dataManager: DataManager) : ChallengeTrailerContract.Presenter {

    val TICK_INTERVAL_SECONDS = 1L

    /**
     * Holds the running ticker so cancelCountDown can stop it; null until the first start.
     */
    var countDownDisposable: Disposable? = null

    /**
     * Written by computeRemainingTime on each tick and read straight after in the same tick.
     */
    var day: Int = 0
    var hour: Int = 0
    var minute: Int = 0
    var second: Int = 0
    var remainingMillis: Long = 0L

    override fun startCountDown(endTime: Long) {
        // Disposing the earlier ticker first keeps repeated calls from stacking timers.
        cancelCountDown()
        // One instance is reused and changed on every tick, then handed to the view.
        val countDownTime = CountDownTime(0, 0, 0, 0)

        // interval first emits after one period, so the first update appears after about a second.
        countDownDisposable = Observable.interval(TICK_INTERVAL_SECONDS, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { _ ->
                computeRemainingTime(endTime)

                if (remainingMillis <= 0) {
                    mView.navigateToChallenge()
                    cancelCountDown()

                }

                // With day above zero, only day and hour are set; min and sec keep whatever they
                // last held.
                if (day > 0) {
                    countDownTime.day = day
                    countDownTime.hour = hour

                    mView.showDayCountDown(countDownTime)
                } else {
                    countDownTime.day = 0
                    countDownTime.hour = hour
                    countDownTime.sec = second
                    countDownTime.min = minute

                    mView.showCountDown(countDownTime)
                }
            }, CountDownErrorConsumer)
    }

    override fun cancelCountDown() {
        // The null and isDisposed checks let this be called before any start, or more than once.
        if (countDownDisposable != null && !countDownDisposable!!.isDisposed) {
            countDownDisposable!!.dispose()
        }
    }

    private fun computeRemainingTime(endTime: Long) {
        // The clock is read once, so every part comes from the same instant.
        val now = System.currentTimeMillis()

        day = TimeParts.days(now, endTime)
        hour = TimeParts.hours(now, endTime)
        minute = TimeParts.minutes(now, endTime)
        second = TimeParts.seconds(now, endTime)

        // endTime goes through DateUtils.toMillis here, while TimeParts receives it unconverted.
        remainingMillis = DateUtils.toMillis(endTime) - now
    }

    /**
     * 预告 - 提醒
     */
    override fun requestRemind() {
        // Scheduled by SmartTransformer and tied to the view's lifecycle through disposeOnDestroy.
        dataManager.dataService
            .remindChallenge()
            .compose(SmartTransformer.applySchedulers())
            .`as`(mView.disposeOnDestroy())
            .subscribe(Consumer { result ->
                when (result.status) {
                    // Status 0 marks the challenge as booked in the view; 1001 only logs, and
                    // other statuses do nothing.
                    0 -> {
                        mView.showBooked()
                        Log.d("", "")
                    }

                    1001 -> {
                        Log.d("", "")
                    }
                }
            }, RemindErrorConsumer)
    }

    override fun retryLoad() {

    }

    override fun start() {

    }

}
