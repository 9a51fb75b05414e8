/*
 * Implements the app's data service over HTTP. Each DataService method sends one or more requests
 * through a Retrofit interface built in this class and returns an RxJava Observable that turns the
 * server response into the model or view-model the caller expects. The six API clients share the
 * base URL of the chosen server environment and the same interceptor; only the upload and video
 * clients get longer timeouts. Most methods either call an API method directly or go through
 * Observable.defer with a helper that is handed this instance, and then apply one or two map steps
 * that unwrap and convert the response. A few methods zip two requests into one combined
 * view-model, and a few serialize request data to JSON with Jackson before sending it.
 */
package com.u17173.challenge.data.remote

import com.evnolin.android.arch.data.Retrofit2Creater
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.u17173.challenge.base.report.CrashReporter
import com.u17173.challenge.data.DataService
import com.u17173.challenge.data.enumtype.ServerEnvironment
import com.u17173.challenge.data.mapper2.MockDataSource
import com.u17173.challenge.data.model.AssistResult
import com.u17173.challenge.data.model.BaseBanner
import com.u17173.challenge.data.model.ChallengeDiscoverItem
import com.u17173.challenge.data.model.ChallengeHighPoint
import com.u17173.challenge.data.model.ChallengeHotDiscussion
import com.u17173.challenge.data.model.ChallengeHotRank
import com.u17173.challenge.data.model.ChallengeRecomand
import com.u17173.challenge.data.model.ChallengeTodayLatest
import com.u17173.challenge.data.model.ChooseThemeModel
import com.u17173.challenge.data.model.Circle
import com.u17173.challenge.data.model.HotWord
import com.u17173.challenge.data.model.LikeResult
import com.u17173.challenge.data.model.Mood
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.ParseLinkResult
import com.u17173.challenge.data.model.PublishCircleModel
import com.u17173.challenge.data.model.PublishContentImageModel
import com.u17173.challenge.data.model.PublishContentModel
import com.u17173.challenge.data.model.PublishContentVideoModel
import com.u17173.challenge.data.model.PublishCreateInfoModel
import com.u17173.challenge.data.model.PublishCreateResult
import com.u17173.challenge.data.model.PublishSuccessMood
import com.u17173.challenge.data.model.PublishVideoTokenParam
import com.u17173.challenge.data.model.PublishVideoTranscodingParam
import com.u17173.challenge.data.model.RecommendCircleInfo
import com.u17173.challenge.data.model.Result
import com.u17173.challenge.data.model.SearchCircleResult
import com.u17173.challenge.data.model.SearchHome
import com.u17173.challenge.data.model.SearchHot
import com.u17173.challenge.data.model.SearchPlaceholder
import com.u17173.challenge.data.model.SearchSuggesstion
import com.u17173.challenge.data.model.ShareSuccess
import com.u17173.challenge.data.model.SpecialTag
import com.u17173.challenge.data.model.SpecialTagCategory
import com.u17173.challenge.data.model.StatisticsUser
import com.u17173.challenge.data.model.SubscribeCircleResult
import com.u17173.challenge.data.model.SummaryRank
import com.u17173.challenge.data.model.TransformVideoResult
import com.u17173.challenge.data.model.UploadImagesResult
import com.u17173.challenge.data.model.VideoSignature
import com.u17173.challenge.data.viewmodel.AssistUserListVm
import com.u17173.challenge.data.viewmodel.ChallengeTopicVm
import com.u17173.challenge.data.viewmodel.CircleFilterConditionVm
import com.u17173.challenge.data.viewmodel.CircleManagePageVm
import com.u17173.challenge.data.viewmodel.FeedDetailVm
import com.u17173.challenge.data.viewmodel.FeedDetailWithRepliesVm
import com.u17173.challenge.data.viewmodel.FeedRepliesVm
import com.u17173.challenge.data.viewmodel.IFeedVm
import com.u17173.challenge.data.viewmodel.RecommendBannerVm
import com.u17173.challenge.data.viewmodel.RecommendUserVm
import com.u17173.challenge.data.viewmodel.ReplyCommentVm
import com.u17173.challenge.data.viewmodel.ReplyCommentsVm
import com.u17173.challenge.data.viewmodel.ReplyDetailWithCommentsVm
import com.u17173.challenge.data.viewmodel.TopicRecommendVm

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import io.reactivex.Observable

