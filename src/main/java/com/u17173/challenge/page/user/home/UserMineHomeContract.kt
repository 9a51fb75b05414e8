/*
 * Defines the contract for the signed-in user's own home tab. The presenter loads the user, and
 * the view shows either that user's data or a not-logged-in state.
 */
package com.u17173.challenge.page.user.home

import com.evnolin.android.arch.base.mvp.SmartSwipePresenter
import com.evnolin.android.arch.base.mvp.SmartSwipeView
import com.u17173.challenge.data.viewmodel.CurrentUserVm

interface UserMineHomeContract {
    /**
     * 用户主页View.
     */
    interface UserMineHomeView : SmartSwipeView {

        /**
         * 未登录
         */
        fun showUnLogin()

        /**
         * 展示用户信息
         */
        fun showUserInfo(user: CurrentUserVm)
    }

    interface Presenter : SmartSwipePresenter {

        /**
         * 加载用户
         */
        fun loadUser()
    }
}
