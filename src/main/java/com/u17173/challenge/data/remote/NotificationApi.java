package com.u17173.challenge.data.remote;

import com.u17173.challenge.data.model.LikeList;
import com.u17173.challenge.data.model.Message;
import com.u17173.challenge.data.model.MessageList;
import com.u17173.challenge.data.model.MessageUnreadCount;
import com.u17173.challenge.data.model.Result;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 消息通知服务
 */
public interface NotificationApi {

    /**
     * 获取全站未读数量
     */
    @GET("/api/v2/notifications/all-unread-count")
    Observable<Result<MessageUnreadCount>> getUnreadCount();

    /**
     * 仓库官方通知列表
     *
     * @param pageSize 分页大小
     * @param pageNo   页码
     */
    @GET("/api/v2/notifications/official")
    Observable<Result<MessageList>> getOfficialNotifications(@Query("pageSize") int pageSize, @Query("pageNo") int pageNo);

    /**
     * 获取第一条官方通知
     */
    @GET("/api/v2/notifications/official/first")
    Observable<Result<Message>> getFirstOfficialNotification();

    /**
     * 互动通知类表
     *
     * @param pageSize 分页大小
     * @param pageNo   页码
     */
    @GET("/api/v2/notifications/interactive")
    Observable<Result<MessageList>> getInteractiveNotifications(@Query("pageSize") int pageSize, @Query("pageNo") int pageNo);

    /**
     * 获取回带点赞的人
     *
     * @param replyId  回带ID
     * @param pageSize 分页大小
     * @param pageNo   页码
     */
    @GET("/api/v2/replies/{replyId}/likes")
    Observable<Result<LikeList>> getReplyLikes(@Path("replyId") String replyId, @Query("pageSize") int pageSize, @Query("pageNo") int pageNo);

    /**
     * 获取评论点赞的人
     *
     * @param commentId 评论ID
     * @param pageSize  分页大小
     * @param pageNo    页码
     */
    @GET("/api/v2/comments/{commentId}/likes")
    Observable<Result<LikeList>> getCommentLikes(@Path("commentId") String commentId, @Query("pageSize") int pageSize, @Query("pageNo") int pageNo);

    /**
     * 获取接口点赞的人
     *
     * @param chanllengePostId 帖子ID
     * @param pageSize         分页大小
     * @param pageNo           页码
     */
    @GET("/api/v2/challenge-posts/{challengePostId}/likes")
    Observable<Result<LikeList>> getFeedLikes(@Path("challengePostId") String chanllengePostId, @Query("pageSize") int pageSize, @Query("pageNo") int pageNo);

}
