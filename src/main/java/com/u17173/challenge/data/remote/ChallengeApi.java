package com.u17173.challenge.data.remote;

import com.evnolin.android.arch.data.cache.SmartCache;
import com.u17173.challenge.data.model.AssistResult;
import com.u17173.challenge.data.model.AssistUserList;
import com.u17173.challenge.data.model.BaseBanner;
import com.u17173.challenge.data.model.ChallengeDiscoverItem;
import com.u17173.challenge.data.model.ChallengeHighPoint;
import com.u17173.challenge.data.model.ChallengeHotDiscussion;
import com.u17173.challenge.data.model.ChallengeHotRank;
import com.u17173.challenge.data.model.ChallengeRecomand;
import com.u17173.challenge.data.model.ChallengeTodayLatest;
import com.u17173.challenge.data.model.ChallengeTopic;
import com.u17173.challenge.data.model.ChallengeTrailer;
import com.u17173.challenge.data.model.ChooseThemeModel;
import com.u17173.challenge.data.model.Circle;
import com.u17173.challenge.data.model.Feed;
import com.u17173.challenge.data.model.FeedDetail;
import com.u17173.challenge.data.model.FeedReplies;
import com.u17173.challenge.data.model.FilterMenu;
import com.u17173.challenge.data.model.LikeResult;
import com.u17173.challenge.data.model.Mood;
import com.u17173.challenge.data.model.Page;
import com.u17173.challenge.data.model.ParseLinkResult;
import com.u17173.challenge.data.model.PublishCreateInfoModel;
import com.u17173.challenge.data.model.PublishCreateResult;
import com.u17173.challenge.data.model.PublishSuccessMood;
import com.u17173.challenge.data.model.RecommendCircleInfo;
import com.u17173.challenge.data.model.RecommendUser;
import com.u17173.challenge.data.model.ReplyComment;
import com.u17173.challenge.data.model.Result;
import com.u17173.challenge.data.model.ShareSuccess;
import com.u17173.challenge.data.model.SpecialTag;
import com.u17173.challenge.data.model.SpecialTagCategory;
import com.u17173.challenge.data.model.StatisticsUser;
import com.u17173.challenge.data.model.SubscribeCircleResult;
import com.u17173.challenge.data.model.SummaryRank;
import com.u17173.challenge.data.model.TopicRecommend;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 挑战相关Api。
 */
public interface ChallengeApi {

    /**
     * 获取启动广告图。
     */
    @SmartCache
    @GET("/api/v2/launch-screen")
    Observable<Result<List<BaseBanner>>> getSplashAd();

    /**
     * 获取首页banner
     */
    @GET("/api/v2/home-banner")
    Observable<Result<List<BaseBanner>>> getHomeBanners();

    /**
     * 发现页圈子数据列表
     *
     * @param pageSize 分页大小
     * @param pageNo   页码
     */
    @GET("/api/v2/circles/unsubscribed-circles")
    Observable<Result<Page<ChallengeDiscoverItem>>> getDiscoverCircles(@Query("pageSize") int pageSize, @Query("pageNo") int pageNo);

    /**
     * 获取推荐Feed列表。
     *
     * @param pageSize 分页大小
     * @param pageNo   页码
     */
    @SmartCache(condition = "pageNo=1")
    @GET("/api/v2/challenge-posts/recommended")
    Observable<Result<Page<Feed>>> getRecommendedFeeds(@Query("moodId") String moodId, @Query("pageSize") int pageSize, @Query("pageNo") int pageNo);

    /**
     * 获取Feed详情。
     *
     * @param challengePostId 挑战帖id
     */
    @GET("/api/v2/challenge-posts/{challengePostId}")
    Observable<Result<FeedDetail>> getFeedDetail(@Path("challengePostId") String challengePostId);

    /**
     * 获取关注的用户的帖子。
     *
     * @param pageSize 分页大小
     * @param pageNo   页码
     */
    @GET("/api/v2/challenge-posts/activity")
    Observable<Result<Page<Feed>>> getFollowUserFeeds(@Query("pageSize") int pageSize, @Query("pageNo") int pageNo);

    /**
     * 更新Feed的心情。
     *
     * @param challengePostId 帖子id
     * @param moodId          心情id
     */
    @FormUrlEncoded
    @POST("/api/v2/challenge-posts/{challengePostId}/update-mood")
    Observable<Result<Object>> updateFeedMood(@Path("challengePostId") String challengePostId, @Field("moodId") String moodId);

    /**
     * 点赞帖子。
     *
     * @param challengePostId 帖子id
     * @param type            '0'为取消点赞，'1'为点赞。
     */
    @FormUrlEncoded
    @POST("/api/v2/challenge-posts/{challengePostId}/like")
    Observable<Result<LikeResult>> likeFeed(@Path("challengePostId") String challengePostId, @Field("type") String type);

