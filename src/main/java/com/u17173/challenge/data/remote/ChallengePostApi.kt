/*
 * Declares Retrofit endpoints for challenge posts, each returning an RxJava Observable of a Result
 * wrapper: one favorites a post, the other pages through a user's favorited posts.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.CollectResult
import com.u17173.challenge.data.model.Feed
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.Result
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ChallengePostApi {

    @POST("/api/v2/challenge-posts/{challengePostId}/favorite")
    @FormUrlEncoded
    fun favoritePost(
        @Path("challengePostId") challengePostId: String,
        @Field("type") type: String
    ): Observable<Result<CollectResult>>

    /**
     * 获取玩家收藏列表
     */
    @GET("/api/v2/challengers/{userId}/favorited-posts")
    fun getFavoritedPosts(
        @Path("userId") userId: String,
        @Query("pageSize") pageSize: Int,
        @Query("pageNo") pageNo: Int
    ): Observable<Result<Page<Feed>>>

}
