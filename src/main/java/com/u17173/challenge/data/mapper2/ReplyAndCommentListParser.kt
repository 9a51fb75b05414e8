/*
 * Passes the text with the ReplyAndComment class to JsonUtils.parseList and returns that list as
 * an RxJava Function.
 */
package com.u17173.challenge.data.mapper2

import com.evnolin.android.component.common.util.json.JsonUtils
import com.u17173.challenge.data.model.ReplyAndComment
import io.reactivex.functions.Function

internal object ReplyAndCommentListParser : Function<String, List<ReplyAndComment>> {

    override fun apply(data : String) : List<ReplyAndComment> {
        return JsonUtils.parseList(data, ReplyAndComment::class.java)
    }
}
