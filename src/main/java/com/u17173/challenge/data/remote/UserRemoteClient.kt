/*
 * Implements the user API by sending requests through a Retrofit service that each instance builds
 * once against the chosen environment's base URL. Every method that reaches the server wraps a
 * call object, given this client, in Observable.defer, so the request starts only on subscription
 * and again on each new subscription. Most methods then map the response through an unwrapper or
 * mapper into a model or view model. The doOnNext ones hand the response to a consumer and emit it
 * unchanged, and the report and mission methods return the raw Result. The two image uploads build
 * their multipart body eagerly, before deferring.
 */
package com.u17173.challenge.data.remote

import com.evnolin.android.arch.data.Retrofit2Creater
import com.u17173.challenge.base.report.CrashReporter
import com.u17173.challenge.data.enumtype.ServerEnvironment
import com.u17173.challenge.data.model.CheckInInfo
import com.u17173.challenge.data.model.Circle
import com.u17173.challenge.data.model.Districts
import com.u17173.challenge.data.model.FansUser
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.RecommendBanner
import com.u17173.challenge.data.model.RecommendTopic
import com.u17173.challenge.data.model.Report
import com.u17173.challenge.data.model.Result
import com.u17173.challenge.data.model.UpdateUserProfileParams
import com.u17173.challenge.data.model.User
import com.u17173.challenge.data.model.UserFollowStatus
import com.u17173.challenge.data.viewmodel.IFeedVm
import com.u17173.challenge.data.viewmodel.UserReplyVm
import io.reactivex.Observable
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

/**
 * The interceptor is added to the underlying client, so it applies to every request this instance
 * sends.
 */
class UserRemoteClient(platform: ServerEnvironment, intercept: Interceptor) : com.u17173.challenge.data.UserApi {

    /**
     * Built once per client at construction; the three timeout values are each 10_000, and logging
     * follows the crash reporter's setting read at that moment.
     */
    internal val api: UserApi = Retrofit2Creater.Builder(platform.baseUrl)
            .timeoutConfig(Retrofit2Creater.TimeoutConfig(10_000, 10_000, 10_000))
            .addInterceptor(intercept)
            .isLogEnable(CrashReporter.getInstance().isLogEnabled())
            .build(UserApi::class.java)

    companion object {
        // Gives the deferred call classes access to the Retrofit service.
        internal fun getApi(client: UserRemoteClient): UserApi = client.api
    }

    /**
     * The call object is only run when a subscriber arrives; the unwrapper then turns the response
     * into a Report.
     */
    override fun getReport(): Observable<Report> = Observable.defer(ReportFetchCall(this)).map(ReportUnwrapper)

    /**
     * Paging arguments are forwarded in pageSize, pageNo order; the mapper converts the unwrapped
     * page into feed view models.
     */
    override fun getCollectedFeeds(userId: String, pageSize: Int, pageNo: Int): Observable<Page<IFeedVm>> = Observable.defer(CandidatePostsCall(this, userId, pageSize, pageNo))
        .map(FeedPageUnwrapper3).map(FeedPageVmMapper)

    override fun getMixFeeds(userId: String, pageSize: Int, pageNo: Int): Observable<Page<IFeedVm>> = Observable.defer(UserChallengePostsCall(this, userId, pageSize, pageNo))
        .map(FeedPageUnwrapper4).map(FeedPageVmMapper2)

    /**
     * No mapping step, so callers receive the server's Result and must inspect it themselves.
     */
    override fun reportComment(commentId: String, reportType: String): Observable<Result<String>> = Observable.defer(ReportCommentCall(this, commentId, reportType))

    override fun getUserById(userId: String?): Observable<User> = Observable.defer(UserFetchCall(this, userId)).map(UserUnwrapper2)

    /**
     * A null userId is accepted here and passed straight to the call object.
     */
    override fun getPublishedFeeds(userId: String?, pageSize: Int, pageNo: Int): Observable<Page<IFeedVm>> = Observable.defer(FeedPageCall(this, userId, pageSize, pageNo))
            .map(FeedPageUnwrapper2).map(FeedPageToVmMapper.INSTANCE)

    override fun followUser(userId: String): Observable<UserFollowStatus> = Observable.defer(FollowUserCall(this, userId))
            .map(UserFollowStatusUnwrapper)

