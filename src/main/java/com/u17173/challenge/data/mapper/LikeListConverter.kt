/*
 * Converts a paged like list into its view model by copying the paging fields and mapping each
 * listed user through SourceMapper.toUserSourceVm, keeping the input order.
 */
package com.u17173.challenge.data.mapper

import com.u17173.challenge.data.model.LikeList
import com.u17173.challenge.data.viewmodel.LikeListVm

class LikeListConverter {

    companion object {

        fun convert(likeList: LikeList): LikeListVm {
            var likeListVm = LikeListVm().apply {
                    pageNo = likeList.pageNo
                    pageSize = likeList.pageSize
                    totalNum = likeList.totalNum
                }

            likeList.listData.forEach {
                likeListVm.listData.add(SourceMapper.toUserSourceVm(it))
            }
            return likeListVm
        }
    }
}
