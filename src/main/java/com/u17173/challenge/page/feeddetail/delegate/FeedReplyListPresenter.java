/*
 * Adapts the shared reply list presenter to a feed's reply list. It sends new replies to the
 * repository under the current target id and broadcasts reply count changes on the bus. It also
 * clears the cached draft after a comment is added, and works out where new replies go in the
 * shared item list.
 */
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
    private FeedDetailContract.FeedDetailView view;
    private DataService repository;
    /**
     * Doubles as the reply target: setReplyToId overwrites it, so later createCommentRequest
     * calls, count events and cache removals use that id.
     */
    private String feedId;
    private List<Object> items;

    public FeedReplyListPresenter(SmartListPresenterImpl presenter,
            FeedDetailContract.FeedDetailView view,
            List<Object> currentItems,
            String feedId) {
        super(presenter, view, currentItems);
        this.view = view;
        this.repository = DataManager.getInstance().getCoreApi();
        this.feedId = feedId;
        this.items = currentItems;
    }

    @Override
    public Observable<FeedRepliesVm.Item> createCommentRequest(String commentContent,
            String replyToId) {
        return repository.createFeedReply(feedId, commentContent, replyToId);
    }

    @Override
    protected void changeReplyCount(int changedCount) {
        super.changeReplyCount(changedCount);
        // The count is read after the super call adjusts it, so the broadcast carries the updated
        // total.
        int count = getReplyCount();
        ReplyCountVm replyCountVm = new ReplyCountVm(feedId, count);
        SmartBus.get().post("change_reply_count_success", replyCountVm);
        view.showLikeCount(count);
    }

    @Override
    public void onCommentAdded() {
        ReplyContentCache.remove("reply_post", feedId);
    }

    @Override
    protected void resetInput() {
        super.resetInput();
        view.showReplyHint(ResourceHelper.getString(R.string.feed_detail_reply_post_hint));
    }

    @Override
    public void setReplyToId(String commentId) {
        feedId = commentId;
    }

    @Override
    public String getReplyToId() {
        return feedId;
    }

    @Override
    public int getReplyInsertIndex() {
        if (replyIds == null || replyIds.isEmpty()) {
            return feedItemIndex + 1;
        }
        // For example, feedItemIndex 2 with 5 reply ids gives 9 when hasMore is true and 8 when it
        // is false. With no ids, it gives 3.
        return feedItemIndex + replyIds.size() + (hasMore ? 2 : 1);
    }

    @Override
    protected void scrollToReply(int position, String replyId) {
        super.scrollToReply(position, replyId);
        if ("specific_reply".equals(replyId)) {
            // The item at this position must be a FeedRepliesVm.Item, or the cast throws.
            FeedRepliesVm.Item item = (FeedRepliesVm.Item) items.get(position);
            view.showReplyHint("回复" + item.source.nickname + "：");
            setReplyContext(position, item.source.nickname, item.id);
        }
    }

    @Override
    public boolean isReplyItem(int index) {
        // With a base value of 3 from getFeedItemIndexValue, indices 0 through 23 count as reply
        // items.
        return index < getFeedItemIndexValue() + 20 + 1;
    }

    @Override
    public void setFeedItemIndex(int feedItemIndex) {
        this.feedItemIndex = feedItemIndex;
    }
}
