/*
 * Reply list presenter for a mix detail page. New replies are posted against the current mix id.
 * Once a reply is added, the content cached under "reply_mix" for that mix is removed. The target
 * id can be swapped through setReplyToId, which also changes what createCommentRequest posts to.
 */
package com.u17173.challenge.page.mix.reply

import com.evnolin.android.arch.base.page.SmartListPresenterImpl
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.MixService
import com.u17173.challenge.data.viewmodel.FeedRepliesVm
import com.u17173.challenge.page.common.reply.ReplyListPresenter
import com.u17173.challenge.page.feeddetail.helper.ReplyContentCache
import com.u17173.challenge.page.mix.MixDetailContract
import io.reactivex.Observable

/**
 * 合辑详情的回复列表: 回复合辑, 回复数变化时更新顶部的回复数.
 */
class MixReplyPresenter(
    presenter: SmartListPresenterImpl,
    view: MixDetailContract.MixDetailView,
    items: MutableList<Any>,
    private var mixId: String,
    private val mixService: MixService = DataManager.getInstance().mixService
) : ReplyListPresenter(presenter, view, items) {

    override fun createCommentRequest(inputValue: String, imageIds: String): Observable<FeedRepliesVm.Item> {
        return mixService.createMixReply(mixId, inputValue, imageIds)
    }

    override fun onCommentAdded() {
        ReplyContentCache.remove("reply_mix", mixId)
    }

    override fun setReplyToId(rId: String) {
        mixId = rId
    }

    override fun getReplyToId(): String = mixId

    /**
     * With no loaded replies, a new reply goes right after the feed item. Otherwise it goes after
     * the loaded replies, one slot further when hasMore holds. For example, feed index 0 with 3
     * replies and hasMore gives 0 + 3 + 2 = 5.
     */
    override fun getReplyInsertIndex(): Int {
        if (replyIds == null || replyIds.isEmpty()) {
            return feedItemIndex + 1
        }
        return feedItemIndex + replyIds.size + if (hasMore) 2 else 1
    }

    override fun isReplyItem(i: Int): Boolean = i < getFeedItemIndexValue() + 20 + 1

    override fun setFeedItemIndex(pos: Int) {
        feedItemIndex = pos
    }
}
