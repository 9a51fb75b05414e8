/*
 * Declares the Retrofit endpoints for circles: recommended circles, banners, post feeds,
 * challenges, lives, special tags, circle home data and post publishing. Retrofit builds the
 * implementation, and each method turns its annotations into one HTTP request whose response is
 * parsed into the server's Result wrapper and emitted through an RxJava Observable. Most lists are
 * paged by page number, with pageSize and pageNo in and a Page out. The lives list is the
 * exception: it pages by cursor, taking a limit and an "after" token and returning a CursorPage.
 * The create form, the circles open for publishing and the special tag lookups are separate reads
 * from the post that createChallengePost sends.
 */
package com.u17173.challenge.data.remote;

import com.u17173.challenge.data.model.ChallengeItem;
import com.u17173.challenge.data.model.CircleBanner;
import com.u17173.challenge.data.model.CircleDetail;
import com.u17173.challenge.data.model.CircleHandPickData;
import com.u17173.challenge.data.model.CircleHome;
import com.u17173.challenge.data.model.CircleHotChallenge;
import com.u17173.challenge.data.model.CircleLive;
import com.u17173.challenge.data.model.CircleWelcomeInfo;
import com.u17173.challenge.data.model.CursorPage;
import com.u17173.challenge.data.model.Feed;
import com.u17173.challenge.data.model.FilterMenu;
import com.u17173.challenge.data.model.Page;
import com.u17173.challenge.data.model.PublishCircleModel;
import com.u17173.challenge.data.model.PublishCreateInfoModel;
import com.u17173.challenge.data.model.PublishCreateResult;
import com.u17173.challenge.data.model.RecommendCircle;
import com.u17173.challenge.data.model.Result;
import com.u17173.challenge.data.model.SelectChallenge;
import com.u17173.challenge.data.model.SpecialTag;
import com.u17173.challenge.data.model.SpecialTagCategory;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Two methods, getCircleDetail and getCircleHome, request the same path,
 * /api/v2/circles/{circleId}, and parse the response into different models. Both filter menus are
 * parsed into FilterMenu but come from different paths, filter-tab and challenge-filter-tab. Query
 * parameters that are Long or arrays are left out of the URL when null. Array parameters such as
 * moodIds[] repeat the key once per element, so the array {3, 7} sends two moodIds[] pairs and an
 * empty array sends none.
 */
public interface CircleApi {
    /**
     * This path, like the banners, lives and welcome paths, has no leading slash, so Retrofit
     * appends it to the base URL's path. The other paths start with "/" and resolve from the host
     * root instead. The two forms reach the same address only when the base URL has no path
     * segment after the host.
     */
    @GET("api/v2/circles/recommended")
    Observable<Result<List<RecommendCircle>>> getRecommendedCircles();

    /**
     * Retrofit URL-encodes circleId into the path and rejects a null value with an exception
     * instead of sending the request.
     */
    @GET("api/v2/circles/{circleId}/banners")
    Observable<Result<ArrayList<CircleBanner>>> getCircleBanners(@Path("circleId") String circleId);

    /**
     * 搭子推荐
     */
    @GET("/api/v2/challenge-posts/recommended")
    Observable<Result<Page<Feed>>> getRecommendedFeeds(
            @Query("circleId") String circleId,
            @Query("pageSize") int pageSize,
            @Query("pageNo") int pageNo
    );

    /**
     * 搭子列表
     */
    @GET("/api/v2/circles/{circleId}/challenge-posts")
    Observable<Result<Page<Feed>>> getCircleFeeds(
            @Path("circleId") String circleId,
            @Query("pageSize") int pageSize,
            @Query("pageNo") int pageNo,
            @Query("moodIds[]") long[] moods,
            @Query("specialTagIds[]") long[] specialTag,
            @Query("tagIds[]") long[] tagIds,
            @Query("sort") String sort
    );

    /**
     * 挑战列表
     */
    @GET("/api/v2/challenges")
    Observable<Result<Page<ChallengeItem>>> getChallenges(
            @Query("categoryId") String categoryId,
            @Query("processType") int processType,
            @Query("specialTagId") Long specialTagId,
            @Query("pageSize") int pageSize,
            @Query("pageNo") int pageNo
    );

    /**
     * 圈 lives
     */
    @GET("api/v2/circles/{circleId}/lives?pagination=cursor")
    Observable<Result<CursorPage<CircleLive>>> getCircleLives(
            @Path("circleId") String circleId,
            @Query("limit") int limit,
            @Query("after") String cursor
    );

