/*
 * Contract between the password modify page and its presenter, which takes the new password to
 * submit.
 */
package com.u17173.challenge.page.user.account.password

import com.evnolin.android.arch.base.mvp.SmartPresenter
import com.evnolin.android.arch.base.mvp.SmartView

interface UserPasswordModifyContract {

    interface View : SmartView

    interface Presenter : SmartPresenter {
        fun modifyPassword(password: String)
    }
}
