package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.CursorPage
import com.u17173.challenge.data.model.Feed
import com.u17173.challenge.data.model.ReplyAndComment
import com.u17173.challenge.data.model.Result
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 社区信息流接口
 */
interface CommunityFeedApi {

  /** 获取评论和回复 */
  @GET("/api/v2/feeds/reply-and-comment")
  fun getAllReplyAndComment(@Query("limit") limit: Int,
      @Query("after") cursor: String?,
      @Query("pagination") pagination: String = "cursor"): Observable<Result<CursorPage<ReplyAndComment>>>

  /** 建议审核 */
  @GET("/api/v2/operation/circles/challenge-posts/require-candidate")
  fun getNeedReviewFeeds(@Query("circleId") id: String?,
      @Query("limit") limit: Int,
      @Query("after") cursor: String?,
      @Query("pagination") pagination: String = "cursor"): Observable<Result<CursorPage<Feed>>>
}
