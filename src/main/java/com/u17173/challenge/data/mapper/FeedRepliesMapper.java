/*
 * Builds a FeedRepliesVm from a FeedReplies page by copying the paging fields and converting each
 * reply with FeedReplyMapper.toReplyVm.
 */
package com.u17173.challenge.data.mapper;

import com.u17173.challenge.data.model.FeedReplies;
import com.u17173.challenge.data.viewmodel.FeedRepliesVm;

public class FeedRepliesMapper {

	public static FeedRepliesVm toViewModel(FeedReplies replies) {
		FeedRepliesVm viewModel = new FeedRepliesVm();
		viewModel.pageNo = replies.pageNo;
		viewModel.pageSize = replies.pageSize;
		viewModel.totalNum = replies.totalNum;
		// Items are appended to the list the new view model already holds, so that list must be
		// non-null on construction.
		for (FeedReplies.Item item : replies.replies) {
			FeedRepliesVm.Item vm = FeedReplyMapper.toReplyVm(item);
			viewModel.replies.add(vm);
		}
		return viewModel;
	}

}
