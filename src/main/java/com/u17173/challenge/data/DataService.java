/*
 * Main remote-data contract, with every call returning an RxJava Observable for the caller to
 * subscribe to. It spans recommendation feeds and rankings, challenge and publish flows, feed
 * replies and reply comments with their likes and removals, search, special tags, moods, circle
 * subscription, and the upload, signing and transcoding steps around publishing. Every paged call
 * here takes pageSize before the page number, while reply comments page by offsetId and limit
 * instead. publishCreate takes image and video ids as plain values, so whatever produces them has
 * to complete before it is called.
 */
package com.u17173.challenge.data;

import com.u17173.challenge.data.model.AssistResult;
import com.u17173.challenge.data.model.BaseBanner;
import com.u17173.challenge.data.model.ChallengeDiscoverItem;
import com.u17173.challenge.data.model.ChallengeHighPoint;
import com.u17173.challenge.data.model.ChallengeHotDiscussion;
import com.u17173.challenge.data.model.ChallengeHotRank;
import com.u17173.challenge.data.model.ChallengeRecomand;
import com.u17173.challenge.data.model.ChallengeTodayLatest;
import com.u17173.challenge.data.model.ChooseThemeModel;
import com.u17173.challenge.data.model.Circle;
import com.u17173.challenge.data.model.HotWord;
import com.u17173.challenge.data.model.LikeResult;
import com.u17173.challenge.data.model.Mood;
import com.u17173.challenge.data.model.Page;
import com.u17173.challenge.data.model.ParseLinkResult;
import com.u17173.challenge.data.model.PublishCircleModel;
import com.u17173.challenge.data.model.PublishContentModel;
import com.u17173.challenge.data.model.PublishCreateInfoModel;
import com.u17173.challenge.data.model.PublishCreateResult;
import com.u17173.challenge.data.model.PublishSuccessMood;
import com.u17173.challenge.data.model.PublishVideoTokenParam;
import com.u17173.challenge.data.model.PublishVideoTranscodingParam;
import com.u17173.challenge.data.model.RecommendCircleInfo;
import com.u17173.challenge.data.model.Result;
import com.u17173.challenge.data.model.SearchCircleResult;
import com.u17173.challenge.data.model.SearchHome;
import com.u17173.challenge.data.model.SearchHot;
import com.u17173.challenge.data.model.SearchPlaceholder;
import com.u17173.challenge.data.model.SearchSuggesstion;
import com.u17173.challenge.data.model.ShareSuccess;
import com.u17173.challenge.data.model.SpecialTag;
import com.u17173.challenge.data.model.SpecialTagCategory;
import com.u17173.challenge.data.model.StatisticsUser;
import com.u17173.challenge.data.model.SubscribeCircleResult;
import com.u17173.challenge.data.model.SummaryRank;
import com.u17173.challenge.data.model.TransformVideoResult;
import com.u17173.challenge.data.model.UploadImagesResult;
import com.u17173.challenge.data.model.VideoSignature;
import com.u17173.challenge.data.viewmodel.AssistUserListVm;
import com.u17173.challenge.data.viewmodel.ChallengeTopicVm;
import com.u17173.challenge.data.viewmodel.CircleFilterConditionVm;
import com.u17173.challenge.data.viewmodel.CircleManagePageVm;
import com.u17173.challenge.data.viewmodel.FeedDetailVm;
import com.u17173.challenge.data.viewmodel.FeedDetailWithRepliesVm;
import com.u17173.challenge.data.viewmodel.FeedRepliesVm;
import com.u17173.challenge.data.viewmodel.IFeedVm;
import com.u17173.challenge.data.viewmodel.RecommendBannerVm;
import com.u17173.challenge.data.viewmodel.RecommendUserVm;
import com.u17173.challenge.data.viewmodel.ReplyCommentVm;
import com.u17173.challenge.data.viewmodel.ReplyCommentsVm;
import com.u17173.challenge.data.viewmodel.ReplyDetailWithCommentsVm;
import com.u17173.challenge.data.viewmodel.TopicRecommendVm;

import java.io.File;
import java.util.List;

import io.reactivex.Observable;

/**
 * 应用数据服务 (RemoteService)
 */
public interface DataService {

    // 推荐 - 话题信息
    Observable<TopicRecommendVm> getTopicRecommend();

    // 推荐 - 广告
    Observable<RecommendBannerVm> getRecommendBannerList();

    // 推荐 - 获取混合信息流
    Observable<Page<IFeedVm>> getRecommendFeed(String moodId, int pageSize, int pageNo);

    // 推荐 - 关注
    Observable<Page<IFeedVm>> getFollowUserFeeds(int pageSize, int pageNo);

    // 推荐 - 推荐用户
    Observable<Page<RecommendUserVm>> getRecommendUsers(int pageSize, int pageNo);

