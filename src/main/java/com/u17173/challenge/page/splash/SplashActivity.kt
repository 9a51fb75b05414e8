/*
 * Hosts the splash screen: it creates a SplashPresenter, wires the ad image and skip label to it,
 * and displays the bitmap and countdown that the presenter pushes. If it is opened from the
 * launcher while not the task root, it finishes itself while setting its layout and then reports
 * that the splash should be skipped.
 */
package com.u17173.challenge.page.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import com.evnolin.android.arch.base.page.SmartActivity
import com.u17173.challenge.R
import kotlinx.android.synthetic.main.splash_activity.*
import me.jessyan.autosize.internal.CancelAdapt

/**
 * 闪屏页：展示开屏广告，结束后进入首页
 */
class SplashActivity : SmartActivity<SplashContract.Presenter>(),
        SplashContract.SplashView, CancelAdapt {

    /**
     * Set when the activity closes itself on launch, and read by shouldSkipSplash so that the
     * presenter loads no ad.
     */
    private var redirected = false

    override fun getLayoutId() = R.layout.splash_activity

    override fun createPresenter(): SplashContract.Presenter = SplashPresenter(this)

    override fun initView() {

    }

    override fun showAd(resource: Bitmap) {
        ivAd.visibility = View.VISIBLE
        ivAd.setImageBitmap(resource)
    }

    override fun showSkipCountdown(seconds: Int) {
        tvSkip.visibility = View.VISIBLE
        tvSkip.text = "跳过 $seconds"
    }

    override fun shouldSkipSplash(): Boolean {
        return redirected
    }

    override fun registerEvent() {
        ivAd?.setOnClickListener(AdClickListener(this))
        tvSkip?.setOnClickListener(SkipClickListener(this))
    }

    override fun unregisterEvent() {
    }

    @SuppressLint("CheckResult")
    override fun setContentView(layoutResID: Int) {
        // 不是任务栈根部且由桌面图标启动时，直接关闭闪屏页
        if (!isTaskRoot) {
            val intent: Intent? = intent
            // Only a main launcher intent, in a task where this activity is not the root, triggers
            // the early close.
            if (intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == intent.action) {
                finish()
                redirected = true
            }
        }

        super.setContentView(layoutResID)
    }
}
