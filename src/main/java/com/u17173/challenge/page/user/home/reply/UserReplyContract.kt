/*
 * Pairs a SmartListPresenter with a SmartListView that can also show a user, read a named argument
 * and scroll to the top.
 */
package com.u17173.challenge.page.user.home.reply

import com.evnolin.android.arch.base.mvp.SmartListPresenter
import com.evnolin.android.arch.base.mvp.SmartListView
import com.u17173.challenge.data.model.User

interface UserReplyContract {

    interface Presenter : SmartListPresenter

    interface UserReplyView : SmartListView {
        fun showUser(user: User)
        fun getArgument(param: String): Any?
        fun scrollToTop()
    }

}