    // 挑战 - 解析链接
    Observable<ParseLinkResult> parseLink(String url);

    // 挑战 - 获取可用发布圈子列表
    Observable<Page<PublishCircleModel>> getPublishCircleList(String keyword, int pageSize, int pageNum);

    // 挑战 - 挑战创建信息
    Observable<PublishCreateInfoModel> getChallengePublishCreateInfo(String challengeId);

    // 挑战 - 推荐列表
    Observable<Page<ChallengeRecomand>> getChallengeRecomand(int pageSize, int pageNo);

    // 推荐 - 最高分排行榜
    Observable<List<ChallengeHighPoint>> getChallengesHighPoint();

    // 推荐 - 热议排行榜
    Observable<List<ChallengeHotDiscussion>> getChallengesHotDiscussion();

    // 推荐 - 今日最新挑战
    Observable<List<ChallengeTodayLatest>> getChallengesTodayLatest(int challengeCount);

    // 挑战 - 话题信息
    Observable<ChallengeTopicVm> getChallengeTopic(String challengeId);

    // 第一页同时请求详情和评论,之后的页只请求评论
    Observable<FeedDetailWithRepliesVm> getFeedDetailWithReplies(String feedId, int pageSize, int pageNo);

    // 挑战 - 详情信息
    Observable<FeedDetailVm> getFeedDetail(String feedId);

    // 发布 - 创建挑战
    Observable<PublishCreateResult> publishCreate(String title, String challengeId, String circleId, List<PublishContentModel> contentModels, String content, List<String> imageIds, String videoId, List<String> specialTagIds, List<String> tagIds, String moodId);

    // 圈子 - 动态创建信息
    Observable<PublishCreateInfoModel> getDynamicPublishCreateInfo(String circleId);

    // 发布 - 评论列表
    Observable<FeedRepliesVm> getReplyList(String feedId, int pageSize, int pageNo);

    // 首页 - 信息流列表
    Observable<Page<IFeedVm>> getChallengeJoinFeed(String challengeId, String orderby, int pageSize, int pageNo);

    // 发布 - 提交成功
    Observable<List<PublishSuccessMood>> getPublishMoods(String challengeId);

    // 推荐 - 通知
    Observable<Result<Object>> remindChallenge();

    // 开屏广告
    Observable<List<BaseBanner>> getSplashAd();

    // 推荐 - 点赞
    Observable<LikeResult> likeFeed(String feedId, String type);

    // 推荐 - 分享挑战
    Observable<Result<Object>> shareChallenge(String challengeId);

    // 挑战 - 点赞
    Observable<LikeResult> likeFeedReply(String replyId, String type);

    // 圈子 - 互动点赞
    Observable<LikeResult> likeReplyComment(String commentId, String type);

    // 发布 - 创建评论
    Observable<FeedRepliesVm.Item> createFeedReply(String feedId, String content, String imageIds);

    // 圈子 - 创建挑战回复互动
    Observable<ReplyCommentVm> createReplyComment(String replyId, String content, int commentId, String imageIds);

    /**
     * AssistResult declares no fields, so a subscriber can only react to whether this call
     * succeeds or fails, not to any returned content.
     */
    Observable<AssistResult> assistPost(String feedId);

    // 发布 - 删除评论
    Observable<Result<Object>> removeFeedReply(String replyId);

    /**
     * Feed-level counterpart of removeFeedReply and removeReplyComment; like them, it returns an
     * untyped Result<Object>.
     */
    Observable<Result<Object>> removeFeed(String feedId);

    // 圈子 - 查询回复回应详情
    Observable<FeedRepliesVm.Item> getReply(String replyId);

    // 圈子 - 根据回应 ID 获取回应的互动信息
    Observable<ReplyCommentsVm> getReplyComments(String replyId, String offsetId, int limit);

    // 圈子 - 回应详情及其互动列表, offsetId 为 "-1" 时同时请求回应详情
    Observable<ReplyDetailWithCommentsVm> getReplyDetailWithComments(String replyId, String offsetId, int limit);

    // 圈子 - 根据互动 ID 查询回复回应的互动详情
    Observable<ReplyCommentVm> getReplyComment(String commentId);

    // 挑战 - 已通过的信息流
    Observable<Page<IFeedVm>> getChallengePassFeed(String challengeId, String orderby, int pageSize, int pageNo);

    // 发布 - 删除评论的回复
    Observable<Result<Object>> removeReplyComment(String commentId);

    // 圈子 - 更新信息流的心情
    Observable<Result<Object>> savePublishMood(String publishId, String moodId);

    // 搜索 - 获取热门搜索标签
    Observable<List<SearchHot>> getSearchHots(String circleId);

    // 搜索 - 搜索圈子
    Observable<SearchCircleResult> getSearchCircleResult(String search);

    // 搜索 - 搜索建议
    Observable<Page<SearchSuggesstion>> getSearchSuggestion(String search, String circleId);

