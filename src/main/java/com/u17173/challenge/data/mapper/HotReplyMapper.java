/*
 * Builds a preview of a feed's first hot reply, or returns null when the feed has none.
 */
package com.u17173.challenge.data.mapper;

import com.u17173.challenge.data.model.Feed;
import com.u17173.challenge.data.model.FeedReplies;
import com.u17173.challenge.data.viewmodel.HotReplyVm;

public class HotReplyMapper {

	public static HotReplyVm toHotReplyVm(Feed feed) {
		if (feed.hotReplies == null || feed.hotReplies.size() == 0) {
			return null;
		}
		FeedReplies.Item reply = feed.hotReplies.get(0);
		HotReplyVm vm = new HotReplyVm();
		vm.id = reply.id;
		vm.content = reply.content;
		vm.userNickname = reply.user.nickname;
		// imageVms stays unset when the reply has no images; reply.user must be non-null above.
		if(reply.images != null && reply.images.size() > 0) {
            vm.imageVms = ImageMapper.toImageVms(reply.images);
		}
		vm.likeCount = reply.likeCount;
		return vm;
	}

}
