/*
 * Serves canned JSON responses as RxJava streams. Each method emits one literal asset path with
 * Observable.just and maps it through two or three stages: a first stage that takes the path (the
 * ReadAsset* classes load it as text from the app's assets), then a parse stage that builds model
 * objects, and on some endpoints a third stage that wraps the result in a Page or a view model.
 * Nothing runs when a method is called; every stage runs again on each subscription, on the
 * subscribing thread unless the caller adds a scheduler. The class keeps no state, so methods can
 * be called in any order and any number of times. An exception from any stage, such as a parser's
 * IOException, ends the stream with onError instead of a value.
 */
package com.u17173.challenge.data.mapper2

import com.u17173.challenge.data.model.BaseBanner
import com.u17173.challenge.data.model.ChallengeDiscoverItem
import com.u17173.challenge.data.model.ChallengeHotDiscussion
import com.u17173.challenge.data.model.ChallengeItem
import com.u17173.challenge.data.model.ChallengeRecomand
import com.u17173.challenge.data.model.ChallengeTrailer
import com.u17173.challenge.data.model.Circle
import com.u17173.challenge.data.model.CircleCategoryItem
import com.u17173.challenge.data.model.CircleDetail
import com.u17173.challenge.data.model.CircleHandPickData
import com.u17173.challenge.data.model.MessageUnreadCount
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.PublishCircleModel
import com.u17173.challenge.data.model.PublishCreateInfoModel
import com.u17173.challenge.data.model.PublishSuccessMood
import com.u17173.challenge.data.model.SearchCircleResult
import com.u17173.challenge.data.model.SearchHome
import com.u17173.challenge.data.model.SearchHot
import com.u17173.challenge.data.model.SearchPlaceholder
import com.u17173.challenge.data.model.SearchSuggesstion
import com.u17173.challenge.data.model.SpecialTag
import com.u17173.challenge.data.model.SpecialTagCategory
import com.u17173.challenge.data.model.StatisticsUser
import com.u17173.challenge.data.viewmodel.AssistUserListVm
import com.u17173.challenge.data.viewmodel.BannerProductVm
import com.u17173.challenge.data.viewmodel.ChallengeTopicVm
import com.u17173.challenge.data.viewmodel.CircleHomeVm
import com.u17173.challenge.data.viewmodel.FeedDetailVm
import com.u17173.challenge.data.viewmodel.FeedMixVm
import com.u17173.challenge.data.viewmodel.FeedRepliesVm
import com.u17173.challenge.data.viewmodel.FeedTestVm
import com.u17173.challenge.data.viewmodel.IFeedVm
import com.u17173.challenge.data.viewmodel.InteractiveMsgListVm
import com.u17173.challenge.data.viewmodel.LikeListVm
import com.u17173.challenge.data.viewmodel.OfficialEntranceVm
import com.u17173.challenge.data.viewmodel.OfficialMsgListVm
import com.u17173.challenge.data.viewmodel.ReplyAndCommentVm

import io.reactivex.Observable

/**
 * 虚假数据数据源。
 *
 * 负责提供 Mock 数据。
 */
class MockDataSource constructor() {

    /**
     * Emits a single List<Circle> and completes; the declared return type requires the last stage
     * to produce exactly that list.
     */
    fun subscribedCircles(): Observable<List<Circle>> {
        return Observable.just("mock/subscribed_circles.json")
                .map(CircleListAssetReader)
                .map(CircleListParser)
    }

    /**
     * ReadAssetFile returns the asset's text and ParseBaseBannerList turns it into the banner
     * list. Fresh instances of both are created on each call, but the file is only read once the
     * stream is subscribed.
     */
    fun homeBanners(): Observable<List<BaseBanner>> {
        return Observable.just("mock/home_banner.json")
                .map(ReadAssetFile())
                .map(ParseBaseBannerList())
    }

    fun storeBannerProducts(): Observable<List<BannerProductVm>> {
        return Observable.just("mock/store_banner_product.json")
                .map(BannerProductListAssetReader)
                .map(BannerProductListParser)
    }

    fun statisticsUser(): Observable<StatisticsUser> {
        return Observable.just("mock/statisticsUser.json")
                .map(StatisticsUserAssetReader)
                .map(StatisticsUserParser)
    }

    fun searchHots(): Observable<List<SearchHot>> {
        return Observable.just("mock/search_hots.json")
                .map(CacheFileReader)
                .map(SearchHotListParser)
    }

