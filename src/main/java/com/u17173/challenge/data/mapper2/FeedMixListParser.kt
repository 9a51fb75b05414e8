/*
 * Passes the text with the FeedMix class to JsonUtils.parseList, returning the list as an RxJava
 * Function.
 */
package com.u17173.challenge.data.mapper2

import com.evnolin.android.component.common.util.json.JsonUtils
import com.u17173.challenge.data.model.FeedMix
import io.reactivex.functions.Function

internal object FeedMixListParser : Function<String, List<FeedMix>> {

    override fun apply(data : String) : List<FeedMix> {
        return JsonUtils.parseList(data, FeedMix::class.java)
    }
}