    /**
     * Uploads the file at avatarPath as the "avatar" part of a multipart form and maps the reply
     * to a User.
     */
    override fun getUserInfo(avatarPath: String): Observable<User> {
        // The subtype is the text after the first dot of the file name, e.g. "me.photo.jpg" gives
        // "photo.jpg". A name without a dot yields the whole name, and any exception falls back to
        // "*".
        val avatarType = try {
            File(avatarPath).name.substringAfter(".")
        } catch (e: Exception) {
            e.printStackTrace()
            "*"
        }

        val jpgFile = File(avatarPath)
        val requestBodyBuilder = MultipartBody.Builder()

        // The body is built from the File object; the file's bytes are read later, when the body
        // is written during the request, not here.
        val jpgBody = RequestBody.create(MediaType.parse("images/$avatarType"), jpgFile)
        requestBodyBuilder.addFormDataPart("avatar", jpgFile.name, jpgBody)//imgtype根据不同type变化
        // FORM makes the body multipart/form-data; the builder otherwise defaults to
        // multipart/mixed.
        requestBodyBuilder.setType(MultipartBody.FORM)

        return Observable.defer(UserUpdateCall(this, requestBodyBuilder)).map(UserResultExtractor)
    }

    /**
     * Sends nothing to the server; it just emits one empty string and completes.
     */
    override fun ignorePost(postId: String): Observable<*> = Observable.just("")

    override fun recommendPost(postId: String): Observable<*> {
        // doOnNext lets the consumer see the response, which is emitted unchanged.
        return Observable.defer(RecommendPostCall(this, postId)).doOnNext(ResultCheckConsumer)
    }

    /**
     * Same upload steps as getUserInfo, but the file at cover goes under the "cover" form part and
     * a different call object and extractor are used.
     */
    override fun getUserDetail(cover: String): Observable<User> {
        val avatarType = try {
            File(cover).name.substringAfter(".")
        } catch (e: Exception) {
            e.printStackTrace()
            "*"
        }

        val jpgFile = File(cover)
        val requestBodyBuilder = MultipartBody.Builder()


        val jpgBody = RequestBody.create(
            MediaType.parse("images/$avatarType"),
            jpgFile
        )
        requestBodyBuilder.addFormDataPart("cover", jpgFile.name, jpgBody)//imgtype根据不同type变化
        requestBodyBuilder.setType(MultipartBody.FORM)

        return Observable.defer(UserQueryCall(this, requestBodyBuilder)).map(UserExtractor)
    }

    override fun addPostToCandidates(postId: String): Observable<*> {
        return Observable.defer(CandidatePostCall(this, postId)).doOnNext(ResultAcceptorE)
    }

    /**
     * Arguments are forwarded in page, pageSize order, the reverse of getCollectedFeeds.
     */
    override fun getUserFeeds(userId: String, page: Int, pageSize: Int): Observable<Page<IFeedVm>> = Observable.defer(LikeFeedPageCallable(this, userId, page, pageSize))
            .map(FeedPageUnwrapper).map(FeedPageToVmMapper3)

    override fun getUserReplies(userId: String, page: Int, pageSize: Int): Observable<Page<UserReplyVm>> {
        return Observable.defer(UserReplyPageCall(this, userId, page, pageSize))
            .map(UserReplyPageUnwrapper).map(UserReplyPageMapper)
    }

    override fun reportPost(postId: String, reportType: String): Observable<Result<String>> = Observable.defer(FeedReportCall(this, postId, reportType))

    override fun reportUser(userId: String, reportType: String): Observable<Result<String>> = Observable.defer(ReportUserCall(this, userId, reportType))

    override fun removeComment(commentId: String, reason: String): Observable<*> {
        return Observable.defer(RemoveCommentCall(this, commentId, reason)).doOnNext(ResultAcceptorC)
    }

    override fun reportReply(replyId: String, reportType: String): Observable<Result<String>> = Observable.defer(ReportReplyCall(this, replyId, reportType))

    /**
     * Followers and fans use separate call objects and unwrappers but produce the same
     * Page<FansUser> shape.
     */
    override fun getFollowers(userId: String, page: Int, pageSize: Int): Observable<Page<FansUser>> {
        return Observable.defer(FollowersPageCall(this, userId, page, pageSize)).map(FansUserPageUnwrapper)
    }

    override fun getCurrentUser(): Observable<User> = Observable.defer(UserCall(this)).map(UserUnwrapper)

