/*
 * Converts a user's reply and comment activity into list view models. Each entry holds what the
 * user wrote (the source) and what it answered (the target). toUserReplyVm reads the source from
 * sourceReply when targetType is "reply" and from sourceComment otherwise. It then fills the
 * target text and thumbnail from a post, collection, reply or comment. If the target's deletedAt
 * is non-zero, a fixed deleted-content text is used instead. The styled texts are SpannableStrings
 * colored with an accent color from resources, and the image icon needs Smart.getApp(), so app
 * resources must be available.
 */
package com.u17173.challenge.data.mapper;

import android.text.SpannableString;

import com.evnolin.android.arch.base.app.Smart;
import com.u17173.challenge.base.ui.DateUtils;
import com.u17173.challenge.base.ui.ResourceHelper;
import com.u17173.challenge.base.view.LazyDrawableSpan;
import com.u17173.challenge.data.R;
import com.u17173.challenge.data.model.FeedMix;
import com.u17173.challenge.data.model.ImageOrVideo;
import com.u17173.challenge.data.model.Page;
import com.u17173.challenge.data.model.UserReply;
import com.u17173.challenge.data.viewmodel.UserReplyVm;

import java.util.ArrayList;

public class UserReplyMapper {

    /**
     * The paging fields are copied unchanged. Null entries are skipped, so out.datas can be
     * shorter than in.datas while totalNum keeps the input's value.
     */
    public static Page<UserReplyVm> toUserReplyVmPage(Page<UserReply> in) {
        Page<UserReplyVm> out = new Page<>();
        out.totalNum = in.totalNum;
        out.pageSize = in.pageSize;
        out.pageNo = in.pageNo;
        out.datas = new ArrayList<>(in.datas.size());
        for (UserReply item: in.datas) {
            if (item != null) {
                out.datas.add(toUserReplyVm(item));
            }
        }
        return out;
    }

    /**
     * Preconditions: circle and entityType must be non-null, and "collection" entries need
     * targetCollection. The source and target objects used in each branch below must also be
     * present.
     */
    public static UserReplyVm toUserReplyVm(UserReply userReply) {
        UserReplyVm out = new UserReplyVm();
        out.type = userReply.targetType;
        if (userReply.targetReply != null) {
            out.targetReplyId = userReply.targetReply.id;
        }
        if (userReply.targetComment != null) {
            out.targetCommentId = userReply.targetComment.id;
        }
        out.targetCircleName = userReply.circle.title;
        out.postType = userReply.entityType;
        // The collection id is set here for collection entries; for the "reply" branch,
        // fillMixTarget may set it again.
        if (userReply.entityType.equals("collection")) {
            out.targetCollectionId = userReply.targetCollection.id;
        }

        // "reply" uses sourceReply, and every other targetType uses sourceComment.
        switch (userReply.targetType) {
            case "reply":
                out.id = userReply.sourceReply.id;
                out.createTime = DateUtils.formatChatTime(userReply.sourceReply.createdAt);
                out.likeCount = userReply.sourceReply.likeCount;
                // The prefix is three characters, so accentSpan from index 3 colors the nickname
                // and the trailing colon. When targetUser is null the nickname is empty, and only
                // the colon is colored.
                out.replyTo = accentSpan("评论了" + (userReply.targetUser != null ? userReply.targetUser.nickname : "") + ":",3);
                fillReplySource(out, userReply.sourceReply);
                // Both post and collection targets are tried, and each helper does nothing for
                // null. If both exist, fillMixTarget runs second, and its content and image
                // overwrite the post's.
                fillPostTarget(out, userReply.targetPost);
                fillMixTarget(out, userReply.targetCollection);
                break;
            default:
                out.id = userReply.sourceComment.id;
                out.createTime = DateUtils.formatChatTime(userReply.sourceComment.createdAt);
                out.likeCount = userReply.sourceComment.likeCount;
                out.replyTo = accentSpan("回复了" + (userReply.targetUser != null ? userReply.targetUser.nickname : "") + ":",3);
                fillReplySource(out, userReply.sourceComment);
                // For "comment", the target text comes from targetReply; for other non-reply types
                // it comes from targetComment, which must be non-null.
                if (userReply.targetType.equals("comment")) {
                    if (userReply.targetReply.deletedAt == 0) {
                        // Empty or null content is replaced by a fixed placeholder. The first
                        // image's thumb becomes the thumbnail.
                        if (userReply.targetReply.content == null || userReply.targetReply.content.isEmpty()) {
                            out.targetContent = "分享了图片";
                        } else {
                            out.targetContent = userReply.targetReply.content;
                        }
                        if (userReply.targetReply.images != null && userReply.targetReply.images.size() > 0) {
                            out.targetImage = userReply.targetReply.images.get(0).thumb;
                        }
                    } else {
                        fillDeletedTarget(out);
                    }
                } else {
                    if (userReply.targetComment.deletedAt == 0) {
                        if (userReply.targetComment.content == null || userReply.targetComment.content.isEmpty()) {
                            out.targetContent = "分享了图片";
                        } else {
                            out.targetContent = userReply.targetComment.content;
                        }
                        if (userReply.targetComment.images != null && userReply.targetComment.images.size() > 0) {
                            out.targetImage = userReply.targetComment.images.get(0).thumb;
                        }
                    } else {
                        fillDeletedTarget(out);
                    }
                }
                break;
        }

        return out;
    }

