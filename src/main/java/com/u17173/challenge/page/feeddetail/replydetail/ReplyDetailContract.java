/*
 * Pairs the reply detail view, implemented by ReplyDetailActivity, with its presenter. The
 * activity drives the presenter through ids, comment position, reloads and reply events, and the
 * view methods are what the presenter can call back.
 */
package com.u17173.challenge.page.feeddetail.replydetail;

import com.evnolin.android.arch.base.mvp.SmartListPresenter;
import com.evnolin.android.arch.base.mvp.SmartListView;
import com.evnolin.android.component.swipe.view.SwipeView;
import com.u17173.challenge.page.feeddetail.childview.bottom.BottomChildView;
import com.u17173.challenge.page.feeddetail.model.FeedDetailState;

/**
 * 评论回复页面契约。
 */
public interface ReplyDetailContract {

    interface ReplyDetailView extends SmartListView {

        void bindFeedDetail(FeedDetailState feedDetail);



        void showBottomBar();

        void hideBottomBar();

        /**
         * 显示对评论或回复的回复输入。
         *
         * @param position 评论或回复位置
         * @param username 用户名
         */
        void showReplyTo(int position, String username);

        /**
         * 获取评论 id 或者回复 id。
         *
         * @return 评论 id 或者回复 id
         */
        String getReplyTargetId();

        /**
         * 从状态恢复且有待处理的返回结果时，重新显示输入框。
         */
        void restoreDraftIfNeeded();

        SwipeView getSwipeView();

        void setBottomHint(String hint);


        void scrollToComment(int position);

        /**
         * In the activity, releaseLifecycle dismisses and resumeLifecycle shows a progress dialog.
         */
        void releaseLifecycle();

        void resumeLifecycle();

        BottomChildView getBottomChildView();

    }

    /**
     * On restore the activity sets comment id, reply id and position before calling restoreState.
     */
    interface Presenter extends SmartListPresenter {
        // 标题栏更多菜单所针对的对象：回复 id 与回复作者 id
        String getFeedId();

        String getUserId();

        String getReplyId();

        void setReplyId(String replyId);

        /**
         * 获取评论 id。
         *
         * @return 评论 id
         */
        String getCommentId();

        /**
         * 设置评论 id。
         *
         * @param commentId 评论 id
         */
        void setCommentId(String commentId);

        void setCommentPosition(int position);

        /**
         * showReplyTo uses this after a restore to decide whether loadReplies must run.
         */
        boolean isCommentChanged(int position);

        String getReplyType();

        /**
         * Called by the activity when the reply input dialog is dismissed.
         */
        void onReplySent();


        void loadReplies();

        void restoreState();

    }
}
