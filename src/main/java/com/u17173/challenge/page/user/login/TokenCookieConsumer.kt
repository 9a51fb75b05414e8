/*
 * Singleton consumer that stores a Token's cookie as DataManager's sessionToken; it is the
 * Token-typed counterpart of LoginCookieSaveConsumer.
 */
package com.u17173.challenge.page.user.login

import com.evnolin.android.component.passport.data.model.Token
import com.u17173.challenge.data.DataManager
import io.reactivex.functions.Consumer

object TokenCookieConsumer : Consumer<Token> {
    override fun accept(token: Token) {
        // 保存登录 Cookie
        DataManager.getInstance().sessionToken = token.cookie
    }
}