    /**
     * 删除帖子。
     *
     * @param challengePostId 帖子id
     */
    @POST("/api/v2/challenge-posts/{challengePostId}/remove")
    Observable<Result<Object>> removeFeed(@Path("challengePostId") String challengePostId);

    /**
     * 获取帖子的回带列表
     *
     * @param challengePostId 帖子id
     * @param sort            排序方式，time 为最新回带，默认为热度排序
     * @param direction       排序方向，desc 为降序，默认为升序
     * @param pageSize        分页大小
     * @param pageNo          页码
     */
    @GET("/api/v2/challenge-posts/{challengePostId}/replies")
    Observable<Result<FeedReplies>> getFeedReplies(@Path("challengePostId") String challengePostId, @Query("sort") String sort, @Query("direction") String direction, @Query("pageSize") int pageSize, @Query("pageNo") int pageNo);

    /**
     * 获取帖子的回带
     *
     * @param replyId 回带id
     */
    @GET("/api/v2/replies/{replyId}")
    Observable<Result<FeedReplies.Item>> getReply(@Path("replyId") String replyId);

    /**
     * 删除回带
     *
     * @param replyId 回带Id
     */
    @POST("/api/v2/replies/{replyId}/remove")
    Observable<Result<Object>> removeFeedReply(@Path("replyId") String replyId);

    /**
     * 点赞回带
     */
    @FormUrlEncoded
    @POST("/api/v2/replies/{replyId}/like")
    Observable<Result<LikeResult>> likeFeedReply(@Path("replyId") String replyId, @Field("type") String type);

    /**
     * 获取回带的评论
     *
     * @param replyId   回带Id
     * @param offsetId  偏移id
     * @param limit     偏移大小
     * @param sort      排序方式，time 为最新回带，默认为热度排序
     * @param direction 排序方向，desc 为降序，默认为升序
     */
    @GET("/api/v2/replies/{replyId}/comments")
    Observable<Result<List<ReplyComment>>> getReplyComments(@Path("replyId") String replyId,
                                                            @Query("offsetId") String offsetId,
                                                            @Query("limit") int limit,
                                                            @Query("sort") String sort,
                                                            @Query("direction") String direction);

    /**
     * 获取某一条点评
     *
     * @param commentId 点评Id
     */
    @GET("/api/v2/comments/{commentId}")
    Observable<Result<ReplyComment>> getReplyComment(@Path("commentId") String commentId);

    /**
     * 删除点评
     *
     * @param commentId 点评Id
     */
    @POST("/api/v2/comments/{commentId}/remove")
    Observable<Result<Object>> removeReplyComment(@Path("commentId") String commentId);

    /**
     * 点赞点评
     */
    @FormUrlEncoded
    @POST("/api/v2/comments/{commentId}/like")
    Observable<Result<LikeResult>> likeReplyComment(@Path("commentId") String commentId, @Field("type") String type);

    /**
     * 创建回带点评。
     *
     * @param replyId   回带Id
     * @param comment   回带的内容
     * @param commentId 点评Id
     * @param imageIds  图片Id数组
     */
    @FormUrlEncoded
    @POST("/api/v2/replies/{replyId}/comments/create")
    Observable<Result<ReplyComment>> createReplyComment(@Path("replyId") String replyId,
                                                        @Field("content") String comment,
                                                        @Field("commentId") int commentId,
                                                        @Field("imageIds") String imageIds);

    /**
     * 创建帖子回带。
     *
     * @param challengePostId 挑战帖id
     * @param content         回带内容
     * @param imageIds        图片Id数组
     */
    @FormUrlEncoded
    @POST("/api/v2/challenge-posts/{challengePostId}/replies/create")
    Observable<Result<FeedReplies.Item>> createFeedReply(@Path("challengePostId") String challengePostId, @Field("content") String content,
                                                         @Field("imageIds") String imageIds);

    /**
     * 搜索特殊标签。
     *
     * @param challengeId 合集id
     * @param keyword     关键字
     * @param pageSize    分页大小
     * @param pageNo      页码
     */
    @GET("/api/v2/challenges/{challengeId}/special-tags/search")
    Observable<Result<Page<SpecialTag>>> searchSpecialTags(@Path("challengeId") String challengeId, @Query("keyword") String keyword, @Query("pageSize") int pageSize, @Query("pageNo") int pageNo);

    /**
     * 获取合集的特殊标签
     *
     * @param challengeId        合集id
     * @param specialTagsGroupId 特殊标签组Id
     * @param pageSize           分页大小
     * @param pageNo             页码
     */
    @GET("/api/v2/challenges/{challengeId}/special-tags")
    Observable<Result<Page<SpecialTag>>> getSpecialTags(@Path("challengeId") String challengeId, @Query("specialTagsCategoryId") String specialTagsGroupId, @Query("pageSize") int pageSize, @Query("pageNo") int pageNo);

