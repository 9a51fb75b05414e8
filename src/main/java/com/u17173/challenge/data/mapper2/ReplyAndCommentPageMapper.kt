/*
 * Builds a single view-model Page from a ReplyAndComment list, converting each item with
 * ReplyAndCommentMapper.toReplyAndCommentVm in input order.
 */
package com.u17173.challenge.data.mapper2

import com.u17173.challenge.data.mapper.ReplyAndCommentMapper
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.ReplyAndComment
import com.u17173.challenge.data.viewmodel.ReplyAndCommentVm
import io.reactivex.functions.Function

internal object ReplyAndCommentPageMapper : Function<List<ReplyAndComment>, Page<ReplyAndCommentVm>> {

    override fun apply(list : List<ReplyAndComment>) : Page<ReplyAndCommentVm> {
        val page = Page<ReplyAndCommentVm>()
        // Assigned before the loop since items are appended to datas one by one below.
        page.datas = mutableListOf()
        list.forEach {
            page.datas.add(ReplyAndCommentMapper.toReplyAndCommentVm(it))
        }
        // totalNum follows the input size, so 3 items give 3; pageSize 20 and pageNo 1 are fixed.
        page.totalNum = list.size
        page.pageSize = 20
        page.pageNo = 1
        return page
    }
}
