/*
 * Defines the two sides of the splash screen: what the presenter may ask the view to show, and
 * what the view may ask the presenter to do.
 */
package com.u17173.challenge.page.splash

import android.graphics.Bitmap
import com.evnolin.android.arch.base.mvp.SmartPresenter
import com.evnolin.android.arch.base.mvp.SmartView

interface SplashContract {
    interface SplashView : SmartView {
        fun showAd(resource: Bitmap)
        fun showSkipCountdown(seconds: Int)
        fun shouldSkipSplash(): Boolean
    }

    interface Presenter : SmartPresenter {
        fun getElapsedTime(): Long
        fun skipSplash()
        fun getMinDisplayTime(): Long
        fun onAdClick()
    }
}
