/*
 * Stateless singleton consumer at the end of a Token stream, writing each emitted token into
 * UserSession.
 */
package com.u17173.challenge.page.user.account.mobile.bind

import com.evnolin.android.component.passport.data.model.Token
import com.u17173.challenge.page.user.UserSession
import io.reactivex.functions.Consumer

/**
 * 保存 Token.
 */
internal object TokenSaveConsumer : Consumer<Token> {

    override fun accept(token: Token) {
        UserSession.saveToken(token)
    }
}
