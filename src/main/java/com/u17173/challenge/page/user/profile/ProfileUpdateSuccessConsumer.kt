/*
 * On a successful update, hides the loading indicator, then closes the profile page through the
 * presenter. The returned user is not read.
 */
package com.u17173.challenge.page.user.profile

import com.u17173.challenge.data.model.User
import io.reactivex.functions.Consumer

internal class ProfileUpdateSuccessConsumer(private val presenter: UserProfilePresenter) : Consumer<User> {
    override fun accept(t: User) {
        presenter.mView.hideLoading()
        presenter.closeProfilePage()
    }
}