import java.io.File

/**
 * 远程服务
 */
class RemoteService(platform: ServerEnvironment, intercept: Interceptor) : DataService {
    //模拟服务
    private val mockService: MockDataSource by lazy(MockDataSourceSupplier.INSTANCE)

    //圈子相关服务
    private val circleApi = Retrofit2Creater.Builder(platform.baseUrl)
        .timeoutConfig(Retrofit2Creater.TimeoutConfig(5000, 5000, 5000))
        .addInterceptor(intercept)
        .isLogEnable(CrashReporter.getInstance().isLogEnabled())
        .build(CircleApi::class.java)

    //搜索相关的服务
    internal val searchApi = Retrofit2Creater.Builder(platform.baseUrl)
        .timeoutConfig(Retrofit2Creater.TimeoutConfig(5000, 5000, 5000))
        .addInterceptor(intercept)
        .isLogEnable(CrashReporter.getInstance().isLogEnabled())
        .build(SearchApi::class.java)

    /**
     * Serves most of the methods below. Internal visibility, like searchApi, makes it reachable
     * from the deferred call helpers that receive this instance. The log flag is read once, when
     * this property is initialized, so later changes to CrashReporter's setting do not affect an
     * existing client.
     */
    internal val challengeApi = Retrofit2Creater.Builder(platform.baseUrl)
        .timeoutConfig(Retrofit2Creater.TimeoutConfig(5000, 5000, 5000))
        .addInterceptor(intercept)
        .isLogEnable(CrashReporter.getInstance().isLogEnabled())
        .build(ChallengeApi::class.java)

    /**
     * Timeouts are 600 * 1000 = 600000 for each of the three values, 120 times the 5000 the
     * short-request clients use, giving multipart image uploads far more time before they fail.
     */
    private val mUploadApi = Retrofit2Creater.Builder(platform.baseUrl)
        .timeoutConfig(Retrofit2Creater.TimeoutConfig(600 * 1000, 600 * 1000, 600 * 1000))
        .addInterceptor(intercept)
        .isLogEnable(CrashReporter.getInstance().isLogEnabled())
        .build(ImageUploadApi::class.java)

    /**
     * Uses the same long timeouts as the upload client, because it carries the video token,
     * signature and transcoding requests.
     */
    private val mVideoApi = Retrofit2Creater.Builder(platform.baseUrl)
        .timeoutConfig(Retrofit2Creater.TimeoutConfig(600 * 1000, 600 * 1000, 600 * 1000))
        .addInterceptor(intercept)
        .isLogEnable(CrashReporter.getInstance().isLogEnabled())
        .build(VideoApi::class.java)

    private val mUserApi = Retrofit2Creater.Builder(platform.baseUrl)
        .timeoutConfig(Retrofit2Creater.TimeoutConfig(5000, 5000, 5000))
        .addInterceptor(intercept)
        .isLogEnable(CrashReporter.getInstance().isLogEnabled())
        .build(UserApi::class.java)

    //推荐 - 话题信息
    override fun getTopicRecommend(): Observable<TopicRecommendVm> {
        // Observable.defer invokes the supplied callable on every subscription, so the request is
        // built fresh for each subscriber, and an exception thrown while building it reaches the
        // subscriber as onError instead of being thrown here. The two maps then run in order on
        // each emitted response: first the list is extracted, then it is turned into the
        // view-model. Other defer-based methods below follow the same pattern.
        return Observable.defer(TopicRecommendCall(this))
            .map(TopicRecommendListExtractor)
            .map(TopicRecommendVmMapper)
    }

    //推荐 - 广告
    override fun getRecommendBannerList(): Observable<RecommendBannerVm> {
        return Observable.defer(BannerListCall(this))
            .map(BannerListUnwrapper)
            .map(RecommendBannerMapper)
    }

    //推荐 - 获取混合信息流
    override fun getRecommendFeed(
        moodId: String?,
        pageSize: Int,
        pageNo: Int
    ): Observable<Page<IFeedVm>> {
        // moodId may be null and is handed to the call helper unchanged, together with the paging
        // values.
        return Observable.defer(RecommendedFeedsCall(this, moodId, pageSize, pageNo))
            .map(MixFeedPageUnwrapper)
            .map(FeedPageVmMapper)
    }

