/*
 * Token callback used by CookieInterceptor. It stores the token's cookie in the interceptor and
 * writes it into the shared reference that the pending request reads next.
 */
package com.u17173.challenge.data.remote

import com.evnolin.android.component.passport.data.model.Token
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

internal class TokenCookieConsumer(private val cookieHolder: CookieInterceptor, private val tokenRef: Ref.ObjectRef<String?>) : Consumer<Token> {
  override fun accept(token: Token) {
    cookieHolder.cookie = token.cookie
    tokenRef.element = cookieHolder.cookie
  }
}