    /**
     * Three stages: the parser's result must be turned into a Page<SearchSuggesstion> by the
     * mapper, so paging happens only after parsing succeeds.
     */
    fun searchSuggestions(): Observable<Page<SearchSuggesstion>> {
        return Observable.just("mock/search_suggestion.json")
                .map(AssetTextReader)
                .map(SearchSuggestionListParser)
                .map(SearchSuggestionPageMapper)
    }

    fun searchPosts(): Observable<Page<IFeedVm>> {
        return Observable.just("mock/search_post.json")
                .map(AppFileReader)
                .map(FeedListParser)
                .map(FeedPageWrapper)
    }

    fun searchPlaceholders(): Observable<List<SearchPlaceholder>> {
        return Observable.just("mock/search_placeholder.json")
                .map(SdFileReader)
                .map(SearchPlaceholderListParser)
    }

    fun searchCircleResult(): Observable<SearchCircleResult> {
        return Observable.just("mock/search_result_circle.json")
                .map(AssetContentReader)
                .map(SearchCircleParser)
    }

    fun searchHome(): Observable<SearchHome> {
        return Observable.just("mock/search_home.json")
                .map(RawFileReader)
                .map(SearchHomeParser)
    }

    fun specialTagCategories(): Observable<List<SpecialTagCategory>> {
        return Observable.just("mock/special_tag_categories_index.json")
                .map(SpecialTagCategoryListAssetReader)
                .map(SpecialTagCategoryListParser)
    }

    fun specialTagPage(): Observable<Page<SpecialTag>> {
        return Observable.just("mock/special_tag_bypage.json")
                .map(SpecialTagListAssetReader)
                .map(SpecialTagListParser)
                .map(SpecialTagPageMapper)
    }

    fun recentAssistList(): Observable<AssistUserListVm> {
        return Observable.just("mock/recent_assist_list.json")
                .map(AssistUserListAssetReader)
                .map(AssistUserListParser)
                .map(AssistUserListVmMapper)
    }

    /**
     * Trace: the path goes to ReadAssetRaw, which gives the file text. ParseLikeList builds one
     * LikeList object, not a list, and ToLikeListVm passes it to LikeListConverter.convert to get
     * the emitted LikeListVm.
     */
    fun likeList(): Observable<LikeListVm> {
        return Observable.just("mock/message/message_aggregated_like_list.json")
                .map(ReadAssetRaw())
                .map(ParseLikeList())
                .map(ToLikeListVm())
    }

    /**
     * Same shape as likeList: ParseMessageList yields a MessageList, which ToInteractiveMsgListVm
     * converts through MessageConverter.convertInteractiveMsgList.
     */
    fun interactiveMessages(): Observable<InteractiveMsgListVm> {
        return Observable.just("mock/message/message_interactive_list.json")
                .map(ReadAssetJson())
                .map(ParseMessageList())
                .map(ToInteractiveMsgListVm())
    }

    /**
     * Reads the same mock/circle_item.json as circleItemPage but emits the bare list with no
     * paging fields.
     */
    fun circleItems(): Observable<List<CircleCategoryItem>> {
        return Observable.just("mock/circle_item.json")
                .map(CircleCategoryListAssetReader)
                .map(CircleCategoryListParser)
    }

    /**
     * ToCategoryPage puts the whole parsed list into one page. For example, a 25-item file yields
     * pageNo 1, pageSize 10, totalNum 25, with all 25 items in datas.
     */
    fun circleItemPage(): Observable<Page<CircleCategoryItem>> {
        return Observable.just("mock/circle_item.json")
                .map(ReadAssetContent())
                .map(ParseCircleCategoryList())
                .map(ToCategoryPage())
    }

    fun chooseCirclePage(): Observable<Page<PublishCircleModel>> {
        return Observable.just("mock/chooseCircle.json")
                .map(DiskFileReader)
                .map(PublishCircleListParser)
                .map(PublishCirclePageWrapper)
    }

    fun circleHandPick(): Observable<CircleHandPickData> {
        return Observable.just("mock/circle_handpick.json")
                .map(CircleHandPickDataAssetReader)
                .map(CircleHandPickDataParser)
    }

    fun circleFeedMixPage(): Observable<Page<FeedMixVm>> {
        return Observable.just("mock/circle/details/feedmix/circle_feed_mix.json")
                .map(FeedMixListAssetReader)
                .map(FeedMixListParser)
                .map(FeedMixPageMapper)
    }

    fun publishCreateInfo(): Observable<PublishCreateInfoModel> {
        return Observable.just("mock/publish_dynamic_create_info.json")
                .map(PublishCreateInfoAssetReader)
                .map(PublishCreateInfoParser)
    }

