/*
 * Holds a post id and its latest replies. Each ReplyItem names its author through ReplyUser, which
 * flags whether that author wrote the post.
 */
package com.u17173.challenge.data.viewmodel;

import java.util.List;

/**
 * 最新回复view model
 */
public class LatestRepliesVm {
	public String feedId;
	public List<ReplyItem> replies;

	public static class ReplyItem {
		public String id;
		public String content;
		public boolean hasImage;
		public ReplyUser replyUser;
	}

	public static class ReplyUser {
        public String id;
		public String nickname;
        public boolean isFeedAuthor;
	}
}
