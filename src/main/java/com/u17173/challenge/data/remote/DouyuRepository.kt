/*
 * Douyu data source backed by a Retrofit DouyuApi built on the production base URL with three
 * 10-second timeouts. Games are only unwrapped. Rooms are unwrapped, copied into a new list, and
 * an HTTP 404 is turned into an empty list instead of an error.
 */
package com.u17173.challenge.data.remote

import com.evnolin.android.arch.data.Retrofit2Creater
import com.u17173.challenge.base.report.CrashReporter
import com.u17173.challenge.data.enumtype.ServerEnvironment
import com.u17173.challenge.data.DouyuDataSource
import com.u17173.challenge.data.model.DouyuGame
import com.u17173.challenge.data.model.DouyuRoom
import io.reactivex.Observable

class DouyuRepository : DouyuDataSource {


  private val mDouyuApi = Retrofit2Creater.Builder(ServerEnvironment.PRODUCTION.baseUrl)
      .timeoutConfig(Retrofit2Creater.TimeoutConfig(10 * 1000L, 10 * 1000L, 10 * 1000L))
      .isLogEnable(CrashReporter.getInstance().isLogEnabled())
      .build(DouyuApi::class.java)

  override fun getGames(): Observable<List<DouyuGame>> {
    return mDouyuApi.games.map(DouyuGameUnwrapper)
  }

  override fun getRooms(gameId: String, page: Int, limit: Int): Observable<List<DouyuRoom>> {
    // Page is 1-based and becomes an offset: page 3 with limit 20 requests offset 40.
    return mDouyuApi.getRooms(gameId, (page - 1) * limit, limit).map(DouyuRoomUnwrapper).map(DouyuRoomListCopier).onErrorReturn(NotFoundToEmptyListHandler)
  }
}