    /**
     * 批量订阅圈子。
     *
     * @param circlesIds 圈字Id数组
     */
    @FormUrlEncoded
    @POST("/api/v2/circles/batch-subscribe")
    Observable<Result<Object>> batchSubscribeCircles(@Field("circleIds[]") Number[] circlesIds);

    /**
     * 创建Feed的帖子。
     *
     * @param challengeId    合集id
     * @param title          标题
     * @param content        初始字符串内容，为兼容旧版
     * @param contentJson    帖子内容，序列化后的json内容
     * @param imageIds       图片Id数组
     * @param videoId        视屏Id
     * @param specialTagsIds 特殊标签Id数组
     * @param tagIds         挑战标签Id数组
     * @param moodId         心情Id
     */
    @FormUrlEncoded
    @POST("/api/v2/challenges/{challengeId}/challenge-posts/create")
    Observable<Result<PublishCreateResult>> createFeedPost(@Field("title") String title,
                                                           @Path("challengeId") String challengeId,
                                                           @Field("content") String content,
                                                           @Field("contentJson") String contentJson,
                                                           @Field("imageIds[]") String[] imageIds,
                                                           @Field("videoId") String videoId,
                                                           @Field("specialTagIds[]") String[] specialTagsIds,
                                                           @Field("tagIds[]") String[] tagIds,
                                                           @Field("moodId") String moodId);

    /**
     * 助力帖子。
     *
     * @param challengePostId 帖子id
     */
    @POST("/api/v2/challenge-posts/{challengePostId}/assist")
    Observable<Result<AssistResult>> assistPost(@Path("challengePostId") String challengePostId);

    /**
     * 首页推荐热门榜单
     */
    @GET("/api/v2/circles/hot-challenges")
    Observable<Result<List<ChallengeHotRank>>> getChallengeHotRankList();

    /**
     * 获取热门话题
     */
    @GET("/api/v2/challenges/today-hottest")
    Observable<Result<List<ChallengeHotDiscussion>>> getChallengesHotDiscussion();

    /**
     * 话题预告
     *
     * @param categoryId 小黑板id
     * @param pageSize   分页大小
     * @param pageNo     页码
     */
    @GET("/api/v2/challenges/trailer")
    Observable<Result<Page<ChallengeTrailer>>> getChallengeTrailers(@Query("categoryId") String categoryId, @Query("pageSize") int pageSize, @Query("pageNo") int pageNo);

    /**
     * 获取最新话题
     */
    @GET("/api/v2/challenges/latest")
    Observable<Result<List<ChallengeTodayLatest>>> getChallengesTodayLatest(@Query("challengeCount") int challengeCount);

    /**
     * 大家都在挑战
     */
    @GET("/api/v2/circles/possible-like")
    Observable<Result<Page<ChallengeRecomand>>> getChallengeRecomand(@Query("pageSize") int pageSize, @Query("pageNo") int pageNo);

    /**
     * 获取合集的详细参数
     *
     * @param challengeId 合集Id
     */
    @GET("/api/v2/challenges/{challengeId}")
    Observable<Result<ChallengeTopic>> getChallengeTopic(@Path("challengeId") String challengeId);

    /**
     * 获取合集加入的帖子
     *
     * @param challengeId 合集Id
     * @param orderby     排序
     * @param pageSize    分页大小
     * @param pageNo      页码
     */
    @GET("/api/v2/challenges/{challengeId}/challenge-posts/all")
    Observable<Result<Page<Feed>>> getChallengeJoinFeed(@Path("challengeId") String challengeId, @Query("orderby") String orderby, @Query("pageSize") int pageSize, @Query("pageNo") int pageNo);

    /**
     * 获取合集的精华帖
     *
     * @param challengeId 合集Id
     * @param orderby     排序
     * @param pageSize    分页大小
     * @param pageNo      页码
     */
    @GET("/api/v2/challenges/{challengeId}/challenge-posts/candidate")
    Observable<Result<Page<Feed>>> getChallengePassFeed(@Path("challengeId") String challengeId, @Query("orderby") String orderby, @Query("pageSize") int pageSize, @Query("pageNo") int pageNo);

    /**
     * 更新老用户合集订阅状态
     */
    @FormUrlEncoded
    @POST("/api/v2/challenges/{challengeId}/remind")
    Observable<Result<Object>> remindChallenge();

    /**
     * 获取最高候选点数话题
     */
    @GET("api/v2/challenges/high-candidate-point")
    Observable<Result<List<ChallengeHighPoint>>> getChallengesHighPoint();

    /**
     * 解析文章
     *
     * @param url 文章链接地址
     */
    @FormUrlEncoded
    @POST("/api/v2/challenge-posts/parse-link")
    Observable<Result<ParseLinkResult>> parseLink(@Field("url") String url);

