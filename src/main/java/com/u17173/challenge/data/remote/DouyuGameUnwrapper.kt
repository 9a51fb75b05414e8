/*
 * Unwraps a Result that holds the live-stream category list and returns the inner list through
 * ResultUtils.getData, for a map step.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.DouyuGame
import com.u17173.challenge.data.model.Result
import io.reactivex.functions.Function

/**
 * 直播-品类
 *
 */
internal object DouyuGameUnwrapper : Function<Result<List<DouyuGame>>, List<DouyuGame>?> {

    override fun apply(it: Result<List<DouyuGame>>): List<DouyuGame>? {
        return ResultUtils.getData(it)
    }
}
