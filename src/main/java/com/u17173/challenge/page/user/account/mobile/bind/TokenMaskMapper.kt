/*
 * Map step on a Token stream that returns the same Token instance it received, after mutating it.
 */
package com.u17173.challenge.page.user.account.mobile.bind

import com.evnolin.android.component.passport.data.model.Token
import io.reactivex.functions.Function

/**
 * 以当前 Token 的字段值为基础, 将末位替换为 1 后写入传入的 Token.
 */
internal class TokenMaskMapper(private val presenter: MobileBindPresenter) : Function<Token, Token> {

    override fun apply(token: Token): Token {
        val ppinf17173 = presenter.token!!.ppinf17173
        // Requires presenter.token to be non-null and its ppinf17173 to be non-empty, or this step
        // throws. For example, "ab7" becomes "ab1", which overwrites whatever value the incoming
        // token carried.
        val start = presenter.token!!.ppinf17173.length - 1
        val end = presenter.token!!.ppinf17173.length
        token.ppinf17173 = ppinf17173.replaceRange(start,end,"1")
        return token
    }

}
