package com.u17173.challenge.data.remote;

import com.u17173.challenge.data.model.Feed;
import com.u17173.challenge.data.model.HotWord;
import com.u17173.challenge.data.model.Page;
import com.u17173.challenge.data.model.Result;
import com.u17173.challenge.data.model.SearchChallengeMix;
import com.u17173.challenge.data.model.SearchCircleResult;
import com.u17173.challenge.data.model.SearchHome;
import com.u17173.challenge.data.model.SearchHot;
import com.u17173.challenge.data.model.SearchPlaceholder;
import com.u17173.challenge.data.model.SearchSuggesstion;
import com.u17173.challenge.data.model.User;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 搜索服务
 */
public interface SearchApi {

    /**
     * 搜索帖子
     *
     * @param search   搜索关键字
     * @param pageSize 分页大小
     * @param pageNo   页码
     * @param circleId 圈子Id
     */
    @GET("/api/v2/search/posts")
    Observable<Result<Page<Feed>>> searchPosts(@Query("search") String search, @Query("pageSize") int pageSize, @Query("pageNo") int pageNo, @Query("circleId") String circleId);

    /**
     * 搜索合集
     *
     * @param search   搜索关键字
     * @param pageSize 分页大小
     * @param pageNo   页码
     * @param circleId 圈子ID
     */
    @GET("/api/v2/search/collections")
    Observable<Result<Page<SearchChallengeMix>>> searchCollections(@Query("search") String search, @Query("pageSize") int pageSize, @Query("pageNo") int pageNo, @Query("circleId") String circleId);

    /**
     * 搜索用户
     *
     * @param search   搜索关键字
     * @param pageSize 分页大小
     * @param pageNo   页码
     * @param circleId 圈子ID
     */
    @GET("/api/v2/search/users")
    Observable<Result<Page<User>>> searchUsers(@Query("search") String search, @Query("pageSize") int pageSize, @Query("pageNo") int pageNo, @Query("circleId") String circleId);

    /**
     * 搜索新挑战
     *
     * @param search   搜索关键字
     * @param pageSize 分页大小
     * @param pageNo   页码
     * @param circleId 圈子ID
     */
    @GET("/api/v2/search/challenges/new")
    Observable<Result<Page<SearchChallengeMix>>> searchNewChallenges(@Query("search") String search, @Query("pageSize") int pageSize, @Query("pageNo") int pageNo, @Query("circleId") String circleId);

    /**
     * 搜索关键字建议
     *
     * @param keyword  关键字
     * @param circleId 圈子ID
     */
    @GET("/api/v2/search/hot-words/suggestion")
    Observable<Result<Page<SearchSuggesstion>>> getSearchSuggestion(@Query("search") String keyword, @Query("circleId") String circleId);

    /**
     * 搜索界面的热词
     */
    @GET("/api/v2/search/hot-words/banner")
    Observable<Result<List<HotWord>>> getHomeHotWord();

    /**
     * 搜索首页的数据
     */
    @GET("/api/v2/search/challenge-home")
    Observable<Result<SearchHome>> getSearchHome();

    /**
     * 搜索的热门
     */
    @GET("/api/v2/search/hot-words/all")
    Observable<Result<List<SearchHot>>> getSearchHots(@Query("circleId") String circleId);

    /**
     * 首页搜索框的placeholder数据
     */
    @GET("/api/v2/search/hot-words/banner")
    Observable<Result<List<SearchPlaceholder>>> getSearchPlaceholders();

    /**
     * 搜索挑战
     *
     * @param keyword 关键字
     */
    @GET("/api/v2/search/challenges")
    Observable<Result<SearchCircleResult>> searchChallenges(@Query("search") String keyword);
}
