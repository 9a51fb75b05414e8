/*
 * Contract for mix data as RxJava Observables: detail, replies, sharing, reply creation, circle
 * lists and feed lists. Paged calls here take the page number before pageSize, the reverse of
 * DataService.
 */
package com.u17173.challenge.data

import com.u17173.challenge.data.model.MixCircleVm
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.ShareMixSuccess
import com.u17173.challenge.data.viewmodel.FeedMixVm
import com.u17173.challenge.data.viewmodel.FeedRepliesVm
import com.u17173.challenge.data.viewmodel.MixDetailVm
import com.u17173.challenge.data.viewmodel.MixDetailWithRepliesVm

import io.reactivex.Observable

/**
 * 合辑服务 (MixRemoteDataSource)
 */
interface MixService {

    fun getMixReplyList(mixId: String, page: Int, pageSize: Int): Observable<FeedRepliesVm>

    fun getMixDetail(mixId: String): Observable<MixDetailVm>

    fun shareMix(mixId: String): Observable<ShareMixSuccess?>

    /** 第一页同时请求详情和回复 */
    fun loadMixDetail(mixId: String, page: Int, pageSize: Int): Observable<MixDetailWithRepliesVm>

    /**
     * imageIds is a single String, as in DataService.createFeedReply, not a list.
     */
    fun createMixReply(mixId: String, content: String, imageIds: String): Observable<FeedRepliesVm.Item>

    /**
     * Takes both a nullable cursor and a page number, while getAllFeeds pages by number only.
     */
    fun getCircleFeeds(circleId: String, cursor: String?, page: Int, pageSize: Int): Observable<Page<FeedMixVm>>

    fun getAllFeeds(page: Int, pageSize: Int): Observable<Page<FeedMixVm>>

    fun getCircles(): Observable<List<MixCircleVm>>
}
