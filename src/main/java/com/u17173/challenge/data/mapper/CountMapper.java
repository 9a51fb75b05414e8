/*
 * Copies counters and status fields of feeds and replies into CountVm objects.
 */
package com.u17173.challenge.data.mapper;

import android.text.TextUtils;

import com.u17173.challenge.data.model.Feed;
import com.u17173.challenge.data.model.FeedReplies;
import com.u17173.challenge.data.model.User;
import com.u17173.challenge.data.viewmodel.CountVm;

public class CountMapper {

    public static CountVm toCountVm(Feed feed) {
        CountVm vm = new CountVm();
        vm.feedId = feed.id;
        vm.replyCount = feed.replyCount;
        vm.likeCount = feed.likeCount;
        vm.shareCount = feed.shareCount;
        // A null or empty like status defaults to "normal"; the reply variant below copies its
        // status unchanged.
        vm.likeStatus = TextUtils.isEmpty(feed.likeStatus) ? "normal" : feed.likeStatus;
        User user = feed.user;
        // Without a user, userId and followStatus are left unassigned.
        if (user != null) {
            vm.userId = user.id;
            vm.followStatus = user.followStatus;
        }
        vm.type = feed.postType;
        vm.collectStatus = feed.collectStatus;
        return vm;
    }

    /**
     * Sets only the like count, the like status, and the comment count as replyCount; the feed id,
     * type and user fields are left unassigned.
     */
    public static CountVm toReplyCountVm(FeedReplies.Item reply) {
        CountVm vm = new CountVm();
        vm.likeCount = reply.likeCount;
        vm.likeStatus = reply.likeStatus;
        vm.replyCount = reply.commentCount;
        return vm;
    }
}