    /**
     * search special tags
     */
    @GET("/api/v2/circles/{circleId}/special-tags/search")
    Observable<Result<Page<SpecialTag>>> searchSpecialTags(
            @Path("circleId") String circleId,
            @Query("keyword") String keyword,
            @Query("pageSize") int pageSize,
            @Query("pageNo") int pageNo
    );

    /**
     * The post is sent as a form body. Fields with a null value, such as a post without a videoId,
     * are left out. Each element of the imageIds[], specialTagIds[] and tagIds[] arrays becomes
     * its own repeated pair, so a post with two images sends imageIds[] twice. The circleId
     * parameter is a path value even though it sits between the form fields.
     */
    @FormUrlEncoded
    @POST("/api/v2/circles/{circleId}/challenge-posts/create")
    Observable<Result<PublishCreateResult>> createChallengePost(
            @Field("title") String title,
            @Path("circleId") String circleId,
            @Field("content") String content,
            @Field("contentJson") String contentJson,
            @Field("imageIds[]") String[] imageIds,
            @Field("videoId") String videoId,
            @Field("specialTagIds[]") String[] specialTagIds,
            @Field("tagIds[]") String[] tagIds,
            @Field("moodId") String moodId
    );

    /**
     * Unlike the paged lists, this returns the whole list in one response, with no paging
     * parameters.
     */
    @GET("/api/v2/circles/{circleId}/today-hottest")
    Observable<Result<List<CircleHotChallenge>>> getTodayHottest(@Path("circleId") String circleId);

    /**
     * 获取可发布搭子的圈子列表。
     */
    @GET("/api/v2/circles/avaliable-publish")
    Observable<Result<Page<PublishCircleModel>>> getAvailablePublishCircles(
            @Query("keyword") String keyword,
            @Query("pageSize") int pageSize,
            @Query("pageNo") int pageNo
    );

    /**
     * 获取专题标签列表。
     */
    @GET("/api/v2/circles/{circleId}/special-tags")
    Observable<Result<Page<SpecialTag>>> getSpecialTags(
            @Path("circleId") String circleId,
            @Query("specialTagsCategoryId") String categoryId,
            @Query("pageSize") int pageSize,
            @Query("pageNo") int pageNo
    );

    /**
     * 圈子欢迎
     */
    @POST("api/v2/circles/{circleId}/welcome")
    Observable<Result<CircleWelcomeInfo>> sendWelcome(@Path("circleId") String circleId);

    /**
     * 获取圈子详情
     */
    @GET("/api/v2/circles/{circleId}")
    Observable<Result<CircleDetail>> getCircleDetail(@Path("circleId") String circleId);

    /**
     * 获取圈子精选内容
     */
    @GET("/api/v2/challenge-categories/{circleId}/awesome-content")
    Observable<Result<CircleHandPickData>> getAwesomeContent(@Path("circleId") String circleId);

    /**
     * 圈最新挑战横幅
     */
    @GET("/api/v2/circles/{circleId}/challenges/latest-banner")
    Observable<Result<List<SelectChallenge>>> getLatestBannerChallenges(@Path("circleId") String circleId);

    /**
     * 置顶内容
     */
    @GET("/api/v2/circles/{circleId}/pinned")
    Observable<Result<ArrayList<CircleHome.Pinned>>> getPinnedItems(@Path("circleId") String circleId);

    /**
     * 圈主页
     */
    @GET("/api/v2/circles/{circleId}")
    Observable<Result<CircleHome>> getCircleHome(@Path("circleId") String circleId);

    /**
     * 搭子筛选
     */
    @GET("/api/v2/circles/{circleId}/filter-tab")
    Observable<Result<FilterMenu>> getFilterMenu(@Path("circleId") String circleId);

    /**
     * 专题标签栏目
     */
    @GET("/api/v2/circles/{circleId}/special-tag-categories")
    Observable<Result<List<SpecialTagCategory>>> getSpecialTagCategories(@Path("circleId") String circleId);

    /**
     * 获取创建搭子信息
     */
    @GET("/api/v2/circles/{circleId}/challenge-posts/create-form")
    Observable<Result<PublishCreateInfoModel>> getCreateForm(@Path("circleId") String circleId);

    /**
     * 挑战筛选菜单
     */
    @GET("/api/v2/circles/{circleId}/challenge-filter-tab")
    Observable<Result<FilterMenu>> getChallengeFilterMenu(@Path("circleId") String circleId);
}
