package com.u17173.challenge.page.main

import android.content.Intent
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evnolin.android.arch.base.app.Smart
import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.challenge.base.player.SmartItemPlayFragmentActivity
import com.gyf.immersionbar.ImmersionBar
import com.u17173.android.component.tracker.Tracker
import com.u17173.challenge.R
import com.u17173.challenge.feed.action.FeedRemovePresenter
import com.u17173.challenge.feed.action.FeedSharePresenter
import com.u17173.challenge.feed.action.FollowEventSubscriber
import com.u17173.challenge.component.immersionbar.ImmersionBarHost
import com.u17173.challenge.component.maintab.BadgeTab
import com.u17173.challenge.component.maintab.TabItem
import com.u17173.challenge.page.challenge.home.ChallengeHomeFragment
import com.u17173.challenge.page.circle.CircleHomeFragment
import com.u17173.challenge.page.main.home.HomeFragment
import com.u17173.challenge.page.user.home.UserMineHomeFragment
import com.u17173.challenge.router.AppRouter
import com.u17173.challenge.util.DoubleBackExitHelper
import kotlinx.android.synthetic.main.main_activity.*
import q.rorbin.badgeview.Badge

/**
 * 首页：底部 Tab 切换各个主页面
 */
@Route(path = "/page/main")
class MainActivity : SmartItemPlayFragmentActivity<MainContract.Presenter>(), MainContract.MainView, ImmersionBarHost {
    private val feedRemovePresenter = FeedRemovePresenter(this)
    private val feedSharePresenter = FeedSharePresenter(this)
    private val followEventSubscriber = FollowEventSubscriber()

    private val tabs = listOf(MainTabEnum.HOME, MainTabEnum.CIRCLE, MainTabEnum.CREATE,
        MainTabEnum.CHALLENGE, MainTabEnum.MESSAGE, MainTabEnum.MINE)
    private val tabItems = ArrayList<TabItem>()
    private lateinit var messageTab: BadgeTab
    private var currentTab = ""
    private val exitGuard = DoubleBackExitHelper(this)
    private val immersionBar by lazy { ImmersionBar.with(this) }

    override fun getLayoutId() = R.layout.main_activity

    override fun createPresenter(): MainContract.Presenter = MainPresenter(this)

    override fun initView() {
        immersionBar.transparentStatusBar().statusBarDarkFont(true).init()
        val titles = resources.getStringArray(R.array.main_tab_titles)
        val icons = resources.obtainTypedArray(R.array.main_tab_icons)
        tabs.forEachIndexed { i, tab ->
            val item = TabItem(this, tab, icons.getResourceId(i, 0), titles[i])
            llTabs.addView(item, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
            tabItems.add(item)
        }
        icons.recycle()
        messageTab = object : BadgeTab(tabItems[tabs.indexOf(MainTabEnum.MESSAGE)]) {
            override fun bindBadgeView(badgeView: Badge) {
                badgeView.setBadgeNumber(0)
            }
        }
        selectTab(MainTabEnum.HOME)
        handleNavigation()
        // 运行时从首页打开开始，到从首页退出结束
        Tracker.getInstance().startAppRuntime()
    }

    override fun registerEvent() {
        tabItems.forEach { item -> item.setOnClickListener { onTabClick(item.tab) } }
        // 列表中的删除动态和关注计数
        feedRemovePresenter.register()
        feedSharePresenter.register()
        followEventSubscriber.register()
    }

    override fun unregisterEvent() {
        feedRemovePresenter.unregister()
        feedSharePresenter.unregister()
        followEventSubscriber.unregister()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (handleNavigation()) {
            // 登录之后回到首页，重新加载用户数据
            presenter?.start()
        }
    }

    // 按 AppRouter.MainRouter 设置的参数切换 Tab，返回是否登录之后打开
    private fun handleNavigation(): Boolean {
        val runtimeConfig = Smart.getApp().config.runtimeConfig
        if (runtimeConfig.getBoolean(KEY_IS_FROM_NOTIFICATION)) {
            runtimeConfig.remove(KEY_IS_FROM_NOTIFICATION)
            onTabClick(MainTabEnum.MESSAGE)
        } else if (runtimeConfig.containsKey(AppRouter.MainRouter.KEY_IS_FIRST_LOGIN)) {
            runtimeConfig.remove(AppRouter.MainRouter.KEY_IS_FIRST_LOGIN)
            selectTab(MainTabEnum.HOME)
            return true
        } else if (intent.hasExtra(AppRouter.MainRouter.KEY_FRAGMENT_TYPE)) {
            tabs.getOrNull(intent.getIntExtra(AppRouter.MainRouter.KEY_FRAGMENT_TYPE, 0))?.let { selectTab(it) }
        }
        return false
    }

    private fun onTabClick(tab: String) {
        when (tab) {
            MainTabEnum.CREATE -> AppRouter.PublishRouter.openPublish()
            // 消息页是独立的 Activity
            MainTabEnum.MESSAGE -> ARouter.getInstance().build("/page/messageList").navigation()
            currentTab -> SmartBus.get().post("reselect_main_tab_$tab", tab)
            else -> selectTab(tab)
        }
    }

    private fun selectTab(tab: String) {
        if (tab == currentTab) return
        // 只有已加入的页面才切换
        val fragment = supportFragmentManager.findFragmentByTag(tab) ?: createFragment(tab) ?: return
        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.findFragmentByTag(currentTab)?.let { transaction.hide(it) }
        if (fragment.isAdded) transaction.show(fragment) else transaction.add(R.id.flContainer, fragment, tab)
        transaction.commitNowAllowingStateLoss()
        currentTab = tab
        tabItems.forEach { it.isSelected = it.tab == tab }
    }

    private fun createFragment(tab: String): Fragment? = when (tab) {
        MainTabEnum.HOME -> HomeFragment()
        MainTabEnum.CIRCLE -> CircleHomeFragment()
        MainTabEnum.CHALLENGE -> ChallengeHomeFragment.newInstance()
        MainTabEnum.MINE -> UserMineHomeFragment.newInstance()
        else -> null
    }

    override fun showUnreadCount(count: Int) {
        messageTab.setBadgeCount(count)
    }

    override fun onBackPressed() {
        if (!exitGuard.onBackPressed()) {
            Tracker.getInstance().endAppRuntimeOnActivity(this)
            super.onBackPressed()
        }
    }

    // region ImmersionBarHost

    override fun onSuccess() {
        immersionBar.statusBarDarkFont(true).init()
    }

    override fun onFailure() {
        immersionBar.statusBarDarkFont(false).init()
    }

    override fun initImmersionBar() {
        onSuccess()
    }

    override fun updateImmersionBar() {
        onSuccess()
    }

    override fun enterImmersion() {
        onFailure()
    }

    override fun exitImmersion() {
        onSuccess()
    }

    // endregion

    companion object {
        const val KEY_IS_FROM_NOTIFICATION = "key_is_from_notification"
    }
}
