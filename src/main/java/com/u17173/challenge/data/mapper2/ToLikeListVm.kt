/*
 * Final stage of MockDataSource.likeList: it delegates the LikeList to LikeListConverter.convert
 * and returns the LikeListVm that comes back.
 */
package com.u17173.challenge.data.mapper2

import com.u17173.challenge.data.model.LikeList
import com.u17173.challenge.data.viewmodel.LikeListVm
import com.u17173.challenge.data.mapper.LikeListConverter

import io.reactivex.functions.Function

/**
 * [LikeList] -> [LikeListVm]
 */
internal class ToLikeListVm : Function<LikeList, LikeListVm> {

    override fun apply(likeList: LikeList): LikeListVm {
        return LikeListConverter.convert(likeList)
    }

}
