/*
 * Combines a reply item and its comments into one ReplyDetailWithCommentsVm. It is a BiFunction,
 * which fits Observable.zip; zip calls it once for each pair of emissions.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.viewmodel.FeedRepliesVm
import com.u17173.challenge.data.viewmodel.ReplyCommentsVm
import com.u17173.challenge.data.viewmodel.ReplyDetailWithCommentsVm
import io.reactivex.functions.BiFunction

/**
 * 动态-回复-详情-合并
 * 合并回复内容和评论的统一结构
 *
 */
internal object ReplyDetailZipper : BiFunction<FeedRepliesVm.Item, ReplyCommentsVm, ReplyDetailWithCommentsVm> {

    override fun apply(replyItem: FeedRepliesVm.Item, replyCommentsVm: ReplyCommentsVm): ReplyDetailWithCommentsVm {
        // Each call builds a new view model and stores both inputs as given.
        return ReplyDetailWithCommentsVm().apply {
            replyDetail = replyItem
            comments = replyCommentsVm
        }
    }
}
