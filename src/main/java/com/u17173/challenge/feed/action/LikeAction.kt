/*
 * Sends like-status changes for comments, feeds and replies through the data service and posts
 * each result on SmartBus as an ActionState under a tag for that kind of target. All three methods
 * follow one path: request, apply SmartTransformer scheduling, then on success build an
 * ActionState with the target id, the server's like count and the caller's status. Errors are only
 * logged, so no event is posted on failure.
 */
package com.u17173.challenge.feed.action

import com.evnolin.android.arch.base.bus.SmartBus
import com.evnolin.android.arch.base.page.SmartTransformer
import com.u17173.challenge.log.ErrorLogger
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.DataService
import com.u17173.challenge.data.model.LikeResult

class LikeAction(private val mService: DataService = DataManager.getInstance().dataService) {
    
    fun likeComment(commentId: String, likeStatus: String) {
        mService.likeReplyComment(commentId, likeStatus)
            .compose(SmartTransformer.applySchedulers<LikeResult>())
            .subscribe({ result ->
                SmartBus.get().post("comment_like_status", ActionState().apply {
                    this.actionId = commentId
                    this.count = result.likeCount
                    // The status echoes the requested likeStatus rather than a server value, while
                    // count comes from the response.
                    this.status = likeStatus
                })
            }, { ErrorLogger.log(it) })
    }
    
    fun likeFeed(postId: String, likeStatus: String) {
        mService.likeFeed(postId, likeStatus)
            .compose(SmartTransformer.applySchedulers<LikeResult>())
            .subscribe({ result ->
                SmartBus.get().post("feed_like_status", ActionState().apply {
                    this.actionId = postId
                    this.count = result.likeCount
                    this.status = likeStatus
                })
            }, { ErrorLogger.log(it) })
    }
    
    fun likeReply(replyId: String, likeStatus: String) {
        mService.likeFeedReply(replyId, likeStatus)
            .compose(SmartTransformer.applySchedulers<LikeResult>())
            .subscribe({ result ->
                SmartBus.get().post("reply_like_status", ActionState().apply {
                    this.actionId = replyId
                    this.count = result.likeCount
                    this.status = likeStatus
                })
            }, { ErrorLogger.log(it) })
    }
}
