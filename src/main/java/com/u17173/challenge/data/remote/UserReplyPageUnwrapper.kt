/*
 * Rx map step that takes a Page<UserReply> out of its Result through ResultUtils.getData, so
 * failed results behave as that helper decides.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.Result
import com.u17173.challenge.data.model.UserReply
import io.reactivex.functions.Function

internal object UserReplyPageUnwrapper : Function<Result<Page<UserReply>>, Page<UserReply>> {
  override fun apply(it: Result<Page<UserReply>>): Page<UserReply> = ResultUtils.getData(it)
}
