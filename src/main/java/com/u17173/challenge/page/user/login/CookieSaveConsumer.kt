/*
 * Stores the cookie carried by a login Token as the DataManager session token. It works as an
 * RxJava consumer, so it can be placed in a chain's doOnNext.
 */
package com.u17173.challenge.page.user.login

import com.evnolin.android.component.passport.data.model.Token
import com.u17173.challenge.data.DataManager

import io.reactivex.functions.Consumer

/**
 * 保存 Cookie
 */
object CookieSaveConsumer : Consumer<Token> {

    override fun accept(token: Token) {
        DataManager.getInstance().sessionToken = token.cookie
    }

}
