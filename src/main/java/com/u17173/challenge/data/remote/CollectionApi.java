/*
 * Declares the Retrofit endpoints for collections: the paged list, one collection's details, its
 * replies, sharing, a circle's collections and the circles that have collections. Each method
 * returns an Observable of the server's Result wrapper. createCollectionReply sends imageIds as a
 * single form field, not as a repeated array key.
 */
package com.u17173.challenge.data.remote;

import com.u17173.challenge.data.model.Circle;
import com.u17173.challenge.data.model.FeedMix;
import com.u17173.challenge.data.model.FeedReplies;
import com.u17173.challenge.data.model.MixDetail;
import com.u17173.challenge.data.model.Page;
import com.u17173.challenge.data.model.Result;
import com.u17173.challenge.data.model.ShareMixSuccess;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 合集接口
 */
public interface CollectionApi {
    /**
     * The list is paged by page number across all collections. getCircleCollections narrows it to
     * one circle and leaves out specialTagId when that value is null.
     */
    @GET("/api/v2/collections")
    Observable<Result<Page<FeedMix>>> getCollections(@Query("pageSize") int pageSize,@Query("pageNo") int pageNo);

    /**
     * The collectionId used here is the same path value that the reply and share endpoints take.
     */
    @GET("/api/v2/collections/{collectionId}")
    Observable<Result<MixDetail>> getMixDetail(@Path("collectionId") String collectionId);

    //创建合集评论
    @FormUrlEncoded
    @POST("/api/v2/collections/{collectionId}/replies/create")
    Observable<Result<FeedReplies.Item>> createCollectionReply(@Path("collectionId") String collectionId, @Field("content") String content, @Field("imageIds") String imageIds);

    //获取合集下的评论
    @GET("/api/v2/collections/{collectionId}/replies")
    Observable<Result<FeedReplies>> getCollectionReplies(@Path("collectionId") String collectionId, @Query("sort") String sort, @Query("direction") String direction, @Query("pageSize") int pageSize, @Query("pageNo") int pageNo);

    //分享合集
    @POST("/api/v2/collections/{collectionId}/share")
    Observable<Result<ShareMixSuccess>> shareCollection(@Path("collectionId") String collectionId);

    //获取圈子下属合集
    @GET("/api/v2/circles/{circleId}/collections")
    Observable<Result<Page<FeedMix>>> getCircleCollections(
            @Path("circleId") String circleId,
            @Query("specialTagId") Long specialTagId,
            @Query("pageSize") int pageSize,
            @Query("pageNo") int pageNo
    );

    //获取所有带有合集的圈子
    @GET("/api/v2/circles/list-circle-has-collection")
    Observable<Result<List<Circle>>> getCirclesWithCollections();
}