    override fun getFans(userId: String, page: Int, pageSize: Int): Observable<Page<FansUser>> {
        return Observable.defer(FansPageCall(this, userId, page, pageSize)).map(FansPageUnwrapper)
    }

    override fun getCircles(): Observable<List<Circle>> {
        return Observable.defer(CircleListCallable(this)).map(CircleListUnwrapper3)
    }

    override fun unfollowUser(userId: String): Observable<UserFollowStatus> {
        return Observable.defer(UnfollowUserCall(this, userId)).map(UserFollowStatusMapper)
    }

    /**
     * Assembles UpdateUserProfileParams from the arguments and sends them in one request, mapping
     * the reply to the updated User.
     */
    override fun updateUserProfile(nickname: String, gender: String, introduction: String?, hasFilled: Boolean, provinceId: Int, cityId: Int, liveType: String?, liveCode: String?): Observable<User> {
        val params = UpdateUserProfileParams()
        params.nickname = nickname
        params.sex = gender
        params.introduction = introduction
        // The flag travels as a string, "1" for true and "0" for false.
        params.profileHasFilled = (if (hasFilled) 1 else 0).toString()
        // An address is always sent, even when the province and city ids are zero.
        params.address = UpdateUserProfileParams.Address()
        params.address.cityId = cityId
        params.address.provinceId = provinceId

        // The live block is added only when liveType is non-null; liveCode may still be null
        // inside it.
        if (liveType != null) {
            params.live = UpdateUserProfileParams.Live()
            params.live.liveCode = liveCode
            params.live.liveType = liveType
        }

        return Observable.defer(UpdateUserProfileCall(this, params)).map(UserUnwrapper3)
    }

    override fun getDistricts(): Observable<List<Districts>> {
        return Observable.defer(DistrictsCall(this)).map(DistrictsListExtractor.INSTANCE)
    }

    /**
     * Returns the raw Result without unwrapping, leaving success checks to the caller.
     */
    override fun receiveMissionAwards(missionId: String): Observable<Result<*>> {
        return Observable.defer(ReceiveMissionAwardsCall(this, missionId))
    }

    override fun getRecommendTopics(): Observable<List<RecommendTopic>> {
        return Observable.defer(RecommendTopicListCall(this)).map(RecommendTopicsUnwrapper)
    }

    /**
     * Maps the response through a validator, so subscribers receive whatever it returns rather
     * than the raw response.
     */
    override fun unbanUser(userId: String): Observable<*> {
        return Observable.defer(UnbanUserCall(this, userId)).map(ResultVerifier)
    }

    override fun allowUserSpeech(userId: String): Observable<*> {
        return Observable.defer(AllowUserSpeechCall(this, userId)).map(ResultValidator2)
    }

    override fun banUser(userId: String): Observable<*> {
        return Observable.defer(BanUserCall(this, userId)).map(ResultValidator3)
    }

    override fun getRecommendBanners(): Observable<List<RecommendBanner>> {
        return Observable.defer(RecommendBannerCall(this)).map(RecommendBannerListUnwrapper)
    }

    /**
     * Like the other remove methods, the response passes through doOnNext and is emitted
     * unchanged.
     */
    override fun removePost(postId: String, reason: String): Observable<*> = Observable.defer(RemovePostCall(this, postId, reason)).doOnNext(ResultAcceptorA)

    override fun getCheckInInfo(): Observable<CheckInInfo> = Observable.defer(CheckInInfoCall(this)).map(CheckInInfoUnwrapper)

    override fun removeReply(replyId: String, reason: String): Observable<*> = Observable.defer(RemoveReplyCall(this, replyId, reason)).doOnNext(ResultErrorHandler.INSTANCE)

    /**
     * The ids array goes to the call object as given, and the extractor yields one status per
     * returned entry.
     */
    override fun getFollowStatuses(userIds: Array<Long>): Observable<List<UserFollowStatus>> {
        return Observable.defer(UserFollowStatusListCall(this, userIds)).map(UserFollowStatusListExtractor.INSTANCE)
    }

    /**
     * unspeakableType and customReason may be null and are passed through as is along with the
     * duration.
     */
    override fun muteUser(userId: String, unspeakableType: Int?, customReason: String?, duration: Int): Observable<*> {
        return Observable.defer(MuteUserCall(this, userId, unspeakableType, customReason, duration)).map(ObjectResultValidator)
    }
}