    /**
     * 获取筛选列表界面的全部数据
     */
    @GET("/api/v2/circles/{circleId}/filter-tab-all")
    Observable<Result<FilterMenu>> getAllSpecialTags(@Path("circleId") String circleId);

    /**
     * 获取当前圈子下的合集信息
     */
    @GET("/api/v2/challenges/{challengeId}/special-tag-categories")
    Observable<Result<List<SpecialTagCategory>>> getSpecialTagCategories(@Path("challengeId") String topicId);

    /**
     * 获取用户历史订阅圈子
     */
    @GET("/api/v2/user/subscribed-circles")
    Observable<Result<List<Circle>>> getSubscribedCircles();

    /**
     * 获取所有未被订阅的圈子
     */
    @GET("/api/v2/user/all-unsubscribed-circles")
    Observable<Result<List<Circle>>> getAllUnSubscribedCircles();

    /**
     * 获取所有未订阅的圈子(分页)
     *
     * @param pageSize 分页大小
     * @param pageNo   页码
     */
    @GET("/api/v2/circles/unsubscribed-circles")
    Observable<Result<Page<Circle>>> getUnSubscribedCircles(@Query("pageSize") int pageSize, @Query("pageNo") int pageNo);

    /**
     * 扩列首页推荐用户
     *
     * @param size 分页大小
     * @param no   页码
     */
    @GET("/api/v2/challengers/recommended-strangers")
    Observable<Result<Page<RecommendUser>>> getRecommendUsers(@Query("pageSize") int size, @Query("pageNo") int no);

    /**
     * 发帖页获取圈子的心情列表/用户在该合集下的状态（是否为新人）
     *
     * @param challengeId 合集参数
     */
    @GET("/api/v2/challenges/{challengeId}/challenge-posts/create-form")
    Observable<Result<PublishCreateInfoModel>> getPublishCreateForm(@Path("challengeId") String challengeId);

    /**
     * 获取心情列表
     */
    @GET("/api/v2/moods")
    Observable<Result<List<Mood>>> getMoods();

    /**
     * 获取发帖成功后的心情列表
     *
     * @param challengeId 合集参数
     */
    @GET("/api/v2/challenges/{challengeId}/challenge-posts/moods")
    Observable<Result<List<PublishSuccessMood>>> getPublishMoods(@Path("challengeId") String challengeId);

    /**
     * 获取合集的分享出去的信息
     *
     * @param challengeId 合集参数
     */
    @GET("/api/v2/challenges/{challengeId}/share")
    Observable<Result<Object>> getChallengeShare(@Path("challengeId") String challengeId);

    /**
     * 获取推荐的圈子数据
     */
    @GET("/api/v2/circles/recommend-for-newbie")
    Observable<Result<RecommendCircleInfo>> getRecommendCirclesInfo();

    /**
     * 获取合集最近被助力的人的数据
     *
     * @param challengePostsId 帖子Id
     * @param pageSize         分页大小
     * @param pageNo           页码
     */
    @GET("/api/v2/challenge-posts/{challengePostId}/recently-assist-logs")
    Observable<Result<AssistUserList>> getAssistUsers(@Path("challengePostId") String challengePostsId,
                                                      @Query("pageSize") int pageSize,
                                                      @Query("pageNo") int pageNo);

    /**
     * 分享成功的接口
     *
     * @param challengePostId 挑战帖子Id
     */
    @POST("/api/v2/challenge-posts/{challengePostId}/share-success")
    Observable<Result<ShareSuccess>> shareSucceed(@Path("challengePostId") String challengePostId);

    /**
     * 热门榜单合计的统计数据
     */
    @GET("/api/v2/challenges/rankings/summary")
    Observable<Result<SummaryRank>> getSummaryRank();

    /**
     * 话题推荐Feed
     */
    @GET("/api/v2/challenges/recommend")
    Observable<Result<List<TopicRecommend>>> getTopicRecommend();

    /**
     * 订阅圈子
     */
    @POST("/api/v2/circles/{circleId}/subscribe")
    Observable<Result<SubscribeCircleResult>> subscribeCircle(@Path("circleId") Number circleId);

    /**
     * 取消订阅圈子
     */
    @POST("/api/v2/circles/{circleId}/unsubscribe")
    Observable<Result<SubscribeCircleResult>> unSubscribeCircle(@Path("circleId") Number circleId);

    /**
     * 话题挑选主题UI的数据
     */
    @GET("/api/v2/circles/{circleId}/groups")
    Observable<Result<ChooseThemeModel>> getChooseThemeGroups(@Path("circleId") String circleId);

    /**
     * 获取用户是否有过圈子/特殊标签行为统计
     */
    @GET("/api/v2/statistics")
    Observable<Result<StatisticsUser>> getStatisticsUser();
}
