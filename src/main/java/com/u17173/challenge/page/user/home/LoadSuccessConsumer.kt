/*
 * Handles a loaded User by mapping it to a view model, storing it on the presenter and binding it.
 * Binding also sets dataLoaded, and then the content is shown and refreshing stops.
 */
package com.u17173.challenge.page.user.home

import com.u17173.challenge.data.mapper.CurrentUserMapper
import com.u17173.challenge.data.model.User
import io.reactivex.functions.Consumer

internal class LoadSuccessConsumer(private val presenter: UserMineHomePresenter) : Consumer<User> {
    override fun accept(item: User?) {
        presenter.currentUser = CurrentUserMapper.toCurrentUserVm(item)
        presenter.bindUser(presenter.currentUser)
        presenter.view.showContent()
        presenter.view.setRefreshing(false)
    }
}