    //推荐 - 关注
    override fun getFollowUserFeeds(pageSize: Int, pageNo: Int): Observable<Page<IFeedVm>> {
        return Observable.defer(FollowUserFeedsCall(this, pageSize, pageNo))
            .map(FeedPageUnwrapper6)
            .map(FeedPageToVmMapper.INSTANCE)
    }

    //推荐 - 推荐用户
    override fun getRecommendUsers(pageSize: Int, pageNo: Int): Observable<Page<RecommendUserVm>> {
        return Observable.defer(RecommendUsersCall(this, pageSize, pageNo))
            .map(RecommendUserPageUnwrapper)
            .map(RecommendUserPageMapper)
    }

    //挑战 - 解析链接
    override fun parseLink(url: String): Observable<ParseLinkResult> {
        // The only step is a map with a shared mapper instance, so the parse result is emitted as
        // soon as the single request answers.
        return challengeApi.parseLink(url).map(ParseLinkResultExtractor.INSTANCE)
    }

    //挑战 - 获取可用发布圈子列表
    override fun getPublishCircleList(
        keyword: String?,
        pageSize: Int,
        pageNum: Int
    ): Observable<Page<PublishCircleModel>> {
        return circleApi.getAvailablePublishCircles(keyword, pageSize, pageNum)
            .map(PublishCirclePageUnwrapper)
    }

    //挑战 - 挑战创建信息
    override fun getChallengePublishCreateInfo(challengeId: String?): Observable<PublishCreateInfoModel> {
        return challengeApi.getPublishCreateForm(challengeId)
            .map(CreateInfoUnwrapper)
    }

    //挑战 - 推荐列表
    override fun getChallengeRecomand(pageSize: Int, pageNo: Int):
            Observable<Page<ChallengeRecomand>> {
        return challengeApi.getChallengeRecomand(pageSize, pageNo)
            .map(ChallengeRecommendPageUnwrapper)
    }

    //推荐 - 最高分排行榜
    override fun getChallengesHighPoint(): Observable<List<ChallengeHighPoint>> {
        // Builds no page parameters; the helper alone decides what to request, and the mapper
        // yields a plain list.
        return Observable.defer(ChallengeHighPointCall(this)).map(ChallengeHighPointMapper)
    }

    //推荐 - 热议排行榜
    override fun getChallengesHotDiscussion(): Observable<List<ChallengeHotDiscussion>> {
        return Observable.defer(HotDiscussionCall(this)).map(HotDiscussionListMapper);
    }

    //推荐 - 今日最新挑战
    override fun getChallengesTodayLatest(challengeCount: Int): Observable<List<ChallengeTodayLatest>> {
        // challengeCount is only passed through to the call helper, which decides how it limits
        // the result.
        return Observable.defer(TodayLatestChallengesCall(this, challengeCount)).map(ChallengeTodayLatestListExtractor)
    }

    //挑战 - 话题信息
    override fun getChallengeTopic(challengeId: String?): Observable<ChallengeTopicVm> {
        return Observable.defer(ChallengeTopicCallable(this, challengeId))
            .map(ChallengeTopicMapper)
            .map(ChallengeTopicConverter)
    }

    //第一页同时请求详情和评论,之后的页只请求评论
    override fun getFeedDetailWithReplies(
        feedId: String,
        pageSize: Int,
        pageNo: Int
    ): Observable<FeedDetailWithRepliesVm> {
        // Any page after the first skips the detail request: for pageNo = 2 only one request is
        // sent, and FeedRepliesVmWrapper wraps the replies page on its own in the combined type.
        return if (pageNo > 1) {
            getReplyList(feedId, pageSize, pageNo)
                .map(FeedRepliesVmWrapper)
        } else {
            // For pageNo 1, and also for 0 or negative values, both requests are sent. zip waits
            // for one item from each source before calling the combiner, and an error from either
            // source fails the whole result.
            Observable.zip(
                getFeedDetail(feedId),
                getReplyList(feedId, pageSize, pageNo),
                FeedDetailWithRepliesCombiner
            )
        }
    }

