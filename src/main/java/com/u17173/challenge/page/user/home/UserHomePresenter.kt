/*
 * Loads a user by the view's id through UserApi, applies SmartTransformer schedulers, and hands
 * the result to UserHomeSuccessAction or UserHomeErrorAction. Bus events for publish success and
 * profile edits trigger a reload. Follow and unfollow events reach the view only when they concern
 * the user currently held. start and retryLoad show loading before loading. onRefresh reloads and
 * also posts "refresh_feed_list", so the feed below the header refreshes with it.
 */
package com.u17173.challenge.page.user.home

import android.annotation.SuppressLint
import com.evnolin.android.arch.base.bus.SmartBus
import com.evnolin.android.arch.base.page.SmartTransformer
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.UserApi
import com.u17173.challenge.data.model.User
import com.u17173.challenge.data.model.UserFollowStatus
import com.u17173.challenge.feed.action.SwipeState
import com.u17173.challenge.page.user.UserSession

/**
 * mServer defaults to the shared userService from DataManager, and a different UserApi can be
 * passed in its place.
 */
class UserHomePresenter(internal val mView: UserHomeContract.UserHomeView, private val mServer: UserApi = DataManager.getInstance().userService) : UserHomeContract.Presenter {

    /**
     * While this is null, getUser and getAvatarUrl return null, and follow or unfollow events for
     * a non-null id are not forwarded.
     */
    internal var user: User? = null

    private var pendingRefresh = false

    override fun getUser() = user

    @SuppressLint("CheckResult")
    override fun loadUser() {
        // Each call starts a new subscription that is not kept, so an earlier request still in
        // flight is neither cancelled nor replaced.
        mServer.getUserById(mView.getUserId())
                .compose(SmartTransformer.applySchedulers())
                .subscribe(UserHomeSuccessAction(this), UserHomeErrorAction(this))
    }

    /**
     * The pending flag is consumed once: it shows the refresh indicator a single time and then
     * resets.
     */
    override fun refreshIfPending() {
        if (pendingRefresh) {
            mView.setRefreshing(true)
            pendingRefresh = false
        }
    }

    override fun getAvatarUrl(): String? {
        // Prefers originalAvatar and falls back to avatar when it is null.
        return user?.originalAvatar ?: user?.avatar
    }

    override fun getPageType(): Int {
        // Maps the view's role to a page type: 0 gives 3, 1 gives 4, 2 gives 9, and any other
        // role, for example 7, gives 5.
        return when (mView.getUserRole()) {
            0 -> 3
            1 -> 4
            2 -> 9
            else -> 5
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [(Tag("publish_create_challenge_success"))])
    fun onPublishChallengeSuccess(obj: Any) {
        loadUser()
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [(Tag("publish_create_dynamic_success"))])
    fun onPublishFeedSuccess(obj: Any) {
        loadUser()
    }

    override fun onRefresh() {
        loadUser()
        notifyFeedRefresh()
    }

    override fun retryLoad() {
        mView.showLoading()
        loadUser()
    }

    override fun notifyFeedRefresh() {
        // The SwipeState carries this view and the page type computed from the current role.
        SmartBus.get().post("refresh_feed_list", SwipeState(mView, getPageType()))
    }

    override fun start() {
        mView.showLoading()
        loadUser()
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [(Tag("user_follow_success"))])
    fun whenFollowSuccess(userFollowStatus: UserFollowStatus) {
        if (user?.id == userFollowStatus.id) {
            mView.onFollowSuccess(userFollowStatus)
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [(Tag("user_unfollow_success"))])
    fun whenUnFollowSuccess(userFollowStatus: UserFollowStatus) {
        if (user?.id == userFollowStatus.id) {
            mView.onUnfollowSuccess(userFollowStatus)
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [(Tag("user_modify_profile"))])
    fun whenUserModify(obj: Any) {
        // Reloads only when the held user is the signed-in user from UserSession; on another
        // person's page a profile edit is ignored.
        if (user?.id == UserSession.getUserId()) {
            loadUser()
        }
    }
}
