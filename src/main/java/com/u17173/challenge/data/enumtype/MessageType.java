/*
 * Int codes for pushed message kinds. The 10xx codes cover account, version, points, moderation,
 * reporting, task and circle notices, while the 20xx codes cover user interactions such as likes,
 * follows, replies and new quality content. Codes are not declared in numeric order and skip some
 * numbers, such as 1042 to 1045. Every value here is distinct, so a handler must match each code
 * exactly and a new kind needs a number not yet listed.
 */
package com.u17173.challenge.data.enumtype;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MessageType {
    /**
     * 授权验证
     */
    int AUTH = 1051;

    /**
     * 授权过期
     */
    int AUTH_MODIFY = 1063;

    /**
     * 广播
     */
    int BROADCAST = 1053;

    /**
     * 版本升级
     */
    int VERSION_UPGRADE = 1052;

    /**
     * 点券将过期
     */
    int POINT_WILL_EXPIRE = 1046;

    /**
     * 点券已过期
     */
    int POINT_EXPIRED = 1047;

    /**
     * 动态违规已删除
     */
    int VIOLATION_FEED_REMOVED = 1041;

    /**
     * 闭关解除
     */
    int VIOLATION_CLOSURE_RELEASE = 1050;

    /**
     * 禁言
     */
    int VIOLATION_NO_SPEAK = 1048;

    /**
     * 禁言解除
     */
    int VIOLATION_NO_SPEAK_RELEASE = 1049;

    /**
     * 评论被删除
     */
    int VIOLATION_REPLY_REMOVED = 1054;
    /**
     * Code 1055 sits right after the reply-removed code 1054 and marks a removed comment; a switch
     * over message types sees the two as separate cases.
     */
    int VIOLATION_COMMENT_REMOVED = 1055;

    /**
     * 恢复已删动态
     */
    int RECOVER_REMOVED_FEED = 1056;

    /**
     * 举报内容反馈
     */
    int REPORT_CONTENT_FEEDBACK = 1057;

    /**
     * 举报用户反馈
     */
    int REPORT_USER_FEEDBACK = 1058;

    /**
     * 新用户（更新个人信息，去参与挑战）
     */
    int MSG_FOR_NEW_USER = 1059;

    /**
     * 登船推送
     */
    int SHIP_NOTIFICATION = 1060;

    /**
     * 设置任务完成
     */
    int ACHIEVE_DIALOG = 1069;

    /**
     * 完成任务
     */
    int TASK_PROGRESS = 1064;

    /**
     * 是否推荐到动态列表
     */
    int POST_RECOMMENDED = 1065;

    /**
     * 是否优质内容
     */
    int POST_MIXED = 1066;

    /**
     * 取消审核通过
     */
    int POST_CANCEL_PASS = 1067;

    /**
     * 邀请参与挑战
     */
    int INVITE_JOIN_CHALLENGE = 1068;

    /**
     * 申请圈子审核通过
     */
    int APPLY_CIRCLE_SUCCESS = 1070;

    /**
     * 帖子点赞
     */
    int LIKE_POST = 2031;

    /**
     * 评论点赞
     */
    int LIKE_REPLY = 2032;

    /**
     * 回复点赞
     */
    int LIKE_COMMENT = 2036;

    /**
     * 关注
     */
    int FOLLOW = 2011;

    /**
     * 评论帖子
     */
    int REPLY_POST = 2071;

    /**
     * 回复评论
     */
    int COMMENT_COMMENT = 2074;

    /**
     * 评论回复
     */
    int COMMENT_REPLY = 2072;

    /**
     * 新增优质内容
     */
    int REPLY_MIX = 2076;

    /**
     * 公共消息
     */
    int COMMON = 1071;
}
