/*
 * Unwraps a Result that holds the live-stream room list into the bare list through
 * ResultUtils.getData; the declared return type is non-null.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.DouyuRoom
import com.u17173.challenge.data.model.Result
import io.reactivex.functions.Function

/**
 * 直播-房间
 *
 */
internal object DouyuRoomUnwrapper : Function<Result<List<DouyuRoom>>, List<DouyuRoom>> {

    override fun apply(it: Result<List<DouyuRoom>>): List<DouyuRoom> {
        return ResultUtils.getData(it)
    }
}
