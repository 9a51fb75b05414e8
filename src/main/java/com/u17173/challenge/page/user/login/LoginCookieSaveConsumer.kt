/*
 * Singleton consumer that stores the cookie from a Login result's token as DataManager's
 * sessionToken.
 */
package com.u17173.challenge.page.user.login

import com.evnolin.android.component.passport.data.model.Login
import com.u17173.challenge.data.DataManager
import io.reactivex.functions.Consumer

object LoginCookieSaveConsumer : Consumer<Login> {
    override fun accept(login: Login) {
        // 保存登录 Cookie
        DataManager.getInstance().sessionToken = login.token.cookie
    }
}