    //挑战 - 详情信息
    override fun getFeedDetail(feedId: String): Observable<FeedDetailVm> {
        return challengeApi.getFeedDetail(feedId)
            .map(FeedDetailExtractor)
            .map(FeedDetailToVmMapper)
    }

    //发布 - 创建挑战
    override fun publishCreate(
        title: String?,
        challengeId: String?,
        circleId: String?,
        contentModels: List<PublishContentModel>?,
        content: String?,
        imageIds: MutableList<String>,
        videoId: String?,
        specialTagIds: MutableList<String>,
        tagIds: MutableList<String>,
        moodId: String?
    ): Observable<PublishCreateResult> {
        // A null content list becomes an empty list, so the serialized content field is then the
        // JSON array "[]".
        val contentDatas = contentModels ?: arrayListOf()

        val map = contentDatas.map {
            // Entries whose data is neither video nor image are left untouched, and Jackson
            // serializes the whole model object for them.
            var result: Any = it
            val data = it.data
            if (data is PublishContentVideoModel) {
                // Video and image entries are reduced to their type and an id converted with
                // toLong, so the JSON carries only a numeric id for that media. The image branch
                // builds the same shape.
                result = mapOf(
                    "type" to it.type,
                    "data" to mapOf("id" to data.id.toLong())
                )
            } else if (data is PublishContentImageModel) {
                result = mapOf(
                "type" to it.type,
                "data" to mapOf("id" to data.id.toLong())
                )
            }
            result
        }

        // A non-null challengeId routes the post to the challenge API and ignores circleId.
        // Otherwise the circle API is used with circleId, which may itself be null. Serialization
        // with writeValueAsString happens right here, when publishCreate is called, so a
        // JsonProcessingException is thrown to the caller rather than delivered through onError.
        return if (challengeId != null) {
            challengeApi.createFeedPost(
                title,
                challengeId,
                content,
                ObjectMapper().writeValueAsString(map),
                imageIds.toTypedArray(),
                videoId,
                specialTagIds.toTypedArray(),
                tagIds.toTypedArray(),
                moodId
            ).map(PublishCreateResultExtractor.INSTANCE)
        } else {
            // The mapper here differs from the one in the challenge branch, but both produce a
            // PublishCreateResult, so callers see the same type on either route.
            circleApi.createChallengePost(
                title,
                circleId,
                content,
                ObjectMapper().writeValueAsString(map),
                imageIds.toTypedArray(),
                videoId,
                specialTagIds.toTypedArray(),
                tagIds.toTypedArray(),
                moodId
            ).map(PublishCreateResultUnwrapper)
        }

    }

    //圈子 - 动态创建信息
    override fun getDynamicPublishCreateInfo(circleId: String?): Observable<PublishCreateInfoModel> {
        return circleApi.getCreateForm(circleId)
            .map(PublishCreateInfoExtractor)
    }

    //发布 - 评论列表
    override fun getReplyList(
        feedId: String,
        pageSize: Int,
        pageNo: Int
    ): Observable<FeedRepliesVm> {
        // Sort arguments are fixed to "create" and "desc". Both branches of
        // getFeedDetailWithReplies rely on this call, so every page of replies uses that order.
        return challengeApi.getFeedReplies(
            feedId,
            "create",
            "desc",
            pageSize,
            pageNo
        ).map(FeedRepliesUnwrapper2)
            .map(FeedRepliesMapper)
    }

    //首页 - 信息流列表
    override fun getChallengeJoinFeed(
        challengeId: String,
        orderby: String,
        pageSize: Int,
        pageNo: Int
    ): Observable<Page<IFeedVm>> {
        // orderby is passed through unchecked, and the two maps unwrap the page and convert its
        // items to feed view-models.
        return Observable.defer(
            ChallengeJoinFeedCall(
                this,
                challengeId,
                orderby,
                pageSize,
                pageNo
            )
        ).map(FeedPageDataUnwrapper2)
            .map(FeedVmPageMapper)
    }

    //发布 - 提交成功
    override fun getPublishMoods(challengeId: String): Observable<List<PublishSuccessMood>> {
        return challengeApi.getPublishMoods(challengeId)
            .map(PublishSuccessMoodListUnwrapper)
    }

