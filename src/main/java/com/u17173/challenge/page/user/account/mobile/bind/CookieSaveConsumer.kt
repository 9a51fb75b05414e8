/*
 * Stores the cookie of each emitted Token as the DataManager session token, replacing any earlier
 * value.
 */
package com.u17173.challenge.page.user.account.mobile.bind

import com.evnolin.android.component.passport.data.model.Token
import com.u17173.challenge.data.DataManager
import io.reactivex.functions.Consumer

object CookieSaveConsumer : Consumer<Token> {
    override fun accept(it: Token) {
        DataManager.getInstance().sessionToken = it.cookie
    }
}
