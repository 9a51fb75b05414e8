package com.u17173.challenge.data.viewmodel;

/**
 * 评论用户数据模型
 */
public class ReplyCommentSourceVm extends SourceVm {

    /**
     * 当前用户是否为帖子作者
     */
    public boolean isFeedAuthor;
}
