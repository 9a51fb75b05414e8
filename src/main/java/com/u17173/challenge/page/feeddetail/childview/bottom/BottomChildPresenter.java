/*
 * Keeps the bottom bar's like and collect state in step with the server and with bus events.
 * updateCounts stores a CountVm and paints it, and toggleLike and toggleCollect do nothing until
 * that has happened. On reply pages, likes go through the repository. On feed pages, they go
 * through a lazily created LikeAction. Collects go through the shared CollectAction. Results come
 * back through updateLikeState or straight to the view, so the stored CountVm and the icons stay
 * aligned.
 */
package com.u17173.challenge.page.feeddetail.childview.bottom;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.evnolin.android.arch.base.bus.SmartBus;
import com.evnolin.android.arch.base.page.SmartTransformer;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.u17173.challenge.feed.action.ActionState;
import com.u17173.challenge.feed.action.CollectAction;
import com.u17173.challenge.feed.action.LikeAction;
import com.u17173.challenge.base.report.ErrorReporter;
import com.u17173.challenge.base.toast.ToastHelper;
import com.u17173.challenge.data.DataService;
import com.u17173.challenge.data.model.CollectResult;
import com.u17173.challenge.data.viewmodel.CountVm;
import com.u17173.challenge.log.ErrorLogger;
import com.u17173.challenge.util.ActivityUtil;
import com.u17173.challenge.page.feeddetail.constant.FeedDetailTypes;
import com.u17173.challenge.page.feeddetail.model.ReplyItem;

public class BottomChildPresenter implements BottomChildContract.Presenter {

    private BottomChildContract.View view;
    private DataService repository;
    private LikeAction likeReplyManager;
    @Nullable
    private CountVm countVm;

    public BottomChildPresenter(BottomChildContract.View view, DataService repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void start() {

    }

    @SuppressLint("CheckResult")
    private void likeReply(final String likeStatus) {
        // On success, the new count and status are stored and shown, then posted under
        // like_reply_success with the feed id in content, the count in timestamp and the status in
        // author. On failure, a toast is shown and the error is reported and logged, and the state
        // is left unchanged.
        repository
                .likeFeedReply(view.getFeedId(), likeStatus)
                .compose(SmartTransformer.applySchedulers())
                .subscribe(likeResult -> {
                    updateLikeState(likeResult.likeCount, likeStatus);

                    ReplyItem replyItem = new ReplyItem();
                    // Setting selected marks this event as posted here, and likeReplySuccess
                    // returns early for such items.
                    replyItem.selected = true;
                    replyItem.content = view.getFeedId();
                    replyItem.timestamp = likeResult.likeCount;
                    replyItem.author = likeStatus;
                    SmartBus.get().post("like_reply_success", replyItem);

                }, throwable -> {
                    ToastHelper.show("点赞失败");
                    ErrorReporter.getInstance().report(throwable);
                    ErrorLogger.log(throwable);
                });
    }

    @Override
    public void toggleLike() {
        if (countVm == null) {
            return;
        }
        // Flips the stored status: "like" becomes "normal", and anything else, null included,
        // becomes "like". If the page type matches neither constant, nothing is sent.
        final String likeStatus = "like".equals(countVm.likeStatus) ? "normal" : "like";
        if (FeedDetailTypes.feedDetail.equals(view.getPageType())) {
            likeFeed(likeStatus);
        } else
            if (FeedDetailTypes.replyDetail.equals(view.getPageType())) {
                likeReply(likeStatus);
        }
    }

    @Override
    public void toggleCollect() {
        if (countVm == null) {
            return;
        }
        // Reply-detail pages have no collect action. The icon changes only later, when
        // onCollectSuccess sees a matching result.
        if (FeedDetailTypes.replyDetail.equals(view.getPageType())) {
            return;
        }
        if ("favorite".equals(countVm.collectStatus)) {
            CollectAction.Companion.getInstance().unfavorite(countVm.feedId);
        } else {
            CollectAction.Companion.getInstance().favorite(countVm.feedId);
        }
    }

    @Override
    public void updateCounts(CountVm vm) {
        countVm = vm;
        view.showReplyCount(countVm.replyCount);
        view.showLikeCount(countVm.likeCount);
        view.showShareCount(countVm.shareCount);
        view.setLikeStatus(countVm.likeStatus);
        view.setCollectStatus(countVm.collectStatus);
    }

    /**
     * 评论、回复点赞成功回调，在主线程
     */
    @Subscribe(thread = EventThread.MAIN_THREAD , tags = @Tag("like_reply_success"))
    public void likeReplySuccess(ReplyItem replyItem) {
        if (!ActivityUtil.isAlive(view.getActivity())) {
            return;
        }
        // Items posted by likeReply have selected set to true and stop here, so only events posted
        // with selected false update this view.
        if (replyItem.selected) {
            return;
        }

        //对应当前帖子
        if (view.getFeedId().equals(replyItem.content)) {
            view.setLikeStatus(replyItem.author);
            view.showLikeCount(replyItem.timestamp);
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD , tags = {
            @Tag("collect_success"), @Tag("cancel_collect_success")
    })
    public void onCollectSuccess(CollectResult result) {
        if (countVm == null) {
            return;
        }
        if (TextUtils.isEmpty(result.feedId)) {
            return;
        }
        if (!result.feedId.equals(countVm.feedId)) {
            return;
        }
        view.setCollectStatus(result.collectStatus);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = @Tag("feed_like_status"))
    public void switchLikeStatus(ActionState actionState) {
        updateLikeState(actionState.getCount(), actionState.status);
    }

    /**
     * Updates the stored CountVm before the view, so the next toggleLike flips from the new
     * status. For example, a stored "like" followed by an update to "normal" with 4 shows 4 and
     * makes the next toggleLike send "like".
     */
    private void updateLikeState(int likeCount, String likeStatus) {
        if (null == countVm) {
            return;
        }

        countVm.likeCount = likeCount;
        countVm.likeStatus = likeStatus;
        view.showLikeCount(likeCount);
        view.setLikeStatus(likeStatus);
    }

    @SuppressLint("CheckResult")
    private void likeFeed(String likeStatus) {
        getLikeReplyManager().likeFeed(view.getFeedId(), likeStatus);
    }

    /**
     * Creates one LikeAction on first use and reuses it for every later feed like.
     */
    public LikeAction getLikeReplyManager() {
        if (likeReplyManager == null) {
            likeReplyManager = new LikeAction();
        }
        return likeReplyManager;
    }
}
