/*
 * Forwards bus events posted under fixed string tags to the matching ReplyListPresenter method,
 * one subscriber method per tag, each delivered on the main thread. It does no work itself. The
 * presenter builds this object and returns it from getBusSubscriber, and events arrive only once
 * that instance is registered with the bus.
 */
package com.u17173.challenge.page.common.reply;

import android.annotation.SuppressLint;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.u17173.challenge.data.viewmodel.ReplyCommentVm;
import com.u17173.challenge.data.viewmodel.ReplyContent;
import com.u17173.challenge.page.feeddetail.model.FeedDetailState;
import com.u17173.challenge.page.feeddetail.model.ReplyItem;
import com.u17173.challenge.page.feeddetail.viewbinder.ReplyViewBinder;

public class ReplyBusSubscriber {

    /**
     * Receives every forwarded event; set once in the constructor.
     */
    private ReplyListPresenter presenter;

    public ReplyBusSubscriber(ReplyListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A comment was created on a reply; the presenter refreshes that reply's row and adds one to
     * the reply count.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("reply_detail_create_comment_success")
    })
    public void createCommentSuccess(ReplyCommentVm data) {
        presenter.onCommentCreated(data);
    }

    /**
     * The payload carries typed text and images; the presenter uploads the images, then posts a
     * comment.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("feed_reply_do_create_comment")
    })
    public void doCreateComment(ReplyContent replyContent) {
        presenter.createComment(replyContent);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("feed_detail_do_create_reply")
    })
    public void doCreateReply(final ReplyContent replyContent) {
        presenter.createReply(replyContent);
    }

    /**
     * The presenter copies the like count and status into the matching reply row.
     */
    @Subscribe(tags = {
            @Tag("like_reply_success")
    }, thread = EventThread.MAIN_THREAD)
    public void likeReplySuccess(ReplyItem data) {
        presenter.onLikeSuccess(data);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("feed_reply_click_bottom_input")
    })
    public void onClickBottomInput(Object data) {
        presenter.onRequestComment(data);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("reply_detail_remove_comment_success")
    })
    public void removeCommentSuccess(ReplyViewBinder.CommentRemovedEvent event) {
        presenter.onCommentRemoveSuccess(event);
    }

    /**
     * A delete request from the popup; the presenter casts the state to ReplyViewBinder.ReplyItem
     * before calling the server.
     */
    @SuppressLint("CheckResult")
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("feed_reply_remove_reply")
    })
    public void removeReply(final FeedDetailState data) {
        presenter.removeReply(data);
    }

    /**
     * The presenter posts this after a successful delete. In the list that posted it, the row is
     * already gone, so removeReplyById finds nothing and returns.
     */
    @Subscribe(
            tags = {
                    @Tag("remove_reply_success")
            },
            thread = EventThread.MAIN_THREAD)
    public void removeReplySuccess(String replyId) {
        presenter.removeReplyById(replyId);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("feed_reply_show_reply_author_input")
    })
    public void replyFeedAuthor(Object data) {
        presenter.onReplyInputClick(data);
    }

    /**
     * The payload must be a ReplyViewBinder.ReplyRequest, or the presenter's cast throws.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("feed_reply_request_comment")
    })
    public void requestComment(Object data) {
        presenter.onReplyItemClick(data);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("feed_reply_show_popup_window")
    })
    public void showPopupWindow(FeedDetailState data) {
        presenter.onShowPopupWindow(data);
    }

}
