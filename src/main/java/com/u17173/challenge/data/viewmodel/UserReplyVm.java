/*
 * Holds one entry of a user's reply history: the reply id, a summary of the target (text, image,
 * video flag, circle), the ids needed to open the reply detail, time, like count, type, review
 * state and images.
 */
package com.u17173.challenge.data.viewmodel;

import android.text.SpannableString;

import java.util.List;

public class UserReplyVm {
    // 回复帖子id
    public String id;
    // 目标是否含视频，用于是否显示video标识
    public boolean targetContainVideo;
    // 被回复的目标图片
    public String targetImage;
    // 回复目标概要(被回复的内容)
    public String targetContent;
    //回复的内容
    public SpannableString replyTo;
    /**
     * replyContentSp and ellipsizeSp are SpannableString, so styling spans stay attached to the
     * text.
     */
    public SpannableString replyContentSp;
    public SpannableString ellipsizeSp;
    // 回复目标所在圈子名称
    public String targetCircleName;
    // 回复帖子帖子id
    public String targetPostId;
    // 回复帖子问题id，点击该帖子进入回复详情界面所需问题id
    public String targetCollectionId;
    // 回复帖子回复id，点击该帖子进入回复详情界面所需回复id
    public String targetReplyId;
    // 回复帖子回复评论id，点击该帖子进入回复详情界面所需评论id
    public String targetCommentId;
    // 回复任务时间
    public String createTime;
    // 点赞数量
    public int likeCount;
    //问题、回复、评论
    public String type;
    //种类 0 已发布 1 待审核 2 不通过
    public String postType;
    public List<String> images;
}
