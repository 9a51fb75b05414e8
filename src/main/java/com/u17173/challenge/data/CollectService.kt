/*
 * Contract for favorites as RxJava Observables: a collect action on a feed, whose kind is given by
 * the type string, and a user's paged collected feeds.
 */
package com.u17173.challenge.data

import com.u17173.challenge.data.model.CollectResult
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.viewmodel.IFeedVm

import io.reactivex.Observable

/**
 * 收藏服务 (CollectRepositoryImpl)
 */
interface CollectService {

    fun performAction(feedId: String, type: String): Observable<CollectResult>

    fun getUserCollections(userId: String, page: Int, pageSize: Int): Observable<Page<IFeedVm>>
}