    //推荐 - 通知
    override fun remindChallenge(): Observable<Result<Any>> {
        // Returns the raw Result without any mapping, so callers must inspect it themselves.
        return challengeApi.remindChallenge()
    }

    //开屏广告
    override fun getSplashAd(): Observable<List<BaseBanner>> {
        return Observable.defer(SplashAdCallable(this))
            .map(BannerListMapper)
    }

    //推荐 - 点赞
    override fun likeFeed(feedId: String, type: String): Observable<LikeResult> {
        return challengeApi.likeFeed(feedId, type).map(LikeResultExtractor)
    }

    //推荐 - 分享挑战
    override fun shareChallenge(challengeId: String): Observable<Result<Any?>> {
        return challengeApi.getChallengeShare(challengeId)
    }

    //挑战 - 点赞
    override fun likeFeedReply(replyId: String, type: String): Observable<LikeResult> {
        return challengeApi.likeFeedReply(
            replyId,
            type
        ).map(LikeResultUnwrapper)
    }

    //圈子 - 互动点赞
    override fun likeReplyComment(commentId: String, type: String): Observable<LikeResult> {
        return challengeApi.likeReplyComment(commentId, type)
            .map(LikeResultExtractor2)
    }

    //发布 - 创建评论
    override fun createFeedReply(
        feedId: String,
        content: String,
        imageIds: String
    ): Observable<FeedRepliesVm.Item> {
        return challengeApi.createFeedReply(feedId, content, imageIds)
            .map(FeedReplyItemUnwrapper)
            .map(FeedReplyItemVmMapper)
    }

    //圈子 - 创建挑战回复互动
    override fun createReplyComment(
        replyId: String,
        content: String,
        commentId: Int,
        imageIds: String
    ): Observable<ReplyCommentVm> {
        return challengeApi.createReplyComment(replyId, content, commentId, imageIds)
            .map(ReplyCommentUnwrapper)
            .map(ReplyCommentVmMapper)
    }

    override fun assistPost(feedId: String): Observable<AssistResult> {
        return challengeApi.assistPost(feedId)
            .map(AssistResultUnwrapper)
    }

    //发布 - 删除评论
    override fun removeFeedReply(replyId: String): Observable<Result<Any>> {
        // doOnNext runs ResultAcceptorB as a side effect on each result and passes the same result
        // on unchanged. An exception thrown inside it turns into onError.
        return challengeApi.removeFeedReply(replyId).doOnNext(ResultAcceptorB)
    }

    override fun removeFeed(feedId: String): Observable<Result<Any>> {
        // Unlike removeFeedReply, this uses map, so whatever ResultValidator returns becomes the
        // emitted value.
        return challengeApi.removeFeed(feedId).map(ResultValidator)
    }

    //圈子 - 查询回复回应详情
    override fun getReply(replyId: String): Observable<FeedRepliesVm.Item> {
        return challengeApi.getReply(replyId).map(FeedReplyItemUnwrapper2)
            .map(FeedReplyItemViewMapper)
    }

    //圈子 - 根据回应 ID 获取回应的互动信息
    override fun getReplyComments(
        replyId: String,
        offsetId: String,
        limit: Int
    ): Observable<ReplyCommentsVm> {
        // Order "asc" and the "new" argument are fixed here. offsetId is forwarded as given,
        // including the "-1" value that getReplyDetailWithComments uses for its first load.
        return challengeApi.getReplyComments(
            replyId,
            offsetId,
            limit,
            "asc",
            "new"
        ).map(ReplyCommentsUnwrapper).map(ReplyCommentsMapper)
    }

    //圈子 - 回应详情及其互动列表, offsetId 为 "-1" 时同时请求回应详情
    override fun getReplyDetailWithComments(
        replyId: String,
        offsetId: String,
        limit: Int
    ): Observable<ReplyDetailWithCommentsVm> {
        // Any other offset fetches only the comments, and ReplyDetailWrapper wraps them. For
        // example, offsetId "-1" sends two requests combined by zip, while "57" sends one.
        return if ("-1" == offsetId) {
            Observable.zip(
                getReply(replyId),
                getReplyComments(replyId, offsetId, limit),
                ReplyDetailZipper
            )
        } else {
            getReplyComments(replyId, offsetId, limit)
                .map(ReplyDetailWrapper)
        }

    }

