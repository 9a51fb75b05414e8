/*
 * Contract for live-streaming games and the rooms of one game, paged by page number and limit, as
 * RxJava Observables.
 */
package com.u17173.challenge.data

import com.u17173.challenge.data.model.DouyuGame
import com.u17173.challenge.data.model.DouyuRoom

import io.reactivex.Observable

/**
 * 斗鱼直播数据 (DouyuRepository)
 */
interface DouyuDataSource {

    fun getGames(): Observable<List<DouyuGame>>

    fun getRooms(gameId: String, page: Int, limit: Int): Observable<List<DouyuRoom>>
}
