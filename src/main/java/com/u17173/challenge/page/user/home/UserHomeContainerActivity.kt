/*
 * Hosts another user's home page. On view setup it reads the "user_id" intent extra, builds a
 * UserHomeFragment from it and adds it into R.id.container under the tag "user_home". As an
 * ImmersionBarHost, it makes the status bar transparent when events are registered, then onSuccess
 * and onFailure switch the status bar font between dark and light. Each stop reports the time
 * since the last start to SmartTracker as a page visit.
 */
package com.u17173.challenge.page.user.home

import com.alibaba.android.arouter.facade.annotation.Route
import com.evnolin.android.arch.base.app.Smart
import com.evnolin.android.component.common.util.fragment.FragmentHelper
import com.gyf.immersionbar.ImmersionBar
import com.u17173.challenge.R
import com.u17173.android.component.tracker.SmartTracker
import com.u17173.challenge.base.player.SmartItemPlayFragmentActivity
import com.u17173.challenge.component.immersionbar.ImmersionBarHost
import java.util.Date

@Route(path = "/page/user/home")
class UserHomeContainerActivity : SmartItemPlayFragmentActivity<UserHomeContainerContract.Presenter>(), UserHomeContainerContract.UserHomeContainerView, ImmersionBarHost {

    val mImmersionBar: ImmersionBar by lazy(ImmersionBarProvider(this))
    val mUserId: String? by lazy(UserIdProvider(this))
    var startTime = Date().time
    var stopTime = Date().time

    override fun getLayoutId(): Int {
        return com.u17173.challenge.R.layout.user_activity_home_container
    }

    override fun createPresenter(): UserHomeContainerContract.Presenter {
        return UserHomeContainerPresenter(this)
    }

    // Context.getUserId() 是系统方法，这里换名
    fun getHomeUserId(): String? {
        return mUserId
    }

    override fun initView() {
        val userId = intent.getStringExtra("user_id")
        val f = UserHomeFragment.newInstance(userId)
        FragmentHelper(supportFragmentManager, R.id.container)
                .addFragment("user_home", f, false)
    }

    override fun registerEvent() {
        // Runs before any onSuccess or onFailure call, so later calls only change the font colour
        // over an already transparent bar.
        mImmersionBar.transparentStatusBar().init()
    }

    override fun unregisterEvent() {
    }

    override fun onSuccess() {
        mImmersionBar.statusBarDarkFont(true).init()
    }

    override fun onFailure() {
        mImmersionBar.statusBarDarkFont(false).init()
    }

    override fun onStart() {
        super.onStart()
        startTime = Date().time
    }

    override fun onStop() {
        super.onStop()
        stopTime = Date().time
        // The refer value is the class name of the currently resumed activity, or an empty string
        // when there is none.
        SmartTracker.getInstance().trackPage("打开他人个人页",startTime,stopTime,
            mapOf(Pair("refer",Smart.getApp().currentResumedActivity?.javaClass?.name ?: "")))
    }

}