    //圈子 - 根据互动 ID 查询回复回应的互动详情
    override fun getReplyComment(commentId: String): Observable<ReplyCommentVm> {
        return challengeApi.getReplyComment(commentId)
            .map(ReplyCommentResultUnwrapper)
            .map(ReplyCommentMapper)
    }

    //挑战 - 已通过的信息流
    override fun getChallengePassFeed(
        challengeId: String,
        orderby: String,
        pageSize: Int,
        pageNo: Int
    ): Observable<Page<IFeedVm>> {
        return Observable.defer(
            ChallengePassFeedCall(
                this,
                challengeId,
                orderby,
                pageSize,
                pageNo
            )
        ).map(FeedPageUnwrapper5)
            .map(FeedPageVmMapper3)
    }

    //发布 - 删除评论的回复
    override fun removeReplyComment(commentId: String): Observable<Result<Any>> {
        // Same pattern as removeFeedReply: ResultAcceptorD only observes each result, which is
        // emitted unchanged.
        return challengeApi.removeReplyComment(commentId).doOnNext(ResultAcceptorD)
    }

    //圈子 - 更新信息流的心情
    override fun savePublishMood(publishId: String, moodId: String): Observable<Result<Any>> {
        // The mapped value from ResultValidatorB replaces the server result before it is emitted.
        return challengeApi.updateFeedMood(publishId, moodId).map(ResultValidatorB)
    }

    //搜索 - 获取热门搜索标签
    override fun getSearchHots(circleId: String?): Observable<List<SearchHot>> {
        return searchApi.getSearchHots(circleId)
            .map(SearchHotUnwrapper)
    }

    //搜索 - 搜索圈子
    override fun getSearchCircleResult(search: String): Observable<SearchCircleResult> {
        return searchApi.searchChallenges(search).map(SearchCircleUnwrapper)
    }

    //搜索 - 搜索建议
    override fun getSearchSuggestion(
        search: String,
        circleId: String?
    ): Observable<Page<SearchSuggesstion>> {
        return searchApi.getSearchSuggestion(search, circleId).map(SearchSuggestionPageUnwrapper)
    }

    //搜索 - 获取搜索首页信息
    override fun getSearchHome(): Observable<SearchHome> {
        return searchApi.getSearchHome().map(SearchHomeUnwrapper)
    }

    override fun getSearchPlaceholders(): Observable<List<SearchPlaceholder>> {
        return searchApi.getSearchPlaceholders().map(SearchPlaceholderUnwrapper)
    }

    //挑战 - 热门排行榜
    override fun getChallengeHotRankList(): Observable<List<ChallengeHotRank>> {
        return Observable.defer(ChallengeHotRankCall(this))
            .map(ChallengeHotRankUnwrapper)
    }

    //挑战 - 获取可参与的特殊标签所在的所有分类
    override fun getSpecialTagCategories(
        challengeId: String?,
        circleId: String?
    ): Observable<List<SpecialTagCategory>> {
        // challengeId takes precedence: when both ids are given, circleId is ignored. When both
        // are null, the circle API is called with a null circleId.
        if (challengeId != null) {
            return challengeApi.getSpecialTagCategories(challengeId)
                .map(SpecialTagCategoryUnwrapper)
        }
        return circleApi.getSpecialTagCategories(circleId)
            .map(SpecialTagCategoryResultUnwrapper)
    }

    //挑战 - 获取可参与的特殊标签列表
    override fun getSpecialTag(
        challengeId: String?,
        circleId: String?,
        categoryId: String?,
        pageSize: Int,
        pageNum: Int
    ): Observable<Page<SpecialTag>> {
        // Uses the same precedence as getSpecialTagCategories. categoryId and paging are sent on
        // either route.
        if (challengeId != null) {
            return challengeApi.getSpecialTags(challengeId, categoryId, pageSize, pageNum)
                .map(SpecialTagPageUnwrapper2)
        }
        return circleApi.getSpecialTags(circleId, categoryId, pageSize, pageNum)
            .map(SpecialTagPageResultUnwrapper)
    }