    /**
     * Colors the text from start to its end. start must not exceed the content length.
     */
    private static android.text.SpannableString accentSpan(String content, int start) {
        int accentColor = ResourceHelper.getColor(R.color.base_color_accent_second_dark);
        SpannableString spannableString = new SpannableString(content);
        android.text.style.ForegroundColorSpan foregroundColorSpan = new android.text.style.ForegroundColorSpan(accentColor);
        spannableString.setSpan(foregroundColorSpan, start, content.length(), android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * With images, a three-space gap and a four-character label are appended. The icon span
     * replaces the middle space (length-6) and the accent color covers the last four characters. A
     * separate ellipsis text carries the same icon and color, and the images become original-size
     * URLs. Without images, the content is used plain with a bare "..." ellipsis.
     */
    private static void fillReplySource(UserReplyVm out, UserReply.Source source) {
        if (source.images != null && source.images.size() > 0) {
            int accentColor = ResourceHelper.getColor(R.color.base_color_accent_second_dark);
            String replyContent = source.content + "   查看图片";
            android.text.SpannableString replyContentSpan = new android.text.SpannableString(replyContent);
            LazyDrawableSpan drawableSpan = new LazyDrawableSpan(Smart.getApp(), R.drawable.base_comment_view_image);
            replyContentSpan.setSpan(drawableSpan, replyContent.length()-6, replyContent.length()-5, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            android.text.style.ForegroundColorSpan foregroundColorSpan = new android.text.style.ForegroundColorSpan(accentColor);
            replyContentSpan.setSpan(foregroundColorSpan, replyContent.length()-4, replyContent.length(), android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            out.replyContentSp = replyContentSpan;

            // The ellipsis variant places the icon at index 3, right after the three dots.
            android.text.SpannableString ellipsizeSpan = new android.text.SpannableString("..." + "   查看图片" + " ");
            LazyDrawableSpan ellipsizeDrawableSpan = new LazyDrawableSpan(Smart.getApp(), R.drawable.base_comment_view_image);
            ellipsizeSpan.setSpan(ellipsizeDrawableSpan, 3, 4, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            android.text.style.ForegroundColorSpan foregroundColorSpan2 = new android.text.style.ForegroundColorSpan(accentColor);
            ellipsizeSpan.setSpan(foregroundColorSpan2, 5, 9, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            out.ellipsizeSp = ellipsizeSpan;

            out.images = ImageMapper.toOriginalUrls(source.images);
        } else {
            out.replyContentSp = new SpannableString(source.content);
            out.ellipsizeSp = new SpannableString("...");
        }
    }

    /**
     * A collection target always records its id. Title and cover are used only when deletedAt is
     * 0.
     */
    private static void fillMixTarget(UserReplyVm out, FeedMix mix) {
        if (mix != null) {
            out.targetCollectionId = mix.id;
            if (mix.deletedAt == 0) {
                out.targetContent = mix.title;
                out.targetImage = mix.cover;
            } else {
                fillDeletedTarget(out);
            }
        }
    }

    /**
     * When post content is empty, the placeholder depends on whether videoInfo is present. The
     * thumbnail comes from the first media item: a video cover also sets targetContainVideo, and
     * an image uses its thumb. Any other type leaves the thumbnail unset.
     */
    private static void fillPostTarget(UserReplyVm out, UserReply.Post targetPost) {
        if (targetPost != null) {
            out.targetPostId = targetPost.id;
            if (targetPost.deletedAt == 0) {
                if (targetPost.content == null || targetPost.content.isEmpty()) {
                    if (targetPost.videoInfo != null) {
                        out.targetContent = "分享了视频";
                    } else {
                        out.targetContent = "分享了图片";
                    }
                } else {
                    out.targetContent = targetPost.content;
                }

                if (targetPost.imageOrVideos != null && !targetPost.imageOrVideos.isEmpty()) {
                    ImageOrVideo imageOrVideo = targetPost.imageOrVideos.get(0);
                    if ("video".equals(imageOrVideo.type)) {
                        if (imageOrVideo.data != null && imageOrVideo.data.video != null) {
                            out.targetImage = imageOrVideo.data.video.cover;
                            out.targetContainVideo = true;
                        }
                    } else if ("image".equals(imageOrVideo.type)) {
                        if (imageOrVideo.data != null && imageOrVideo.data.image != null) {
                            out.targetImage = imageOrVideo.data.image.thumb;
                        }
                    }
                }
            } else {
                fillDeletedTarget(out);
            }
        }
    }

    /**
     * Only targetContent is replaced; ids and any thumbnail already set stay as they were.
     */
    private static void fillDeletedTarget(UserReplyVm out) {
        out.targetContent = "原内容已删除";
    }

}