    fun publishMoods(): Observable<List<PublishSuccessMood>> {
        return Observable.just("mock/mood.json")
                .map(PublishSuccessMoodListAssetReader)
                .map(PublishSuccessMoodListParser)
    }

    fun officialMessages(): Observable<OfficialMsgListVm> {
        return Observable.just("mock/message/message_official_list.json")
                .map(FileTextReader)
                .map(MessageListParser)
                .map(OfficialMsgListMapper)
    }

    fun officialEntrance(): Observable<OfficialEntranceVm> {
        return Observable.just("mock/message/message_official_newest.json")
                .map(AssetFileReader)
                .map(MessageParser)
                .map(OfficialEntranceMapper)
    }

    /**
     * Combines a freshly constructed ReadAssetBody with a parser passed as it is; the parser must
     * return a MessageUnreadCount, which is emitted once.
     */
    fun unreadCount(): Observable<MessageUnreadCount> {
        return Observable.just("mock/message/message_unread_count.json")
                .map(ReadAssetBody())
                .map(UnreadCountParser)
    }

    fun circleHome(): Observable<CircleHomeVm> {
        return Observable.just("mock/circle_home.json")
                .map(CircleHomeAssetReader)
                .map(CircleHomeParser)
    }

    /**
     * Only two stages: ParseHotDiscussionList's list is emitted unchanged, with no Page wrapper.
     */
    fun circleHotDiscussion(): Observable<List<ChallengeHotDiscussion>> {
        return Observable.just("mock/challenge/home/challenge_hot_discussion.json")
                .map(ReadAssetText())
                .map(ParseHotDiscussionList())
    }

    fun challengeTrailerPage(): Observable<Page<ChallengeTrailer>> {
        return Observable.just("mock/challenge_trailer.json")
                .map(TextFileReader)
                .map(TrailerListParser)
                .map(TrailerPageWrapper)
    }

    /**
     * AssetTextReader is also the first stage of searchSuggestions, so changing it affects both
     * endpoints.
     */
    fun challengeRecommendPage(): Observable<Page<ChallengeRecomand>> {
        return Observable.just("mock/challenge_recommond.json")
                .map(AssetTextReader)
                .map(RecommendListParser)
                .map(RecommendPageWrapper)
    }

    /**
     * ReadAssetData supplies the text, and DiscoverItemPageWrapper, not ToCategoryPage, decides
     * the page fields here.
     */
    fun challengeDiscoverPage(): Observable<Page<ChallengeDiscoverItem>> {
        return Observable.just("mock/challenge_discover.json")
                .map(ReadAssetData())
                .map(DiscoverItemListParser)
                .map(DiscoverItemPageWrapper)
    }

    fun challengeTopic(): Observable<ChallengeTopicVm> {
        return Observable.just("mock/challenge_topic.json")
                .map(ResourceTextReader)
                .map(ChallengeTopicParser)
    }

    fun feedDetail(): Observable<FeedDetailVm> {
        return Observable.just("mock/feed_detail.json")
                .map(FeedDetailAssetReader)
                .map(FeedDetailParser)
                .map(FeedDetailVmMapper)
    }

    /**
     * StringAssetReader is shared with replyAndCommentPage, so edits to it change both reply
     * endpoints.
     */
    fun feedReplies(): Observable<FeedRepliesVm> {
        return Observable.just("mock/reply_list.json")
                .map(StringAssetReader)
                .map(FeedRepliesParser)
                .map(FeedRepliesViewModelMapper)
    }

    /**
     * AssetFileReader is also the first stage of officialEntrance.
     */
    fun feedListTest(): Observable<Page<FeedTestVm>> {
        return Observable.just("mock/feed_list_test.json")
                .map(AssetFileReader)
                .map(FeedTestVmListParser)
                .map(FeedTestVmPageWrapper)
    }

    fun onGoingChallengesPage(): Observable<Page<ChallengeItem>> {
        return Observable.just("mock/circle/details/topic/list/onGoingChallenges.json")
                .map(LocalFileReader)
                .map(ChallengeListParser)
                .map(ChallengePageWrapper)
    }

    fun challengeCategoryInfo(): Observable<CircleDetail> {
        // Each path is a plain string that the first stage receives only at subscription time, so
        // a renamed or moved mock file shows up only when the stream runs.
        return Observable.just("mock/challenge_category_info.json")
                .map(PackagedFileReader)
                .map(CircleDetailParser)
    }

    fun replyAndCommentPage(): Observable<Page<ReplyAndCommentVm>> {
        return Observable.just("mock/reply_and_comment_list.json")
                .map(StringAssetReader)
                .map(ReplyAndCommentListParser)
                .map(ReplyAndCommentPageMapper)
    }
}