    //挑战 - 在指定挑战下搜索可参与的特殊标签
    override fun searchSpecialTag(
        challengeId: String?,
        circleId: String?,
        search: String?,
        pageSize: Int,
        pageNum: Int
    ): Observable<Page<SpecialTag>> {
        // Uses the same precedence again; search may be null and is forwarded as is.
        if (challengeId != null) {
            return challengeApi.searchSpecialTags(challengeId, search, pageSize, pageNum)
                .map(SpecialTagPageUnwrapper)
        }
        return circleApi.searchSpecialTags(circleId, search, pageSize, pageNum)
            .map(SpecialTagPageUnwrapperAlt)
    }

    //挑战 - 上传图片
    override fun uploadImages(images: List<File>?): Observable<List<UploadImagesResult>> {
        // Builds a form-type multipart body; every image becomes one part of it.
        val builder = MultipartBody.Builder().apply {
            setType(MultipartBody.FORM)

            // For a null or empty list no parts are added to the body at all.
            if (images != null && images.isNotEmpty()) {
                for (image in images) {
                    val fileName = image.name
                    val path = image.absolutePath
                    // The type is the text after the last dot of the absolute path, for example
                    // "/sdcard/a.b/pic.jpg" gives "jpg" and so "images/jpg". If there is no dot,
                    // lastIndexOf returns -1, and substring(0) then yields the whole path.
                    val lastDotIndex = path.lastIndexOf(".")
                    val fileType = path.substring(lastDotIndex + 1)
                    // In OkHttp 3, MediaType.parse returns null for a string it cannot parse, and
                    // RequestBody.create accepts that null type.
                    val mediaType = MediaType.parse("images/$fileType")
                    val requestBody = RequestBody.create(mediaType, image)
                    // Every file goes under the same field name "images[]" with its own file name,
                    // and its contents are read only when the body is written.
                    addFormDataPart("images[]", fileName, requestBody)
                }
            }
        }
        // OkHttp's MultipartBody.Builder.build throws IllegalStateException when no part was
        // added, so a null or empty image list fails here, at call time.
        return mUploadApi.uploadImages(builder.build()).map(UploadImagesUnwrapper)
    }

    //我 - 获取所有心情
    override fun getMoods(): Observable<List<Mood>> {
        return challengeApi.getMoods().map(MoodListUnwrapper)
    }

    //我 - 用户统计数据
    override fun getStatisticsUser(): Observable<StatisticsUser> {
        return challengeApi.getStatisticsUser().map(StatisticsUserMapper)
    }

    //挑战 - 发现更多
    override fun getMoreCircles(pageSize: Int, pageNo: Int): Observable<Page<ChallengeDiscoverItem>> {
        return challengeApi.getDiscoverCircles(pageSize, pageNo)
            .map(DiscoverPageUnwrapper)
    }

    //圈子Manage - 获取未关注圈子
    override fun getAllUnSubscribedCircles(): Observable<List<Circle>> {
        return challengeApi.getAllUnSubscribedCircles().map(CircleListUnwrapper2)
    }

    //首页 - 获取当前关注的圈子
    override fun getSubscribedCircles(): Observable<List<Circle>> {
        return challengeApi.getSubscribedCircles().map(CircleListMapper)
    }

    //圈子 - 分页获取未关注圈子
    override fun getUnSubscribedCircles(pageSize: Int, pageNo: Int): Observable<Page<Circle>> {
        return challengeApi.getUnSubscribedCircles(pageSize, pageNo)
            .map(CirclePageExtractor)
    }

    //圈子 - 推荐圈子信息
    override fun getRecommendCirclesInfo(): Observable<RecommendCircleInfo> {
        return challengeApi.getRecommendCirclesInfo().map(RecommendCircleInfoUnwrapper)
    }

    //挑战 - 服务器提供的推荐标签
    override fun getHomeHotWord(): Observable<List<HotWord>> {
        // Like the other deferred calls, the request is built per subscription, and a shared
        // mapper instance extracts the hot-word list.
        return Observable.defer(HomeHotWordsCall(this)).map(HotWordListExtractor.INSTANCE)
    }

    //查询挑战详情页的分享完成
    override fun shareSucceed(feedId: String): Observable<ShareSuccess> {
        return challengeApi.shareSucceed(feedId).map(ShareSuccessUnwrapper)
    }

