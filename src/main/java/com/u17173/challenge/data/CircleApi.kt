/*
 * Contract for message data as RxJava Observables: unread counts, the official entrance, and paged
 * message and like lists, each taking a page number before a page size.
 */
package com.u17173.challenge.data

import com.u17173.challenge.data.model.MessageUnreadCount
import com.u17173.challenge.data.viewmodel.InteractiveMsgListWithOfficialVm
import com.u17173.challenge.data.viewmodel.LikeListVm
import com.u17173.challenge.data.viewmodel.OfficialEntranceVm
import com.u17173.challenge.data.viewmodel.OfficialMsgListVm

import io.reactivex.Observable

/**
 * 消息服务 (MessageRemoteRepository)
 */
interface CircleApi {

    fun officialEntrance(): Observable<OfficialEntranceVm>

    fun unreadCount(): Observable<MessageUnreadCount>

    fun interactiveWithOfficial(page: Int, size: Int): Observable<InteractiveMsgListWithOfficialVm>

    fun officialMessages(page: Int, size: Int): Observable<OfficialMsgListVm>

    /**
     * The three like lists share LikeListVm and differ only in the kind of id they take.
     */
    fun getFeedLikes(feedId: String, page: Int, size: Int): Observable<LikeListVm>

    fun getReplyLikes(replyId: String, page: Int, size: Int): Observable<LikeListVm>

    fun getCommentLikes(commentId: String, page: Int, size: Int): Observable<LikeListVm>
}
