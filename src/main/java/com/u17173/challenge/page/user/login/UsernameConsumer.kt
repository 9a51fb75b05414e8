/*
 * Consumer that passes each emitted username string to the presenter's
 * mPassportDataManager.saveUsername.
 */
package com.u17173.challenge.page.user.login

import io.reactivex.functions.Consumer

/**
 * 保存用户名.
 */
class UsernameConsumer(private val presenter: LoginPresenter) : Consumer<String> {
    override fun accept(username: String) {
        presenter.mPassportDataManager.saveUsername(username)
    }
}
