package com.u17173.challenge.page.feeddetail.delegate;

import com.evnolin.android.arch.base.bus.SmartBus;
import com.evnolin.android.arch.base.page.SmartListPresenterImpl;
import com.u17173.challenge.R;
import com.u17173.challenge.feed.action.ReplyCountVm;
import com.u17173.challenge.base.ui.ResourceHelper;
import com.u17173.challenge.data.DataManager;
import com.u17173.challenge.data.DataService;
import com.u17173.challenge.data.viewmodel.FeedRepliesVm;
import com.u17173.challenge.page.common.reply.ReplyListPresenter;
import com.u17173.challenge.page.feeddetail.FeedDetailContract;
import com.u17173.challenge.page.feeddetail.helper.ReplyContentCache;

import io.reactivex.Observable;

import java.util.List;

public class FeedReplyListPresenter extends ReplyListPresenter {
    private FeedDetailContract.FeedDetailView view2;
    private DataService repository2;
    private String feedId2;
    private List<Object> items2;

    public FeedReplyListPresenter(SmartListPresenterImpl presenter,
            FeedDetailContract.FeedDetailView view,
            List<Object> currentItems,
            String feedId) {
        super(presenter, view, currentItems);
        this.view2 = view;
        this.repository2 = DataManager.getInstance().getCoreApi();
        this.feedId2 = feedId;
        this.items2 = currentItems;
    }

    @Override
    public Observable<FeedRepliesVm.Item> createCommentRequest(String commentContent,
            String replyToId) {
        return repository2.createFeedReply(feedId2, commentContent, replyToId);
    }

    @Override
    protected void changeReplyCount(int changedCount) {
        super.changeReplyCount(changedCount);
        int count = getReplyCount();
        ReplyCountVm replyCountVm = new ReplyCountVm(feedId2, count);
        SmartBus.get().post("change_reply_count_success", replyCountVm);
        view2.showLikeCount((long) count);
    }

    @Override
    public void onCommentAdded() {
        ReplyContentCache.remove("reply_post", feedId2);
    }

    @Override
    protected void resetInput() {
        super.resetInput();
        view2.showReplyHint(ResourceHelper.getString(R.string.feed_detail_reply_post_hint));
    }

    @Override
    public void setReplyToId(String commentId) {
        feedId2 = commentId;
    }

    @Override
    public String getReplyToId() {
        return feedId2;
    }

    @Override
    public int getReplyInsertIndex() {
        if (replyIds == null || replyIds.isEmpty()) {
            return feedItemIndex + 1;
        }
        return feedItemIndex + replyIds.size() + (hasMore ? 2 : 1);
    }

    @Override
    protected void scrollToReply(int position, String replyId) {
        super.scrollToReply(position, replyId);
        if ("specific_reply".equals(replyId)) {
            FeedRepliesVm.Item item = (FeedRepliesVm.Item) items2.get(position);
            view2.showReplyHint("回复" + item.source.nickname + "：");
            setReplyContext(position, item.source.nickname, item.id);
        }
    }

    @Override
    public boolean isReplyItem(int index) {
        return index < getFeedItemIndexValue() + 20 + 1;
    }

    @Override
    public void setFeedItemIndex(int feedItemIndex) {
        this.feedItemIndex = feedItemIndex;
    }
}
