package com.u17173.challenge.data.remote;

import com.u17173.challenge.data.model.CheckInInfo;
import com.u17173.challenge.data.model.Circle;
import com.u17173.challenge.data.model.Districts;
import com.u17173.challenge.data.model.FansUser;
import com.u17173.challenge.data.model.Feed;
import com.u17173.challenge.data.model.Page;
import com.u17173.challenge.data.model.RecommendBanner;
import com.u17173.challenge.data.model.RecommendTopic;
import com.u17173.challenge.data.model.Report;
import com.u17173.challenge.data.model.Result;
import com.u17173.challenge.data.model.UpdateUserProfileParams;
import com.u17173.challenge.data.model.User;
import com.u17173.challenge.data.model.UserFollowStatus;
import com.u17173.challenge.data.model.UserReply;

import io.reactivex.Observable;
import okhttp3.MultipartBody;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 用户相关接口 带有用户id即为他人，不带有该id的为当前用户
 */
public interface UserApi {

    //获取当前用户信息
    @GET("/api/v2/user")
    Observable<Result<User>> getCurrentUser();

    //更新用户封面
    @POST("/api/v2/user/cover/update")
    Observable<Result<User>> updateCover(@Body MultipartBody body);

    //更新用户信息
    @POST("/api/v2/user/update")
    Observable<Result<User>> updateProfile(@Body UpdateUserProfileParams params);

    //加精帖子
    @POST("/api/v2/operation/challenge-posts/{challengePostId}/recommend")
    Observable<Result<Object>> recommendChallengePost(@Path("challengePostId") String challengePostId);

    //进入他人主页 帖子列表
    @GET("/api/v2/challengers/{userId}/challenge-posts")
    Observable<Result<Page<Feed>>> getUserChallengePosts(@Path("userId") String userId, @Query("pageSize") int pageSize, @Query("pageNo") int pageNo);

    //他人关注列表
    @GET("/api/v2/challengers/{userId}/followings")
    Observable<Result<Page<FansUser>>> getFollowings(@Path("userId") String userId, @Query("pageSize") int pageSize, @Query("pageNo") int pageNo);

    //他人粉丝列表
    @GET("/api/v2/challengers/{userId}/followers")
    Observable<Result<Page<FansUser>>> getFollowers(@Path("userId") String userId, @Query("pageSize") int pageSize, @Query("pageNo") int pageNo);

    //进入他人主页 点赞的帖子
    @GET("/api/v2/challengers/{userId}/like-posts")
    Observable<Result<Page<Feed>>> getLikedPosts(@Path("userId") String userId, @Query("pageSize") int pageSize, @Query("pageNo") int pageNo);

    //进入他人主页 候选帖子
    @GET("/api/v2/challengers/{userId}/candidate-posts")
    Observable<Result<Page<Feed>>> getCandidatePosts(@Path("userId") String userId, @Query("pageSize") int pageSize, @Query("pageNo") int pageNo);
    //他人主页获取回复列表
    @GET("/api/v2/users/{userId}/replies-comments")
    Observable<Result<Page<UserReply>>> getUserReplies(@Path("userId") String userId, @Query("pageSize") int pageSize, @Query("pageNo") int pageNo);
    //进入他人主页
    @GET("/api/v2/challengers/{userId}")
    Observable<Result<User>> getUser(@Path("userId") String userId);

    //更新用户头像
    @POST("/api/v2/user/avatar/update")
    Observable<Result<User>> updateAvatar(@Body MultipartBody body);

    //订阅的搭子列表
    @GET("/api/v2/circles/challenge-posts/subscribed")
    Observable<Result<Page<Feed>>> getSubscribedChallengePosts(
            @Query("moodId") String moodId,
            @Query("pageSize") int pageSize,
            @Query("pageNo") int pageNo
    );

    //获取运营圈子列表
    @GET("/api/v2/operation/circles")
    Observable<Result<List<Circle>>> getOperationCircles();


    //加入候选帖子
    @POST("/api/v2/operation/challenge-posts/{challengePostId}/candidate")
    Observable<Result<Object>> addChallengePostToCandidates(@Path("challengePostId") String challengePostId);

