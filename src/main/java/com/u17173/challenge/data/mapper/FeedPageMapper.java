/*
 * Maps a page of Feed models into a page of IFeedVm items for list display. A feed whose postType
 * is "collection" becomes a FeedMixVm built from its collection; other feeds become a FeedVm
 * assembled from the other mappers for header, content, topic, media, tags, counts and share data.
 * Three builders do this with different options (convertFeedPage, toFeedVmPage, which has no
 * collection branch, and toFeedPage), and each public method fixes those options.
 */
package com.u17173.challenge.data.mapper;

import android.text.TextUtils;

import com.u17173.challenge.base.ui.DateUtils;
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

	/**
	 * Copies total, page number and page size and returns an empty item list sized for the source;
	 * feedPage.datas must be non-null.
	 */
	public static Page<IFeedVm> copyPageMeta(Page<Feed> feedPage) {
		Page<IFeedVm> viewModelPage = new Page<>();
		viewModelPage.datas = new ArrayList<>(feedPage.datas.size());
		viewModelPage.totalNum = feedPage.totalNum;
		viewModelPage.pageNo = feedPage.pageNo;
		viewModelPage.pageSize = feedPage.pageSize;
		return viewModelPage;
	}

	/**
	 * All three public callers pass isBackEnsure true, so the topic and pass-flag step always
	 * runs; only showSource differs, being true for toFeedPageVmWithSource.
	 */
	private static Page<IFeedVm> convertFeedPage(Page<Feed> feedPage, boolean isBackEnsure,
			boolean showSource) {
		Page<IFeedVm> viewModelPage = copyPageMeta(feedPage);

		for (Feed feed : feedPage.datas) {
			// postType is dereferenced, so a feed with a null postType throws; collections skip
			// every step below.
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
						// The topic is shown only when the feed has no title.
						vm.topicVm.isShowTopic = TextUtils.isEmpty(feed.title);
					}
					boolean titleOrContentEmpty = vm.contentVm == null || (
							TextUtils.isEmpty(vm.contentVm.content) && TextUtils.isEmpty(vm.contentVm.title));
					// Set only when the validator passes the status and the feed has neither
					// content nor title.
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

	/**
	 * Every feed becomes a FeedVm here, with no collection branch and no topic; isMyCircle true
	 * turns both pass flags off.
	 */
	public static Page<IFeedVm> toFeedVmPage(Page<Feed> feedPage, boolean isMyCircle) {
		Page<IFeedVm> myFeedPage = new Page<>();
		myFeedPage.datas = new ArrayList<>(feedPage.datas.size());
		myFeedPage.totalNum = feedPage.totalNum;
		myFeedPage.pageNo = feedPage.pageNo;
		myFeedPage.pageSize = feedPage.pageSize;
		for (Feed item : feedPage.datas) {
			FeedVm vm = new FeedVm();
			vm.id = item.id;
			vm.postType = item.postType;
			vm.contentVm = ContentMapper.toContentVm(item);
			if (vm.contentVm != null) {
				// This flag depends only on the status, while showPassFlag below also requires
				// empty content and title.
				vm.contentVm.isShowPassFlag = !isMyCircle && ValidatorHolder.validator.isPassed(item.status);
			}
			FeedTopVm feedHeaderVm = new FeedTopVm();
			feedHeaderVm.sourceVm = SourceMapper.toSourceVm(item, true);
			feedHeaderVm.feedId = item.id;

			boolean isContentEmpty = vm.contentVm == null || (TextUtils.isEmpty(vm.contentVm.content) && TextUtils.isEmpty(vm.contentVm.title));
			boolean showPassFlag = !isMyCircle
					&& ValidatorHolder.validator.isPassed(item.status)
					&& isContentEmpty;
			vm.showPassFlag = showPassFlag;

			// topVm stays unset when no source view model is produced.
			if (feedHeaderVm.sourceVm != null) {
				vm.topVm = feedHeaderVm;
			}
			vm.imageVms = ImageOrVideoMapper.toImageVms(item.imageOrVideos);
			vm.imageOrVideos = ImageOrVideoMapper.toImageOrVideoVms(item.imageOrVideos);
			vm.tagVm = TagMapper.toTagVm(item);
			vm.hotReplyVm = HotReplyMapper.toHotReplyVm(item);
			vm.countVm = CountMapper.toCountVm(item);
			vm.feedShareVm = FeedShareMapper.buildShare(item, vm);
			myFeedPage.datas.add(vm);
		}
		return myFeedPage;
	}

	/**
	 * 动态列表
	 */
	private static Page<IFeedVm> toFeedPage(Page<Feed> page,
											boolean hasTag,
											boolean hasLatestReplies,
											boolean hasTopDate) {
		Page<IFeedVm> feedPage = new Page<>();
		feedPage.datas = new ArrayList<>(page.datas.size());
		feedPage.totalNum = page.totalNum;
		feedPage.pageNo = page.pageNo;
		feedPage.pageSize = page.pageSize;

		for (Feed feed : page.datas) {
			// 合辑
			if (feed.postType.equals("collection")) {
				FeedMixVm feedMixVm = FeedMixMapper.toFeedMixVm(feed.collection);
				feedPage.datas.add(feedMixVm);
				continue;
			}

			FeedVm feedVm = new FeedVm();
			feedVm.id = feed.id;
			feedVm.postType = feed.postType;

			// 顶部信息
			FeedTopVm topVm = new FeedTopVm();
			topVm.feedId = feed.id;
			topVm.sourceVm = SourceMapper.toSourceVm(feed, true);
			if (topVm.sourceVm != null) {
				feedVm.topVm = topVm;
				// With hasTopDate and a positive replyTime the header shows the reply time after
				// the 回复于 prefix; otherwise, including a replyTime of 0, it shows the creation
				// time.
				if (hasTopDate && feed.replyTime > 0) {
					topVm.sourceVm.time = "回复于" + DateUtils.formatChatTime(feed.replyTime);
				}
				else {
					topVm.sourceVm.time = DateUtils.formatChatTime(feed.createTime);
				}
			}

			feedVm.contentVm = ContentMapper.toContentVm(feed);
			feedVm.topicVm = ChallengeMapper.toFeedTopicVm(feed.challenge);
			if (feedVm.topicVm != null) {
				feedVm.topicVm.isShowTopic = TextUtils.isEmpty(feed.title);
			}

			// 需要内容审核校验
			// 内容为空
			final boolean contentEmpty = feedVm.contentVm == null || TextUtils.isEmpty(feedVm.contentVm.content) && TextUtils.isEmpty(feedVm.contentVm.title);
			feedVm.showPassFlag = ValidatorHolder.validator.isPassed(feed.status) && contentEmpty;

			feedVm.imageVms = ImageOrVideoMapper.toImageVms(feed.imageOrVideos);
			feedVm.imageOrVideos = ImageOrVideoMapper.toImageOrVideoVms(feed.imageOrVideos);
			feedVm.tagVm = TagMapper.toTagVm(feed, hasTag);
			feedVm.hotReplyVm = HotReplyMapper.toHotReplyVm(feed);

			// latestReplyVms is left unset when hasLatestReplies is false.
			if (hasLatestReplies) {
				feedVm.latestReplyVms = FeedReplyMapper.toLatestRepliesVm(feed);
			}

			feedVm.countVm = CountMapper.toCountVm(feed);

			feedVm.feedShareVm = FeedShareMapper.buildShare(feed, feedVm);

			feedPage.datas.add(feedVm);
		}

		return feedPage;
	}

	/**
	 * Home and detail lists use the same options (tags, latest replies, no reply time); plain
	 * lists use none, and latest-feed lists use tags only.
	 */
	public static Page<IFeedVm> toHomeFeeds(Page<Feed> page) {
		return FeedPageMapper.toFeedPage(page, true, true, false);
	}

	public static Page<IFeedVm> toPlainFeeds(Page<Feed> page) {
		return toFeedPage(page, false, false, false);
	}


	public static Page<IFeedVm> toDetailFeeds(Page<Feed> page) {
		return toFeedPage(page, true, true, false);
	}

	public static Page<IFeedVm> toLatestFeeds(Page<Feed> page) {
		return toFeedPage(page, true, false, false);
	}

	/**
	 * 类型为 "reply" 时显示回复时间
	 */
	public static Page<IFeedVm> toFeedsForType(Page<Feed> page, String type) {
		// The constant comes first so a null type takes the non-reply path instead of throwing;
		// both paths drop tags and keep latest replies.
		if ("reply".equals(type)) {
			return toFeedPage(page, false, true, true);
		}
		return toFeedPage(page, false, true, false);
	}

}
