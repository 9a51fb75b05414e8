/*
 * Reads the "token" Parcelable from the hosting activity's intent each time it is invoked, and
 * gives null if it is missing.
 */
package com.u17173.challenge.page.user.account.mobile.bind

import com.evnolin.android.component.passport.data.model.Token

internal class TokenProvider(private val presenter: MobileBindPresenter) : () -> Token? {

    override fun invoke(): Token? {
        return presenter.view.activity.intent.getParcelableExtra<Token>("token")
    }

}
