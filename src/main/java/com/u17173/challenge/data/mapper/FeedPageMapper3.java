package com.u17173.challenge.data.mapper;

import android.text.TextUtils;

import com.u17173.challenge.base.ui.DateUtils;
import com.u17173.challenge.data.counter.ValidatorHolder;
import com.u17173.challenge.data.model.Feed;
import com.u17173.challenge.data.model.Page;
import com.u17173.challenge.data.viewmodel.FeedMixVm;
import com.u17173.challenge.data.viewmodel.FeedTopVm;
import com.u17173.challenge.data.viewmodel.FeedVm;
import com.u17173.challenge.data.viewmodel.IFeedVm;

import java.util.ArrayList;

public class FeedPageMapper3 {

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

            if (hasLatestReplies) {
                feedVm.latestReplyVms = FeedReplyMapper.toLatestRepliesVm(feed);
            }

            feedVm.countVm = CountMapper.toCountVm(feed);

            feedVm.feedShareVm = FeedShareMapper.buildShare(feed, feedVm);

            feedPage.datas.add(feedVm);
        }

        return feedPage;
    }

    public static Page<IFeedVm> toHomeFeeds(Page<Feed> page) {
        return FeedPageMapper3.toFeedPage(page, true, true, false);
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
        if ("reply".equals(type)) {
            return toFeedPage(page, false, true, true);
        }
        return toFeedPage(page, false, true, false);
    }

}
