/*
 * Builds the "source" block shown above feeds, replies, comments and user lists: who posted it and
 * when. Every path except link posts goes through fillSourceFromUser for identity, avatar and
 * verification fields. Each caller then sets the time text with its own DateUtils format. The user
 * handed to fillSourceFromUser is read without a null check, so it must be present.
 */
package com.u17173.challenge.data.mapper;

import android.text.TextUtils;

import com.u17173.challenge.base.ui.DateUtils;
import com.u17173.challenge.data.model.Feed;
import com.u17173.challenge.data.model.FeedReplies;
import com.u17173.challenge.data.model.RecentAssistUser;
import com.u17173.challenge.data.model.ReplyComment;
import com.u17173.challenge.data.model.User;
import com.u17173.challenge.data.viewmodel.AvatarVm;
import com.u17173.challenge.data.viewmodel.ReplyCommentSourceVm;
import com.u17173.challenge.data.viewmodel.SourceVm;

public class SourceMapper {

    /**
     * The auth flag is true when verified is non-empty, and authName holds verified itself. For
     * example, a null verified gives isAuth false and authName null. When showGender is false,
     * gender is set to an empty string rather than left unset.
     */
    private static void fillSourceFromUser(SourceVm sourceVm, User user, boolean showGender) {
        sourceVm.userId = user.id;
        sourceVm.nickname = user.nickname;
        AvatarVm avatarVm = new AvatarVm();
        sourceVm.avatarVm = avatarVm;
        avatarVm.userId = user.id;
        avatarVm.avatar = user.avatar;
        avatarVm.originalAvatar = user.originalAvatar;
        // The avatar view model keeps its own copy of the user id and auth flag, so it can be used
        // apart from the source block.
        avatarVm.isAuth = !TextUtils.isEmpty(user.verified);
        if (showGender) {
            sourceVm.gender = user.gender;
        } else {
            sourceVm.gender = "";
        }
        sourceVm.intro = user.intro;
        sourceVm.isAuth = !TextUtils.isEmpty(user.verified);
        sourceVm.authName = user.verified;
    }

    /**
     * Link posts return early with only type, time and the external source's origin, and no user
     * info. Other posts need a user; without one the method returns null, so callers must handle
     * null.
     */
    public static SourceVm toSourceVm(Feed feed, boolean showGender) {
        if ("link-post".equals(feed.postType)) {
            SourceVm sourceVm = new SourceVm();
            sourceVm.type = feed.postType;
            // The time text is formatted from modifyTime, with createTime passed as the
            // alternative.
            sourceVm.time = DateUtils.formatTimeOrDefault(feed.modifyTime, feed.createTime);
            if (feed.source != null) {
                sourceVm.outSideFrom = feed.source.from;
            }
            return sourceVm;
        }

        if (feed.user == null) {
            return null;
        }

        SourceVm sourceVm = new SourceVm();
        sourceVm.type = feed.postType;
        fillSourceFromUser(sourceVm, feed.user, showGender);
        sourceVm.time = DateUtils.formatTimeOrDefault(feed.modifyTime, feed.createTime);
        // Live-stream fields are filled only when the user has a live block; otherwise they keep
        // their defaults.
        User.Live userLive = feed.user.live;
        if (userLive != null) {
            sourceVm.liveID = userLive.liveCode;
            sourceVm.livePlatform = userLive.liveType;
            sourceVm.isLiving = userLive.isLiving;
        }
        return sourceVm;
    }

    /**
     * Replies and comments always show gender and record whether the author is the feed's author.
     * reply.user must be non-null.
     */
    public static ReplyCommentSourceVm toReplyItemSourceVm(FeedReplies.Item reply) {
        ReplyCommentSourceVm sourceVm = new ReplyCommentSourceVm();
        fillSourceFromUser(sourceVm, reply.user, true);
        sourceVm.time = DateUtils.formatChatTime(reply.createTime);
        sourceVm.isFeedAuthor = reply.user.isFeedAuthor;
        return sourceVm;
    }

    public static ReplyCommentSourceVm toReplyCommentSourceVm(ReplyComment comment) {
        ReplyCommentSourceVm sourceVm = new ReplyCommentSourceVm();
        fillSourceFromUser(sourceVm, comment.user, true);
        sourceVm.time = DateUtils.formatChatTime(comment.createTime);
        sourceVm.isFeedAuthor = comment.user.isFeedAuthor;
        return sourceVm;
    }

    /**
     * Assist entries use the day-or-date format, unlike the chat time used for replies.
     */
    public static SourceVm toRecentAssistSourceVm(RecentAssistUser assistUser) {
        SourceVm sourceVm = new SourceVm();
        fillSourceFromUser(sourceVm, assistUser.user, true);
        sourceVm.time = DateUtils.formatDayOrDate(assistUser.createTime);
        return sourceVm;
    }

    public static SourceVm toUserSourceVmAt(User user, long createTime) {
        SourceVm sourceVm = new SourceVm();
        fillSourceFromUser(sourceVm, user, true);
        sourceVm.time = DateUtils.formatChatTime(createTime);
        return sourceVm;
    }

    /**
     * The time is an empty string, so no timestamp is shown.
     */
    public static SourceVm toUserSourceVm(User user) {
        SourceVm sourceVm = new SourceVm();
        fillSourceFromUser(sourceVm, user, true);
        sourceVm.time = "";
        return sourceVm;
    }

}
