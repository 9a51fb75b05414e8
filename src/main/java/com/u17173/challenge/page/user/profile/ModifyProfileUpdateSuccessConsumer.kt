/*
 * When a profile update succeeds, hides progress and then calls presenter.closeAndPostUpdate();
 * the User that was emitted is not read.
 */
package com.u17173.challenge.page.user.profile

import com.u17173.challenge.data.model.User
import io.reactivex.functions.Consumer

class ModifyProfileUpdateSuccessConsumer(private val presenter: UserModifyProfilePresenter) : Consumer<User> {
    override fun accept(it: User) {
        presenter.view.dismissProgress()
        presenter.closeAndPostUpdate()
    }
}
