/*
 * Success consumer for the user load. It stores the user on the presenter first, which stops later
 * load errors from showing the fail page. Then it shows the user, ends refreshing and signals
 * completion.
 */
package com.u17173.challenge.page.user.home

import com.u17173.challenge.data.model.User
import io.reactivex.functions.Consumer

/**
 * 用户主页：用户加载成功
 */
internal class UserHomeSuccessAction(private val presenter: UserHomePresenter) : Consumer<User> {
    override fun accept(user: User) {
        presenter.user = user
        presenter.mView.showUserInfo(user)
        presenter.mView.showContent()
        presenter.mView.setRefreshing(false)
        presenter.mView.onLoadComplete()
    }
}
