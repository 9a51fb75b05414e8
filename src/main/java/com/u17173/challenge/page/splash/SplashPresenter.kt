/*
 * Drives the splash screen: start requests the ad list, the first banner's image is loaded, and a
 * shown image starts a three-second countdown. Countdown end, request failure or timeout, image
 * failure, skip and ad tap all lead to proceed, which routes onward at most once. Unforced exits
 * wait until two seconds have passed since start.
 */
package com.u17173.challenge.page.splash

import com.alibaba.android.arouter.exception.InitException
import com.alibaba.android.arouter.launcher.ARouter
import com.u17173.challenge.GlideUtils
import com.u17173.challenge.base.report.ErrorReporter
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.DataService
import com.u17173.challenge.data.model.BaseBanner
import com.u17173.challenge.page.user.UserSession
import com.u17173.challenge.router.AppRouter
import com.u17173.challenge.util.BannerRouter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class SplashPresenter(
        internal val mView: SplashContract.SplashView,
        private val mDataService: DataService = DataManager.getInstance().dataService
) : SplashContract.Presenter {

    /**
     * Set by CountdownObserver on subscribe, and disposed on skip or ad tap to stop further ticks.
     */
    internal lateinit var mDisposable: Disposable
    internal var adShown = false
    internal lateinit var mAd: BaseBanner

    private var startTime = 0L
    private var finished = false

    override fun getMinDisplayTime(): Long = 2000

    override fun getElapsedTime(): Long = System.currentTimeMillis() - startTime

    override fun skipSplash() {
        mDisposable.dispose()
        proceed(true)
    }

    override fun onAdClick() {
        if (mAd == null) return
        // Routing onward happens first and the banner opens after it; the exit is forced, so there
        // is no minimum-display wait.
        mDisposable.dispose()
        proceed(true)
        BannerRouter.openBanner(mAd)
    }

    override fun start() {
        startTime = System.currentTimeMillis()

        if (mView.shouldSkipSplash()) return

        // Going over five seconds without a result becomes an error, which leaves the splash
        // through BannerErrorConsumer.
        mDataService.splashAd
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(5, TimeUnit.SECONDS)
                .`as`(mView.disposeOnDestroy())
                .subscribe(BannerListConsumer(this), BannerErrorConsumer(this))
    }

    internal fun loadAd(banner: BaseBanner) {
        GlideUtils.with(mView.activity)
                .asBitmap()
                .load(banner.source)
                .into(AdImageTarget(this))
    }

    /**
     * For seconds=3 this emits at 0, 1 and 2 seconds, shown as 3, 2 and 1; completion right after
     * the third tick calls proceed.
     */
    internal fun startCountdown(seconds: Int) {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds.toLong())
                .map(CountdownMapper(seconds))
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(mView.disposeOnDestroy())
                .subscribe(CountdownObserver(this))
    }

    fun proceed(force: Boolean = false) {
        // 防止重复跳转
        if (finished) return
        // Set before routing, so a later timer, click or error returns at the check above.
        finished = true

        try {
            ARouter.getInstance()
        } catch (e: InitException) {
            // 路由组件不可用时稍后重试
            finished = false
            // Clearing the flag lets the retry, fired 100 ms later, pass the guard, and retries
            // repeat until the router instance is available.
            Observable.timer(100, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(mView.disposeOnDestroy())
                    .subscribe(ProceedOnTickConsumer(this), ProceedOnErrorConsumer(this))
            return
        }

        val elapsed = System.currentTimeMillis() - startTime

        ErrorReporter.getInstance().d("Splash", "pageShowTime --> $elapsed")

        // Example: an unforced call 800 ms after start waits 2000 − 800 = 1200 ms before routing,
        // while a forced call, or one at 2000 ms or later, routes at once.
        if (elapsed < getMinDisplayTime() && !force) {
            val delay = getMinDisplayTime() - elapsed
            ErrorReporter.getInstance().d("Splash", "delay --> $delay")
            Observable.timer(delay, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(mView.disposeOnDestroy())
                    .subscribe(FinishAfterDelayConsumer(this), FinishOnErrorConsumer(this))
        } else {
            navigateToMain()
            mView.activity.finish()
        }
    }

    internal fun navigateToMain() {
        if (hasNoSubscribedCircles) {//没有订阅圈子时另行跳转，不进入主页
            AppRouter.GuideSubscribeRouter.open()
        } else {
            AppRouter.MainRouter.start(mView.activity)
            //如果用户没有填写资料，则跳转到资料填写页面
            UserSession.getCurrentUser()?.let {
                // The profile route is requested after the main route, and only for a current user
                // whose profile flag is false.
                if (!it.userProfileHasFilled) {
                    AppRouter.UserProfileRouter.open(true)
                }
            }
        }
    }

    /**
     * True only when a user is signed in with zero subscribed circles; with no current user the
     * comparison is null == 0, which is false, so the main route is taken.
     */
    private val hasNoSubscribedCircles: Boolean
        get() = UserSession.getCurrentUser()?.subscribedCircleCount == 0
}
