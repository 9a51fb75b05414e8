/*
 * Parses a JSON object string into FeedReplies with JsonUtils.fromJson. Its output is the input
 * that FeedRepliesViewModelMapper accepts.
 */
package com.u17173.challenge.data.mapper2

import com.evnolin.android.component.common.util.json.JsonUtils
import com.u17173.challenge.data.model.FeedReplies
import io.reactivex.functions.Function
import java.io.IOException

internal object FeedRepliesParser : Function<String, FeedReplies> {

    @Throws(IOException::class)
    override fun apply(data: String): FeedReplies {
        return JsonUtils.fromJson(data, FeedReplies::class.java)
    }
}
