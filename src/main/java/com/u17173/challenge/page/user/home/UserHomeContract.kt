/*
 * Defines the contract between the user home view and its presenter. The view supplies the user id
 * and role the presenter needs to load a user and pick a page type, and it receives the loaded
 * user, follow and unfollow results, and load completion. The presenter exposes the loaded user
 * and its avatar URL, and it offers hooks to reload, to run a deferred refresh, and to tell the
 * feed list to refresh.
 */
package com.u17173.challenge.page.user.home

import com.evnolin.android.arch.base.mvp.SmartSwipePresenter
import com.evnolin.android.arch.base.mvp.SmartSwipeView
import com.u17173.challenge.data.model.User
import com.u17173.challenge.data.model.UserFollowStatus

interface UserHomeContract {
    /**
     * 用户主页View.
     */
    interface UserHomeView : SmartSwipeView {
        /**
         * 用户Id
         */
        fun getUserId(): String

        /**
         * 显示用户
         */
        fun showUserInfo(user: User)

        /**
         * 取消关注成功
         */
        fun onUnfollowSuccess(userFollowStatus: UserFollowStatus)

        /**
         * 关注成功
         */
        fun onFollowSuccess(userFollowStatus: UserFollowStatus)

        /**
         * 用户角色
         */
        fun getUserRole(): Int

        /**
         * 用户数据加载完成
         */
        fun onLoadComplete()
    }

    /**
     * 用户主页Presenter。
     */
    interface Presenter : SmartSwipePresenter {
        /**
         * 头像
         */
        fun getAvatarUrl(): String?

        /**
         * 页面类型
         */
        fun getPageType(): Int

        /**
         * 获取用户
         */
        fun getUser(): User?

        /**
         * 加载用户
         */
        fun loadUser()

        /**
         * 延迟刷新
         */
        fun refreshIfPending()

        /**
         * 通知信息流带刷新
         */
        fun notifyFeedRefresh()
    }
}
