/*
 * Pairs the profile screen with its presenter. The view shows the user, address, gender and a
 * loading state, and the presenter takes a single save call whose image paths are optional.
 */
package com.u17173.challenge.page.user.profile

import com.evnolin.android.arch.base.mvp.SmartPresenter
import com.evnolin.android.arch.base.mvp.SmartView
import com.u17173.challenge.data.model.User

interface UserModifyProfileContract {

    interface View : SmartView {

        fun showAddress(address: User.Address?)

        fun showUser(user: User)

        fun showLoading()

        fun showGender(gnder: String)

        fun dismissProgress()
    }

    interface Presenter : SmartPresenter {
        fun updateProfile(avatarPath: String?, coverPath: String?, nickname: String, intro: String?, live: String?, liveCode: String?)
    }
}
