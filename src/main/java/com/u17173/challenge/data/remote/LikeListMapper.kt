/*
 * Map step that converts a LikeList into a LikeListVm through LikeListConverter.convert.
 * LikeListVmMapper makes the same call.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.mapper.LikeListConverter
import com.u17173.challenge.data.model.LikeList
import com.u17173.challenge.data.viewmodel.LikeListVm
import io.reactivex.functions.Function

internal object LikeListMapper : Function<LikeList, LikeListVm> {
    @Throws(Exception::class)
    override fun apply(likeList: LikeList): LikeListVm {
        return LikeListConverter.convert(likeList)
    }
}
