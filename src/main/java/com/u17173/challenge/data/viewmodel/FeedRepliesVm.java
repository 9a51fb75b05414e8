/*
 * One page of replies plus paging counters. Item carries one reply with its author, nested
 * comments, like button, counts and images.
 */
package com.u17173.challenge.data.viewmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * 动弹详情最新回复
 */
public class FeedRepliesVm {

    /**
     * Starts as an empty list, so callers can add to it or iterate over it without a null check.
     */
    public List<Item> replies = new ArrayList<>();

    public long pageNo;

    public long pageSize;

    public long totalNum;

    public static class Item {

        public String id;

        public String content;

        public ReplyCommentSourceVm source;

        public List<ReplyCommentVm> comments;

        public long commentCount;

        public LikeReplyCommentBtnVm likeReplyBtn;

        public CountVm countVm;

        public List<ImageVm> imageVms;

        public String repliedObjId;

        public String repliedObjType;

        public int replyItemBgColor;
    }
}
