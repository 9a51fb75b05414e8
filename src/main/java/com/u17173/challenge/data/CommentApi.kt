/*
 * Declares cursor-paged reactive fetches: all replies and comments by page and cursor, and the
 * feeds that a given user commented on.
 */
package com.u17173.challenge.data

import com.u17173.challenge.data.model.CursorPage
import com.u17173.challenge.data.viewmodel.ReplyAndCommentVm
import com.u17173.challenge.data.viewmodel.UserSpecialFeedVm

import io.reactivex.Observable

interface CommentApi {

    fun getReplyAndComments(page: Int, cursor: String?): Observable<CursorPage<ReplyAndCommentVm>>

    /**
     * 获取用户评论的帖子
     */
    fun getUserSpecialFeeds(userId: String?, page: Int, cursor: String?): Observable<CursorPage<UserSpecialFeedVm>>
}
