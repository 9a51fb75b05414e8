/*
 * Handles a tap on the navigate cookie bar's action button. It records the click and dismisses the
 * bar in the currently resumed activity. After 600 ms, NavigateAfterDelayConsumer opens the feed
 * for the bar's reason.
 */
package com.u17173.challenge.publish

import android.app.Activity
import android.view.View

import com.evnolin.android.arch.base.app.Smart
import com.evnolin.android.arch.base.page.SmartTransformer
import com.u17173.android.component.tracker.ClickTracker

import io.reactivex.Observable

import org.aviran.cookiebar2.CookieBar

import java.util.concurrent.TimeUnit

internal class CookieBarActionClickListener(val view: NavigateCookieBarView) : View.OnClickListener {

  override fun onClick(v: View?) {
    ClickTracker.trackView(v)

    val topActivity: Activity? = Smart.getApp().currentResumedActivity
    CookieBar.dismiss(topActivity)
    // Navigation waits 600 ms after the dismiss. The subscription is not kept, so it cannot be
    // cancelled.
    Observable.timer(600L, TimeUnit.MILLISECONDS)
        .compose(SmartTransformer.applySchedulers())
        .subscribe(NavigateAfterDelayConsumer(this))
  }
}
