/*
 * Contract between the profile page and its presenter. The view shows and hides loading, hides the
 * keyboard, shows gender updates, and answers questions about the avatar path, onboarding and the
 * login event. The presenter only saves a User.
 */
package com.u17173.challenge.page.user.profile

import com.evnolin.android.arch.base.mvp.SmartPresenter
import com.evnolin.android.arch.base.mvp.SmartView
import com.u17173.challenge.data.model.User

interface UserProfileContract {

    interface UserProfileView : SmartView {

        fun showLoading()

        fun hideKeyboard()

        fun updateGender(gender: String)

        fun hideLoading()

        // 是否需要在finish的时候推送跳转消息
        fun shouldPostLoginEvent(): Boolean

        // 是否是onBoarding页
        fun isProfileOnboarding() : Boolean

        // 选好的头像文件，未选时为空
        fun getAvatarPath(): String
    }

    interface Presenter : SmartPresenter {
        fun saveUserProfile(user:User)
    }

}
