package com.u17173.challenge.data.mapper;

import android.text.TextUtils;

import com.u17173.challenge.data.counter.ValidatorHolder;
import com.u17173.challenge.data.model.Feed;
import com.u17173.challenge.data.model.Page;
import com.u17173.challenge.data.viewmodel.ContentVm;
import com.u17173.challenge.data.viewmodel.FeedMixVm;
import com.u17173.challenge.data.viewmodel.FeedTopVm;
import com.u17173.challenge.data.viewmodel.FeedVm;
import com.u17173.challenge.data.viewmodel.IFeedVm;

import java.util.ArrayList;

public class FeedPageMapper {

	public static Page<IFeedVm> toFeedPageVm(Page<Feed> feedPage) {
		return convertFeedPage(feedPage, true, false);
	}

	public static Page<IFeedVm> toFeedPageVmWithSource(Page<Feed> feedPage) {
		return convertFeedPage(feedPage, true, true);
	}

	public static Page<IFeedVm> toFeedPageVmDefault(Page<Feed> feedPage) {
		return convertFeedPage(feedPage, true, false);
	}

	public static Page<IFeedVm> copyPageMeta(Page<Feed> feedPage) {
		Page<IFeedVm> viewModelPage = new Page<>();
		viewModelPage.datas = new ArrayList<>(feedPage.datas.size());
		viewModelPage.totalNum = feedPage.totalNum;
		viewModelPage.pageNo = feedPage.pageNo;
		viewModelPage.pageSize = feedPage.pageSize;
		return viewModelPage;
	}

	private static Page<IFeedVm> convertFeedPage(Page<Feed> feedPage, boolean isBackEnsure,
			boolean showSource) {
		Page<IFeedVm> viewModelPage = copyPageMeta(feedPage);

		for (Feed feed : feedPage.datas) {
			if (feed.postType.equals("collection")) {
				FeedMixVm feedMixVm = FeedMixMapper.toFeedMixVm(feed.collection);
				viewModelPage.datas.add(feedMixVm);
			} else {
				FeedVm vm = new FeedVm();
				vm.id = feed.id;
				vm.postType = feed.postType;

				// feed 顶部
				FeedTopVm feedTopVm = new FeedTopVm();
				feedTopVm.feedId = feed.id;
				feedTopVm.sourceVm = SourceMapper.toSourceVm(feed, showSource);
				vm.topVm = feedTopVm;

				// feed 中部
				ContentVm contentVm = ContentMapper.toContentVm(feed);
				vm.contentVm = contentVm;
				vm.topicVm = ChallengeMapper.toFeedTopicVm(feed.challenge);
				if (isBackEnsure) {
					if (vm.topicVm != null) {
						vm.topicVm.isShowTopic = TextUtils.isEmpty(feed.title);
					}
					boolean titleOrContentEmpty = vm.contentVm == null || (
							TextUtils.isEmpty(vm.contentVm.content) && TextUtils.isEmpty(vm.contentVm.title));
					vm.showPassFlag = ValidatorHolder.validator.isPassed(feed.status) && titleOrContentEmpty;
				}

				vm.imageVms = ImageOrVideoMapper.toImageVms(feed.imageOrVideos);
				vm.imageOrVideos = ImageOrVideoMapper.toImageOrVideoVms(feed.imageOrVideos);

				// feed tag
				vm.tagVm = TagMapper.toTagVm(feed);

				// feed 底部
				vm.countVm = CountMapper.toCountVm(feed);

				vm.feedShareVm = FeedShareMapper.buildShare(feed, vm);

				viewModelPage.datas.add(vm);
			}
		}

		return viewModelPage;
	}

}
