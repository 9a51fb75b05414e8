/*
 * Drives the logged-in user's home page. start binds the cached session user, refreshes fetch the
 * current user from UserApi, and bus events keep the view in step with login, logout, tab
 * reselection and profile edits. A load runs on the io scheduler and caches the result through
 * UserCacheConsumer. On the main thread, the result then goes to LoadSuccessConsumer or
 * LoadErrorConsumer, which read and write this presenter's currentUser and dataLoaded. dataLoaded
 * decides whether a load shows full-screen loading or failure, or keeps existing content visible.
 */
package com.u17173.challenge.page.user.home

import com.evnolin.android.arch.base.bus.SmartBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.UserApi
import com.u17173.challenge.data.mapper.CurrentUserMapper
import com.u17173.challenge.data.viewmodel.CurrentUserVm
import com.u17173.challenge.page.user.UserSession
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UserMineHomePresenter(mView: UserMineHomeContract.UserMineHomeView, mServer: UserApi = DataManager.getInstance().userService) : UserMineHomeContract.Presenter {

    internal val view = mView
    private val userService: UserApi = mServer

    internal var currentUser: CurrentUserVm? = null

    /**
     * 首次进入是否已加载到数据
     */
    internal var dataLoaded: Boolean = false

    /**
     * Set when the tab is reselected while the view cannot refresh.
     */
    private var refreshPending = false

    /**
     * Binds the cached session user without a network call; if the mapper returns null, dataLoaded
     * stays false and the next load shows the loading screen.
     */
    override fun start() {
        if (UserSession.isLoggedIn()) {
            currentUser = CurrentUserMapper.toCurrentUserVm(UserSession.getUser())
            currentUser?.let {
                dataLoaded = true
                bindUser(it)
            }
        } else {
            view.showUnLogin()
        }
    }

    /**
     * When logged in, it also posts user_refresh_product_banner with an empty payload on the bus;
     * when logged out, it only stops the refresh indicator.
     */
    override fun onRefresh() {
        if (UserSession.isLoggedIn()) {
            loadUser()
            SmartBus.get().post("user_refresh_product_banner", "")
        } else {
            view.setRefreshing(false)
        }
    }

    override fun retryLoad() {
        loadUser()
    }

    override fun loadUser() {
        if (!UserSession.isLoggedIn()) {
            return
        }

        // The full-screen loading state appears only before the first data, so later refreshes
        // keep the current content visible.
        if (!dataLoaded) {
            view.showLoading()
        }

        // doOnNext caches the user on the io thread before observeOn switches to main, and the
        // chain passes through view.disposeOnDestroy() before subscribing.
        userService
                .getCurrentUser()
                .subscribeOn(Schedulers.io())
                .doOnNext(UserCacheConsumer)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(view.disposeOnDestroy())
                .subscribe(LoadSuccessConsumer(this), LoadErrorConsumer(this))
    }

    /**
     * Binds the newly logged-in session user but, unlike onModifyProfile, does not store it in
     * currentUser.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("user_login")])
    fun onLogin(obj: Any) {
        UserSession.getUser()?.let {
            bindUser(CurrentUserMapper.toCurrentUserVm(it))
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("user_logout")])
    fun onLogout(obj: Any) {
        view.showUnLogin()
        // Cleared so the first load after logging in again shows the loading screen.
        dataLoaded = false
    }

    /**
     * 底部TAB点击“我的”
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("reselect_main_tab_mine")])
    fun onMainTabReselected(obj: Any) {
        if (!UserSession.isLoggedIn()) {
            return
        }

        // If the view allows refreshing, the refresh indicator is turned on; otherwise the request
        // is only recorded in refreshPending.
        if (view.isRefreshEnable()) {
            view.setRefreshing(true)
        } else {
            // 当前不能刷新，记下待刷新
            refreshPending = true
        }
    }

    /**
     * 修改用户基本信息
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("user_modify_profile")])
    fun onModifyProfile(obj: Any) {
        currentUser = CurrentUserMapper.toCurrentUserVm(UserSession.getUser())
        currentUser?.let {
            bindUser(it)
        }
    }

    /**
     * dataLoaded becomes true even when vm is null, in which case nothing is shown.
     */
    internal fun bindUser(vm: CurrentUserVm?) {
        dataLoaded = true

        vm?.let {
            view.showUserInfo(it)
        }
    }

}
