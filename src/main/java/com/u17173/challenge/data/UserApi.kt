/*
 * Declares user-related data operations (profiles, follow relations, moderation, reports, feeds,
 * check-in and recommendations) as methods that each return an RxJava Observable. Callers get
 * results by subscribing to the returned stream, not from the call itself. No shared state or
 * required call order is declared here.
 */
package com.u17173.challenge.data

import com.u17173.challenge.data.model.CheckInInfo
import com.u17173.challenge.data.model.Circle
import com.u17173.challenge.data.model.Districts
import com.u17173.challenge.data.model.FansUser
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.RecommendBanner
import com.u17173.challenge.data.model.RecommendTopic
import com.u17173.challenge.data.model.Report
import com.u17173.challenge.data.model.Result
import com.u17173.challenge.data.model.User
import com.u17173.challenge.data.model.UserFollowStatus
import com.u17173.challenge.data.viewmodel.IFeedVm
import com.u17173.challenge.data.viewmodel.UserReplyVm

import io.reactivex.Observable

interface UserApi {

    /**
     * Takes a nullable userId, unlike getUserInfo and getUserDetail. The interface does not say
     * how null is treated.
     */
    fun getUserById(userId: String?): Observable<User>

    fun getCurrentUser(): Observable<User>

    /**
     * Methods typed Observable<*> give callers no typed payload, so only emission, completion or
     * error can be relied on.
     */
    fun removeComment(commentId: String, reason: String): Observable<*>

    fun removeReply(replyId: String, reason: String): Observable<*>

    /**
     * Takes page before pageSize, as getFollowers, getUserFeeds and getUserReplies also do.
     */
    fun getFans(userId: String, page: Int, pageSize: Int): Observable<Page<FansUser>>

    fun getFollowers(userId: String, page: Int, pageSize: Int): Observable<Page<FansUser>>

    fun unbanUser(userId: String): Observable<*>

    fun banUser(userId: String): Observable<*>

    fun ignorePost(postId: String): Observable<*>

    fun followUser(userId: String): Observable<UserFollowStatus>

    /**
     * The location and live parameters default to 0 and null, so a caller can pass only the first
     * four arguments. Kotlin overrides inherit these defaults and cannot declare their own.
     */
    fun updateUserProfile(nickname: String, gender: String, introduction: String?, hasFilled: Boolean, provinceId: Int = 0, cityId: Int = 0, liveType: String? = null, liveCode: String? = null): Observable<User>

    /**
     * 获取用户信息
     */
    fun getUserInfo(userId: String): Observable<User>

    /**
     * 获取用户详情
     */
    fun getUserDetail(userId: String): Observable<User>

    /**
     * 加精帖子
     */
    fun recommendPost(postId: String): Observable<*>

    /**
     * 加入候选帖子
     */
    fun addPostToCandidates(postId: String): Observable<*>

    /**
     * The report methods emit a Result<String> rather than a bare acknowledgement.
     */
    fun reportComment(commentId: String, reportType: String): Observable<Result<String>>

    fun removePost(postId: String, reason: String): Observable<*>

    fun reportPost(postId: String, reportType: String): Observable<Result<String>>

    fun reportReply(replyId: String, reportType: String): Observable<Result<String>>

    fun reportUser(userId: String, reportType: String): Observable<Result<String>>

    fun receiveMissionAwards(missionId: String): Observable<Result<*>>

    fun getDistricts(): Observable<List<Districts>>

    fun allowUserSpeech(userId: String): Observable<*>

    /**
     * Takes pageSize before pageNo, the reverse of getFans and getUserFeeds, so positional
     * arguments must follow each signature.
     */
    fun getPublishedFeeds(userId: String?, pageSize: Int, pageNo: Int): Observable<Page<IFeedVm>>

    fun getReport(): Observable<Report>

    /**
     * Identifies users as Long values, while the other methods here take String ids.
     */
    fun getFollowStatuses(users: Array<Long>): Observable<List<UserFollowStatus>>

    fun unfollowUser(userId: String): Observable<UserFollowStatus>

    fun getUserFeeds(userId: String, page: Int, pageSize: Int): Observable<Page<IFeedVm>>

    fun getMixFeeds(userId: String, pageSize: Int, pageNo: Int): Observable<Page<IFeedVm>>

    fun getUserReplies(userId: String, page: Int, pageSize: Int): Observable<Page<UserReplyVm>>

    fun getCircles(): Observable<List<Circle>>

    fun getCollectedFeeds(userId: String, pageSize: Int, pageNo: Int): Observable<Page<IFeedVm>>

    /**
     * 禁言用户
     *
     * @param userId          用户 id
     * @param unspeakableType 禁言原因类型
     * @param customReason    禁言原因
     * @param duration        禁言时长（小时）
     */
    fun muteUser(userId: String, unspeakableType: Int?, customReason: String?, duration: Int): Observable<*>

    /**
     * 获取签到信息
     */
    fun getCheckInInfo(): Observable<CheckInInfo>

    fun getRecommendTopics(): Observable<List<RecommendTopic>>

    fun getRecommendBanners(): Observable<List<RecommendBanner>>
}
