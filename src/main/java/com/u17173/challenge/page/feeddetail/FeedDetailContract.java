/*
 * Defines the contract between the feed detail screen and its presenter: the view methods the
 * presenter calls to show counts, toolbar, title and bottom bar, and the presenter getters the
 * view uses for ids and the loaded model.
 */
package com.u17173.challenge.page.feeddetail;

import com.u17173.challenge.data.viewmodel.CountVm;
import com.u17173.challenge.data.viewmodel.FeedDetailVm;
import com.u17173.challenge.page.common.reply.IBaseReplyListDetailPresenter;
import com.u17173.challenge.page.common.reply.ReplyListView;

public interface FeedDetailContract {


  interface FeedDetailView extends ReplyListView {

    void showLikeCount(long likeCount);

    /**
     * 显示按钮总数
     */
    void showCounts(CountVm vm);

    /**
     * 展示顶部栏
     */
    void showToolbar(FeedDetailVm.ToolbarVm vm);

    /**
     * 显示评论框 hint
     */
    void showReplyHint(String title);

    /**
     * 设置栏标题
     *
     * @param postType feed 类型
     */
    void showTitle(String title, String postType);

    void showCommentCount(long shareCount);

    /**
     * 显示底部栏
     */
    void showBottom();

    void hideBottom();

    /**
     * 滚动以进行自动播放
     */
    void scheduleAutoPlay();

    /**
     * The activity maps these two methods to hiding and showing the toolbar's more button.
     */
    void hideToolbarProgress();

    void showToolbarProgress();
  }

  interface Presenter extends IBaseReplyListDetailPresenter {


    /**
     * The feed id comes from the launching intent, so it is available before any data loads.
     */
    String getFeedId();

    /**
     * 获取帖子作者的 id
     */
    String getUserId();

    /**
     * 获取当前 Vm
     */
    FeedDetailVm getDetailVm();
  }



}