    //解禁用户
    @POST("/api/v2/operation/users/{userId}/unban")
    Observable<Result<Object>> unbanUser(@Path("userId") String userId);

    //封禁 封号
    @POST("/api/v2/operation/users/{userId}/ban")
    Observable<Result<Object>> banUser(@Path("userId") String userId);

    //禁言
    @FormUrlEncoded
    @POST("/api/v2/operation/users/{userId}/unspeakable")
    Observable<Result<Object>> unspeakUser(
            @Path("userId") String userId,
            @Field("unspeakableType") Integer unspeakableType,
            @Field("customReason") String customReason,
            @Field("duration") int duration
    );

    //允许用户发言
    @POST("/api/v2/operation/users/{userId}/speakable")
    Observable<Result<Object>> allowUserSpeech(@Path("userId") String userId);

    //删除挑战
    @FormUrlEncoded
    @POST("/api/v2/operation/challenge-posts/{challengePostId}/remove")
    Observable<Result<Object>> removeChallengePost(
            @Path("challengePostId") String postId,
            @Field("deleteReason") String deleteReason
    );

    //删除评论
    @FormUrlEncoded
    @POST("/api/v2/operation/comments/{commentId}/remove")
    Observable<Result<Object>> removeComment(
            @Path("commentId") String commentId,
            @Field("deleteReason") String deleteReason
    );

    //删除回复
    @FormUrlEncoded
    @POST("/api/v2/operation/replies/{replyId}/remove")
    Observable<Result<Object>> removeReply(
            @Path("replyId") String replyId,
            @Field("deleteReason") String deleteReason
    );
    //获取用户关注状态
    @FormUrlEncoded
    @POST("/api/v2/user/follow-users")
    Observable<Result<List<UserFollowStatus>>> getFollowStatuses(@Field("userIds[]") Long[] userIds);

    //举报用户
    @FormUrlEncoded
    @POST("/api/v2/challengers/{user}/abuse-report")
    Observable<Result<String>> reportUser(@Path("user") String userId, @Field("reportType") int type);

    //获取举报事由
    @GET("/api/v2/abuse-reports/type-options")
    Observable<Result<Report>> getReportTypeOptions();

    //获取用户圈热门挑战列表
    @GET("/api/v2/user/circle-hot-challenges")
    Observable<Result<List<RecommendTopic>>> getHotCircleChallenges();

    // 获取用户圈首页的轮播图
    @GET("/api/v2/user/circle-homepage-banners")
    Observable<Result<List<RecommendBanner>>> getHomepageBanners();

    // 获取行政区域列表
    @GET("/api/v2/districts")
    Observable<Result<List<Districts>>> getDistricts();

    // 签到接口
    @POST("/api/v2/user/check-in")
    Observable<Result<CheckInInfo>> checkIn();
    //领取奖励
    @POST("/api/v2/user/missions/{mission}/receive-awards")
    Observable<Result<Object>> receiveMissionAwards(
            @Path("mission") String missionId
    );

    //取消关注
    @POST("/api/v2/challenger/unfollow/{userId}")
    Observable<Result<UserFollowStatus>> unfollowUser(@Path("userId") String userId);

    //关注
    @POST("/api/v2/challenger/follow/{userId}")
    Observable<Result<UserFollowStatus>> followUser(@Path("userId") String userId);

    //评论举报
    @FormUrlEncoded
    @POST("/api/v2/comments/{comment}/abuse-report")
    Observable<Result<String>> reportComment(@Path("comment") String commentId, @Field("reportType") int type);

    //回复举报
    @FormUrlEncoded
    @POST("/api/v2/replies/{postReply}/abuse-report")
    Observable<Result<String>> reportReply(@Path("postReply") String replyId, @Field("reportType") int type);

    //搭子举报
    @FormUrlEncoded
    @POST("/api/v2/challenge-posts/{challengePost}/abuse-report")
    Observable<Result<String>> reportChallengePost(@Path("challengePost") String cpId, @Field("reportType") int type);

}
