/*
 * Stateless flat-map step that passes a Token to the TokenManager singleton's storeToken, so the
 * chain continues with its Boolean result.
 */
package com.u17173.challenge.page.user.account.mobile.bind

import com.evnolin.android.component.passport.data.model.Token
import com.u17173.passport.controller.TokenManager
import io.reactivex.Observable
import io.reactivex.functions.Function

internal object TokenBindMapper : Function<Token, Observable<Boolean>> {

    override fun apply(token: Token): Observable<Boolean> {
        return TokenManager.getInstance().storeToken(token)
    }
}
