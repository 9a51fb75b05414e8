/*
 * Map step that unwraps a Result holding one page of Feed items into the Page through
 * ResultUtils.getData. The page itself is returned as is.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Feed
import com.u17173.challenge.data.model.Page

internal object CircleFeedPageUnwrapper : io.reactivex.functions.Function<com.u17173.challenge.data.model.Result<Page<Feed>>, Page<Feed>> {

    override fun apply(it: com.u17173.challenge.data.model.Result<Page<Feed>>): Page<Feed> {
        return com.u17173.challenge.data.remote.ResultUtils.getData(it)
    }
}
