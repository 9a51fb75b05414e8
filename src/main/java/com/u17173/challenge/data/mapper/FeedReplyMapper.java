/*
 * Converts reply models into the full reply item used in reply lists and into the short
 * latest-reply entries shown under a feed. toReplyVm builds a reply with its source, images, like
 * button, counts and comments, and toReplyVms applies it to a list; latest-reply items can be
 * built either from a FeedReplies.Item or from an already mapped FeedRepliesVm.Item.
 */
package com.u17173.challenge.data.mapper;

import com.u17173.challenge.data.model.Feed;
import com.u17173.challenge.data.model.FeedReplies;
import com.u17173.challenge.data.viewmodel.FeedRepliesVm;
import com.u17173.challenge.data.viewmodel.LatestRepliesVm;
import com.u17173.challenge.data.viewmodel.LikeReplyCommentBtnVm;

import java.util.ArrayList;
import java.util.List;

public class FeedReplyMapper {

	public static FeedRepliesVm.Item toReplyVm(FeedReplies.Item item) {
		FeedRepliesVm.Item vm = new FeedRepliesVm.Item();
		vm.id = item.id;
		vm.repliedObjType = item.repliedObjType;
		vm.repliedObjId = item.repliedObjId;
		vm.source = SourceMapper.toReplyItemSourceVm(item);
		vm.content = item.content;
		vm.imageVms = ImageMapper.toImageVms(item.images);
		LikeReplyCommentBtnVm likeCommentBtnVm = new LikeReplyCommentBtnVm();
		// The like button is keyed by the reply's own id and carries its current like status and
		// count.
		likeCommentBtnVm.replyOrCommentId = item.id;
		likeCommentBtnVm.likeStatus = item.likeStatus;
		likeCommentBtnVm.likeCount = item.likeCount;
		vm.likeReplyBtn = likeCommentBtnVm;
		vm.commentCount = item.commentCount;
		vm.countVm = CountMapper.toReplyCountVm(item);
		// Only the listData part of the mapped comments is kept.
		vm.comments = ReplyCommentMapper.toReplyCommentVms(item.comments).listData;
		return vm;
	}

	private static LatestRepliesVm.ReplyItem toLatestReplyItem(FeedReplies.Item reply) {
		LatestRepliesVm.ReplyItem replyItem = new LatestRepliesVm.ReplyItem();
		replyItem.id = reply.id;
		replyItem.content = reply.content;
		// hasImage is only a flag; the images themselves are not copied. reply.user must be
		// non-null.
		replyItem.hasImage = reply.images != null && !reply.images.isEmpty();

		replyItem.replyUser = new LatestRepliesVm.ReplyUser();
		replyItem.replyUser.id = reply.user.id;
		replyItem.replyUser.nickname = reply.user.nickname;
		replyItem.replyUser.isFeedAuthor = reply.user.isFeedAuthor;
		return replyItem;
	}

	/**
	 * Returns an empty list, never null, for null or empty input.
	 */
	public static List<FeedRepliesVm.Item> toReplyVms(List<FeedReplies.Item> items) {
		List<FeedRepliesVm.Item> vms = new ArrayList<>();
		if (items == null || items.isEmpty()) {
			return vms;
		}
		for (FeedReplies.Item item : items) {
			vms.add(FeedReplyMapper.toReplyVm(item));
		}
		return vms;

	}

	public static LatestRepliesVm.ReplyItem toLatestReplyItemFromVm(FeedRepliesVm.Item item) {
		LatestRepliesVm.ReplyItem replyItem = new LatestRepliesVm.ReplyItem();
		replyItem.id = item.id;
		replyItem.content = item.content;
		replyItem.hasImage = item.imageVms != null && !item.imageVms.isEmpty();

		replyItem.replyUser = new LatestRepliesVm.ReplyUser();
		// Reads the user fields from the mapped source view model, which must be non-null.
		replyItem.replyUser.id =item.source.userId;
		replyItem.replyUser.nickname = item.source.nickname;
		replyItem.replyUser.isFeedAuthor = item.source.isFeedAuthor;
		return replyItem;
	}

	public static LatestRepliesVm toLatestRepliesVm(Feed feed) {
		LatestRepliesVm latestRepliesVm = new LatestRepliesVm();
		latestRepliesVm.feedId = feed.id;
		List<LatestRepliesVm.ReplyItem> replyItems = new ArrayList<>();
		if (feed.latestReplies != null && !feed.latestReplies.isEmpty()) {
			for (FeedReplies.Item reply : feed.latestReplies) {
				replyItems.add(toLatestReplyItem(reply));
			}
			// Assigned only when the feed has latest replies; otherwise replies keeps the value
			// the new view model starts with, while feedId is always set.
			latestRepliesVm.replies = replyItems;
		}
		return latestRepliesVm;
	}

}