    // 搜索 - 获取搜索首页信息
    Observable<SearchHome> getSearchHome();

    /**
     * Returns a plain list rather than a page, and takes no circle id, unlike getSearchHots and
     * getSearchSuggestion.
     */
    Observable<List<SearchPlaceholder>> getSearchPlaceholders();

    // 挑战 - 热门排行榜
    Observable<List<ChallengeHotRank>> getChallengeHotRankList();

    // 挑战 - 获取可参与的特殊标签所在的所有分类
    Observable<List<SpecialTagCategory>> getSpecialTagCategories(String challengeId, String circleId);

    // 挑战 - 获取可参与的特殊标签列表
    Observable<Page<SpecialTag>> getSpecialTag(String challengeId, String circleId, String categoryId, int pageSize, int pageNum);

    // 挑战 - 在指定挑战下搜索可参与的特殊标签
    Observable<Page<SpecialTag>> searchSpecialTag(String challengeId, String circleId, String search, int pageSize, int pageNum);

    // 挑战 - 上传图片
    Observable<List<UploadImagesResult>> uploadImages(List<File> images);

    // 我 - 获取所有心情
    Observable<List<Mood>> getMoods();

    // 我 - 用户统计数据
    Observable<StatisticsUser> getStatisticsUser();

    // 挑战 - 发现更多
    Observable<Page<ChallengeDiscoverItem>> getMoreCircles(int pageSize, int pageNo);

    // 圈子Manage - 获取未关注圈子
    Observable<List<Circle>> getAllUnSubscribedCircles();

    // 首页 - 获取当前关注的圈子
    Observable<List<Circle>> getSubscribedCircles();

    // 圈子 - 分页获取未关注圈子
    Observable<Page<Circle>> getUnSubscribedCircles(int pageSize, int pageNo);

    // 圈子 - 推荐圈子信息
    Observable<RecommendCircleInfo> getRecommendCirclesInfo();

    // 挑战 - 服务器提供的推荐标签
    Observable<List<HotWord>> getHomeHotWord();

    // 查询挑战详情页的分享完成
    Observable<ShareSuccess> shareSucceed(String feedId);

    // 选择想挑战的 - 推荐挑战
    Observable<ChooseThemeModel> getChooseThemeModel(String circleId);

    /**
     * Paged with pageSize before pageNo, as elsewhere here, but unlike most paged calls the result
     * is AssistUserListVm rather than Page.
     */
    Observable<AssistUserListVm> getAssistUsers(String feedId, int pageSize, int pageNo);

    // 推荐 - 获得汇总信息排行榜
    Observable<SummaryRank> getSummaryRank();

    /**
     * Combined counterpart of getAllUnSubscribedCircles and getSubscribedCircles, returning both
     * sets in one CircleManagePageVm.
     */
    Observable<CircleManagePageVm> getUnSubscribeAndSubscribedCircles();

    /**
     * Returns the tags as a CircleFilterConditionVm, the same type CircleService uses for its
     * dynamic and challenge filter conditions.
     */
    Observable<CircleFilterConditionVm> getAllSpecialTags(String circleId);

    /**
     * circleId is a Number here, not a String like the ids used elsewhere, so callers must pass
     * the numeric id.
     */
    Observable<SubscribeCircleResult> subscribeCircle(Number circleId);

    /**
     * Inverse of subscribeCircle, with the same Number id and SubscribeCircleResult type.
     */
    Observable<SubscribeCircleResult> unSubscribeCircle(Number circleId);

    /**
     * Sends the complete list of numeric circle ids in one call, rather than one change per call
     * as subscribeCircle and unSubscribeCircle do.
     */
    Observable<Result<Object>> saveSubscribedCircles(List<Number> subscribedCircleIds);

    /**
     * Returns one VideoSignature for a single title and file name; make7NSignatures is the batch
     * form.
     */
    Observable<VideoSignature> make7NSignature(String title, String fileName);

    /**
     * Batch form of make7NSignature: it takes a list of PublishVideoTokenParam and returns a list
     * of VideoSignature.
     */
    Observable<List<VideoSignature>> make7NSignatures(List<PublishVideoTokenParam> params);

    /**
     * Takes the same inputs and returns the same result type as make7NSignature, but goes through
     * its own TX call.
     */
    Observable<VideoSignature> makeTXSignature(String title, String fileName);

    /**
     * Batch transcoding request: a list of PublishVideoTranscodingParam goes in and a list of
     * TransformVideoResult comes out.
     */
    Observable<List<TransformVideoResult>> videoTranscoding(List<PublishVideoTranscodingParam> params);

    /**
     * Single-video overload that takes the file id, video id and URL directly. Only a Boolean
     * comes back, with no result object per video.
     */
    Observable<Boolean> videoTranscoding(String fileId, String videoId, String videoUrl);
}
