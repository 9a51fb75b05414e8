/*
 * Combines a replies page and a user into one map under the keys "replyList" and "user".
 * UserReplyPresenter reads them back and casts them by those same keys.
 */
package com.u17173.challenge.page.user.home.reply

import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.User
import com.u17173.challenge.data.viewmodel.UserReplyVm
import io.reactivex.functions.BiFunction

object UserReplyZipFunction : BiFunction<Page<UserReplyVm>, User, HashMap<String, Any>> {
    override fun apply(replyList: Page<UserReplyVm>, user: User): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        map["user"] = user
        map["replyList"] = replyList
        return map
    }
}