    //选择想挑战的 - 推荐挑战
    override fun getChooseThemeModel(circleId: String): Observable<ChooseThemeModel> {
        return challengeApi.getChooseThemeGroups(circleId).map(ChooseThemeExtractor)
    }

    override fun getAssistUsers(
        feedId: String,
        pageSize: Int,
        pageNo: Int
    ): Observable<AssistUserListVm> {
        return challengeApi.getAssistUsers(
            feedId,
            pageSize,
            pageNo
        ).map(AssistUserListUnwrapper).map(AssistUserListMapper)
    }

    //推荐 - 获得汇总信息排行榜
    override fun getSummaryRank(): Observable<SummaryRank> {
        // Deferred like the other ranking calls; SummaryRankMapper turns the response into one
        // SummaryRank.
        return Observable.defer(SummaryRankCall(this)).map(SummaryRankMapper)

    }

    override fun getUnSubscribeAndSubscribedCircles(): Observable<CircleManagePageVm> {
        // Sends both circle requests and emits a single page view-model only after each of them
        // has produced a list. An error from either one fails the result.
        return Observable.zip(
            getSubscribedCircles(),
            getAllUnSubscribedCircles(),
            CircleManagePageMapper
        )
    }

    override fun getAllSpecialTags(circleId: String): Observable<CircleFilterConditionVm> {
        // Deferred per subscription; the response is first unwrapped and then turned into the
        // filter-condition view-model.
        return Observable.defer(SpecialTagsCall(this, circleId))
            .map(FilterMenuUnwrapper2)
            .map(FilterMenuMapper2)
    }

    override fun subscribeCircle(circleId: Number): Observable<SubscribeCircleResult> {
        return challengeApi.subscribeCircle(circleId).map(CircleSubscribeUnwrapper)
    }

    override fun unSubscribeCircle(circleId: Number): Observable<SubscribeCircleResult> {
        return challengeApi.unSubscribeCircle(circleId).map(CircleSubscribeResultUnwrapper)
    }

    override fun saveSubscribedCircles(subscribedCircleIds: List<Number>): Observable<Result<Any>> {
        // The list is spread into the vararg parameter, so an empty list sends the request with no
        // ids.
        return challengeApi.batchSubscribeCircles(*subscribedCircleIds.toTypedArray())
            .map(ResultValidatorC)
    }

    /**
     * Requests an upload token for one file by title and file name and unwraps a single signature
     * from the response.
     */
    override fun make7NSignature(title: String, fileName: String): Observable<VideoSignature> {
        return mVideoApi.requestVideoToken(title, fileName)
            .map(VideoSignatureUnwrapper)
    }

    override fun make7NSignatures(params: List<PublishVideoTokenParam>): Observable<List<VideoSignature>> {
        // The whole parameter list is serialized to one JSON string when this method is called, so
        // a serialization failure is thrown here rather than through the Observable.
        return mVideoApi.requestMultiVideoToken(ObjectMapper().writeValueAsString(params))
            .map(VideoSignatureListUnwrapper)
    }

    /**
     * Sends the same inputs as make7NSignature but to the signature endpoint, with its own
     * extractor.
     */
    override fun makeTXSignature(title: String, fileName: String): Observable<VideoSignature> {
        return mVideoApi.requestVideoSignature(title, fileName)
            .map(VideoSignatureExtractor)
    }

    /**
     * The annotation declares the checked Jackson exception for Java callers. Kotlin does not
     * force it to be handled, and it can come only from the eager writeValueAsString call below.
     */
    @Throws(JsonProcessingException::class)
    override fun videoTranscoding(params: List<PublishVideoTranscodingParam>): Observable<List<TransformVideoResult>> {
        return mVideoApi.requestMultiTranscoding(ObjectMapper().writeValueAsString(params))
            .map(VideoListUnwrapper)
    }

    /**
     * This single-video overload sends the three ids and URL as separate arguments and reduces the
     * response to a Boolean.
     */
    override fun videoTranscoding(fileId: String, videoId: String, videoUrl: String): Observable<Boolean> {
        return mVideoApi.videoTranscoding(fileId, videoId, videoUrl)
            .map(BooleanUnwrapper)
    }

}
